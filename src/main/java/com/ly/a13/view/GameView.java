package com.ly.a13.view;

/**
 * 游戏视图：软渲染和OpenGL渲染共用
 */
public interface GameView {
	// 退出游戏
	void exit();

	// 暂停或恢复游戏
	void setPaused(boolean paused);
}

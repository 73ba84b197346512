/*
 * Behaviour shared by both game views: exit, pause, and turning Back into message 2 for
 * MainActivity, which the test shows opens the exit dialog.
 */
package com.ly.a13.view;

import android.os.Message;
import android.view.KeyEvent;

import com.ly.game.MainActivity;

/**
 * 游戏视图：软渲染和OpenGL渲染共用
 */
public interface GameView {
	// 退出游戏
	default void exit() {
		MainActivity.exitGame();
	}

	// 暂停或恢复游戏
	void setPaused(boolean paused);

	// 返回键打开退出确认对话框，是返回键时返回true
	static boolean onBackKey(int keyCode) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		MainActivity.postMessage(Message.obtain(null, 2));
		return true;
	}
}

/*
 * Tracks the current screen as a static int and pauses the game on exit.
 */
package com.ly.a13.game;

/**
 * 游戏当前界面
 */
public final class GameState {
	// 0主菜单 1选关 2选枪 3人物 4游戏主场景 5胜利 6失败 7帮助
	public static int current = 0;

	// 玩家确认退出：停止游戏。current不变，统计还要读它
	public static void onExit() {
		GameController.getInstance().setPaused(true);
	}
}

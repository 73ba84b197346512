/*
 * Process-wide singleton that holds the game's paused flag and turns pay results into a toast.
 * Both game views and GameState.onExit write the flag through setPaused.
 */
package com.ly.a13.game;

import android.widget.Toast;

import com.ly.a13.callback.PayResultListener;
import com.ly.a13.pay.PayConfig;
import com.ly.game.MainActivity;

/**
 * 游戏控制：保存游戏的暂停状态，并把支付结果告诉玩家
 */
public final class GameController implements PayResultListener {
	private static final GameController instance = new GameController();

	private boolean paused = false;

	public static GameController getInstance() {
		return instance;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	// 提示支付结果，游戏道具不在这里发放
	@Override
	public void onPayResult(boolean success, int payIndex) {
		// On success payIndex must be a valid index into PayConfig.successTexts or this throws; on
		// failure it is not read.
		String text = success ? PayConfig.successTexts[payIndex] : "购买失败";
		Toast.makeText(MainActivity.getAppContext(), text, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Plain View that shows the placeholder colour as its background. It passes pause to
 * GameController and Back to GameView.
 */
package com.ly.a13.view;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.ly.a13.game.GameController;

/**
 * 软渲染视图。场景没有写，只显示占位颜色
 */
public class SoftGameView extends View implements GameView {
	// 占位颜色：深绿
	static final int PLACEHOLDER_COLOR = Color.rgb(0x20, 0x70, 0x30);

	public SoftGameView(Context context) {
		super(context);
		setBackgroundColor(PLACEHOLDER_COLOR);
	}

	@Override
	public void setPaused(boolean paused) {
		// Unlike GLGameView there is no render thread to stop, so only the shared flag changes.
		GameController.getInstance().setPaused(paused);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return GameView.onBackKey(keyCode) || super.onKeyDown(keyCode, event);
	}
}

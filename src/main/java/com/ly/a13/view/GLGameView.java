/*
 * OpenGL view that only clears each frame to SoftGameView's placeholder colour, converted from
 * 0-255 channels to GL's 0-1 floats. Pausing updates the shared flag in GameController and also
 * stops or restarts the GL render thread. Back goes to the shared exit handling in GameView.
 */
package com.ly.a13.view;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

import com.ly.a13.game.GameController;

/**
 * OpenGL渲染视图。场景没有写，只清屏成和软渲染视图一样的占位颜色
 */
public class GLGameView extends GLSurfaceView implements GameView {

	public GLGameView(Context context) {
		super(context);
		// setRenderer may be called only once, before the view is attached, and it starts the
		// render thread.
		setRenderer(new Renderer() {
			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				int color = SoftGameView.PLACEHOLDER_COLOR;
				// For example, green 0x70 is 112, and 112/255 gives about 0.44.
				gl.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1f);
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				gl.glViewport(0, 0, width, height);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			}
		});
	}

	// 暂停游戏，同时暂停GL线程
	@Override
	public void setPaused(boolean paused) {
		GameController.getInstance().setPaused(paused);
		if (paused) {
			onPause();
		} else {
			onResume();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, and other keys fall through to the default handling.
		return GameView.onBackKey(keyCode) || super.onKeyDown(keyCode, event);
	}
}

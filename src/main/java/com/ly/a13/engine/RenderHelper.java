/*
 * Paints a flat placeholder colour onto a surface. It tracks the surface's holder through one
 * shared static SurfaceHolder.Callback, which must be registered via getCallback before anything
 * draws. Creating or resizing the surface stores the holder and repaints, destroying it clears the
 * holder, and setPaused gates drawing, repainting once on resume.
 */
package com.ly.a13.engine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

/**
 * 在MainActivity.surfaceView上绘制。场景没有写，只填充占位颜色（和游戏视图的颜色不同）
 */
public final class RenderHelper {
	// 占位颜色：深蓝
	private static final int PLACEHOLDER_COLOR = Color.rgb(0x20, 0x30, 0x80);

	// Surface存在时的holder
	private static SurfaceHolder holder = null;
	private static boolean paused = false;

	private static final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder surfaceHolder) {
			holder = surfaceHolder;
			draw();
		}

		@Override
		public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
			holder = surfaceHolder;
			draw();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
			holder = null;
		}
	};

	public static SurfaceHolder.Callback getCallback() {
		return callback;
	}

	public static void setPaused(boolean paused) {
		RenderHelper.paused = paused;
		// 恢复时重新绘制
		if (!paused) {
			draw();
		}
	}

	private static void draw() {
		// There is nothing to draw on after surfaceDestroyed, and no drawing happens while paused.
		if (paused || holder == null) {
			return;
		}
		Canvas canvas = holder.lockCanvas();
		// lockCanvas may return null when the surface is not ready, and then the frame is skipped.
		if (canvas != null) {
			canvas.drawColor(PLACEHOLDER_COLOR);
			holder.unlockCanvasAndPost(canvas);
		}
	}
}

/*
 * Static screen parameters with no checks, zero or null until startup sets them; on an 800x480
 * display both scales come out as 1.0.
 */
package com.ly.a13.engine;

/**
 * 屏幕参数，由MainActivity.onCreate按屏幕尺寸设置
 */
public final class ScreenConfig {
	// 是否使用OpenGL渲染
	public static boolean useOpenGL;

	// 屏幕尺寸
	public static int screenWidth;
	public static int screenHeight;

	// 字号：基准、浮动、最小、最大
	public static int baseSize;
	public static int sizeOffset;
	public static int minSize;
	public static int maxSize;

	// 相对800x480设计尺寸的缩放
	public static float scaleX;
	public static float scaleY;

	// 资源目录名
	public static String baseResName;
	public static String resName;
}

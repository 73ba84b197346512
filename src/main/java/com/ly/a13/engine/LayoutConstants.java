package com.ly.a13.engine;

/**
 * 布局常量，由MainActivity.onCreate按屏幕方向设置
 */
public final class LayoutConstants {
	// 布局偏移
	public static int offset;
}

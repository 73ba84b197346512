package com.ly.a13.game;

/**
 * 退出确认对话框的文字
 */
public final class ExitDialogTexts {
	// 标题、描述、确定、取消
	public static final String[] texts = {
		"退出游戏",
		"确定要退出游戏吗？",
		"确定",
		"取消"
	};
}

/*
 * 替身：友盟统计（分析服务，这里不能接入）。onError、onPause、onResume什么都不做；
 * onEvent把事件写进Android日志（标签MobclickAgent），运行时可以看到发了哪个事件。
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
	public static void onError(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	/**
	 * Umeng's real onEvent reports the event to its analytics servers instead.
	 */
	public static void onEvent(Context context, String id, String label) {
		Log.i("MobclickAgent", id + ": " + label);
	}
}

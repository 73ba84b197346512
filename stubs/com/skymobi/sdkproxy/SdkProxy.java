/*
 * 替身：斯凯短信计费SDK（计费服务，这里不能接入）。生命周期方法什么都不做；
 * pay总是回答未支付，不发短信，也没有改成已支付的开关。
 */
package com.skymobi.sdkproxy;

import android.app.Activity;
import android.content.Context;

public final class SdkProxy {
	// 未支付的结果码
	private static final int CODE_UNPAID = -1;

	public static void init(Context context) {
	}

	public static void checkUpdate(Activity activity) {
	}

	public static void activeReport(Context context) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onDestroy() {
	}

	public static void release(Context context) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	// 没有计费服务：订单总是未支付
	public static void pay(Activity activity, PayOrder order, OnPayListener listener) {
		listener.onPayFailure(CODE_UNPAID, "未支付：" + order.name);
	}
}

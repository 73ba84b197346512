/*
 * 替身：斯凯短信计费SDK的支付结果回调（外部代码，这里没有）。
 */
package com.skymobi.sdkproxy;

public interface OnPayListener {
	void onPayFailure(int code, String message);

	void onPaySuccess(PayOrder order);
}

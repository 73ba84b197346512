/*
 * Callback that receives whether a purchase succeeded and its pay index.
 */
package com.ly.a13.callback;

/**
 * 支付结果回调
 */
public interface PayResultListener {
	void onPayResult(boolean success, int payIndex);
}

/*
 * Passes a payment's outcome to MainActivity.payCallback as success or failure, with
 * MainActivity.payIndex read when the result arrives; the failure code and message are not passed
 * on.
 */
package com.ly.game;

import com.skymobi.sdkproxy.OnPayListener;
import com.skymobi.sdkproxy.PayOrder;

final class PayListener implements OnPayListener {

	final MainHandler owner;
	
	PayListener(MainHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onPayFailure(int code, String message) {
		
		MainActivity.payCallback.onPayResult(false, MainActivity.payIndex);
	}

	@Override
	public final void onPaySuccess(PayOrder order) {
		
		MainActivity.payCallback.onPayResult(true, MainActivity.payIndex);
		
	}

}

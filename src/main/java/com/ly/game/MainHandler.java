/*
 * Carries out requests that MainActivity.postMessage queues, chosen by msg.what. Codes 0 and 1
 * swap the layout between the plain surface and the game view and record the choice in
 * screenState. Code 2 shows the exit dialog, whose buttons go to MainActivity.onClick. Code 3
 * starts a text-message payment for the current item, and other codes are ignored.
 */
package com.ly.game;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.ly.a13.engine.ScreenConfig;
import com.ly.a13.game.ExitDialogTexts;
import com.ly.a13.pay.PayConfig;
import com.skymobi.sdkproxy.PayOrder;
import com.skymobi.sdkproxy.SdkProxy;

final class MainHandler extends Handler {
	final MainActivity activity;
	
	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0 : {
				// Removes without requesting a layout pass; the addView that follows requests one.
				activity.screenLayout.removeAllViewsInLayout();
				activity.screenLayout.addView(activity.surfaceView);
				activity.screenState = 0;
				break;
			}
			case 1 : {
				activity.screenLayout.removeAllViewsInLayout();
				activity.screenLayout.addView(ScreenConfig.useOpenGL ? MainActivity.glGameView : MainActivity.softGameView);
				activity.screenState = 1;
				break;
			}
			case 2 : {
				// 显示退出确认对话框
				AlertDialog.Builder ab = new AlertDialog.Builder(activity).setTitle(ExitDialogTexts.texts[0]); // 标题
				ab.setMessage(ExitDialogTexts.texts[1]); // 文字描述
				ab.setPositiveButton(ExitDialogTexts.texts[2], activity);
				ab.setNegativeButton(ExitDialogTexts.texts[3], activity);
				ab.create().show();
				break;
			}
				
			case 3 : {
				//跳转短代支付
				PayOrder order = new PayOrder(PayConfig.itemNames[MainActivity.payIndex]  //指定商品的名称
						, PayConfig.itemAmounts[MainActivity.payIndex]  //制定支付的金额
						, PayConfig.launchTime                   //订单时间戳
						, ""                                //赋予该订单的自定义数据
                        , "http://your.domain.com/callback" //赋予支付结果的回调地址
						);                                  //构成订单
				// The outcome comes back through PayListener, which reports it to
				// MainActivity.payCallback.
				SdkProxy.pay(MainActivity.instance, order, new PayListener(this));
			
				break;
			}
				
			default : {
				break;
			}
		}
	}
}

/*
 * 替身：斯凯短信计费SDK的订单（外部代码，这里没有）。只保存构造时给的值。
 */
package com.skymobi.sdkproxy;

public class PayOrder {
	public final String name;
	public final int amount;
	public final String time;
	public final String data;
	public final String callbackUrl;

	public PayOrder(String name, int amount, String time, String data, String callbackUrl) {
		this.name = name;
		this.amount = amount;
		this.time = time;
		this.data = data;
		this.callbackUrl = callbackUrl;
	}
}

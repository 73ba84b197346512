/*
 * Holds the shop table for text-message purchases: seven items at indices 0 to 6, where each array
 * gives one property of the item at the same index, so all five arrays must keep one length and
 * one order.
 */
package com.ly.a13.pay;

/**
 * All members are static; payIndex is the only mutable one and defaults to item 2, and launchTime
 * is read from the clock once, at class initialization, so every order in a process shares it.
 */
public final class PayConfig {
	
	//默认支付点索引
	public static int payIndex = 2;	
	
	//购买确认界面文字数组
	public static final String[] confirmTexts = {
		"购买“游戏转激活”,信息费3元（不含通信费）,通过短信代收,是否确认购买?",
		"购买“30000金币”,信息费3元（不含通信费）,通过短信代收,是否确认购买?",
		"购买“150000金币”,信息费8元（不含通信费）,通过短信代收,是否确认购买?",
		"购买“100钻石”,信息费6元（不含通信费）,通过短信代收,是否确认购买?",
		"购买“300钻石”,信息费12元（不含通信费）,通过短信代收,是否确认购买?",
		"购买“黄金双管枪”,信息费10元（不含通信费）,通过短信代收,是否确认购买?",
		"购买“复活功能”,信息费2元（不含通信费）,通过短信代收,是否确认购买?"	
	};
	
	//购买成功界面文字数组
	public static final String[] successTexts = {
		"“游戏转激活”购买成功,信息费3元（不含通信费）",
		"“30000金币”购买成功,信息费3元（不含通信费）",
		"“150000金币”购买成功,信息费8元（不含通信费）?",
		"“100钻石”购买成功,信息费6元（不含通信费）",
		"“300钻石”购买成功,信息费12元（不含通信费）",
		"“黄金双管枪”购买成功,信息费10元（不含通信费）",
		"“复活功能”购买成功,信息费2元（不含通信费）"
	};
	
	//商品价格数组
	public static final String[] itemPrices = {
		"3", "3", "8", "6", "12", "10", "2"
	};
	
	//商品名称
	public static final String[] itemNames = 
	{
		"游戏转激活",				//0 游戏转激活
		"购买“30000金币”",			//1 30000金币
		"购买“150000金币”", 		//2 150000金币
		"购买“100钻石”",   		//3 100钻石
		"购买“300钻石”",   		//4 300钻石
		"购买“黄金双管枪”",      	//5 黄金双管枪
		"“复活功能”",           	//6 复活功能
	};
	
	//商品费用
	public static final int[] itemAmounts = 
	{
		400,  					//0  游戏转激活
		400,  					//1  30000金币
		800,  					//2  150000金币
		600,      				//3  100钻石
		1000,     				//4  300钻石
		1000,     				//5  黄金双管枪
		200,      				//6  复活功能
	};
	
	//订单时间戳
	public static final String launchTime = String.valueOf(System.currentTimeMillis());
}

package com.s.plugin.platform.data;

/**
 * 游戏发起的支付请求
 */
public class PayResult {
	public String orderId; //游戏订单号
	public String productName; //商品名称
	public String amount; //金额
}

package com.meizu.flyme.gamepolysdk.dataitem;

/**
 * 游戏下单时的商品信息
 */
public class BuyInfo {
    public String orderId; //游戏订单号
    public int buyCount; //购买数量
    public String productPerPrice; //商品单价
    public String totalPrice; //总价
    public String productName; //商品名称
    public String productId; //商品ID
    public String productDesc; //商品描述
    public String extendParam; //透传参数
    public String gameServerId; //游戏区服ID
    public String waresId; //计费点ID
}

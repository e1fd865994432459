/*
 * Carries one redemption request as strings: fund, payment method, share and trade share, plus an
 * error text.
 */
package com.jallerex.plan.bean;

public class RedeemBean {

    public String error;

    public String fundCode;
    public String fundName;
    public String orderTradeDate;
    public String paymentMethodId;
    public String paymentNo;
    public String paymentType;//0 为组合详情页赎回,1为持仓页赎回，2为获取赎回截止时间接口
    public String shareId;
    public String tradeShare;
    public String walletId = "";
}

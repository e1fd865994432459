/*
 * Holds one trade order's fields as public members with no initializers, so Strings start null and
 * numbers start at zero; each field here also appears, with the same name and type, in
 * TradeRecordBean.
 */
package com.jallerex.plan.v2.bean;

public class TempTradeRecordBean {
    
    public String createTime;
    public int status;
    public String id;
    public String fundCode;
    public String fundName;
    public String orderId;
    public String tradeType;
    public double tradeAmount;
    public String orderCancelledOn;
    public String orderCreatedOn;
    public String orderConfirmDate;
    public String orderTradeDate;
    public String updateTime;
    public String resultMsg;
    public int payStatus;
    public String paymentMethodId;
    public String paymentType;
    public String paymentNo;
    public int confirmStatus;


}

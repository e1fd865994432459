/*
 * Status record for a payment or trade order; only error, transferIntoDay and tradeShare have
 * explicit defaults, and the remaining reference fields start null.
 */
package com.jallerex.plan.bean;

public class YingMiBaoStatusBean {

    public String paymentType;
    public String walletId;
    public String paymentNo;
    public String error = "";
    public  String transferIntoDay = "";
    public double tradeShare = 0;
    public double tradeAmount;
    public String fundCode;
    public String orderCreatedOn;
    public String orderExpectedConfirmDate;
    public String orderTradeDate;

}

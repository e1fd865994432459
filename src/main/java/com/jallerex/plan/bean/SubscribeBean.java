/*
 * Public-field record of one order: amount (0.0 by default), dates, payment details, fund identity
 * and an error text; of its strings only walletId starts non-null.
 */
package com.jallerex.plan.bean;

public class SubscribeBean {
    public double tradeAmount = 0.0;
    public String orderExpectedConfirmDate;
    public String paymentType;
    public String orderTradeDate;
    public String paymentMethodId;
    public String paymentNo;
    public String walletId = "";
    public String error;
    public String fundCode;
    public String fundName;
    public String orderCreatedOn;
}

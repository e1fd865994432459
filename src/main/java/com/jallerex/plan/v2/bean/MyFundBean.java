/*
 * A serializable record of a held fund or po entry in public fields. Most figures are doubles, but
 * processingAmount, shareAmount and totalAmount are strings starting empty, so they need parsing
 * before arithmetic. orderConfirmDate, orderId and the po fields also start empty instead of null.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class MyFundBean implements Serializable {
    public double accumulatedReturn;
    public double dayReturn = 0;
    public double accumulatedRoe;
    public double sourceAmount;
    public double share;
    public double nav;
    public String paymentMethodId;
    public double accumulatedAmount;
    public double dayRoe;
    public String paymentType;
    public String paymentNo;
    public String shareId;
    public String uid;
    public String orderConfirmDate = "";

    public int fundType;
    public String fundCode;
    public String fundName;
    public double applyAmount;
    public String orderId = "";

    public String poCode = "";
    public String poName = "";
    public String poVer = "";
    public String processingAmount = "";
    public String shareAmount = "";
    public String totalAmount = "";
}

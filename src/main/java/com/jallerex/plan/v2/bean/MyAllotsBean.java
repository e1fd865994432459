/*
 * Holds amounts, returns, payment details and fund identity in public fields. Numbers are doubles
 * defaulting to 0.0, and strings default to null.
 */
package com.jallerex.plan.v2.bean;

public class MyAllotsBean
{
    public double applyAmount;
    public double accumulatedAmount;
    public double share;
    public double accumulatedRoe;
    public double sourceAmount;
    public double nav;
    public String paymentMethodId;
    public double dayRoe;
    public String paymentType;
    public String paymentNo;
    public String shareId;
    public String uid;

    public int fundType;
    public String fundCode;
    public String fundName;
}

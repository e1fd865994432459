/*
 * A public-field summary of a held po, with numeric fields defaulting to 0.
 */
package com.jallerex.plan.v2.bean;

public class MyHoldPoBean {

    public  String poCode = "";
    public  String poName = "";
    public  int level = 0;
    public  String tradeDate = "";
    public double totalAmount = 0;
    public double dayReturn = 0;
    public  double dayRoe = 0;
    /**
     * accumulatedReturn and accumulateReturn, like the two Roe pairs, are independent fields;
     * writing one leaves the other unchanged.
     */
    public double accumulatedReturn = 0;
    public double accumulatedRoe = 0;
    public double accumulateReturn = 0; // 累计收益
    public double accumulateRoe = 0;
    public double avaiShareAmount = 0;
    public String paymentMethodId = "";
    public double processingAmount = 0;
    public double shareAmount = 0;

}

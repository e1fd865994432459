/*
 * Holds one dated plan entry: a date string, an amount and an int status, starting empty or zero.
 */
package com.jallerex.plan.v2.bean;

public class RegulartPlanMsgListBean {


    public RegulartPlanMsgListBean(){}

    public String investDate = "";
    public double tradeAmount = 0;
    public int status = 0;
}

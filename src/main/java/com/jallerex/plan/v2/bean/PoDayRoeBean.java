/*
 * Serializable record of one date's return figures; PoDaylyDetailBean keeps a list of these in
 * poDayRoeList.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class PoDayRoeBean implements Serializable{
    //日收益，累计收益，日收益率，万份收益
    public double dayReturn = 0.0;
    //万份收益
    public double dayRoe = 0.0;

    //累计收益
    public double accumulatedReturn = 0.0;

    //日收益率
    public double dayRoePer = 0.0;

    //日期
    public String tradeDate = "";
}

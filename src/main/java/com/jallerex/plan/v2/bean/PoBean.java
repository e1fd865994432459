/*
 * Holds one portfolio's summary figures in public fields that start at 0 or empty strings; unlike
 * PoAccountBean it is not Serializable.
 */
package com.jallerex.plan.v2.bean;

public class PoBean {
    //总收益
    public double accumulatedReturn = 0.0;
    //总收益率
    public double accumulateRoe = 0.0;

    public double dayReturn = 0.0;
    //日收益率
    public double dayRoe = 0.0;
    //风险等级
    public int level = 0;
    //产品代码
    public String poCode = "";
    //组合名称
    public String poName = "";
    //资产
    public double totalAmount = 0.0;
    //交易日期
    public String tradeDate = "";
}

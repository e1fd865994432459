/*
 * Holds five values for one fund, all set together by the only constructor; the fields are public,
 * so code can still overwrite them afterwards.
 */
package com.jallerex.plan.v2.bean;

public class SelfLicaiBean {

    public String fundName;//基金名称
    public String fundCode;//基金代码
    public double sumValue;//累计净值
    public double sumEarn;//累计收益率
    public double yesterdayRose;//昨日涨幅

    public SelfLicaiBean(String fundName, String fundCode, double sumValue, double sumEarn, double yesterdayRose) {
        this.fundName = fundName;
        this.fundCode = fundCode;
        this.sumValue = sumValue;
        this.sumEarn = sumEarn;
        this.yesterdayRose = yesterdayRose;
    }

}

/*
 * Holds one fund's code, name, nav, navDate and profitRate as a plain mutable record with getters
 * and setters and no logic.
 */
package com.jallerex.plan.v3.bean;

public class V3FundMarketBean {

    private String fundCode;
    private String fundName;
    private String nav;
    private String navDate;
    /**
     * profitRate is a primitive double, so an unset rate reads 0.0, while nav stays text and needs
     * parsing for arithmetic.
     */
    private double profitRate;

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getNav() {
        return nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public double getProfitRate() {
        return profitRate;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public void setProfitRate(double profitRate) {
        this.profitRate = profitRate;
    }
}

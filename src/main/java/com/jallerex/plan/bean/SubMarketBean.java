/*
 * Public-field record of a fee ratio, a rebate, integer upper and lower limits with a unit string,
 * and inclusive flags that default to false.
 */
package com.jallerex.plan.bean;

public class SubMarketBean {
    public double feeRatio = 0.0;
    public String limitUnit = "";
    public double rebate = 0.0;
    public int upperLimit = 0;
    public int lowerLimit = 0;
    public boolean upperLimitInclusive;
    public boolean lowerLimitInclusive;
}

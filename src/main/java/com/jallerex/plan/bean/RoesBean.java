/*
 * Holds roe and volatility pairs for five periods; each stays null until assigned.
 */
package com.jallerex.plan.bean;

public class RoesBean {
    public RoesValue all;
    public RoesValue week;
    public RoesValue month;
    public RoesValue quarter;
    public RoesValue year;

    public class RoesValue {
        public double roe = 0;
        public double volatility = 0;
    }
}

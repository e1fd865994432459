/*
 * Groups roe and volatility pairs for four periods (all, year, year3, year5) under roes; every
 * reference stays null until assigned.
 */
package com.jallerex.plan.bean;

public class MyGroupValueBean {
    public MyRoesBean roes;
    public class MyRoesBean {
        public RoesYearBean all;
        public RoesYearBean year;
        public RoesYearBean year3;
        public RoesYearBean year5;
    }
    public class RoesYearBean {
        public double roe = 0;
        public double volatility = 0;
    }
}

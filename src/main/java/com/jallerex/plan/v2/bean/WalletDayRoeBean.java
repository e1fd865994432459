/*
 * Holds one fund's paid and total shares for a trade date, with the date kept as a String.
 */
package com.jallerex.plan.v2.bean;

public class WalletDayRoeBean {
    public String fundCode="";
    public double payShare=0;
    public double totalShare=0;
    public String tradeDate="";
}

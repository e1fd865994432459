/*
 * Public-field record of a bank name, payment type and per-transaction, daily and monthly limits,
 * all held as strings.
 */
package com.jallerex.plan.bean;

public class UsableBank {
    public String maxRapidPayAmountPerDay = "";
    public String maxRapidPayAmountPerMonth = "";
    public String maxRapidPayAmountPerTxn = "";
    public String name = "";
    public String paymentType = "";
}

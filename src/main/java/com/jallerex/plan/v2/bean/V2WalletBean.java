/*
 * Holds one wallet fund's code, name and minimum amount as non-null Strings.
 */
package com.jallerex.plan.v2.bean;

public class V2WalletBean {
    public String fundCode="";
    public String fundName="";
    public String minAllotAmount="";
}

/*
 * Public-field record of one stock holding for a fund on a date; value and percentage are doubles,
 * quantity is text and status an int.
 */
package com.jallerex.plan.bean;

public class TenAwkwardness {
    public String stockName = "";
    public String stockQuantity = "";
    public double stockValue = 0.0;
    public int status = 0;
    public String stockCode = "";
    public double stockValueToNavPercentage = 0.0;
    public String date = "";
    public String fundCode = "";
    public String id = "";
}

/*
 * Holds one activity's amount, type, texts, fund code and status codes as public fields, with
 * defaults that keep the strings from being null.
 */
package com.jallerex.plan.v2.bean;

public class ActivityBean {

    public double activityAmount = 0;
    public int activityType = 1;
    public String content = "";
    public String fundCode = "";
    public int showType = 1;
    public int status = 1;
    public String title = "";

}

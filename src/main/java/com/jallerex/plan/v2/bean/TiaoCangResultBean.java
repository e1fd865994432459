/*
 * Holds one fund's percent within a poCode, with an int ver starting at 0.
 */
package com.jallerex.plan.v2.bean;

public class TiaoCangResultBean {
    public String fundCode="";
    public String fundName="";
    public double percent=0;
    public String poCode="";
    public int ver=0;
}

/*
 * Public fields start as empty strings and 0 rather than null.
 */
package com.jallerex.plan.v2.bean;

public class LiCaiIndexBean
{
    public String title = "";
    public int level = 0;
    public String roe = "";
    public String content1 = "";
    public String content2 = "";
}

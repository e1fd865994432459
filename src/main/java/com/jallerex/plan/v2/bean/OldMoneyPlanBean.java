/*
 * Public fields start at 0 or empty strings. The amount fields are strings, so callers must parse
 * them before arithmetic.
 */
package com.jallerex.plan.v2.bean;

/*
 * 养老金计划
 */
public class OldMoneyPlanBean
{
    public int id=0;
    public String uid="";
    public String expectAmount="";
    public int currentAge=0;
    public int retireAge=0;
    public String investAmountPo="";
    public String investAmountBank="";
    public int year=0;
    public int status=0;
}

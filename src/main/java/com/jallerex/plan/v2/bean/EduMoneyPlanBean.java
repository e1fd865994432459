/*
 * Holds an education savings plan in public fields. Counts, ages and years are ints that start at
 * 0, and money amounts are strings that start empty.
 */
package com.jallerex.plan.v2.bean;

public class EduMoneyPlanBean {

    public int id = 0;

    public String uid = "";

    public int status = 0;

    // 孩子数量
    public int childs = 0;

    // 孩子年龄
    public int childAge = 0;

    // 目标成长年限
    public int year = 0;

    // 大学期望终值
    public String expectAmount = "";

    // 银行端投资
    public String investAmountBank = "";

    // 平台端投资
    public String investAmountPo = "";

    public String nation = "";


}

/*
 * Pairs a fund name with its market value, both kept as strings starting empty.
 */
package com.jallerex.plan.v2.bean;

public class PoDetailMsgBean {
    //基金名称
    public String fundName = "";
    //市值
    public String fundMoney = "";
}

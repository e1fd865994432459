/*
 * Holds a fund string paired with new and old integer values.
 */
package com.jallerex.plan.bean;

public class WarehHouseBean {
    public String fund = "";
    public int newValue = 0;
    public int oldValue = 0;

}

/*
 * Holds four display strings for a regular plan; with no no-arg constructor, every instance must
 * supply all four.
 */
package com.jallerex.plan.bean;

public class RegularPlanBean {
    public String title;
    public String state;
    public String band;
    public String money;

    public RegularPlanBean(String title, String state, String band, String money) {
        this.title = title;
        this.state = state;
        this.band = band;
        this.money = money;
    }
}

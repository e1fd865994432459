/*
 * Holds one fund's name, code, before and after percentages and a background color. Its getters
 * and setters are generated by Lombok's @Getter and @Setter.
 */
package com.jallerex.plan.v2.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AdjustedBean {
    private String fundName;
    private String fundCode;
    private double precentBefore;
    private double precentAfter;
    private int bgColor;

    /**
     * Takes bgColor first. The remaining four arguments follow the same order as the shorter
     * constructor.
     */
    public AdjustedBean(int bgColor, String fundName, String fundCode, double precentBefore, double precentAfter) {
        this.bgColor = bgColor;
        this.fundName = fundName;
        this.fundCode = fundCode;
        this.precentBefore = precentBefore;
        this.precentAfter = precentAfter;
    }

    /**
     * Leaves bgColor at 0 when this constructor is used.
     */
    public AdjustedBean(String fundName, String fundCode, double precentBefore, double precentAfter) {
        this.fundName = fundName;
        this.fundCode = fundCode;
        this.precentBefore = precentBefore;
        this.precentAfter = precentAfter;
    }
}

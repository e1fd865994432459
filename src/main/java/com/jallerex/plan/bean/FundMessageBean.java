package com.jallerex.plan.bean;

/**
 * A name and value pair shown as one cell of a fund detail grid, e.g. "近一周" and "1.25%".
 */
public class FundMessageBean {
    private String companyName;
    private String value;

    public FundMessageBean(String companyName, String value) {
        this.companyName = companyName;
        this.value = value;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getValue() {
        return value;
    }
}

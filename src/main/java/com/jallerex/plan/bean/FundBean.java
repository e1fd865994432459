package com.jallerex.plan.bean;

public class FundBean {
    /**
     * fundCode : string
     * fundName : string
     * fundPinyin : string
     * fundType : string
     * undCorpName : string
     */

    public String fundCode;
    public String fundName;
    public String fundPinyin;
    public String fundType;
    public String undCorpName;
}

/*
 * Carries one fund's code, name, risk label, minimum purchase and option type as a single value.
 * The only constructor sets all five fields at once. Each setter then replaces one value without
 * any check, so null or empty strings pass through unchanged.
 */
package com.jallerex.plan.v2.bean;

public class H5FundParamsBean
{
    private String fundCode;
    private String fundName;
    private String prodRisk;
    /**
     * Stored as an int, so a minimum with a fractional part cannot be held here.
     */
    private int lowestBuy;
    private String optionType;

    public H5FundParamsBean(String fundCode,String fundName,String prodRisk,int lowestBuy,String optionType){
        this.fundCode=fundCode;
        this.fundName=fundName;
        this.prodRisk=prodRisk;
        this.lowestBuy=lowestBuy;
        this.optionType=optionType;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public int getLowestBuy() {
        return lowestBuy;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getProdRisk() {
        return prodRisk;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setLowestBuy(int lowestBuy) {
        this.lowestBuy = lowestBuy;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setProdRisk(String prodRisk) {
        this.prodRisk = prodRisk;
    }
}

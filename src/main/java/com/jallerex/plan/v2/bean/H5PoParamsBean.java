/*
 * Carries a poCode and poName together with a risk label, minimum purchase and option type. The
 * single constructor fills all five fields, and setters replace them one at a time with no
 * validation. The class does not implement Serializable, so it cannot go through Java object
 * serialization.
 */
package com.jallerex.plan.v2.bean;

public class H5PoParamsBean
{
    private String poCode ;
    private String poName ;
    private String prodRisk ;
    /**
     * An int, so only whole-number minimums fit.
     */
    private int lowestBuy ;
    private String optionType ;

    public H5PoParamsBean(String poCode,String poName,String prodRisk,int lowestBuy,String optionType){
        this.poCode = poCode;
        this.poName = poName;
        this.prodRisk = prodRisk;
        this.lowestBuy = lowestBuy;
        this.optionType = optionType;
    }

    public int getLowestBuy() {
        return lowestBuy;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getPoCode() {
        return poCode;
    }

    public String getPoName() {
        return poName;
    }

    public String getProdRisk() {
        return prodRisk;
    }

    public void setLowestBuy(int lowestBuy) {
        this.lowestBuy = lowestBuy;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    public void setPoName(String poName) {
        this.poName = poName;
    }

    public void setProdRisk(String prodRisk) {
        this.prodRisk = prodRisk;
    }
}

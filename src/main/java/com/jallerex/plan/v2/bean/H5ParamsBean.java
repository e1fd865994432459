/*
 * Holds a code, name, risk label, minimum purchase, option type and a showAll string, and can be
 * serialized. Which fields get set depends on the constructor used. The rest stay at their
 * defaults until a setter fills them.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class H5ParamsBean implements Serializable
{
    private String code;
    private String name;
    private String prodRisk;
    private int lowestBuy;
    private String optionType;
    private String showAll;

    /**
     * Sets only showAll, so code, name, prodRisk and optionType stay null and lowestBuy stays 0.
     */
    public H5ParamsBean(String showAll){
        this.showAll=showAll;
    }

    public String getCode() {
        return code;
    }

    public int getLowestBuy() {
        return lowestBuy;
    }

    public String getName() {
        return name;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getProdRisk() {
        return prodRisk;
    }

    public String getShowAll() {
        return showAll;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLowestBuy(int lowestBuy) {
        this.lowestBuy = lowestBuy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setProdRisk(String prodRisk) {
        this.prodRisk = prodRisk;
    }

    public void setShowAll(String showAll) {
        this.showAll = showAll;
    }

    /**
     * Leaves lowestBuy at 0 and showAll null, so a reader cannot tell an unset minimum from a real
     * minimum of 0.
     */
    public H5ParamsBean(String code,String name,String prodRisk,String optionType){
        this.code=code;
        this.name=name;
        this.prodRisk=prodRisk;
        this.optionType=optionType;
    }

    /**
     * Sets every field except showAll, which stays null.
     */
    public H5ParamsBean(String code,String name,String prodRisk,int lowestBuy,String optionType){
        this.code=code;
        this.name=name;
        this.prodRisk=prodRisk;
        this.lowestBuy=lowestBuy;
        this.optionType=optionType;
    }
}

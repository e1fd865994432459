/*
 * Holds a fund's code and name, the po code, name and level, several flags and an order id, each
 * with a getter and setter. Nothing is validated or converted, and string fields are null until
 * set.
 */
package com.jallerex.plan.v2.bean;

public class H5Bean {
    /**
     * The five int fields from here to canPlan read 0 when never set, so an unset canBuy looks the
     * same as an explicit 0.
     */
    private int amacRisk5Level;
    private int lowestBuy;
    private int lowestPlan;
    private int canBuy;
    private int canPlan;
    private String fundCode;
    private String fundName;
    /**
     * A String, while amacRisk5Level is an int, so comparing the two needs parsing first.
     */
    private String poLevel;
    private String poCode;
    private String className;
    /**
     * isBroker and switchBuy are Strings rather than booleans, so they are checked by comparing
     * text, and when unset they are null, not false.
     */
    private String isBroker;
    private String poName;
    private String switchBuy;
    private String orderId;

    public int getAmacRisk5Level() {
        return amacRisk5Level;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public int getCanPlan() {
        return canPlan;
    }

    public String getClassName() {
        return className;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getIsBroker() {
        return isBroker;
    }

    public int getLowestBuy() {
        return lowestBuy;
    }

    public int getLowestPlan() {
        return lowestPlan;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPoCode() {
        return poCode;
    }

    public String getPoLevel() {
        return poLevel;
    }

    public String getPoName() {
        return poName;
    }

    public String getSwitchBuy() {
        return switchBuy;
    }

    public void setAmacRisk5Level(int amacRisk5Level) {
        this.amacRisk5Level = amacRisk5Level;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public void setCanPlan(int canPlan) {
        this.canPlan = canPlan;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setIsBroker(String isBroker) {
        this.isBroker = isBroker;
    }

    public void setLowestBuy(int lowestBuy) {
        this.lowestBuy = lowestBuy;
    }

    public void setLowestPlan(int lowestPlan) {
        this.lowestPlan = lowestPlan;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    public void setPoLevel(String poLevel) {
        this.poLevel = poLevel;
    }

    public void setPoName(String poName) {
        this.poName = poName;
    }

    public void setSwitchBuy(String switchBuy) {
        this.switchBuy = switchBuy;
    }
}

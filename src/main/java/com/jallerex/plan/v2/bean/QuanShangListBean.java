/*
 * Holds one product entry as private properties, each written by a setter and read back by the
 * getter of the same name, with ContractBean as the element type of its contract list. No method
 * checks, converts or derives anything: a setter stores its argument as given and the matching
 * getter returns that same value or reference, so an instance is exactly as complete as whatever
 * filled it. Properties that are never set keep Java defaults: null for every String and List,
 * zero for every int and double.
 */
package com.jallerex.plan.v2.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so each instance starts empty and is filled
 * one setter at a time; nothing marks any property as required.
 */
public class QuanShangListBean {

    /**
     * The open window's start and end are plain strings; nothing here parses them or checks that
     * the start comes before the end, so their format and order are whatever the setters received.
     */
    private String allotOpenStartDate;
    private String allotOpenEndDate;
    /**
     * Declared int, so only whole numbers fit; setNav takes an int, and a caller holding a
     * fractional figure has to convert it before it can be stored.
     */
    private int nav;
    private String expectedReturnDes;
    private String manager;
    private String trustee;
    private String tradeRule;
    private String duration;
    private String fundName;
    private int refundPace;
    private String valueStartDate;
    private int confirmPace;
    private double minIndividualAllotAmount;
    /**
     * No amount field is tied to another: nothing keeps selledAmount plus availableAmount equal to
     * totalSellAmount, and the minimums are never compared against any amount here.
     */
    private double availableAmount;
    private int periodsNum;
    /**
     * Also int, like nav and unitYield, so only whole numbers fit.
     */
    private int yearlyRoe;
    private String fundCode;
    private int prodType;
    private String riskWarn;
    private double totalSellAmount;
    private int profitType;
    private int reserveType;
    private String navDate;
    private String reserveStartTime;
    private String allotEndTime;
    private int buyType;
    private double managerRate;
    /**
     * Typed String here but int in SingQuanShangBean, so moving this value between the two types
     * needs an explicit conversion.
     */
    private String amacRisk5Level;
    private double selledAmount;
    private String expirationDate;
    private int unitYield;
    private double trusteeRate;
    private String allotStartTime;
    private double minIndividualRedeemVol;
    private String managerInfo;
    private String h5PageUrl;
    /**
     * Both lists are kept by reference: the setters don't copy them and the getters hand out the
     * same objects.
     */
    private List<String> saleTag;
    private List<ContractBean> contract;
    private double minIndividualHoldVol;
    private String reserveEndTime;

    public String getAllotEndTime() {
        return allotEndTime;
    }

    public String getAllotOpenEndDate() {
        return allotOpenEndDate;
    }

    public String getAllotOpenStartDate() {
        return allotOpenStartDate;
    }

    public String getAllotStartTime() {
        return allotStartTime;
    }

    public String getAmacRisk5Level() {
        return amacRisk5Level;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getConfirmPace() {
        return confirmPace;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean; the result is null until setContract has been called.
     */
    public List<ContractBean> getContract() {
        return contract;
    }

    public String getDuration() {
        return duration;
    }

    public String getExpectedReturnDes() {
        return expectedReturnDes;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getH5PageUrl() {
        return h5PageUrl;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerInfo() {
        return managerInfo;
    }

    public double getManagerRate() {
        return managerRate;
    }

    public double getMinIndividualAllotAmount() {
        return minIndividualAllotAmount;
    }

    public double getMinIndividualHoldVol() {
        return minIndividualHoldVol;
    }

    public double getMinIndividualRedeemVol() {
        return minIndividualRedeemVol;
    }

    public int getNav() {
        return nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public int getPeriodsNum() {
        return periodsNum;
    }

    public int getProdType() {
        return prodType;
    }

    public int getProfitType() {
        return profitType;
    }

    public int getRefundPace() {
        return refundPace;
    }

    public String getReserveEndTime() {
        return reserveEndTime;
    }

    public String getReserveStartTime() {
        return reserveStartTime;
    }

    public int getReserveType() {
        return reserveType;
    }

    public String getRiskWarn() {
        return riskWarn;
    }

    public List<String> getSaleTag() {
        return saleTag;
    }

    public double getSelledAmount() {
        return selledAmount;
    }

    public double getTotalSellAmount() {
        return totalSellAmount;
    }

    public String getTradeRule() {
        return tradeRule;
    }

    public String getValueStartDate() {
        return valueStartDate;
    }

    public String getTrustee() {
        return trustee;
    }

    public double getTrusteeRate() {
        return trusteeRate;
    }

    public int getUnitYield() {
        return unitYield;
    }

    public int getYearlyRoe() {
        return yearlyRoe;
    }

    public void setAllotOpenStartDate(String allotOpenStartDate) {
        this.allotOpenStartDate = allotOpenStartDate;
    }

    public void setAllotOpenEndDate(String allotOpenEndDate) {
        this.allotOpenEndDate = allotOpenEndDate;
    }

    public void setAllotStartTime(String allotStartTime) {
        this.allotStartTime = allotStartTime;
    }

    public void setAmacRisk5Level(String amacRisk5Level) {
        this.amacRisk5Level = amacRisk5Level;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setAllotEndTime(String allotEndTime) {
        this.allotEndTime = allotEndTime;
    }

    public void setMinIndividualHoldVol(double minIndividualHoldVol) {
        this.minIndividualHoldVol = minIndividualHoldVol;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setConfirmPace(int confirmPace) {
        this.confirmPace = confirmPace;
    }

    /**
     * Keeps the caller's list as it is, so later edits to that list show through getContract;
     * passing null clears the property.
     */
    public void setContract(List<ContractBean> contract) {
        this.contract = contract;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExpectedReturnDes(String expectedReturnDes) {
        this.expectedReturnDes = expectedReturnDes;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setH5PageUrl(String h5PageUrl) {
        this.h5PageUrl = h5PageUrl;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setManagerInfo(String managerInfo) {
        this.managerInfo = managerInfo;
    }

    public void setManagerRate(double managerRate) {
        this.managerRate = managerRate;
    }

    public void setMinIndividualAllotAmount(double minIndividualAllotAmount) {
        this.minIndividualAllotAmount = minIndividualAllotAmount;
    }

    public void setMinIndividualRedeemVol(double minIndividualRedeemVol) {
        this.minIndividualRedeemVol = minIndividualRedeemVol;
    }

    public void setNav(int nav) {
        this.nav = nav;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public void setPeriodsNum(int periodsNum) {
        this.periodsNum = periodsNum;
    }

    public void setProdType(int prodType) {
        this.prodType = prodType;
    }

    public void setReserveEndTime(String reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public void setReserveStartTime(String reserveStartTime) {
        this.reserveStartTime = reserveStartTime;
    }

    public void setReserveType(int reserveType) {
        this.reserveType = reserveType;
    }

    public void setRiskWarn(String riskWarn) {
        this.riskWarn = riskWarn;
    }

    public void setSaleTag(List<String> saleTag) {
        this.saleTag = saleTag;
    }

    public void setSelledAmount(double selledAmount) {
        this.selledAmount = selledAmount;
    }

    public void setTotalSellAmount(double totalSellAmount) {
        this.totalSellAmount = totalSellAmount;
    }

    public void setTradeRule(String tradeRule) {
        this.tradeRule = tradeRule;
    }

    public void setRefundPace(int refundPace) {
        this.refundPace = refundPace;
    }

    public void setTrustee(String trustee) {
        this.trustee = trustee;
    }

    public void setTrusteeRate(double trusteeRate) {
        this.trusteeRate = trusteeRate;
    }

    public void setUnitYield(int unitYield) {
        this.unitYield = unitYield;
    }

    public void setValueStartDate(String valueStartDate) {
        this.valueStartDate = valueStartDate;
    }

    public void setYearlyRoe(int yearlyRoe) {
        this.yearlyRoe = yearlyRoe;
    }

    /**
     * Reads transferIntoDate, which is declared below the accessors; Java resolves fields wherever
     * they sit in the class, so this pair works like every other getter and setter here.
     */
    public String getTransferIntoDate() {
        return transferIntoDate;
    }

    public void setTransferIntoDate(String transferIntoDate) {
        this.transferIntoDate = transferIntoDate;
    }

    private String transferIntoDate;

    /**
     * Static, so it can be created without an enclosing QuanShangListBean; it stores one name and
     * one url as given. It is a separate type from SingQuanShangBean.ContractBean despite having
     * the same members, so a list of one can't be assigned where a list of the other is expected.
     */
    public static class ContractBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

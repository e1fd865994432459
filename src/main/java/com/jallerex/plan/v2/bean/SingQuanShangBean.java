/*
 * Holds the details of one product as private properties with same-named getters and setters, plus
 * a static ContractBean type for its contract entries. Its properties match QuanShangListBean's
 * except three: it adds step, has no h5PageUrl, and keeps amacRisk5Level as an int, so copying
 * between the two types needs that field converted. Setters store arguments without checks and
 * getters return exactly what was stored; unset properties keep Java defaults, null for strings
 * and lists and zero for numbers.
 */
package com.jallerex.plan.v2.bean;

import java.util.List;

/**
 * With no declared constructor, instances come only from the implicit no-argument one and start
 * with every property unset.
 */
public class SingQuanShangBean {

    private String allotOpenStartDate;
    private String allotOpenEndDate;
    /**
     * step is the one property this type has that QuanShangListBean lacks; it is a plain int
     * starting at zero, and only setStep changes it, with no limit on its range.
     */
    private int step;
    /**
     * An int, so the stored figure is always a whole number; yearlyRoe and unitYield below share
     * this limit.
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
     * No amount is checked against another: nothing keeps selledAmount plus availableAmount equal
     * to totalSellAmount, and the minimums are never compared with any amount here.
     */
    private double availableAmount;
    private int periodsNum;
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
     * Kept as int here, unlike the String of the same name in QuanShangListBean; an unset instance
     * reports zero, which the code can't tell apart from a level that was set to zero.
     */
    private int amacRisk5Level;
    private double selledAmount;
    private String expirationDate;
    private int unitYield;
    private double trusteeRate;
    private String allotStartTime;
    private double minIndividualRedeemVol;
    private String managerInfo;
    /**
     * Both lists are kept by reference: the setters store the caller's list and the getters return
     * that same object.
     */
    private List<String> saleTag;
    private List<ContractBean> contract;
    private double minIndividualHoldVol;
    private String reserveEndTime;
    private String transferIntoDate;
    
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

    public int getAmacRisk5Level() {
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
     * Returns the stored list itself, so edits made through the result change this bean; the
     * result is null until setContract has been called.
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

    public String getTransferIntoDate() {
        return transferIntoDate;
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

    public void setAmacRisk5Level(int amacRisk5Level) {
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
     * Stores the caller's list without copying it; later changes to that list are seen through
     * getContract, and null clears the property.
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

    /**
     * Like setContract, keeps the given list by reference, so the caller and this bean share one
     * list.
     */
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

    public void setTransferIntoDate(String transferIntoDate) {
        this.transferIntoDate = transferIntoDate;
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
     * The step accessors come after the others but read and write the field directly, with no
     * checks.
     */
    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Static, so it can be created without an enclosing SingQuanShangBean. Although its members
     * match QuanShangListBean.ContractBean, it is a separate type, so lists of one can't be passed
     * where the other is expected.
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

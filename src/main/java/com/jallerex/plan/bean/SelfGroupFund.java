/*
 * Holds one portfolio's descriptive data behind getters and setters that store and return fields
 * with no checks or conversion. The nested TradeRuleDetailsEntity carries five text rules for
 * buying and redeeming, and the outer object only keeps a reference to it. Several values that
 * look numeric in the sample above (annualCompoundedReturn, nav, navDate, establishedOn, poType,
 * amacRisk5Level) are stored as String, while others are double or int, so callers must match each
 * type.
 */
package com.jallerex.plan.bean;

public class SelfGroupFund {

    /**
     * annualCompoundedReturn : 0.1056
     * establishedOn : 1409155200000
     * nav : 1.3420
     * navDate : 1495987200000
     * personalHighestBuyAmount : 5000000
     * personalLowestBuyAmount : 10000
     * poCode : 140905
     * poName : 国企债券
     * poType : 6
     * tradeRuleDetails : {"buyConfirm":"3个工作日之内确认","buyShare":"不受限制","redeemConfirm":"6-7个工作日之内确认","redeemShare":"不受限制","remark":"全部资产配置于稳健的固定收益类产品，预期收益类平稳，专注于追求长期回报，以能对抗通货膨胀")
     * unitYield : unitYield (DOUBLE) 万元产生的收益数值
     * walletFeeRatio : walletFeeRatio (DOUBLE) 账户费率
     * amacRisk5Level : 1 开放式基金风险等级
     * yearlyRoe : 3.2223 年化收益率
     * bankFeeRatio : 0.0012 费率
     * id : 4
     * level : 0
     * canAdjust : 0
     * dayRoe : 0
     * ver : 21
     */

    private String amacRisk5Level;
    /**
     * A String, unlike yearlyRoe which is a double, so comparing the two needs parsing first.
     */
    private String annualCompoundedReturn;
    private double bankFeeRatio;
    private int canAdjust;
    /**
     * An int, so only whole numbers fit; the sample value 0 does.
     */
    private int dayRoe;
    /**
     * Stored as a digit string; turning it into a time value is left to the caller.
     */
    private String establishedOn;
    private int id;
    private int level;
    /**
     * Kept as a String, so the sample "1.3420" keeps its trailing zero, which a double would drop.
     */
    private String nav;
    private String navDate;
    /**
     * An int here but a double in MyGroupBean; the sample 5000000 is well within the int limit of
     * 2147483647.
     */
    private int personalHighestBuyAmount;
    /**
     * The setters accept any values, so keeping lowest at or below highest (10000 against 5000000
     * in the sample) is up to callers.
     */
    private int personalLowestBuyAmount;
    private String poCode;
    private String poName;
    private String poType;
    /**
     * Null until setTradeRuleDetails runs, unlike the nested entity's own strings, which start as
     * "".
     */
    private TradeRuleDetailsEntity tradeRuleDetails;
    private double unitYield;
    private int ver;
    private double walletFeeRatio;
    private double yearlyRoe;

    /**
     * Returns the String form; MyGroupBean keeps a field of the same name as an int, so moving the
     * value between them needs parsing.
     */
    public String getAmacRisk5Level() {
        return amacRisk5Level;
    }

    public String getAnnualCompoundedReturn() {
        return annualCompoundedReturn;
    }

    public double getBankFeeRatio() {
        return bankFeeRatio;
    }

    public int getCanAdjust() {
        return canAdjust;
    }

    public int getDayRoe() {
        return dayRoe;
    }

    public String getEstablishedOn() {
        return establishedOn;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getNav() {
        return nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public int getPersonalHighestBuyAmount() {
        return personalHighestBuyAmount;
    }

    public int getPersonalLowestBuyAmount() {
        return personalLowestBuyAmount;
    }

    public String getPoCode() {
        return poCode;
    }

    public String getPoName() {
        return poName;
    }

    /**
     * Returned as a String while the sample shows 6, so code checking it must compare against the
     * string "6", not the number.
     */
    public String getPoType() {
        return poType;
    }

    public TradeRuleDetailsEntity getTradeRuleDetails() {
        return tradeRuleDetails;
    }

    public double getUnitYield() {
        return unitYield;
    }

    public int getVer() {
        return ver;
    }

    public double getWalletFeeRatio() {
        return walletFeeRatio;
    }

    public double getYearlyRoe() {
        return yearlyRoe;
    }

    public void setAmacRisk5Level(String amacRisk5Level) {
        this.amacRisk5Level = amacRisk5Level;
    }

    public void setAnnualCompoundedReturn(String annualCompoundedReturn) {
        this.annualCompoundedReturn = annualCompoundedReturn;
    }

    public void setBankFeeRatio(double bankFeeRatio) {
        this.bankFeeRatio = bankFeeRatio;
    }

    public void setCanAdjust(int canAdjust) {
        this.canAdjust = canAdjust;
    }

    public void setDayRoe(int dayRoe) {
        this.dayRoe = dayRoe;
    }

    public void setEstablishedOn(String establishedOn) {
        this.establishedOn = establishedOn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public void setPersonalHighestBuyAmount(int personalHighestBuyAmount) {
        this.personalHighestBuyAmount = personalHighestBuyAmount;
    }

    public void setPersonalLowestBuyAmount(int personalLowestBuyAmount) {
        this.personalLowestBuyAmount = personalLowestBuyAmount;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    public void setPoName(String poName) {
        this.poName = poName;
    }

    public void setPoType(String poType) {
        this.poType = poType;
    }

    /**
     * Stores the given reference without copying, so later changes to that object show through
     * getTradeRuleDetails.
     */
    public void setTradeRuleDetails(TradeRuleDetailsEntity tradeRuleDetails) {
        this.tradeRuleDetails = tradeRuleDetails;
    }

    public void setUnitYield(double unitYield) {
        this.unitYield = unitYield;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public void setWalletFeeRatio(double walletFeeRatio) {
        this.walletFeeRatio = walletFeeRatio;
    }

    public void setYearlyRoe(double yearlyRoe) {
        this.yearlyRoe = yearlyRoe;
    }

    /**
     * Static nested class, so it can be created and used without a SelfGroupFund instance, unlike
     * the inner classes in the other beans.
     */
    public static class TradeRuleDetailsEntity {
        /**
         * buyConfirm : 3个工作日之内确认
         * buyShare : 不受限制
         * redeemConfirm : 6-7个工作日之内确认
         * redeemShare : 不受限制
         * remark : 全部资产配置于稳健的固定收益类产品，预期收益类平稳，专注于追求长期回报，以能对抗通货膨胀
         */

        private String buyConfirm = "";
        private String buyShare = "";
        private String redeemConfirm = "";
        private String redeemShare = "";
        private String remark = "";

        /**
         * Each getter here returns "" rather than null until a setter assigns a value, and a
         * setter given null stores it as is.
         */
        public String getBuyConfirm() {
            return buyConfirm;
        }

        public String getBuyShare() {
            return buyShare;
        }

        public String getRedeemConfirm() {
            return redeemConfirm;
        }

        public String getRedeemShare() {
            return redeemShare;
        }

        public String getRemark() {
            return remark;
        }

        public void setBuyConfirm(String buyConfirm) {
            this.buyConfirm = buyConfirm;
        }

        public void setBuyShare(String buyShare) {
            this.buyShare = buyShare;
        }

        public void setRedeemConfirm(String redeemConfirm) {
            this.redeemConfirm = redeemConfirm;
        }

        public void setRedeemShare(String redeemShare) {
            this.redeemShare = redeemShare;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

/*
 * Holds one detail record for a po as plain data: top-level figures and flags, plus nested static
 * classes for the po info and its trade rules, the latest adjustment and its rows, series rows,
 * holding rows and managers. Every field has a getter and a setter that only store or return it,
 * so nothing is calculated, validated or converted here. No method depends on another, so fields
 * can be set in any order and read back at any time. Several figures recur in the nested classes
 * with different Java types, so each copy has to be read on its own terms.
 */
package com.jallerex.plan.bean;

import java.util.List;

/**
 * Top-level container; its nested classes are static, so each can be created and used without a
 * SelfPoDetailBean instance, and the outer object reaches them only through poInfo, adjustInfo and
 * the list fields.
 */
public class SelfPoDetailBean {

    /**
     * Also present as PoInfoBean.poCode; the two are separate fields and nothing here copies one
     * into the other or checks that they match.
     */
    private String poCode;
    private String poName;
    /**
     * Dates such as this and navDate are kept as strings, so no format is parsed or enforced and a
     * malformed value is stored as given.
     */
    private String establishedOn;
    /**
     * Held as text here and in PoInfoBean, RoeListBean and CompositionBean, so any numeric use
     * means parsing it outside this class.
     */
    private String nav;
    /**
     * A String here but a double in PoInfoBean.unitYield, so moving a value between the two needs
     * an explicit conversion each way, for example Double.parseDouble on this side and
     * String.valueOf on the other.
     */
    private String unitYield;
    private String navDate;
    private String annualCompoundedReturn;
    /**
     * An int here and in CompositionBean but a String in PoInfoBean.amacRisk5Level; left unset it
     * reads as 0, which cannot be told apart from a 0 that was really set.
     */
    private int amacRisk5Level;
    /**
     * The period returns in this group are primitive doubles, so an unset one reads as 0.0 rather
     * than null and missing cannot be told from zero; yearlyReturn is a String in PoInfoBean.
     */
    private double yearlyReturn;
    private double dailyReturn;
    private double weeklyReturn;
    private double monthlyReturn;
    private double quarterlyReturn;
    private double halfYearlyReturn;
    /**
     * dayRoe, monthRoe and yearRoe are doubles, yet yearlyRoe further down is a String; the two
     * year fields are independent and nothing keeps them consistent.
     */
    private double dayRoe;
    private double monthRoe;
    private double yearRoe;
    /**
     * maxDrawdown and volatility are text while sharpe below is a double, so the three figures
     * need different handling when compared or formatted.
     */
    private String maxDrawdown;
    private String volatility;
    private double sharpe;
    /**
     * Kept apart from amacRisk5Level; both default to 0 and no relation between them is enforced.
     */
    private int riskLevel;
    /**
     * A count stored as text, with no check that it holds a whole number.
     */
    private String periodDays;
    private String poDesc;
    /**
     * Stored beside poDesc and returned unchanged; nothing here renders, escapes or strips its
     * content.
     */
    private String poRichDesc;
    private String poStatus;
    private double fromSetupReturn;
    /**
     * Both purchase bounds are strings and neither setter compares them, so a lowest amount above
     * the highest is stored without complaint.
     */
    private String personalHighestBuyAmount;
    private String personalLowestBuyAmount;
    /**
     * Both trade flags default to false, so an instance whose flags were never set reports that
     * neither buying nor redeeming is allowed.
     */
    private boolean canBuy;
    private boolean canRedeem;
    private String yearlyRoe;
    /**
     * Null until setPoInfo is called, so a caller reaching through it, for example to
     * getTradeRuleDetails, has to check for null first.
     */
    private PoInfoBean poInfo;
    /**
     * Also null by default; its adjustmentId is a separate value from the one held in each of its
     * detail rows.
     */
    private AdjustInfoBean adjustInfo;
    /**
     * All four series share the RoeListBean row type and start as null rather than empty lists, so
     * iterating an unset one throws NullPointerException.
     */
    private List<RoeListBean> oneMonthRoeList;
    private List<RoeListBean> threeMonthRoeList;
    private List<RoeListBean> sixMonthRoeList;
    private List<RoeListBean> oneYearRoeList;
    /**
     * Rows of CompositionBean; unrelated to ExtraPoBean.composition, which holds
     * InnerCompositionBean items.
     */
    private List<CompositionBean> composition;
    private List<PoManagersBean> poManagers;

    public String getPoCode() {
        return poCode;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    public String getPoName() {
        return poName;
    }

    public void setPoName(String poName) {
        this.poName = poName;
    }

    public String getEstablishedOn() {
        return establishedOn;
    }

    public void setEstablishedOn(String establishedOn) {
        this.establishedOn = establishedOn;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getUnitYield() {
        return unitYield;
    }

    public void setUnitYield(String unitYield) {
        this.unitYield = unitYield;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public String getAnnualCompoundedReturn() {
        return annualCompoundedReturn;
    }

    public void setAnnualCompoundedReturn(String annualCompoundedReturn) {
        this.annualCompoundedReturn = annualCompoundedReturn;
    }

    public int getAmacRisk5Level() {
        return amacRisk5Level;
    }

    public void setAmacRisk5Level(int amacRisk5Level) {
        this.amacRisk5Level = amacRisk5Level;
    }

    public double getYearlyReturn() {
        return yearlyReturn;
    }

    public void setYearlyReturn(double yearlyReturn) {
        this.yearlyReturn = yearlyReturn;
    }

    public double getDailyReturn() {
        return dailyReturn;
    }

    public void setDailyReturn(double dailyReturn) {
        this.dailyReturn = dailyReturn;
    }

    public double getWeeklyReturn() {
        return weeklyReturn;
    }

    public void setWeeklyReturn(double weeklyReturn) {
        this.weeklyReturn = weeklyReturn;
    }

    public double getMonthlyReturn() {
        return monthlyReturn;
    }

    public void setMonthlyReturn(double monthlyReturn) {
        this.monthlyReturn = monthlyReturn;
    }

    public double getQuarterlyReturn() {
        return quarterlyReturn;
    }

    public void setQuarterlyReturn(double quarterlyReturn) {
        this.quarterlyReturn = quarterlyReturn;
    }

    public double getHalfYearlyReturn() {
        return halfYearlyReturn;
    }

    public void setHalfYearlyReturn(double halfYearlyReturn) {
        this.halfYearlyReturn = halfYearlyReturn;
    }

    public double getDayRoe() {
        return dayRoe;
    }

    public void setDayRoe(double dayRoe) {
        this.dayRoe = dayRoe;
    }

    public double getMonthRoe() {
        return monthRoe;
    }

    public void setMonthRoe(double monthRoe) {
        this.monthRoe = monthRoe;
    }

    public double getYearRoe() {
        return yearRoe;
    }

    public void setYearRoe(double yearRoe) {
        this.yearRoe = yearRoe;
    }

    public String getMaxDrawdown() {
        return maxDrawdown;
    }

    public void setMaxDrawdown(String maxDrawdown) {
        this.maxDrawdown = maxDrawdown;
    }

    public String getVolatility() {
        return volatility;
    }

    public void setVolatility(String volatility) {
        this.volatility = volatility;
    }

    public double getSharpe() {
        return sharpe;
    }

    public void setSharpe(double sharpe) {
        this.sharpe = sharpe;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getPeriodDays() {
        return periodDays;
    }

    public void setPeriodDays(String periodDays) {
        this.periodDays = periodDays;
    }

    public String getPoDesc() {
        return poDesc;
    }

    public void setPoDesc(String poDesc) {
        this.poDesc = poDesc;
    }

    public String getPoRichDesc() {
        return poRichDesc;
    }

    public void setPoRichDesc(String poRichDesc) {
        this.poRichDesc = poRichDesc;
    }

    public String getPoStatus() {
        return poStatus;
    }

    public void setPoStatus(String poStatus) {
        this.poStatus = poStatus;
    }

    public double getFromSetupReturn() {
        return fromSetupReturn;
    }

    public void setFromSetupReturn(double fromSetupReturn) {
        this.fromSetupReturn = fromSetupReturn;
    }

    public String getPersonalHighestBuyAmount() {
        return personalHighestBuyAmount;
    }

    public void setPersonalHighestBuyAmount(String personalHighestBuyAmount) {
        this.personalHighestBuyAmount = personalHighestBuyAmount;
    }

    public String getPersonalLowestBuyAmount() {
        return personalLowestBuyAmount;
    }

    public void setPersonalLowestBuyAmount(String personalLowestBuyAmount) {
        this.personalLowestBuyAmount = personalLowestBuyAmount;
    }

    /**
     * The is prefix follows the JavaBeans rule for boolean properties, so introspection names this
     * property canBuy; isCanRedeem and PoManagersBean.isVerified follow the same rule.
     */
    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public boolean isCanRedeem() {
        return canRedeem;
    }

    public void setCanRedeem(boolean canRedeem) {
        this.canRedeem = canRedeem;
    }

    public String getYearlyRoe() {
        return yearlyRoe;
    }

    public void setYearlyRoe(String yearlyRoe) {
        this.yearlyRoe = yearlyRoe;
    }

    public PoInfoBean getPoInfo() {
        return poInfo;
    }

    public void setPoInfo(PoInfoBean poInfo) {
        this.poInfo = poInfo;
    }

    public AdjustInfoBean getAdjustInfo() {
        return adjustInfo;
    }

    public void setAdjustInfo(AdjustInfoBean adjustInfo) {
        this.adjustInfo = adjustInfo;
    }

    /**
     * List getters return the stored reference itself, so a caller that changes the returned list
     * changes what this bean holds as well.
     */
    public List<RoeListBean> getOneMonthRoeList() {
        return oneMonthRoeList;
    }

    /**
     * List setters keep the reference they are given rather than a copy; passing null puts the
     * series back to its default.
     */
    public void setOneMonthRoeList(List<RoeListBean> oneMonthRoeList) {
        this.oneMonthRoeList = oneMonthRoeList;
    }

    public List<RoeListBean> getThreeMonthRoeList() {
        return threeMonthRoeList;
    }

    public void setThreeMonthRoeList(List<RoeListBean> threeMonthRoeList) {
        this.threeMonthRoeList = threeMonthRoeList;
    }

    public List<RoeListBean> getSixMonthRoeList() {
        return sixMonthRoeList;
    }

    public void setSixMonthRoeList(List<RoeListBean> sixMonthRoeList) {
        this.sixMonthRoeList = sixMonthRoeList;
    }

    public List<RoeListBean> getOneYearRoeList() {
        return oneYearRoeList;
    }

    public void setOneYearRoeList(List<RoeListBean> oneYearRoeList) {
        this.oneYearRoeList = oneYearRoeList;
    }

    public List<CompositionBean> getComposition() {
        return composition;
    }

    public void setComposition(List<CompositionBean> composition) {
        this.composition = composition;
    }

    public List<PoManagersBean> getPoManagers() {
        return poManagers;
    }

    public void setPoManagers(List<PoManagersBean> poManagers) {
        this.poManagers = poManagers;
    }

    /**
     * Static nested class, so it is built as new SelfPoDetailBean.PoInfoBean() with no outer
     * instance; it repeats several top-level figures under different Java types.
     */
    public static class PoInfoBean {

        /**
         * Primitive ids and counts in this class (id, level, canAdjust) read as 0 when unset.
         */
        private int id;
        private String poCode;
        private String poName;
        private int level;
        private String poType;
        private String nav;
        private String navDate;
        /**
         * A double here but a String at the top level, and yearlyReturn just below is the reverse:
         * a String here and a double at the top level.
         */
        private double yearlyRoe;
        private String yearlyReturn;
        private double unitYield;
        /**
         * The three fee ratios are plain doubles with no range check, so negative or very large
         * values are stored as given.
         */
        private double walletFeeRatio;
        private double redeemFeeRatio;
        private String amacRisk5Level;
        private String ver;
        private String annualCompoundedReturn;
        private double bankFeeRatio;
        private String personalLowestBuyAmount;
        private String establishedOn;
        /**
         * Null until set; the only link from this class to its TradeRuleDetailsBean.
         */
        private TradeRuleDetailsBean tradeRuleDetails;
        private String adjustCommon;
        private String personalHighestBuyAmount;
        /**
         * An int rather than a boolean like canBuy, so how nonzero values are read is left to
         * callers.
         */
        private int canAdjust;
        private String poDesc;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPoCode() {
            return poCode;
        }

        public void setPoCode(String poCode) {
            this.poCode = poCode;
        }

        public String getPoName() {
            return poName;
        }

        public void setPoName(String poName) {
            this.poName = poName;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getPoType() {
            return poType;
        }

        public void setPoType(String poType) {
            this.poType = poType;
        }

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

        public double getYearlyRoe() {
            return yearlyRoe;
        }

        public void setYearlyRoe(double yearlyRoe) {
            this.yearlyRoe = yearlyRoe;
        }

        public String getYearlyReturn() {
            return yearlyReturn;
        }

        public void setYearlyReturn(String yearlyReturn) {
            this.yearlyReturn = yearlyReturn;
        }

        public double getUnitYield() {
            return unitYield;
        }

        public void setUnitYield(double unitYield) {
            this.unitYield = unitYield;
        }

        public double getWalletFeeRatio() {
            return walletFeeRatio;
        }

        public void setWalletFeeRatio(double walletFeeRatio) {
            this.walletFeeRatio = walletFeeRatio;
        }

        public double getRedeemFeeRatio() {
            return redeemFeeRatio;
        }

        public void setRedeemFeeRatio(double redeemFeeRatio) {
            this.redeemFeeRatio = redeemFeeRatio;
        }

        public String getAmacRisk5Level() {
            return amacRisk5Level;
        }

        public void setAmacRisk5Level(String amacRisk5Level) {
            this.amacRisk5Level = amacRisk5Level;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getAnnualCompoundedReturn() {
            return annualCompoundedReturn;
        }

        public void setAnnualCompoundedReturn(String annualCompoundedReturn) {
            this.annualCompoundedReturn = annualCompoundedReturn;
        }

        public double getBankFeeRatio() {
            return bankFeeRatio;
        }

        public void setBankFeeRatio(double bankFeeRatio) {
            this.bankFeeRatio = bankFeeRatio;
        }

        public String getPersonalLowestBuyAmount() {
            return personalLowestBuyAmount;
        }

        public void setPersonalLowestBuyAmount(String personalLowestBuyAmount) {
            this.personalLowestBuyAmount = personalLowestBuyAmount;
        }

        public String getEstablishedOn() {
            return establishedOn;
        }

        public void setEstablishedOn(String establishedOn) {
            this.establishedOn = establishedOn;
        }

        public TradeRuleDetailsBean getTradeRuleDetails() {
            return tradeRuleDetails;
        }

        public void setTradeRuleDetails(TradeRuleDetailsBean tradeRuleDetails) {
            this.tradeRuleDetails = tradeRuleDetails;
        }

        public String getAdjustCommon() {
            return adjustCommon;
        }

        public void setAdjustCommon(String adjustCommon) {
            this.adjustCommon = adjustCommon;
        }

        public String getPersonalHighestBuyAmount() {
            return personalHighestBuyAmount;
        }

        public void setPersonalHighestBuyAmount(String personalHighestBuyAmount) {
            this.personalHighestBuyAmount = personalHighestBuyAmount;
        }

        public int getCanAdjust() {
            return canAdjust;
        }

        public void setCanAdjust(int canAdjust) {
            this.canAdjust = canAdjust;
        }

        public String getPoDesc() {
            return poDesc;
        }

        public void setPoDesc(String poDesc) {
            this.poDesc = poDesc;
        }

        /**
         * Nested one level deeper, so its full name is
         * SelfPoDetailBean.PoInfoBean.TradeRuleDetailsBean; like the other nested classes it is
         * static and needs no enclosing instance.
         */
        public static class TradeRuleDetailsBean {

            private String redeemShare;
            private String remark;
            /**
             * Held as a String rather than a boolean, so a caller deciding on it has to compare
             * text.
             */
            private String showProfit;
            private String buyConfirm;
            private String redeemConfirm;
            private String redeemFeeRatioMsg;
            /**
             * poRiskSummary and poStyleSummary share the ExtraPoBean type and are each null until
             * set on their own.
             */
            private ExtraPoBean poRiskSummary;
            private ExtraPoBean poStyleSummary;

            public String getRedeemShare() {
                return redeemShare;
            }

            public void setRedeemShare(String redeemShare) {
                this.redeemShare = redeemShare;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getShowProfit() {
                return showProfit;
            }

            public void setShowProfit(String showProfit) {
                this.showProfit = showProfit;
            }

            public String getBuyConfirm() {
                return buyConfirm;
            }

            public void setBuyConfirm(String buyConfirm) {
                this.buyConfirm = buyConfirm;
            }

            public String getRedeemConfirm() {
                return redeemConfirm;
            }

            public void setRedeemConfirm(String redeemConfirm) {
                this.redeemConfirm = redeemConfirm;
            }

            public String getRedeemFeeRatioMsg() {
                return redeemFeeRatioMsg;
            }

            public void setRedeemFeeRatioMsg(String redeemFeeRatioMsg) {
                this.redeemFeeRatioMsg = redeemFeeRatioMsg;
            }

            public ExtraPoBean getPoRiskSummary() {
                return poRiskSummary;
            }

            public void setPoRiskSummary(ExtraPoBean poRiskSummary) {
                this.poRiskSummary = poRiskSummary;
            }

            public ExtraPoBean getPoStyleSummary() {
                return poStyleSummary;
            }

            public void setPoStyleSummary(ExtraPoBean poStyleSummary) {
                this.poStyleSummary = poStyleSummary;
            }

        }
    }

    /**
     * Static nested holder for one adjustment: an id, a date string, a comment and a list of
     * detail rows.
     */
    public static class AdjustInfoBean {

        /**
         * The same name appears on each DetailsBean; no setter copies or checks it, so the header
         * and its rows can disagree.
         */
        private int adjustmentId;
        private String adjustedOn;
        private String comment;
        /**
         * Null until set, like every list in this class.
         */
        private List<DetailsBean> details;

        public int getAdjustmentId() {
            return adjustmentId;
        }

        public void setAdjustmentId(int adjustmentId) {
            this.adjustmentId = adjustmentId;
        }

        public String getAdjustedOn() {
            return adjustedOn;
        }

        public void setAdjustedOn(String adjustedOn) {
            this.adjustedOn = adjustedOn;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One row of an adjustment; percent is a double and prodType an int here, while
         * CompositionBean keeps both as strings.
         */
        public static class DetailsBean {
            private int adjustmentId;
            /**
             * No check that the rows' percents add up to any total or stay within a range.
             */
            private double percent;
            private String prodCode;
            private int prodType;

            public int getAdjustmentId() {
                return adjustmentId;
            }

            public void setAdjustmentId(int adjustmentId) {
                this.adjustmentId = adjustmentId;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public String getProdCode() {
                return prodCode;
            }

            public void setProdCode(String prodCode) {
                this.prodCode = prodCode;
            }

            public int getProdType() {
                return prodType;
            }

            public void setProdType(int prodType) {
                this.prodType = prodType;
            }
        }
    }

    /**
     * Static nested holder of a title, a content text and sub-items; TradeRuleDetailsBean uses it
     * for both of its summaries.
     */
    public static class ExtraPoBean {
        /**
         * These fields have package access instead of private, so code in com.jallerex.plan.bean
         * can read or write them without the accessors; InnerCompositionBean is the same.
         */
        String content;
        String title;
        List<InnerCompositionBean> composition;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<InnerCompositionBean> getComposition() {
            return composition;
        }

        public void setComposition(List<InnerCompositionBean> composition) {
            this.composition = composition;
        }
    }

    /**
     * Leaf item of ExtraPoBean.composition, holding a title and content pair as text.
     */
    public static class InnerCompositionBean {
        String lowerContent;
        String lowerTitle;

        public String getLowerContent() {
            return lowerContent;
        }

        public void setLowerContent(String lowerContent) {
            this.lowerContent = lowerContent;
        }

        public String getLowerTitle() {
            return lowerTitle;
        }

        public void setLowerTitle(String lowerTitle) {
            this.lowerTitle = lowerTitle;
        }
    }

    /**
     * One series row; every field is a String, so sorting by navDate or plotting nav means parsing
     * each value, and rows stay in whatever order the list was given.
     */
    public static class RoeListBean {

        private String nav;
        private String yearlyRoe;
        private String dailyReturn;
        private String accRoe;
        private String navDate;
        private String unitYield;
        private String dayRoe;

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public String getYearlyRoe() {
            return yearlyRoe;
        }

        public void setYearlyRoe(String yearlyRoe) {
            this.yearlyRoe = yearlyRoe;
        }

        public String getDailyReturn() {
            return dailyReturn;
        }

        public void setDailyReturn(String dailyReturn) {
            this.dailyReturn = dailyReturn;
        }

        public String getAccRoe() {
            return accRoe;
        }

        public void setAccRoe(String accRoe) {
            this.accRoe = accRoe;
        }

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

        public String getUnitYield() {
            return unitYield;
        }

        public void setUnitYield(String unitYield) {
            this.unitYield = unitYield;
        }

        public String getDayRoe() {
            return dayRoe;
        }

        public void setDayRoe(String dayRoe) {
            this.dayRoe = dayRoe;
        }
    }

    /**
     * One holding row; percent and prodType are strings here, while amacRisk5Level and riskLevel
     * are ints that read 0 when unset.
     */
    public static class CompositionBean {

        private String prodCode;
        private String prodName;
        private String percent;
        private String dailyReturn;
        private String yearlyRoe;
        private String unitYield;
        private String nav;
        private String navDate;
        private int amacRisk5Level;
        private int riskLevel;
        private String fundType;
        private String prodType;

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getDailyReturn() {
            return dailyReturn;
        }

        public void setDailyReturn(String dailyReturn) {
            this.dailyReturn = dailyReturn;
        }

        public String getYearlyRoe() {
            return yearlyRoe;
        }

        public void setYearlyRoe(String yearlyRoe) {
            this.yearlyRoe = yearlyRoe;
        }

        public String getUnitYield() {
            return unitYield;
        }

        public void setUnitYield(String unitYield) {
            this.unitYield = unitYield;
        }

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

        public int getAmacRisk5Level() {
            return amacRisk5Level;
        }

        public void setAmacRisk5Level(int amacRisk5Level) {
            this.amacRisk5Level = amacRisk5Level;
        }

        public int getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(int riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getFundType() {
            return fundType;
        }

        public void setFundType(String fundType) {
            this.fundType = fundType;
        }

        public String getProdType() {
            return prodType;
        }

        public void setProdType(String prodType) {
            this.prodType = prodType;
        }
    }
    /**
     * One manager entry; poManagerId is an int and reads 0 when unset.
     */
    public static class PoManagersBean {

        private int poManagerId;
        private String poManagerName;
        private String poManagerDesc;
        private String poManagerRichDesc;
        /**
         * Stored as plain text with no URL validation.
         */
        private String poManagerAvatarUrl;
        /**
         * Defaults to false and is read through isVerified.
         */
        private boolean verified;

        public int getPoManagerId() {
            return poManagerId;
        }

        public void setPoManagerId(int poManagerId) {
            this.poManagerId = poManagerId;
        }

        public String getPoManagerName() {
            return poManagerName;
        }

        public void setPoManagerName(String poManagerName) {
            this.poManagerName = poManagerName;
        }

        public String getPoManagerDesc() {
            return poManagerDesc;
        }

        public void setPoManagerDesc(String poManagerDesc) {
            this.poManagerDesc = poManagerDesc;
        }

        public String getPoManagerRichDesc() {
            return poManagerRichDesc;
        }

        public void setPoManagerRichDesc(String poManagerRichDesc) {
            this.poManagerRichDesc = poManagerRichDesc;
        }

        public String getPoManagerAvatarUrl() {
            return poManagerAvatarUrl;
        }

        public void setPoManagerAvatarUrl(String poManagerAvatarUrl) {
            this.poManagerAvatarUrl = poManagerAvatarUrl;
        }

        public boolean isVerified() {
            return verified;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }
    }


}

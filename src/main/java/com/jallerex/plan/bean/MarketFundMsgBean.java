package com.jallerex.plan.bean;

public class MarketFundMsgBean {
    /**
     * canAllot : 0 不可申购 1可申购
     * canBuy : 0 不可买入 1可买入
     * confirmPace : 确认日
     * dayRoe : 0 日收益百进制
     * fundCode : string
     * fundName : string
     * fundStatus : 0 基金交易状态 0 1
     * fundType : 0 基金类型 1股票 2债券 3混合 4货币 5保本 6指数 7QDII  0未知
     * investPlanStatus :  基金是否定投 0 1
     * level : 0
     * onSale : 0 是否在售
     * personalLowestAllotAmountFirstTime : 0
     * personalLowestAllotAmountLater : 0
     * personalLowestInvestPlanAllotAmount : 0
     * returnPace : 0
     * riskLevel : 0
     * roe3Year : 0
     * srcRate : 0
     * tagRate : 0
     * rebate : 0 优惠 1
     * feeRate : 0
     * unitYield : 0
     * yearlyRoe : 0
     * allotRate : {"feeRatio":0,"limitUnit":"string","lowerLimit":0,"upperLimit":"string","upperLimitInclusive":true}
     * portfolioAsset : {"bondRate":0,"cashRate":0,"date":"2015-11-24T04:36:52.851Z","netAsset":0,"stockRate":0}
     * ranks : {"month":"string","month3":"string","month6":"string","week":"string","year":"string","year3":"string","year5":"string"}
     * amacRisk5Level:1   基金风险等级   1 低风险  2 中低风险  3 中风险 4中高风险 5 高风险  无等级0
     */
    public int canAllot=0;
    public int canBuy=0;
    public int confirmPace=0;
    public double dayRoe=0;
    public String fundCode="";
    public String fundName="";
    public int fundStatus = 0;
    public int fundType=0;
    public int investPlanStatus = 0;
    public int level=0;
    public int onSale=0;
    public double personalLowestAllotAmountFirstTime=0;
    public double personalLowestAllotAmountLater=0;
    public double personalLowestInvestPlanAllotAmount=0;
    /**
     * This is a double, while confirmPace is an int.
     */
    public double returnPace=0;
    public int riskLevel=0;
    public double roe3Year=0;
    public double srcRate=0;
    public double tagRate=0;
    public int rebate=0;
    public double feeRate=0;
    public double unitYield=0;
    public double yearlyRoe=0;
    /**
     * allotRate, portfolioAsset and ranks have no default and stay null until set.
     */
    public AllotRateBean allotRate;
    public AssetBean portfolioAsset;
    public RanksBean ranks;

    /**
     * Defaults to 1, the lowest risk level, so an unset bean reads as low risk rather than as 0,
     * no level.
     */
    public int amacRisk5Level=1;

    public class AllotRateBean {
        public double feeRatio=0.0;
        /**
         * lowerLimit is an int while upperLimit is a String. The sample shows upperLimit as text.
         */
        public int lowerLimit=0;
        public String limitUnit="";
        public String upperLimit="";
        /**
         * Both flags default to false, so an unset range excludes both ends.
         * FixBuyFundBean.AllotRate defaults the lower end to inclusive.
         */
        public boolean upperLimitInclusive;

        public boolean lowerLimitInclusive;
    }

    /**
     * The rates and netAsset are doubles starting at 0. date stays as ISO text.
     */
    public class AssetBean {
        public double bondRate=0;
        public double cashRate=0;
        public String date="";//2015-11-24T04:50:39.897Z
        public double netAsset=0;
        public double stockRate=0;
    }

    /**
     * Each rank is kept as a string and defaults to "".
     */
    public class RanksBean {
        public String month="";
        public String month3="";
        public String month6="";
        public String week="";
        public String year="";
        public String year3="";
        public String year5="";
    }
}

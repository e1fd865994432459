/*
 * Holds one fund holding's figures and purchase rules as public fields that callers read and
 * assign directly. Strings start empty and numbers at zero, with three exceptions: refundDate and
 * allotRate start null, and amacRisk5Level starts at 1. Fee tiers are one AllotRate and a list of
 * RedeemRate, each a range given as lower and upper limit strings, a unit string and inclusive
 * flags; no code here tests an amount against those ranges.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容：单只基金详情信息
 */
@SuppressWarnings("unused")
public class SelfFundMsgBean implements Serializable {

    public SelfFundMsgBean(){}

    public double holdingAmount = 0;
    public double holdingProfit = 0;
    public double holdingProfitRate = 0;
    public double accumulatedAmount = 0;
    public double accumulatedReturn = 0;
    public double accumulatedRoe = 0;
    public int applyAmount = 0;
    public int assetType = 0;
    public int confirmPace = 0;
    public double dayReturn = 0;
    public double dayRoe = 0;
    public String refundDate;
    public String dividendMethod = "";
    public String fundCode = "";
    public String fundName = "";
    public String fundType = "";
    public double nav = 0;
    public String paymentMethodId = "";
    public double personalLowestAllotAmountFirstTime = 0;
    public double personalLowestAllotAmountLater = 0;
    public double personalLowestInvestPlanAllotAmount = 0;
    public String refundPace = "";
    public String riskLevel = "";
    public String shareId = "";
    public String shareType = "";
    public double sourceAmount = 0;
    public double totalShare = 0;
    public String tradeNavDate = "";
    public int investNum = 0;
    public int tradeNum = 0;
    public int statusDividend = 0;
    public String poCode = "";
    public String poName = "";
    public int amacRisk5Level = 1;
    public AllotRate allotRate;
    /**
     * Starts as an empty list, so a loop over it before it is filled runs zero times instead of
     * failing on null.
     */
    public List<RedeemRate> redeemRateJson = new ArrayList<RedeemRate>();
    public double availShare = 0;
    public int orderNum = 0;

    /**
     * By default the lower limit is included and the upper one excluded, so limits "100" and "500"
     * would read as 100 up to but not including 500; the flags only record this and nothing here
     * applies them.
     */
    public class AllotRate implements Serializable{

        public double feeRatio = 0;
        public String limitUnit = "";
        public String lowerLimit = "";
        public String upperLimit = "";
        public boolean lowerLimitInclusive = true;
        public boolean upperLimitInclusive = false;

    }

    /**
     * Unlike AllotRate, both flags default to false, so by default neither limit belongs to the
     * range.
     */
    public class RedeemRate implements Serializable{

        public double feeRatio = 0;
        public String limitUnit = "";
        public String lowerLimit = "";
        public String upperLimit = "";
        public boolean lowerLimitInclusive = false;
        public boolean upperLimitInclusive = false;

    }

}

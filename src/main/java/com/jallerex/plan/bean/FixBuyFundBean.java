package com.jallerex.plan.bean;

import java.io.Serializable;

/**
 * AllotRate is also Serializable. Without that, serializing this bean would throw
 * NotSerializableException because of the allotRate field.
 */
public class FixBuyFundBean implements Serializable {


    /**
     * createOn : 2015-12-24T11:08:07.78
     * fundCode : 110022
     * fundName : 易方达消费行业股票
     * interval : 2
     * intervalTimeUnit : 2
     * investPlanId : 1
     * nextTriggerDate : 2016-02-01T16:00:00.0
     * paymentMethodId : 签约渠道id
     * paymentNo : 签约渠道号
     * paymentType : wallet
     * sendDay : 2015-02-20
     * shareType : 0
     * status : 1
     * tradeAmount : 2
     * tradeCurrency : 156
     * updatedOn : 0001-01-01T00:00:00
     * personalLowestInvestPlanAllotAmount : 100
     * allotRate : {"feeRatio":0.012,"limitUnit":"万","lowerLimit":0,"lowerLimitInclusive":true,"upperLimit":5,"upperLimitInclusive":true}
     * feeRate : 0.01
     * accountId : 账户id
     * id : 定投计划id
     * pausedOn : 0001-01-01T00:00:00
     * terminatedOn : 0001-01-01T00:00:00
     * resumedOn : 0001-01-01T00:00:00
     * uid : 用户id
     * planStatus : 1
     * isNew:0//订阅状态新增
     * bankFeeRatio : 3.0   银行卡费率优惠
     * feeRatio:1.0         钱包费率优惠
     * <p>
     * isPo:
     * 是否组合基金 0单只基金  1组合基金
     * amacRisk5Level:
     * 基金风险级别
     * 1 低风险等级 2 低中风险等级
     * 3 中风险等级 4 中高风险等级
     * 5 高风险等级
     * isWallet：
     */
    public String createOn = "2015-12-24";
    public String fundCode = "";
    public String fundName = "";
    public int interval = 0;
    public int intervalTimeUnit = 0;
    public String investPlanId = "";
    public String nextTriggerDate = "aa";
    public String paymentMethodId = "";
    public String walletId = ""; //null 钱包无 银行卡有
    public String paymentNo = "";
    public String paymentType = "";
    public int sendDay = 0;
    public String shareType = "";
    /**
     * This is a String here even though the sample shows the number 1.
     */
    public String status = "";
    public double tradeAmount = 0.0;
    public String tradeCurrency = "";
    public String updatedOn = "";
    public double personalLowestInvestPlanAllotAmount = 0.0;
    /**
     * Starts as an empty AllotRate, so it is never null unless it is set to null.
     */
    public AllotRate allotRate = new AllotRate();
    public double feeRate = 0.0;
    public String accountId = "";
    public String id = "";
    public String pausedOn = "";
    public String poCode = "";  //组合基金  允许为null
    public String poName = "";  //组合基金  允许为null
    public String resumedOn = "";
    public String statusPlan = "";//存在就没cancel按钮了
    public String terminatedOn = "";
    public String uid = "";
    public String planStatus = "";
    public String isNew = "0";//本地标志 订阅状态新增用 1 新增
    /**
     * Sample values are 3.0 for bankFeeRatio and 1.0 for feeRatio.
     */
    public double bankFeeRatio=0.0;
    public double feeRatio=0.0;
    /**
     * 0 means a single fund and 1 means a portfolio.
     */
    public int isPo=0;
    /**
     * This is an int defaulting to 0, while the sample scale runs from 1 to 5.
     */
    public int amacRisk5Level=0;
    public int isWallet=0;


    /**
     * The sample reads as a range from 0 to 5 in unit "万", with both ends inclusive and feeRatio
     * 0.012. This class is inner and non-static, so it needs a FixBuyFundBean instance.
     */
    public class AllotRate implements Serializable{
        public String lowerLimit="";
        public String upperLimit="";
        public String limitUnit="";
        /**
         * Defaults make the range include the lower bound and exclude the upper one until values
         * are set.
         */
        public boolean upperLimitInclusive=false;
        public boolean lowerLimitInclusive=true;
        public double feeRatio=0.0;

    }
}

/*
 * Carries one recurring investment plan as public fields that callers read and assign directly.
 * Strings start empty and numbers at zero, so most reads need no null check; allotRate and funds
 * are the exceptions and start null. The plan's funds are MyGroupFundBean entries, and allotRate
 * reuses the AllotRate type from FixBuyFundBean.
 */
package com.jallerex.plan.v2.bean;

import com.jallerex.plan.bean.FixBuyFundBean;

import java.io.Serializable;
import java.util.List;

public class RegulartPlanMsgBean implements Serializable {

    //定期购基金详情页面的基金参数实体类
    public class MyGroupFundBean implements Serializable{

        public String common1 = "";
        public String common2 = "";
        public String fundCode = "";
        public String fundName = "";
        public String poCode = "";
        public String reason = "";
        public String review1 = "";
        public String review2 = "";
        public String represent = "";
        public int assetType = 0;
        public int level = 0;
        public int market = 0;
        public int fundType = 0;
        public int ver = 0;
        public double accumulatedRoe = 0;
        public double percent = 0;


    }

    public String investPlanId = "";
    public String walletId = "";
    public double tradeAmount = 0;
    public String fundCode = "";
    public String fundName = "";
    public String statusPlan = "";
    public int intervalUnit = 0;
    public int sendDay = 0;
    public String nextTriggerDate = "";
    public String createTime = "";
    public String paymentMethodId = "";
    public String paymentType = "";
    public String paymentNo = "";
    public int investNum = 0;
    public double accumulateAmount = 0;
    public double feeRate = 0;
    public String accountId = "";
    public String createdOn = "";
    public String pausedOn = "";
    public String poCode = "";
    public String poName = "";
    public String resumedOn = "";
    public String terminatedOn = "";
    public String uid = "";
    public int interval = 0;
    public int intervalTimeUnit = 0;
    public double bankFeeRatio = 0;
    public double feeRatio = 0;
    public int isPo = 0;
    public int amacRisk5Level = 0;
    public double personalLowestBuyAmount = 0;
    public FixBuyFundBean.AllotRate allotRate;
    public List<MyGroupFundBean> funds;


}

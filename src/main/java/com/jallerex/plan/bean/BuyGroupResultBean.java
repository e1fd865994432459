/*
 * Serializable result of a buy or plan order, holding order identifiers, amounts and payment
 * channel, then further plan, redemption and portfolio fields. On a newly constructed instance
 * every String is an empty string and every number is 0, and dates and times are kept as plain
 * strings.
 */
package com.jallerex.plan.bean;

import java.io.Serializable;

public class BuyGroupResultBean implements Serializable {

    /**
     * brokerOrderNo : string
     * buy : string
     * buyMode : string
     * fundCode : string
     * orderCreatedOn : 2015-11-28T14:50:28.722Z
     * orderExpectedConfirmDate : 2015-11-28T14:50:28.722Z
     * orderId : string
     * investPlanId : string
     * orderTradeDate : 2015-11-28T14:50:28.722Z
     * paymentMethodId : string
     * resultMsg : string
     * setupDate : 2015-11-28T14:50:28.722Z
     * shareType : string
     * status : 0
     * tradeAmount : 0
     * tradeCurrency : string
     * uid : string
     * walletId : string
     * accountId:string
     *
     */

    public String brokerOrderNo = "";
    public String buy = "";
    public String buyMode = "";
    public String fundCode = "";
    public String orderCreatedOn= "";
    public String orderExpectedConfirmDate = "";
    public String orderId = "";
    public String investPlanId = "";
    public String orderTradeDate = "";
    public String paymentMethodId = "";
    public String resultMsg = "";
    public String setupDate = "";
    public String shareType = "";
    public int status = 0;
    public double tradeAmount = 0;
    public String tradeCurrency = "";
    public String uid = "";
    public String walletId = "";
    public String accountId = "";

    /**
     * Fields from here on are not in the sample above, so that sample is not a full list of what
     * this bean can carry.
     */
    public String brokerUserId = "";
    public int interval = 0;
    public int intervalTimeUnit = 0;
    public String investPlanCreatedOn = "";
    public String nextTriggerDate = "";
    public String planStatus = "";
    /**
     * sendDay, id, isIdempotent and redeemMode have no initializer and start at Java's default 0.
     */
    public int sendDay;
    public int id;
    public String isDuplicated = "";
    public int isIdempotent;
    public String password = "";
    public int redeemMode;
    public double tradeShare = 0;
    public String transferIntoDay = "";
    public int vastlyRedeemFlag = 0;
    public String fundName = "";
    public String type = "";
    public String paymentType = "";
    public String paymentNo = "";
    public int redeemToWallet = 0;
    public String shareId = "";
    public String transferIntoDate = "";
    public String uuid = "";
    public String walletFundCode = "";

    /**
     * Declares poCode, poName and action in one statement, each starting empty; statusPlan is a
     * String kept apart from the int status and from planStatus.
     */
    public String poCode="",poName="",action="";
    public String statusPlan="";

}

/*
 * Holds one recurring investment plan's settings and lifecycle timestamps as public fields; only
 * tradeAmount has an initializer, so Strings start null and the ints start at 0.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class WalletPlanBean implements Serializable {

    public int isIdempotent;
    public String uid;
    public double tradeAmount = 0;
    public String paymentMethodId;
    public String accountId;
    public String fundCode;
    public String paymentNo;
    public String paymentType;
    /**
     * interval and intervalTimeUnit are separate ints, so a plan's period needs both read
     * together.
     */
    public int interval;
    public int intervalTimeUnit;
    public int sendDay;
    public String nextTriggerDate;
    public String createdOn;
    public String pausedOn;
    public String resumedOn;
    public String terminatedOn;
    public String investPlanId;
    public String status;
    public String resultMsg;
    public String brokerOrderNo;
    public String statusPlan;
    public String action;


}

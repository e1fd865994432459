/*
 * Collects the values for submitting a transfer in public mutable fields that callers read and
 * write directly. The class implements Serializable.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 活期宝提交转换信息
 */
public class HuoQiBean implements Serializable
{
    public String fundCode;         // 活期宝基金代码
    public String walletId;
    public String uid;              //  用户uid
    public double totalShare;       // 当前持有总份额，总资产
    public double outputShare;      // 转出活期宝份额
    public double payShare;         // 余额转入份额
    public double withdrawShare;    // 立即提现份额
    public String tradeDate;
    public String shareType;
    public String paymentNo;
    public String paymentType = "";
    public String paymentMethodId;
    /**
     * Kept separately from invsetPlan, so nothing here keeps it equal to the list size.
     */
    public int invsetPlanNum = 0;   // 转入 计划数量
    public String investPlanId = "";
    /**
     * Starts as an empty list rather than null. For serialization to succeed, each WalletPlanBean
     * element must itself be serializable.
     */
    public ArrayList<WalletPlanBean> invsetPlan = new ArrayList<>();
    public double tradeAmount = 0;  //  原交易金额
    public double payAmount;
    public String redeemMsg;
    public int sendDay = 0;
    public boolean noEnoughMoney = false;
}

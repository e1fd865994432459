package com.jallerex.plan.bean;

public class CreaterPlanBean {

    /**
     * fundCode : 164208
     * fundName : 申万菱信新能源汽车指数(LOF)E
     * investPlanCreatedOn : 2015-11-30T08:35:31.53
     * planStatus : 1
     * error : ""
     * paymentType : wechat
     * paymentNo : asfwfwef
     * paymentMethodId : 111111
     * tradeAmount : 10.1
     * sendDay:每月扣款日
     * interval:Day与TimeUnit组合使用
     * intervalTimeUnit:
     */

    public String fundCode;
    public String fundName;
    public String investPlanId;//定投计划id
    /**
     * These are strings here but ints in FixBuyFundBean. For example, interval "2" with
     * intervalTimeUnit "1" means a debit every two weeks.
     */
    public String interval;//基金定投扣款频率 (相乘, eg: 2 days是每隔两天扣款)
    public String intervalTimeUnit;//扣款的时间单位,0：day,1：week,2：month.
    public String investPlanCreatedOn;//创建的时间
    public String planStatus;//定投计划下一个状态 0：终止状态 1：激活状态 2：暂停状态 3：投资者自行终止
    public String error;//""
    public String paymentType;//签约渠道类型，“wechat”为微信支付
    public String paymentNo;//签约渠道号, 微信支付为openId
    public String paymentMethodId;//签约渠道id,微信支付为null
    public double tradeAmount=0;//定投金额
    /**
     * Monthly debit day; 0 when not set.
     */
    public int sendDay=0;

}

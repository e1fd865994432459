package com.jallerex.plan.bean;

public class EquityBean {
    /**
     * allotRate : 允许申请区间 "1", "2"为顶格
     * confirmDays : 计算收益日 -2过去2天, 0当天  1明天
     * dayRoe : 日收益百进制
     * fundCode : 基金代码
     * fundName : 基金名称
     * level : 基金层级
     * personalLowestAllotAmountFirstTime : 首次个人最小允许申请金额
     * personalLowestAllotAmountLater : 非首次个人最小允许申请金额
     * personalLowestInvestPlanAllotAmount : 个人最小定投允许申请金额
     * riskLevel : 基金风险等级
     * srcRate : 原始费率百进制
     * tagRate : 优惠费率 百进制
     * weekRoe : 最新周年化百进制
     */

    public int confirmDays = 0;
    /**
     * This is a percent value, so 1.5 means 1.5%.
     */
    public double dayRoe = 0.0;
    public String fundCode = "";
    public String fundName = "";
    public int level = 0;
    public double personalLowestAllotAmountFirstTime = 0.0;
    public double personalLowestAllotAmountLater = 0.0;
    public double personalLowestInvestPlanAllotAmount = 0.0;
    public int riskLevel = 0;
    /**
     * roe3Year has no entry in the sample list above.
     */
    public double roe3Year = 0.0;
    public double srcRate = 0.0;
    public double tagRate = 0.0;
    public int rebate = 0;

    //允许申请区间 "1", "2"为顶格
    public String allotRate = "";
    public double feeRate = 0.0;//费率

    public double aNav = 0.0;//A份净值
    public double establishRoe = 0.0;//成立以来
    public String fundPinyin = "";//基金拼音简称
    public double investYear1Roe = 0.0;//一年投资人收益
    public double investYear2Roe = 0.0;//两年
    public double investYear3Roe = 0.0;//三年
    public double investYear5Roe = 0.0;//五年
    public double month1Roe = 0.0;//一个月
    public double month3Roe = 0.0;//三个月
    public double month6Roe = 0.0;//六个月
    public double multYear1Roe = 0.0;//一年复利
    public double multYear2Roe = 0.0;//两年
    public double multYear3Roe = 0.0;//三年
    public double multYear4Roe = 0.0;//四年
    public double multYear5Roe = 0.0;//五年复利
    public double natureYear0Roe = 0.0;//今年以来收益率
    public double natureYear1Roe = 0.0;//1自然年
    public double natureYear2Roe = 0.0;//2
    public double natureYear3Roe = 0.0;//3
    public double natureYear5Roe = 0.0;//5
    public double nav = 0.0;//净值
    public int status = 0;//基金最近日状态
    public String tradeDate = "";//日期，格式：YYYY-MM-dd
    public double weekRoe = 0.0;//最新周年化百进制 （和dayRoe字段对应）

    /**
     * This is a String defaulting to "1", while FixBuyFundBean uses an int defaulting to 0 and
     * MarketFundMsgBean an int defaulting to 1.
     */
    public String amacRisk5Level="1";//风险等级
}

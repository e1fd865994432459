package com.jallerex.plan.v2.bean;

/**
 * 组合持仓具体信息
 */

public class PoHoldMsgBean {

    //可用理财份额
    public double avaiShare = 0;

    //基金类型
    public String fundType = "";
    //基金净值
    public double nav = 0;
    //基金净值日期
    public String navDate = "";
    //占比
    public double percent = 0;
    //基金代码
    public String prodCode = "";
    //基金名称
    public String prodName = "";
    //基金短代码
    public String prodType = "";
    //理财金额
    public double shareAsset = 0;
    //理财份额分类，成分占比
    public String shareType = "";
    //基金总份额
    public double totalShare = 0;
}

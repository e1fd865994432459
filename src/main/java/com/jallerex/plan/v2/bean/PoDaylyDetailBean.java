/*
 * Serializable snapshot of a portfolio's profit and asset totals, plus a per-date return list and
 * its composition entries.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * poDayRoeList starts null while compositionShares starts as an empty list, so only the former
 * needs a null check before use.
 */
public class PoDaylyDetailBean implements Serializable {
    public double accumulatedProfit = 0;
    public double accumulatedProfitRate = 0;
    public double totalAsset = 0;
    public double holdingProfit= 0;
    public double holdingProfitRate= 0;
    public double holdingAmount= 0;
    public double accumulatedAmount= 0;
    public double accumulatedReturn= 0;//累计收益
    public double accumulatedRoe= 0;//累计收益率
    public double previousProfit= 0;//昨日收益

    //调运详情
    public List<PoDayRoeBean> poDayRoeList;

    //组合成分
    public ArrayList<SinglePoMsgBean.CompositionShares> compositionShares=new ArrayList<>();
}

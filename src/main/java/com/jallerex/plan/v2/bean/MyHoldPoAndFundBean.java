/*
 * A serializable, public-field record that combines po-level summary values with per-fund holding
 * details. Figures are split between doubles defaulting to 0 and strings that are null until set.
 * Flags take three forms: isSelfPo as a boolean, canAdjust as an int and isNew as a string
 * starting at "0".
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class MyHoldPoAndFundBean implements Serializable {

    public  String poCode = "";
    public  String poName = "";
    public  int level = 0;
    public  String tradeDate = "";
    public double totalAmount = 0;
    public double dayReturn = 0;
    public  double dayRoe = 0;

    public double applyAmount;
    public double accumulatedAmount;
    public double share;

    public double accumulatedRoe;
    public double sourceAmount;
    public double nav;
    public String navDate;
    public String paymentMethodId;

    public String paymentType;
    public String paymentNo;
    public String shareId;
    public String uid;
    public String orderConfirmDate = "";
    public int fundType;
    public String fundCode;
    public String fundName;


    public double avaiShareAmount = 0;

    public String orderId = "";
    /**
     * Profit values and their rates are strings. The plain and 4Dec variants are separate fields,
     * and nothing here derives one from the other.
     */
    public String holdingProfit;
    public String previousProfit;
    public String holdingProfit4Dec;
    public String previousProfit4Dec;
    public String holdingProfitRate;
    public String previousProfitRate;
    public String duration;
    public String shareType = "";
    public String frozenShare;
    public String income;
    public String estimatedProfit;
    public String tradeNav;
    public String totalShare;
    public String preTradeNav;
    public String preTotalShare;
    /**
     * A double, while totalShareAsset and totalShare are strings, so callers mixing them must
     * parse the strings first.
     */
    public double dayShareAmount;
    public String totalShareAsset;
    public String dividend;
    public String dividendMethod;
    public String isNew = "0";

    public double accumulatedReturn;
    /**
     * Doubles here, whereas MyFundBean stores the same-named fields as strings.
     */
    public double processingAmount = 0;
    public double shareAmount = 0;
    public String typeId = "";
    public String typeTitle = "";
    public String accountId = "";
    public String accumulatedProfit;
    public String accumulatedProfit4Dec;
    public String accumulatedProfitRate;
    public int orderNum = 0;
    public boolean isSelfPo = false;

    public String adjustWarn = ""; // 调仓建议  文案
    public String adjustWarnTitle = ""; // 调仓建议  标题
    public int canAdjust = 0; // 是否可以调仓

}

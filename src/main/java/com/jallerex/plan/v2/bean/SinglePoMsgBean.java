/*
 * Holds one portfolio's asset figures, purchase limits, status strings and adjustment fields as
 * public fields, with its holdings listed as CompositionShares entries in a list that starts out
 * empty.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class SinglePoMsgBean implements Serializable {

    public SinglePoMsgBean() {
    }

    public double accumulatedProfit = 0;
    public double accumulatedProfitRate = 0;
    public double avaiShareAsset = 0;
    /**
     * Both flags are primitive booleans with no initializer, so an unset instance reports false
     * for each.
     */
    public boolean canBuy;
    public boolean canRedeem;
    public ArrayList<CompositionShares> compositionShares = new ArrayList<>();
    public double deviationRate = 0;
    public String paymentMethodId = "";
    public double personalHighestBuyAmount = 0;
    public double personalLowestBuyAmount = 0;
    public String poAssetStatus = "";
    public String poCode = "";
    public String poDesc = "";
    public String poName = "";
    public String poRichDesc = "";
    public String poShareId = "";
    public String poStatus = "";
    public String poType = "";
    public double previousProfit = 0;
    public double processingAsset = 0;
    public double shareAsset = 0;
    public double totalAsset = 0;
    public double dayRoe = 0;
    public int orderNum = 0;//未确认的订单数量
    public String adjustWarn = "";//调仓预警
    public String adjustWarnTitle = "";//调仓弹窗标题
    /**
     * Held as a String, so a check has to compare text; a fresh instance reports "0".
     */
    public String canAdjust = "0";//是否可以调仓（1可以/0不可以）

    /**
     * Non-static inner class, so entries are created through a SinglePoMsgBean instance; its
     * previousProfit is a String, while the outer previousProfit is a double.
     */
    public class CompositionShares implements Serializable{

        public double avaiShare = 0;
        public String fundType = "";
        public double nav = 0;
        public String navDate = "";
        public double percent = 0;
        public String prodCode = "";
        public String prodName = "";
        public String prodType = "";
        public double shareAsset = 0;
        public String shareType = "";
        public double totalShare = 0;
        public String previousProfit = "";

    }

}

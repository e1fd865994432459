package com.jallerex.plan.bean;

public class HistoryFundBean {
    /**
     * accountId : string
     * cashAmount : 0
     * cashShare : 0
     * confirmDate : 2015-11-28T16:10:44.305Z
     * dayRoe : 0
     * dayRoePer : 0
     * dividendMethod : string
     * frozenShare : 0
     * fundCode : string
     * id : 0
     * paymentMethodId : string
     * shareType : string
     * successConfirmAmount : 0
     * successConfirmShare : 0
     * totalAmount : 0
     * totalShare : 0
     * tradeAmount : 0
     * tradeCash : 0
     * tradeDay : 2015-11-28T16:10:44.305Z
     * tradeNav : 0
     * uid : string
     * undistributeMonetaryIncome : 0
     */

    public String accountId;
    /**
     * cashAmount, cashShare, dayRoe, dayRoePer and frozenShare are set to 0 explicitly. The other
     * doubles are 0 by Java default, and the strings stay null.
     */
    public double cashAmount=0.0;
    public double cashShare=0.0;
    /**
     * confirmDate and tradeDay stay as ISO text such as "2015-11-28T16:10:44.305Z".
     */
    public String confirmDate;
    public double dayRoe=0;
    public double dayRoePer=0.0;
    public String dividendMethod;
    public double frozenShare=0.0;
    public String fundCode;
    public int id;
    public String paymentMethodId;
    public String shareType;
    public double successConfirmAmount;
    public double successConfirmShare;
    public double totalAmount;
    public double totalShare;
    public double tradeAmount;
    public double tradeCash;
    public String tradeDay;
    public double tradeNav;
    public String uid;
    public double undistributeMonetaryIncome;
}

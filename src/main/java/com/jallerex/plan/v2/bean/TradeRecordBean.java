/*
 * Holds one trade record with portfolio fields, its product legs in poProducts and its allocation
 * changes in poAdjusts. Both nested bean types are inner, not static, classes, so each instance is
 * tied to an enclosing TradeRecordBean and needs one to be created. All three classes are
 * Serializable, and serializing an inner-class instance also carries its enclosing record through
 * the hidden outer reference.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;
import java.util.List;

public class TradeRecordBean implements Serializable {
    public String activityTitle = "";
    public String brokerOrderNo = "";
    public String createTime;
    public double realTradeAmount = 0;
    public int status;
    public String id;
    public String fundCode;
    public String fundName;
    public String orderId;
    public String tradeType;
    public double tradeAmount;
    public String logId = "";
    public String orderCancelledOn;
    public String orderCreatedOn;
    public String orderConfirmDate;
    public String orderTradeDate;
    public String updateTime;
    public String resultMsg;
    public int payStatus;
    public String paymentMethodId;
    public String paymentType;
    public String paymentNo;
    public int confirmStatus;
    public String poCode = "";
    public String poName = "";
    /**
     * Both lists start null until assigned, so readers must check them before iterating.
     */
    public List<PoProductBean> poProducts;
    public List<PoAdjusttBean> poAdjusts;
    public double tradeShare = 0;
    public String walletId = "";
    public String transferIntoDate = "";
    public double fee = 0;
    public double nav = 0;
    /**
     * The only colour field with a non-empty default, so a record that never sets it still has a
     * colour value.
     */
    public String showColour = "#4A90E2";
    public String tradeTypeName = "";
    public String statusColour = "";
    public String statusInfo = "";


    public class PoProductBean implements Serializable {
        public String uid = "";
        public String accountId = "";
        public String paymentMethodId = "";
        public String walletId = "";
        public String orderId = "";
        public String prodCode = "";
        public String prodName = "";
        /**
         * Amounts, shares and nav are Strings here, while the outer record uses double for its
         * amounts, so values moving between them need conversion.
         */
        public String tradeAmount = "";
        public String successAmount = "";
        public String tradeShare = "";
        public String successShare = "";
        public int confirmStatus = 0;
        public double fee = 0;
        public String discountRate = "";
        public String orderTradeDate = "";
        public String nav = "";

    }

    public class PoAdjusttBean implements Serializable {
        public String accountId = "";
        public int confirmStatus = 0;
        public double currPercent = 0;
        public double fee = 0;
        public String id = "";
        public double newPercent = 0;
        public String orderId = "";
        public int payStatus = 0;
        public String paymentMethodId = "";
        public String poCode = "";
        public String prodCode = "";
        public String prodName = "";
        public String tradeType = "";
        public String uid = "";
    }


}

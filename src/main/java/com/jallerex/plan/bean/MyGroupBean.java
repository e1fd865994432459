/*
 * Holds one portfolio record: buy and redeem flags, roe and fee figures, buy-amount bounds, and
 * conservative, moderation and optimistic roe and volatility values, each with an HS300-suffixed
 * counterpart. Numbers start at 0 and strings at "", so unset values read as zero or empty; only
 * funds starts null.
 */
package com.jallerex.plan.bean;

import java.io.Serializable;
import java.util.List;

public class MyGroupBean implements Serializable {
    public int canBuy = 0;
    public int canRedeem = 0;
    public double conservativeRoe = 0;
    public double conservativeRoeHS300 = 0;
    public double conservativeVolatility = 0;
    public double conservativeVolatilityHS300 = 0;
    /**
     * Null until assigned; for the whole bean to serialize, the list object and every element in
     * it must be serializable.
     */
    public List<MyGroupFundBean> funds;
    public double historyRoe = 0;
    public double historyRoeHS300 = 0;
    public int level = 0;
    public double levelFlow = 0;
    public double levelVolatility = 0;
    public double moderationRoe = 0;
    public double moderationRoeHS300 = 0;
    public double moderationVolatility = 0;
    public double moderationVolatilityHS300 = 0;
    public double optimisticRoe = 0;
    public double optimisticRoeHS300 = 0;
    public double optimisticVolatility = 0;
    public double optimisticVolatilityHS300 = 0;
    public double personalHighestBuyAmount = 0;
    public double personalLowestBuyAmount = 0;
    public String poCode = "";
    public String poName = "";
    public int poStatus = 0;
    public double yearRoe = 0;
    public double feeRatio = 0;
    public double bankFeeRatio = 0;
    public String paymentMethodId = "";
    public int amacRisk5Level = 0;

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing MyGroupBean and
     * can only be created through one.
     */
    public class MyGroupFundBean implements Serializable {
        public double accumulatedRoe = 0;
        public int assetType = 0;
        public String common1 = "";
        public String common2 = "";
        public String fundCode = "";
        public String fundName = "";
        public int fundType = 0;
        public int level = 0;
        public int market = 0;
        public double percent = 0;
        public String poCode = "";
        public String reason = "";
        public String review1 = "";
        public String review2 = "";
        public String represent = "";
        public int ver = 0;
    }
}

/*
 * Describes one held fund: detail carries holding amounts, fund identity and purchase limits, and
 * roes carries return and volatility for five periods. Value, Rose and Detail are non-static inner
 * classes, so each needs an enclosing HoldFundMsgBean instance to be created.
 */
package com.jallerex.plan.bean;

public class HoldFundMsgBean {
    /**
     * accumulatedAmount : 0
     * accumulatedRoe : 0
     * fundName : string
     * fundType : 0
     * paymentMethodId : string
     * shareId : string
     * totalShare : 0
     * sourceAmount : 0
     * nav : 0
     * dayRoe : 0
     */

    public Detail detail;//详情
    public Rose roes;

    public class Value {
        public double roe=0;
        public double volatility=0;
        /**
         * week : 7天数据
         * month : 1月数据
         * quarter : 3月数据，季度数据
         * year : 1年数据
         * all : 成立以来
         * 收益百进制
         * 波动率百进制
         */
    }

    public class Rose {
        public Value week;
        public Value month;
        public Value quarter;
        public Value year;
        public Value all;
    }

    public class Detail {
        public double accumulatedAmount=0;
        public double accumulatedRoe=0;
        public String fundCode="";
        public String fundName="";
        /**
         * fundType and riskLevel start at 1, while the other numbers here start at 0.
         */
        public int fundType=1;
        public double nav=0;
        public String shareId="";
        public double sourceAmount=0;
        public double totalShare=0;
        public double dayRoe=0;
        public String paymentMethodId="";//同sourceAmount fundCode、fundName、fundType、paymentMethodId、sourceAmount、totalShare为空，那么说明持有份额全部赎回，且为赎回中至赎回成功。

        //交易限额
        public double accumulatedReturn = 0;
        public int applyAmount = 0;
        public int confirmPace = 0;
        public int dividendMethod = 0;
        public int refundPace = 0;
        //风险承受能力
        public double personalLowestAllotAmountFirstTime = 0;
        public double personalLowestAllotAmountLater = 0;
        public double personalLowestInvestPlanAllotAmount = 0;
        public int riskLevel = 1;

        /**
         * assetType and shareType have no initializer, so they start as 0 and null, unlike the
         * other strings here, which start empty.
         */
        public int assetType;
        public String shareType;
    }
}

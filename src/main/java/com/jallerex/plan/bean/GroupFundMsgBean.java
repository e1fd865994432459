package com.jallerex.plan.bean;

import java.math.BigDecimal;

public class GroupFundMsgBean {

    /**
     * poFund : {"assetType":2,"fundCode":"11077840","fundName":"11077840","fundType":3,"managerName":"11077840",
     * "dayRoe":{"date":"2016","value":null},
     * "level":1,"market":1,"percent":24.4,"poCode":"00A","reasonDesc":"USD","review1":"NOV","review2":"c1ad5f9478134a559169d430e3782eeb","ver":120}
     * roes : {"all":{"roe":-5.4101,"volatility":0.0},"year":{"roe":32.09,"volatility":18.13},"quarter":{"roe":-9.19,"volatility":13.45},"month":{"roe":17.14,"volatility":1.98},"week":{"roe":-6.66,"volatility":0.0}}
     */

    public Detail poFund;//详情
    /**
     * poFund and roes have no default and stay null until set.
     */
    public Rose roes;//收益

    public class Detail {
        /**
         * assetType : 2
         * fundCode : 11077840
         * fundName : 11077840
         * fundType : 3
         * managerName : 11077840
         * dayRoe : {"date":"2016","value":null}
         * level : 1
         * market : 1
         * percent : 24.4
         * poCode : 00A
         * reasonDesc : USD
         * review1 : NOV
         * review2 : c1ad5f9478134a559169d430e3782eeb
         * ver : 120
         */
        public int assetType=0;
        /**
         * accumulatedRoe, common1, common2 and reason have no entry in the sample above.
         */
        public double accumulatedRoe=0;
        public String common1="";
        public String common2="";
        //重复推荐引言 风格定义
        public String fundCode="";
        public String fundName="";
        public int fundType=0;
        public int level=0;
        public int market=0;
        /**
         * Sample value is 24.4.
         */
        public double percent=0.0;
        //基金比例（持仓基金）
        public String poCode="";
        public String review1="";//未投
        public String review2="";//全局更新时间
        /**
         * This is a BigDecimal with no default, so it stays null until set, unlike the other
         * numeric fields here.
         */
        public BigDecimal dayRoe;//日收益百进制
        public int ver=0;
        public String reason="";//推荐理由
    }

    /**
     * Both values are percents. For example, the sample year entry roe 32.09 means 32.09%.
     */
    public class Value {
        public double roe=0;
        public double volatility=0;
        /**
         * week : 7天数据
         * month : 1月数据
         * quarter : 3月数据，季度数据
         * year : 1年数据
         * all : 成立以来数据
         * 收益百进制 波动率百进制
         */
    }

    /**
     * Each period is null until set, so check it before reading roe or volatility.
     */
    public class Rose {
        public Value week;
        public Value month;
        public Value quarter;
        public Value year;
        public Value all;
    }
}

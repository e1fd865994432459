package com.jallerex.plan.bean;

/**
 * Field names mirror the JSON keys in the sample below. Keep the two in step when renaming.
 */
public class AccountBean {
    /**
     *
     * {
     *     "account": {
     * 		"id": 0,
     * 		"uid": "string",
     * 		"financial": 0,
     * 		"level": 0,
     * 		"risk": 0,
     * 		"selections": "string",
     * 		"sourceAmount": 0,
     * 		"status": 0,
     * 		"totalAmount": 0,
     * 		"type": 0,
     * 		"uuid": "string",
     * 		"dayRoe": 0,
     * 		"accumulativeAmount": 0,
     * 		"dayAmount": 0
     * 	},
     * 	"roes": {
     * 		"all": {
     * 			"roe": 0,
     * 			"volatility": 0
     *                },
     * 		"year": {
     * 			"roe": 0,
     * 			"volatility": 0
     *        },
     * 		"quarter": {
     * 			"roe": 0,
     * 			"volatility": 0
     *        },
     * 		"month": {
     * 			"roe": 0,
     * 			"volatility": 0
     *    },
     * 		"week": {
     * 			"roe": 0,
     * 			"volatility": 0
     *    }
     *  }   }
     */

    public AccountInfo account;
    /**
     * account and roes have no default and stay null until set, unlike the fields inside them.
     */
    public RoseBean roes;//当前用户收益和风险

    /**
     * This is a non-static inner class, so creating one needs an enclosing AccountBean instance.
     */
    public class AccountInfo {
        public int id=0;
        public String uid="";
        /**
         * financial and type have no explicit default; Java still starts them at 0.
         */
        public int financial;
        public int level=0;
        public int risk=0;
        public String selections="";
        public double sourceAmount=0;
        public int status=0;
        public double totalAmount=0;
        public int type;
        public String uuid="";
        public double dayRoe=0;
        public double accumulativeAmount=0;
        public double dayAmount=0;

    }

    public class RoseBean {
        /**
         * Each period is null until set, so check it before reading roe or volatility.
         */
        public ValueBean all;
        public ValueBean year;
        public ValueBean quarter;
        public ValueBean month;
        public ValueBean week;

    }

    public class ValueBean {
        public double roe=0;
        public double volatility=0;
    }

}

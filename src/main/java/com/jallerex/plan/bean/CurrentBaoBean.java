/*
 * Pairs one fund's figures, held in the non-static inner CurrentFund, with the annual rate and
 * wallet and bank amounts; a CurrentFund can only be created through an enclosing CurrentBaoBean.
 */
package com.jallerex.plan.bean;

public class CurrentBaoBean {
    public CurrentFund fund;
    public double roe;//年化
    public double wallet;//零钱包
    public double bank;//银行卡

    public class CurrentFund {
        public double unitYield;//万份收益
        public String fundCode;//基金代码
        public String date;//万份收益时间
        public String fundCorpName;
        public double yearlyRoe;//年化百进制
        public double returnDay;//昨日收益
        public int canAllot=0;
        public String fundName;
        public String fundPinyin;
        public int fundType;
        public double nav;
    }

}

/*
 * Describes one redemption order result; every field has a non-null default, so unset strings read
 * "" and numbers 0.
 */
package com.jallerex.plan.bean;

public class RedeemResultBean {

    public String accountId = "";
    public String brokerOrderNo = "";
    public String brokerUserId = "";
    public int id = 0;
    public String orderCreatedOn = "";
    public String orderExpectedConfirmDate = "";
    public String orderId = "";
    public String orderTradeDate = "";
    public String password = "";
    public int redeemToWallet = 0;//0赎回回银行卡
    public String shareId = "";
    public int status = 0;//赎回申请状态 0审核按中 1赎回资金已经到账
    /**
     * Unlike RedeemBean.tradeShare this is a double, so moving a share amount between the two
     * needs conversion.
     */
    public double tradeShare = 0;
    public String transferIntoDate = "";
    public String uuid = "";
    public String vastlyRedeemFlag = "";
    public String walletFundCode = "";
}

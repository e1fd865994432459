/*
 * Records one activity entry tied to an order: plan and wallet identifiers, order amounts and
 * shares, payment and confirmation states, timestamps and activity details. There is no explicit
 * constructor, so every String starts null, activityId and activityType start at 0 and
 * poRedeemRatio starts at 0.0 until a setter runs. Each getter returns its field as stored, and
 * each setter overwrites it with no parsing or checks. Amounts, dates and statuses therefore keep
 * whatever text the source supplied.
 */
package com.jallerex.plan.v2.bean;

/*
 * 活期宝活动
 */
public class HuoQiActBean
{
    /**
     * Free-form identifier string; nothing here checks its format or uniqueness.
     */
    private String msgId;
    private String investPlanId ;   // 计划id
    private String fundCode ;       // 活期宝基金代码
    /**
     * Kept beside fundCode and orderId with no link enforced between them, so any combination can
     * be set.
     */
    private String walletId ;
    private String orderId ;        // 活期宝转换ID
    /**
     * Numeric quantities such as this one, tradeAmount, nav and fee are held as text. Arithmetic
     * on them requires parsing first, and a malformed value only surfaces at that point.
     */
    private String tradeShare ; // 订单变现份额
    private String tradeAmount ;    // 订单交易金额
    private String brokerOrderNo ;  // 订单这边的唯一码
    private String orderConfirmDate ;   // 订单确认时间
    private String tradeType ;      // 转换类型
    private String tradeTypeName ;  // 转换名称
    private String paymentMethodId ;  // 支付方式Id
    private String payStatus ;      // 支付状态
    private String confirmStatus ;  // 确认状态
    private String status ;         // 状态
    private String showColour;
    /**
     * Like the other date fields this is plain text, so no date format is enforced and comparing
     * two values as dates needs parsing first.
     */
    private String transferIntoDate;
    /**
     * The only floating-point field here. It defaults to 0.0, so an unset ratio cannot be told
     * apart from a real zero ratio.
     */
    private double poRedeemRatio ;
    /**
     * updateTime and createTime are plain text set independently; nothing here keeps createTime
     * earlier than updateTime.
     */
    private String updateTime ;
    private String createTime ;
    /**
     * Defaults to 0, so 0 means either unset or a real id of 0, and the class cannot tell which.
     */
    private int activityId;
    private String logId;
    private String poCode;
    private String nav;
    private String fee;             // 转换费用
    private String orderTradeDate ; // 转换时间
    private String activityTitle;
    /**
     * A numeric code held as an int with no range check; its values mean something only to the
     * code that sets and reads it.
     */
    private int activityType ;
    private String resultMsg ;  // 活期宝提交信息
    private String orderCreatedOn ;  // 活期宝提交时间
    /**
     * Stays null until setOrderCancelledOn is called.
     */
    private String orderCancelledOn ;

    public int getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getBrokerOrderNo() {
        return brokerOrderNo;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFee() {
        return fee;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getInvestPlanId() {
        return investPlanId;
    }

    public String getLogId() {
        return logId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNav() {
        return nav;
    }

    public String getOrderCancelledOn() {
        return orderCancelledOn;
    }

    public String getOrderConfirmDate() {
        return orderConfirmDate;
    }

    public String getOrderCreatedOn() {
        return orderCreatedOn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTradeDate() {
        return orderTradeDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPoCode() {
        return poCode;
    }

    /**
     * Returns the stored ratio as is; no scaling to a percentage happens here.
     */
    public double getPoRedeemRatio() {
        return poRedeemRatio;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getShowColour() {
        return showColour;
    }

    public String getStatus() {
        return status;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeShare() {
        return tradeShare;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public String getTransferIntoDate() {
        return transferIntoDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWalletId() {
        return walletId;
    }

    /**
     * Accepts any int, including negatives and 0, without validation.
     */
    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setBrokerOrderNo(String brokerOrderNo) {
        this.brokerOrderNo = brokerOrderNo;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setInvestPlanId(String investPlanId) {
        this.investPlanId = investPlanId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setOrderCancelledOn(String orderCancelledOn) {
        this.orderCancelledOn = orderCancelledOn;
    }

    public void setOrderConfirmDate(String orderConfirmDate) {
        this.orderConfirmDate = orderConfirmDate;
    }

    public void setOrderCreatedOn(String orderCreatedOn) {
        this.orderCreatedOn = orderCreatedOn;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTradeDate(String orderTradeDate) {
        this.orderTradeDate = orderTradeDate;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    /**
     * Stores the ratio unchanged; with no check, NaN and infinite values are accepted too.
     */
    public void setPoRedeemRatio(double poRedeemRatio) {
        this.poRedeemRatio = poRedeemRatio;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setShowColour(String showColour) {
        this.showColour = showColour;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Takes the amount as text and leaves numeric validity to whoever parses it later.
     */
    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeShare(String tradeShare) {
        this.tradeShare = tradeShare;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeTypeName(String tradeTypeName) {
        this.tradeTypeName = tradeTypeName;
    }

    public void setTransferIntoDate(String transferIntoDate) {
        this.transferIntoDate = transferIntoDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}

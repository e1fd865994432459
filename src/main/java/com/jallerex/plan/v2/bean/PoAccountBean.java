/*
 * Serializable holder of one portfolio account's returns, amounts, order details and adjust flags.
 * Its public fields are written and read directly, and each starts at 0 or an empty string rather
 * than null.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

/**
 * 组合账户
 */
public class PoAccountBean implements Serializable {
    /**总收益*/
    public double accumulatedReturn = 0.0;
    /**总收益率*/
    public double accumulatedRoe = 0.0;
    /**日收益*/
    public double dayReturn = 0.0;
    /**日收益率*/
    public double dayRoe = 0.0;
    /**申购金额*/
    public double applyAmount = 0;
    /**风险等级*/
    public int level = 0;
    /**产品代码*/
    public String poCode = "";
    /**组合名称*/
    public String poName = "";
    /**净资产*/
    public double totalAmount = 0.0;
    /**交易日期*/
    public String tradeDate = "";
    /**手续费：FFF-无支付手续费，SFI-前端，SBI-后端*/
    public String paymentMethodId = "";
    /**订单*/
    public String orderId = "";
    /**调整日期*/
    public String orderConfirmDate = "";
    /**现金*/
    public double avaiShareAmount = 0.0;
    /**待处理金额*/
    public double processingAmount = 0.0;
    /**持仓金额*/
    public double shareAmount =0.0;
    /**持仓占比*/
    public double dayShareAmount =0.0;
    /**提交的订单数量*/
    public int orderNum = 0;
    /**
     * Both adjust strings start empty, so unset values read as "" rather than null.
     */
    public String adjustWarn = "";
    public String adjustWarnTitle = "";

    /**
     * These are plain ints that start at 0, and this class accepts any int value.
     */
    public int canAdjust = 0;
    public int isNew = 0;
}

/*
 * Holds wallet account figures as boxed Doubles that start at 0.0 but, unlike primitives, can also
 * be set to null.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class WalletAccountBean implements Serializable {

    public WalletAccountBean() {
    }

    public Double accumulatedRoe = (double) 0;
    public Double dayRoe = (double) 0;
    public Double unitYield = (double) 0;
    public Double wallet = (double) 0;//历史累计资产规模
    public Double wallet_now = (double) 0;//当前（前一天结算的）规模
    public Double yearlyRoe = (double) 0;
}

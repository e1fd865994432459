/*
 * Holds fund fee and discount figures in public Serializable fields. The Double fields start at
 * 0.0 but can still be set to null.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class FundRatioBean implements Serializable {
    public Double buyFeeRatio = 0.0;
    public String buyMode = "";
    public Double discount = 0.0;
    public Double fee = 0.0;
    public boolean isFixedDiscount = false;
    public Double feeRatio = 0.0;
    public Double totalFee = 0.0;
    public int isPo = 0;

}

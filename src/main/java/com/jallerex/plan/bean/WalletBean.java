/*
 * Serializable holder for one wallet's identifiers, share balances kept as text, fund code and
 * payment details; every field starts null until assigned.
 */
package com.jallerex.plan.bean;

import java.io.Serializable;

public class WalletBean implements Serializable {
    public String walletId;
    public String paymentNo;
    public String totalAvailShare;
    public String withdrawAvailShare;
    public String fundCode;
    public String outputAvailShare;

    public String phone;
    public String paymentType;
    public String paymentMethodId;
}

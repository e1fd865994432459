/*
 * Serializable holder for one payment channel's type, number, id and phone.
 */
package com.jallerex.plan.bean;

import java.io.Serializable;

public class BindBandBean implements Serializable{

    public String paymentType;
    public String paymentNo;
    public String paymentMethodId;
    public String phone;
}

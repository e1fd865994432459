package com.jallerex.plan.bean;

public class NewBandMsgBean {
    public int type;//1为归组，2为其他(默认用数字1表示)
    /**
     * Held as a String, so any numeric use needs parsing first.
     */
    public String bandNum;//条数
    public String bandName;//银行名
    public String payId;//paymentMethodId
}

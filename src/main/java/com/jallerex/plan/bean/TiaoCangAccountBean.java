/*
 * Public-field record joining an account, payment method and po code with ver, level, uid and id,
 * all strings starting empty.
 */
package com.jallerex.plan.bean;

public class TiaoCangAccountBean {
    public String paymentMethodId = "";
    public String ver = "";
    public String accountId = "";
    public String poCode = "";
    public String level = "";
    public String uid = "";
    public String id = "";
}

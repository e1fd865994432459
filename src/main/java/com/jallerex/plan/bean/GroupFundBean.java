/*
 * Immutable entry: the constructor sets title, code, money and month once, and only getters expose
 * them. All four are strings, so money and month are carried as text, not numbers.
 */
package com.jallerex.plan.bean;

public class GroupFundBean {
    private String title;//名称
    private String code;//组合基金编号
    private String money;//基金金额
    private String month;//月份

    public GroupFundBean(String title, String code, String money, String month) {
        this.title = title;
        this.code = code;
        this.money = money;
        this.month = month;
    }

    public String getCode() {
        return code;
    }

    public String getMoney() {
        return money;
    }

    public String getMonth() {
        return month;
    }

    public String getTitle() {
        return title;
    }

}

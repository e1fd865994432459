package com.jallerex.plan.bean;

/**
 * The "user" object of the WeChat register reply (/v3/user/wx_register), parsed by Gson. Only the
 * fields copied into UserBean are kept.
 */
public class LoginUserBean {
    private String account;
    private String nickname;
    private String unionId;
    private String wxOpenId;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }
}

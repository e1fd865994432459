package com.jallerex.plan.v2.bean;

/**
 * One points record (/app/activity/score/scoreList), parsed by Gson.
 */
public class JifenListBean {
    private String describe;
    private String date;
    /**
     * Points as text; negative values carry their "-" sign.
     */
    private String score;
    /**
     * "user" (points from an invited user, see phone), "wallet" (points from a wallet order, see
     * status and orderId) or another source.
     */
    private String type;
    private String phone;
    /**
     * "success" for a successful wallet order.
     */
    private String status;
    private String orderId;

    public String getDescribe() {
        return describe;
    }

    public String getDate() {
        return date;
    }

    public String getScore() {
        return score;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }
}

package com.jallerex.plan.v2.bean;

/**
 * One invited friend (/app/activity/score/invitedList), parsed by Gson.
 */
public class InvestBean {
    /**
     * The invited account as shown, e.g. a masked phone number.
     */
    private String sourceName;
    /**
     * Date text of the invitation.
     */
    private String date;
    /**
     * Invitation state as display text; "邀请失败" marks a failed invitation.
     */
    private String status;

    public String getSourceName() {
        return sourceName;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}

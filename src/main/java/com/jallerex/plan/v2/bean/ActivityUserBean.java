/*
 * Carries one user's record for an activity, with a getter and setter for each field and two
 * nested types for its image links and its per-step entries. Amounts, times and ids are kept as
 * strings, while the type, status and five step fields are ints that read 0 when never set.
 * Nothing here checks or links the fields. step1 to step5 and the stepContent list are stored
 * separately, and no code ties their counts together.
 */
package com.jallerex.plan.v2.bean;

import java.util.List;

public class ActivityUserBean {

    /**
     * Kept as a String rather than a number, so it must be parsed before any arithmetic. The
     * setter stores the text as given, with no format check.
     */
    private String activityAmount;
    /**
     * Null until set, and getActivityContent returns it as is, so reading an image link through it
     * can throw NullPointerException.
     */
    private ActivityContentEntity activityContent;
    private int activityId;
    private int activityShowType;
    private int activityStatus;
    private String activityTitle;
    private int activityType;
    private int confirmStatus;
    private String createTime;
    private String fundCode;
    private String imgUrl;
    private String paymentMethodId;
    private String remark;
    private int status;
    /**
     * Five separate int fields, each 0 until set. They are independent of stepContent and of the
     * String stepStatus, so setting one never changes the others.
     */
    private int step1;
    private int step2;
    private int step3;
    private int step4;
    private int step5;
    /**
     * A String, unlike the int status fields, and separate from the stepStatus held in each
     * StepContentEntity.
     */
    private String stepStatus;
    private String uid;
    private String updateTime;
    private String uuid;
    private String accountId;
    /**
     * Null until setStepContent is called. The setter stores the given list itself, so later
     * changes to that list show through getStepContent.
     */
    private List<StepContentEntity> stepContent;

    public String getAccountId() {
        return accountId;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public ActivityContentEntity getActivityContent() {
        return activityContent;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getActivityShowType() {
        return activityShowType;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getStep1() {
        return step1;
    }

    public int getStep2() {
        return step2;
    }

    public int getStep3() {
        return step3;
    }

    public int getStep4() {
        return step4;
    }

    public int getStep5() {
        return step5;
    }

    /**
     * Returns the stored list reference, not a copy, so a caller that adds or removes entries
     * changes this bean's list.
     */
    public List<StepContentEntity> getStepContent() {
        return stepContent;
    }

    public String getStepStatus() {
        return stepStatus;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public void setActivityContent(ActivityContentEntity activityContent) {
        this.activityContent = activityContent;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityShowType(int activityShowType) {
        this.activityShowType = activityShowType;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStep1(int step1) {
        this.step1 = step1;
    }

    public void setStep2(int step2) {
        this.step2 = step2;
    }

    public void setStep3(int step3) {
        this.step3 = step3;
    }

    public void setStep4(int step4) {
        this.step4 = step4;
    }

    public void setStep5(int step5) {
        this.step5 = step5;
    }

    public void setStepContent(List<StepContentEntity> stepContent) {
        this.stepContent = stepContent;
    }

    public void setStepStatus(String stepStatus) {
        this.stepStatus = stepStatus;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Groups the three image strings activityEntranceImg, activityRemindLearnImg and
     * activityRuleImg, each null until set and stored without any check.
     */
    public static class ActivityContentEntity {

        private String activityEntranceImg;
        private String activityRemindLearnImg;
        private String activityRuleImg;

        public String getActivityEntranceImg() {
            return activityEntranceImg;
        }

        public String getActivityRemindLearnImg() {
            return activityRemindLearnImg;
        }

        public String getActivityRuleImg() {
            return activityRuleImg;
        }

        public void setActivityEntranceImg(String activityEntranceImg) {
            this.activityEntranceImg = activityEntranceImg;
        }

        public void setActivityRemindLearnImg(String activityRemindLearnImg) {
            this.activityRemindLearnImg = activityRemindLearnImg;
        }

        public void setActivityRuleImg(String activityRuleImg) {
            this.activityRuleImg = activityRuleImg;
        }
    }

    /**
     * Describes one entry of stepContent. Every field, including stepNo and stepAmount, is a
     * String, so ordering or summing steps needs parsing first.
     */
    public static class StepContentEntity {

        /**
         * Text, not a number: adding two entries with + joins the strings, so "5" and "10" give
         * "510", not 15.
         */
        private String stepAmount;
        private String stepImgUrl;
        private String stepName;
        /**
         * Compared as text, "10" sorts before "2", so sorting entries by stepNo without parsing
         * puts them out of numeric order.
         */
        private String stepNo;
        private String stepStatus;
        private String stepUrl;

        public String getStepAmount() {
            return stepAmount;
        }

        public String getStepImgUrl() {
            return stepImgUrl;
        }

        public String getStepName() {
            return stepName;
        }

        public String getStepNo() {
            return stepNo;
        }

        public String getStepStatus() {
            return stepStatus;
        }

        public String getStepUrl() {
            return stepUrl;
        }

        public void setStepAmount(String stepAmount) {
            this.stepAmount = stepAmount;
        }

        public void setStepImgUrl(String stepImgUrl) {
            this.stepImgUrl = stepImgUrl;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public void setStepNo(String stepNo) {
            this.stepNo = stepNo;
        }

        public void setStepStatus(String stepStatus) {
            this.stepStatus = stepStatus;
        }

        public void setStepUrl(String stepUrl) {
            this.stepUrl = stepUrl;
        }
    }
}

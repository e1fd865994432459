/*
 * Models a response envelope: a timestamp, a numeric code, a message and a data block. The data
 * block holds score figures, text, a URL and a list of activity entries. Every nested type
 * implements Serializable. Fields are private and reached only through getters and setters, which
 * store and return values without checks.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;
import java.util.List;

public class MyIntegralBean implements Serializable {

    /**
     * A long whose unit this class does not declare; it defaults to 0 until set.
     */
    private long datetime;
    /**
     * Defaults to 0, so an envelope whose code was never set looks the same as one that carried 0.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so readers need a null check before calling getData().getScore() or similar.
     */
    private DataBean data;

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested type, so it needs no enclosing MyIntegralBean instance to exist.
     */
    public static class DataBean implements Serializable {

        private String paymentMethodId;
        /**
         * Score figures such as this one, totalScore and useScore are strings, so summing or
         * comparing them numerically requires parsing first.
         */
        private String score;
        private String value;
        private String status;
        private String text;
        private String url;
        /**
         * Held as text, like the other limits and counts here, including invitedNum.
         */
        private String userLimit;
        private String totalScore;
        private String useScore;
        private String invitedNum;
        /**
         * Declared as the List interface, so Java serialization of this bean works only if the
         * concrete list assigned is itself serializable.
         */
        private List<ActivityBean> activity;

        public String getPaymentMethodId() {
            return paymentMethodId;
        }

        public void setPaymentMethodId(String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        public String getUserLimit() {
            return userLimit;
        }

        public void setUserLimit(String userLimit) {
            this.userLimit = userLimit;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getUseScore() {
            return useScore;
        }

        public void setUseScore(String useScore) {
            this.useScore = useScore;
        }

        public String getInvitedNum() {
            return invitedNum;
        }

        public void setInvitedNum(String invitedNum) {
            this.invitedNum = invitedNum;
        }

        /**
         * Returns the stored list itself, so any change the caller makes to it is visible through
         * this bean.
         */
        public List<ActivityBean> getActivity() {
            return activity;
        }

        /**
         * Keeps the passed reference, so later changes to the caller's list show up here too.
         */
        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }

        /**
         * Distinct from JiFenActBean.ActivityBean; this one adds share text, a button label,
         * status, type, level and planNum.
         */
        public static class ActivityBean implements Serializable {

            private String shareDescribe;
            private String shareTitle;
            private String shareImage;
            private String button;
            private String title;
            private String url;
            private String describe;
            private String status;
            private String type;
            /**
             * level is a string here, while planNum below is the only int in this type.
             */
            private String level;
            private int planNum;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShareDescribe() {
                return shareDescribe;
            }

            public void setShareDescribe(String shareDescribe) {
                this.shareDescribe = shareDescribe;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareImage() {
                return shareImage;
            }

            public void setShareImage(String shareImage) {
                this.shareImage = shareImage;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            /**
             * Returns 0 when planNum was never set, the same as a real count of zero.
             */
            public int getPlanNum() {
                return planNum;
            }

            public void setPlanNum(int planNum) {
                this.planNum = planNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}

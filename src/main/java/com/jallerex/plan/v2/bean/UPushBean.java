/*
 * Holds the payload of one push message: an action string, an open type and URL, and an
 * ActionParameter carrying fund and portfolio fields for that action. All fields are private and
 * reached only through plain setters and getters, which store and return values without checks.
 * ActionParameter is a non-static inner class, so every instance is bound to an enclosing
 * UPushBean and must be created through one, as in bean.new ActionParameter().
 */
package com.jallerex.plan.v2.bean;

public class UPushBean {


    private String action;
    /**
     * Null until setActionParameter is called, and the setter accepts a parameter object created
     * from any UPushBean, not only this one.
     */
    private ActionParameter actionParameter;
    private String openType;
    private String openUrl;

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionParameter(ActionParameter actionParameter) {
        this.actionParameter = actionParameter;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getAction() {
        return action;
    }

    public ActionParameter getActionParameter() {
        return actionParameter;
    }

    public String getOpenType() {
        return openType;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * Because it is not static, its implicit constructor takes the enclosing UPushBean instance,
     * so it has no true no-argument constructor for reflective creation.
     */
    public  class ActionParameter {

        /**
         * Numeric flags and limits are ints that default to 0 when absent, so an unset value
         * cannot be told apart from a real zero.
         */
        private int amacRisk5Level;
        private int canBuy;
        private int canPlan;
        private String fundCode;
        private String fundName;
        private int lowestBuy;
        private int lowestPlan;
        private String orderId;
        private String poCode;
        private String poLevel;
        private String poName;
        /**
         * Unlike canBuy and canPlan, this flag is a String and starts null.
         */
        private String switchBuy;

        public void setAmacRisk5Level(int amacRisk5Level) {
            this.amacRisk5Level = amacRisk5Level;
        }

        public void setCanBuy(int canBuy) {
            this.canBuy = canBuy;
        }

        public void setCanPlan(int canPlan) {
            this.canPlan = canPlan;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public void setLowestBuy(int lowestBuy) {
            this.lowestBuy = lowestBuy;
        }

        public void setLowestPlan(int lowestPlan) {
            this.lowestPlan = lowestPlan;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPoCode(String poCode) {
            this.poCode = poCode;
        }

        public void setPoLevel(String poLevel) {
            this.poLevel = poLevel;
        }

        public void setPoName(String poName) {
            this.poName = poName;
        }

        public void setSwitchBuy(String switchBuy) {
            this.switchBuy = switchBuy;
        }

        public int getAmacRisk5Level() {
            return amacRisk5Level;
        }

        public int getCanBuy() {
            return canBuy;
        }

        public int getCanPlan() {
            return canPlan;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public int getLowestBuy() {
            return lowestBuy;
        }

        public int getLowestPlan() {
            return lowestPlan;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPoCode() {
            return poCode;
        }

        public String getPoLevel() {
            return poLevel;
        }

        public String getPoName() {
            return poName;
        }

        public String getSwitchBuy() {
            return switchBuy;
        }
    }
}

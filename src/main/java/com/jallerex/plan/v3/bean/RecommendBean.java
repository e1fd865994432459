/*
 * Holds the recommended products shown when a user picks a combination, split into three groups
 * stored in the fields coins, longterm and steady. Each group is its own nested type, but all
 * three have the same shape: a title, a content text and a list of ProdsBean entries. All three
 * share the one ProdsBean class. Every class here is a plain mutable holder with a default
 * constructor and paired getters and setters, with no checks or derived values. Any field not set
 * stays null, except buyType, which stays 0.
 */
package com.jallerex.plan.v3.bean;

import java.util.List;

/**
 * 用户 选择组合时候的 推荐产品
 */

public class RecommendBean {

    /**
     * Each group field starts null and stays so until its setter runs, so callers reading a group
     * must allow for a missing one.
     */
    private CoinsBean coins;
    private LongtermBean longterm;
    private SteadyBean steady;

    public CoinsBean getCoins() {
        return coins;
    }

    public LongtermBean getLongterm() {
        return longterm;
    }

    public SteadyBean getSteady() {
        return steady;
    }

    public void setCoins(CoinsBean coins) {
        this.coins = coins;
    }

    public void setLongterm(LongtermBean longterm) {
        this.longterm = longterm;
    }

    public void setSteady(SteadyBean steady) {
        this.steady = steady;
    }

    /**
     * The coins, longterm and steady groups are separate classes with identical members, so one
     * group's object cannot be assigned to another's field; code that copies or renders groups has
     * to handle each type on its own.
     */
    public static class CoinsBean {

        private String content;
        private String title;
        private List<ProdsBean> prods;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public List<ProdsBean> getProds() {
            return prods;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes to that list
         * show through getProds, and a null list stays null.
         */
        public void setProds(List<ProdsBean> prods) {
            this.prods = prods;
        }

    }

    public static class LongtermBean {

        private String content;
        private String title;
        private List<ProdsBean> prods;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public List<ProdsBean> getProds() {
            return prods;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setProds(List<ProdsBean> prods) {
            this.prods = prods;
        }

    }

    public static class SteadyBean {

        private String content;
        private String title;
        private List<ProdsBean> prods;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public List<ProdsBean> getProds() {
            return prods;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setProds(List<ProdsBean> prods) {
            this.prods = prods;
        }

    }

    /**
     * One recommended product, shared by all three groups; every value except buyType is kept as
     * text, so duration, minIndividualAllotAmount and roe must be parsed before any arithmetic.
     */
    public static class ProdsBean {

        /**
         * buyType is a primitive int, so an unset value reads as 0 and cannot be told apart from
         * an explicit 0; RecommendNewBean.ProdsBean keeps a field of the same name as a String
         * instead.
         */
        private int buyType;
        private String duration;
        /**
         * Each of duration, minIndividualAllotAmount and roe has a separate ...Name field; the two
         * are set independently and nothing here keeps them consistent.
         */
        private String durationName;
        private String minIndividualAllotAmount;
        private String minIndividualAllotAmountName;
        private String prodCode;
        private String prodContent;
        private String prodName;
        private String prodType;
        private String roe;
        private String roeName;
        private String selfType;

        public int getBuyType() {
            return buyType;
        }

        public String getDuration() {
            return duration;
        }

        public String getDurationName() {
            return durationName;
        }

        public String getMinIndividualAllotAmount() {
            return minIndividualAllotAmount;
        }

        public String getMinIndividualAllotAmountName() {
            return minIndividualAllotAmountName;
        }

        public String getProdCode() {
            return prodCode;
        }

        public String getProdContent() {
            return prodContent;
        }

        public String getProdName() {
            return prodName;
        }

        public String getProdType() {
            return prodType;
        }

        public String getRoe() {
            return roe;
        }

        public String getRoeName() {
            return roeName;
        }

        public String getSelfType() {
            return selfType;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setDurationName(String durationName) {
            this.durationName = durationName;
        }

        public void setMinIndividualAllotAmount(String minIndividualAllotAmount) {
            this.minIndividualAllotAmount = minIndividualAllotAmount;
        }

        public void setMinIndividualAllotAmountName(String minIndividualAllotAmountName) {
            this.minIndividualAllotAmountName = minIndividualAllotAmountName;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public void setProdContent(String prodContent) {
            this.prodContent = prodContent;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setProdType(String prodType) {
            this.prodType = prodType;
        }

        public void setRoe(String roe) {
            this.roe = roe;
        }

        public void setRoeName(String roeName) {
            this.roeName = roeName;
        }

        public void setSelfType(String selfType) {
            this.selfType = selfType;
        }
    }
}

/*
 * Holds one group of recommended products for a user's chosen combination: the group's title,
 * content, a type string, listType, seq and its product list. RecommendBean fixes three named
 * group fields, but one object of this class stands for a single group, so several groups need
 * several objects. Objects are built through one of two constructors and can then be changed
 * through setters; nothing is validated or computed.
 */
package com.jallerex.plan.v3.bean;

import java.util.List;

/**
 * 用户 选择组合时候的 推荐产品
 */

public class RecommendNewBean {

    private String title;
    private String content;
    private String type;
    private int listType;
    private int seq;
    private List<ProdsBean> prods;

    /**
     * Full constructor; stores every argument as given, including the prods list reference, which
     * is not copied, so later changes to the caller's list are visible through getProds.
     */
    public RecommendNewBean(String title, String content, String type, int listType, int seq, List<ProdsBean> prods) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.listType = listType;
        this.seq = seq;
        this.prods = prods;
    }

    public String getContent() {
        return content;
    }

    public int getListType() {
        return listType;
    }

    public List<ProdsBean> getProds() {
        return prods;
    }

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setProds(List<ProdsBean> prods) {
        this.prods = prods;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same as the full constructor except that listType is not taken and stays at its int default
     * of 0; for example new RecommendNewBean(t, c, type, 2, list) gives seq 2 and listType 0. The
     * class declares no no-argument constructor, so every creation path must supply these values.
     */
    public RecommendNewBean(String title, String content, String type, int seq, List<ProdsBean> prods) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.seq = seq;
        this.prods = prods;
    }

    /**
     * One product inside a group; a different class from RecommendBean.ProdsBean despite the
     * shared simple name, so code using both must qualify them. productCode, productName,
     * productType and productContent correspond by name to prodCode, prodName, prodType and
     * prodContent there. buyType here is a String rather than an int, so converting between the
     * two needs explicit parsing or formatting.
     */
    public static class ProdsBean {

        /**
         * All fields are Strings left null until set, including numeric-looking ones such as
         * productSeq, roe, duration and minIndividualAllotAmount, so ordering or arithmetic on
         * them needs parsing first.
         */
        private String productName;
        private String productCode;
        private String roe;
        private String roeName;
        private String productType;
        private String productSeq;
        /**
         * adviceImgUrl and adviceImgPath are independent fields; setting one does not fill or
         * check the other.
         */
        private String adviceImgUrl;
        private String adviceImgPath;
        private String adviceTime;
        private String minIndividualAllotAmount;
        private String minIndividualAllotAmountName;
        private String amacRisk5Level;
        private String adviceMsg;
        private String duration;
        private String durationName;
        private String buyType;
        private String productContent;
        private String detailUrl;

        public String getAdviceImgPath() {
            return adviceImgPath;
        }

        public String getAdviceImgUrl() {
            return adviceImgUrl;
        }

        public String getAdviceMsg() {
            return adviceMsg;
        }

        public String getAdviceTime() {
            return adviceTime;
        }

        public String getAmacRisk5Level() {
            return amacRisk5Level;
        }

        public String getBuyType() {
            return buyType;
        }

        public String getDetailUrl() {
            return detailUrl;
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

        public String getProductCode() {
            return productCode;
        }

        public String getProductContent() {
            return productContent;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductSeq() {
            return productSeq;
        }

        public String getProductType() {
            return productType;
        }

        public String getRoe() {
            return roe;
        }

        public String getRoeName() {
            return roeName;
        }

        public void setAdviceImgPath(String adviceImgPath) {
            this.adviceImgPath = adviceImgPath;
        }

        public void setAdviceImgUrl(String adviceImgUrl) {
            this.adviceImgUrl = adviceImgUrl;
        }

        public void setAdviceMsg(String adviceMsg) {
            this.adviceMsg = adviceMsg;
        }

        public void setAdviceTime(String adviceTime) {
            this.adviceTime = adviceTime;
        }

        public void setAmacRisk5Level(String amacRisk5Level) {
            this.amacRisk5Level = amacRisk5Level;
        }

        /**
         * Takes any text, including null or a non-numeric value; nothing here converts it.
         */
        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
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

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductContent(String productContent) {
            this.productContent = productContent;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductSeq(String productSeq) {
            this.productSeq = productSeq;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setRoe(String roe) {
            this.roe = roe;
        }

        public void setRoeName(String roeName) {
            this.roeName = roeName;
        }
    }
}

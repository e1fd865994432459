/*
 * Holds one record with an int id, adjustmentId and status, plus a list of AdjustDetailsEntity
 * items, each field private and reachable only through its setter and getter. The int fields
 * default to 0, while the String fields and the detail list start null until set. Each
 * AdjustDetailsEntity describes one product, with its from and to percentages kept as Strings.
 */
package com.jallerex.plan.v2.bean;

import java.util.List;

public class TiaoCangJiLuBean {


    private int id;
    private String poCode;
    private int adjustmentId;
    private String adjustedOn;
    private String comment;
    private int status;
    private List<AdjustDetailsEntity> adjustDetails;

    public void setId(int id) {
        this.id = id;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    public void setAdjustmentId(int adjustmentId) {
        this.adjustmentId = adjustmentId;
    }

    public void setAdjustedOn(String adjustedOn) {
        this.adjustedOn = adjustedOn;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getAdjustDetails.
     */
    public void setAdjustDetails(List<AdjustDetailsEntity> adjustDetails) {
        this.adjustDetails = adjustDetails;
    }

    public int getId() {
        return id;
    }

    public String getPoCode() {
        return poCode;
    }

    public int getAdjustmentId() {
        return adjustmentId;
    }

    public String getAdjustedOn() {
        return adjustedOn;
    }

    public String getComment() {
        return comment;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored reference, which is null if setAdjustDetails was never called.
     */
    public List<AdjustDetailsEntity> getAdjustDetails() {
        return adjustDetails;
    }

    /**
     * Static, so entries can be created without an enclosing record instance.
     */
    public static class AdjustDetailsEntity {

        private String prodName;
        private String fundType;
        private String prodCode;
        /**
         * Percent values are Strings, so callers must parse them before doing arithmetic.
         */
        private String fromPercent;
        private String toPercent;
        private String prodType;

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setFundType(String fundType) {
            this.fundType = fundType;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public void setFromPercent(String fromPercent) {
            this.fromPercent = fromPercent;
        }

        public void setToPercent(String toPercent) {
            this.toPercent = toPercent;
        }

        public void setProdType(String prodType) {
            this.prodType = prodType;
        }

        public String getProdName() {
            return prodName;
        }

        public String getFundType() {
            return fundType;
        }

        public String getProdCode() {
            return prodCode;
        }

        public String getFromPercent() {
            return fromPercent;
        }

        public String getToPercent() {
            return toPercent;
        }

        public String getProdType() {
            return prodType;
        }
    }
}

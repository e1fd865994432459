/*
 * Holds a set of string settings under upper-case names. Each has a getter and setter that keep
 * the exact field name, such as getSYS_AD_IMG. Every value is a String and null until set, and no
 * field is parsed or checked here. The fields fall into groups by prefix: SYS_AD_, SYS_APP_, and a
 * run of SYS_H5_ entries.
 */
package com.jallerex.plan.v2.bean;

public class DictBean {

    /**
     * SYS_AD_IMG and SYS_AD_IMG_X are separate fields. Each setter writes only its own field and
     * never copies one value into the other.
     */
    private String SYS_AD_IMG;
    private String SYS_AD_IMG_X;
    private String SYS_AD_URL;
    private String SYS_APP_COMMENTS;
    /**
     * A String like the rest, so any numeric use must parse it first and deal with null or
     * non-numeric text.
     */
    private String SYS_APP_COMMENTS_TIMEOUT;
    private String SYS_APP_REGISTER_IMG;
    /**
     * The SYS_H5_ fields from here to the end are twelve separate strings. No code here gathers
     * them into a list or map, so adding one means adding a field, a getter and a setter.
     */
    private String SYS_H5_MANAGE_CARD;
    private String SYS_H5_FUND_LIST;
    private String SYS_H5_PAGE;
    private String SYS_H5_FUND_BUY;
    private String SYS_H5_TRADE_LIST;
    private String SYS_H5_MANAGE_PLAN;
    private String SYS_H5_PO_LIST;
    private String SYS_H5_PO_BUY;
    private String SYS_H5_ACCOUNT_SURVEY;
    private String SYS_H5_ACCOUNT_USER_INFO;
    private String SYS_H5_TRADE_DEPOSIT;
    private String SYS_H5_WALLET_LIST;

    /**
     * Each getter returns its field unchanged, so a value that was never set comes back as null,
     * not as an empty string.
     */
    public String getSYS_AD_IMG() {
        return SYS_AD_IMG;
    }

    public String getSYS_AD_IMG_X() {
        return SYS_AD_IMG_X;
    }

    public String getSYS_AD_URL() {
        return SYS_AD_URL;
    }

    public String getSYS_APP_COMMENTS() {
        return SYS_APP_COMMENTS;
    }

    public String getSYS_APP_COMMENTS_TIMEOUT() {
        return SYS_APP_COMMENTS_TIMEOUT;
    }

    public String getSYS_APP_REGISTER_IMG() {
        return SYS_APP_REGISTER_IMG;
    }

    public String getSYS_H5_MANAGE_CARD() {
        return SYS_H5_MANAGE_CARD;
    }

    public String getSYS_H5_FUND_LIST() {
        return SYS_H5_FUND_LIST;
    }

    public String getSYS_H5_PAGE() {
        return SYS_H5_PAGE;
    }

    public String getSYS_H5_FUND_BUY() {
        return SYS_H5_FUND_BUY;
    }

    public String getSYS_H5_TRADE_LIST() {
        return SYS_H5_TRADE_LIST;
    }

    public String getSYS_H5_MANAGE_PLAN() {
        return SYS_H5_MANAGE_PLAN;
    }

    public String getSYS_H5_PO_LIST() {
        return SYS_H5_PO_LIST;
    }

    public String getSYS_H5_PO_BUY() {
        return SYS_H5_PO_BUY;
    }

    public String getSYS_H5_ACCOUNT_SURVEY() {
        return SYS_H5_ACCOUNT_SURVEY;
    }

    public String getSYS_H5_ACCOUNT_USER_INFO() {
        return SYS_H5_ACCOUNT_USER_INFO;
    }

    public String getSYS_H5_TRADE_DEPOSIT() {
        return SYS_H5_TRADE_DEPOSIT;
    }

    public String getSYS_H5_WALLET_LIST() {
        return SYS_H5_WALLET_LIST;
    }

    /**
     * Each setter stores its argument as given, null included, and replaces any earlier value.
     */
    public void setSYS_AD_IMG(String SYS_AD_IMG) {
        this.SYS_AD_IMG = SYS_AD_IMG;
    }

    public void setSYS_AD_IMG_X(String SYS_AD_IMG_X) {
        this.SYS_AD_IMG_X = SYS_AD_IMG_X;
    }

    public void setSYS_AD_URL(String SYS_AD_URL) {
        this.SYS_AD_URL = SYS_AD_URL;
    }

    public void setSYS_APP_COMMENTS(String SYS_APP_COMMENTS) {
        this.SYS_APP_COMMENTS = SYS_APP_COMMENTS;
    }

    public void setSYS_APP_COMMENTS_TIMEOUT(String SYS_APP_COMMENTS_TIMEOUT) {
        this.SYS_APP_COMMENTS_TIMEOUT = SYS_APP_COMMENTS_TIMEOUT;
    }

    public void setSYS_APP_REGISTER_IMG(String SYS_APP_REGISTER_IMG) {
        this.SYS_APP_REGISTER_IMG = SYS_APP_REGISTER_IMG;
    }

    public void setSYS_H5_MANAGE_CARD(String SYS_H5_MANAGE_CARD) {
        this.SYS_H5_MANAGE_CARD = SYS_H5_MANAGE_CARD;
    }

    public void setSYS_H5_FUND_LIST(String SYS_H5_FUND_LIST) {
        this.SYS_H5_FUND_LIST = SYS_H5_FUND_LIST;
    }

    public void setSYS_H5_PAGE(String SYS_H5_PAGE) {
        this.SYS_H5_PAGE = SYS_H5_PAGE;
    }

    public void setSYS_H5_FUND_BUY(String SYS_H5_FUND_BUY) {
        this.SYS_H5_FUND_BUY = SYS_H5_FUND_BUY;
    }

    public void setSYS_H5_TRADE_LIST(String SYS_H5_TRADE_LIST) {
        this.SYS_H5_TRADE_LIST = SYS_H5_TRADE_LIST;
    }

    public void setSYS_H5_MANAGE_PLAN(String SYS_H5_MANAGE_PLAN) {
        this.SYS_H5_MANAGE_PLAN = SYS_H5_MANAGE_PLAN;
    }

    public void setSYS_H5_PO_LIST(String SYS_H5_PO_LIST) {
        this.SYS_H5_PO_LIST = SYS_H5_PO_LIST;
    }

    public void setSYS_H5_PO_BUY(String SYS_H5_PO_BUY) {
        this.SYS_H5_PO_BUY = SYS_H5_PO_BUY;
    }

    public void setSYS_H5_ACCOUNT_SURVEY(String SYS_H5_ACCOUNT_SURVEY) {
        this.SYS_H5_ACCOUNT_SURVEY = SYS_H5_ACCOUNT_SURVEY;
    }

    public void setSYS_H5_ACCOUNT_USER_INFO(String SYS_H5_ACCOUNT_USER_INFO) {
        this.SYS_H5_ACCOUNT_USER_INFO = SYS_H5_ACCOUNT_USER_INFO;
    }

    public void setSYS_H5_TRADE_DEPOSIT(String SYS_H5_TRADE_DEPOSIT) {
        this.SYS_H5_TRADE_DEPOSIT = SYS_H5_TRADE_DEPOSIT;
    }

    public void setSYS_H5_WALLET_LIST(String SYS_H5_WALLET_LIST) {
        this.SYS_H5_WALLET_LIST = SYS_H5_WALLET_LIST;
    }
}

package com.jallerex.plan.bean;

/**
 * One message of the weekly report list. date is the short label (e.g. "16周"), specificDate the
 * calendar date (e.g. "2015-6-13").
 */
public class OtherMessageBean {
    private String title;
    private String content;
    private String fromWho;
    private String specificDate;
    private String date;

    public OtherMessageBean(String title, String content, String fromWho, String specificDate, String date) {
        this.title = title;
        this.content = content;
        this.fromWho = fromWho;
        this.specificDate = specificDate;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFromWho() {
        return fromWho;
    }

    public String getSpecificDate() {
        return specificDate;
    }

    public String getDate() {
        return date;
    }
}

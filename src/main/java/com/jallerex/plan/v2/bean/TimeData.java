/*
 * Holds one article entry as nine String fields that are both public and wrapped by getters and
 * setters, so code can reach them either way with the same effect. None is initialized, so every
 * field reads null until a setter or a direct assignment fills it, and the setters store values
 * without checks.
 */
package com.jallerex.plan.v2.bean;

public class TimeData {
    public String author;
    public String childTitle;
    public String keywords;
    public String perusal;
    /**
     * Stored as raw text; nothing here parses or validates it as a time.
     */
    public String publishTime;
    public String text;
    public String title;
    public String url;
    public String wid;

    public String getAuthor() {
        return this.author;
    }

    public String getChildTitle() {
        return this.childTitle;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public String getPerusal() {
        return this.perusal;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWid() {
        return this.wid;
    }

    /**
     * Setters assign directly, so null or empty input is stored unchanged.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPerusal(String perusal) {
        this.perusal = perusal;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}

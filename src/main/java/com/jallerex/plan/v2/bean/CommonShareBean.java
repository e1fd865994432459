/*
 * A holder with a getter and setter for each field and only the default constructor. Each of the
 * four strings is null until set, and nothing checks that shareUrl or imageUrl is a well-formed
 * link.
 */
package com.jallerex.plan.v2.bean;

/**
 * 分享的链接，title，描述，图片
 */
public class CommonShareBean {

    /**
     * 分享标题
     */
    private String title;

    /**
     * 分享描述
     */
    private String describe;

    /**
     * 分享图片
     */
    private String imageUrl;

    /**
     * 分享链接
     */
    private String shareUrl;

    public String getDescribe() {
        return describe;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the text as given. An empty or null describe is not replaced by any default.
     */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds one advertising or push message as ten string fields, each with a getter and a setter.
 * Nothing is validated or converted, and every field is null until set. AppAdvBean uses this type
 * as the element of each of its lists and as its single ym_push entry.
 */
package com.jallerex.plan.v2.bean;

/**
 * Has only the default constructor, so instances are filled one field at a time through the
 * setters.
 */
public class AdvertPushBean {

    /**
     * 信息内容
     */
    private String content;
    /**
     * excel文件id
     */
    private String excelId;
    /**
     * 扩展字段
     */
    private String expand;
    /**
     * 图片路径
     */
    private String picUrl;
    /**
     * 信息名称
     */
    private String title;
    /**
     * 信息类型
     */
    private String type;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 外部链接
     */
    private String url;
    /**
     * 投放页面
     */
    private String pointPage;
    /**
     * 投放用户
     */
    private String pointUser;

    public String getContent() {
        return content;
    }

    public String getExcelId() {
        return excelId;
    }

    public String getExpand() {
        return expand;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPointPage() {
        return pointPage;
    }

    public String getPointUser() {
        return pointUser;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A plain String: this class defines no allowed values, so any text is accepted and
     * comparisons must match it exactly.
     */
    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returned exactly as stored, like picUrl, with no check that it is a well-formed link; the
     * value can be null.
     */
    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExcelId(String excelId) {
        this.excelId = excelId;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPointPage(String pointPage) {
        this.pointPage = pointPage;
    }

    public void setPointUser(String pointUser) {
        this.pointUser = pointUser;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

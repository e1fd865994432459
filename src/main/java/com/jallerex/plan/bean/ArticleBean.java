package com.jallerex.plan.bean;

/**
 * 为您推荐的文章 bean
 */
public class ArticleBean {

    /**
     * content : 文章摘要
     * createTime : 2015-08-27
     * id : 1
     * imgage : 配图地址
     * readNumber : 1
     * title : 标题
     */

    public String content;//文章摘要
    public String createTime;//宣传时间
    public int id;
    public String imgage;//配图
    public String link;
    /**
     * readNumber and createTime are kept as strings, so nothing here parses them into numbers or
     * dates.
     */
    public String readNumber;//阅读次数
    public String title;//标题

}

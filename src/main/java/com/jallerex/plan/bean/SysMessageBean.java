/*
 * Public-field record of one message: sender, receiver, title, content, time and open settings,
 * all null until assigned.
 */
package com.jallerex.plan.bean;

public class SysMessageBean {

    public String afterOpen;
    public String content;
    public String createTime;
    public String id;
    public String openUrl;
    public String receiver;
    public String sender;
    public String title;

}

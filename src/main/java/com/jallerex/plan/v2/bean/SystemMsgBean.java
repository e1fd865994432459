/*
 * Holds one message record as nine public String fields, each starting empty rather than null.
 */
package com.jallerex.plan.v2.bean;

public class SystemMsgBean {
    public String id = "";
    public String sender = "";
    public String receiver = "";
    public String title = "";
    public String content = "";
    public String afterOpen = "";
    public String openUrl = "";
    public String createTime = "";
    public String ver = "";
}

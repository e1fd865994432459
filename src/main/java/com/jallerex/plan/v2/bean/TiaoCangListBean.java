/*
 * Holds one listed message as nine public String fields, each starting empty; readStatus is also
 * kept as a String.
 */
package com.jallerex.plan.v2.bean;

public class TiaoCangListBean {
    public String afterOpen = "";
    public String content = "";
    public String createTime = "";
    public String messageType = "";
    public String msgId = "";
    public String openUrl = "";
    public String readStatus = "";
    public String title = "";
    public String ver = "";
}

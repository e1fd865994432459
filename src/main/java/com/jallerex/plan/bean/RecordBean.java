package com.jallerex.plan.bean;

public class RecordBean {

    /**
     * content : string 内容
     * createTime : string 创建时间
     * title : string 标题
     * uid : string 融云id
     */

    public String content = "";//内容
    public String createTime = "";//创建时间
    public String title = "";//标题
    public String uid = "";//融云id


    /**
     * Unset ints stay 0, so an unfilled record has status 0 and an actionType outside 1 and 2.
     */
    public int id = 0;//消息id
    public int actionType = 0;//操作类型（1 去绑卡 2 采样问卷 ）
    public String orderId = "";//订单号
    public String result = "";//接口返回消息
    public int status = 0;//消息状态（0 未读 1 已读）
    public String updateTime = "";//更新时间
}

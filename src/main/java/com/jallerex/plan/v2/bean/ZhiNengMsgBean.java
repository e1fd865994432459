/*
 * Holds one message tied to a fund, poCode and share as ten public String fields, each starting
 * empty.
 */
package com.jallerex.plan.v2.bean;

public class ZhiNengMsgBean {
    public String content = "";

            public String createTime = "";
    public String fundCode = "";
    public String fundName = "";
    public String poCode = "";
    public String poName = "";
    public String shareId = "";
    public String paymentMethodId = "";
    public String uid = "";
    public String shareType = "";

}

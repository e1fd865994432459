package com.jallerex.plan.bean;

public class CurrentFundBean {
    /**"fundCode": "string",
     "payAmount": 0,
     "payShare": 0,
     "paymentMethodId": "string",
     "paymentNo": "string",
     "paymentType": "string",
     "shareType": "string",
     "totalShare": 0,
     "tradeDate": "2015-12-09T03:35:24.095Z",
     "uid": "string"
      */
    public String fundCode;
    public double payAmount;
    public double payShare;
    public String paymentMethodId;
    public String paymentNo;
    public String paymentType;
    public String shareType;
    public double totalShare;
    public String tradeDate;
    public String uid;
}

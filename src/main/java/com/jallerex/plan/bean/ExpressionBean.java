package com.jallerex.plan.bean;

public class ExpressionBean {
//    • 没有交易数据时返回概述信息。
//
//    • 当前用户新增那些交易没计算收益的钱包，
//    包括 已转换申购，以及赎回中、
//    赎回成功且现金去向为钱包的份额。

    /**
     * 字段名称	描述	备注	必填	字段类型
     accumulatedAmount	累计收益
     accumulatedRoe	累计收益百进制
     fundName	基金名称
     share	总份额
     applyAmount	当日申购
     fundCode	基金代码
     fundType	基金类型	1货币Ⅰ 2货币Ⅱ 3股票 4混合 5债券 6理财
     nav	基金净值
     sourceAmount	当日变现
     shareId	份额代码	非货币(0普通,1分红),货币(1累计,2每日)   必填
     paymentMethodId	签约渠道号
     */
//    	累计收益(实时，当日交易)	累计收益百进制(实时，当日交易)	基金名称	总份额
//    当日申购	基金代码	基金类型,1:货币 ，3:股票 ,4:混合 ,5:债券 ,6:理财	基金净值	当日变现(未计入收益的交易可变现为0元，剩余份额不为0)	份额代码	非货币(0普通,1分红) 货币(1累计,2每日)	签约渠道号


    public double accumulatedAmount=0.0;
    public double accumulatedRoe=0.0;
    public String fundName="";
    public String fundCode="";
    /**
     * The codes are listed above. 0 is the default and is not among them.
     */
    public int fundType=0;
    public double share=0.0;
    public double applyAmount=0.0;
    public double nav=0.0;
    public double sourceAmount=0.0;
    /**
     * The meaning depends on fundType. For example, "1" on a money fund means 累计, but on fundType
     * 3 it means 分红.
     */
    public String shareId="";
    /**
     * paymentMethodId and uid have no default and stay null until set.
     */
    public String paymentMethodId;
    public String uid;


}

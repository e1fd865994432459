package com.jallerex.plan.v2.bean;

import java.io.Serializable;

/**
 * 内容：自选基金持仓接口
 */
@SuppressWarnings("unused")
public class SelfAccountBean implements Serializable {

    /**
     * These boxed Double fields start at 0.0 but can be set to null. Unboxing a null one into a
     * double throws NullPointerException.
     */
    public Double accumulativeAmount=0.0;//累计净值
    public Double applyAmount=0.0;//申购金额
    public Double dayAmount=0.0;//当日收益
    public Double dayRoe=0.0;//当日收益（%）
    public Double financial=0.0;//申购后结果分
    public int id=0;//id
    public int level=0;//偏离度
    public int loss=0;//止损
    public Double profit=0.0;//操作日盈亏
    public int risk=0;//运营风险
    public String selections="";//筛选结果
    public Double sourceAmount=0.0;//持有金额
    public int status=0;//状态
    public Double  totalAmount=0.0;//累计收益
    public int type=0;//基金性质
    public String uid="";
    public String uuid="";//fundcode



}

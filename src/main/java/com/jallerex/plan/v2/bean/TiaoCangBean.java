/*
 * Public String fields for one poCode entry, all non-null by default.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class TiaoCangBean implements Serializable {
    public String paymentMethodId="";
    public String poCode="";
    public String poDesc="";
    public String poName="";
    public String uid="";
    public String updatedOn="";// 最后一笔调仓的实际确认份额的时间
    public String adjustCommon="";
    public String adjustWarn="";
    public String adjustWarnTitle="";
    /**
     * Starts as "0", so until it is set the field does not read as "1".
     */
    public String canAdjust="0";//  1代表可以调仓
}

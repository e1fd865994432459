/*
 * Summarises before and after deviation rates, dates, a plan count, a total fee and the resulting
 * composition list.
 */
package com.jallerex.plan.v2.bean;

import java.util.List;

public class TiaoCangSummary {
    public List<AfterCompositionBean> afterComposition;
    public double afterDeviationRate=0;
    public double beforeDeviationRate=0;
    public String endDate="";
    public String establishedOn="";
    public int planCount=0;
    public String poDesc="";
    public String startDate="";
    public double totalFee=0;
    public String adjustCommon="";
    /**
     * A Boolean wrapper left null until set, so unboxing it while unset throws
     * NullPointerException.
     */
    public Boolean canDo;

    class AfterCompositionBean {
        public double percent=0;
        public String prodCode="";
        public String prodType="";
    }
}

/*
 * Describes one adjustment: an id, a date string, a comment and a list of TiaoCangDetail rows,
 * each giving a product's fromPercent and toPercent; details starts null until assigned.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;
import java.util.List;

public class SinglePoTiaoCangBean implements Serializable {

    public SinglePoTiaoCangBean(){}

    public String adjustedOn = "";
    public String adjustmentId = "";
    public String comment = "";
    public List<TiaoCangDetail> details;

    public class TiaoCangDetail implements Serializable{

        public double fromPercent = 0;
        public String fundType = "";
        public String prodCode = "";
        public String prodName = "";
        public String prodType = "";
        public double toPercent = 0;

    }

}

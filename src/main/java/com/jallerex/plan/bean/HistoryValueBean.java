/*
 * Holds one list of Double values, shaped like the sample [0,0].
 */
package com.jallerex.plan.bean;

import java.util.List;

public class HistoryValueBean {
    //    历史情绪波动
    /**
     * values : [0,0]
     */

    public List<Double> values;
}

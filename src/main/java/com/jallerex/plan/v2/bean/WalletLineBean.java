/*
 * Holds one dated point of a fund's value line; nav values are Strings, accumulatedNav starting at
 * "1", while returns and yields are doubles.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class WalletLineBean implements Serializable {
    public WalletLineBean() {

    }

    public String accumulatedNav = "1";
    public double accumulatedReturn = 0;
    public String date = "";
    public String fundCode = "";
    public String nav = "";
    public double returnDay = 0;
    public double unitYield = 0;
    public double yearlyRoe = 0;
}

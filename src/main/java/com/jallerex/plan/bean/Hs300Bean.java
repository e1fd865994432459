/*
 * Holds an HS300 index series: values is a list whose sample entries each carry roe and
 * volatility, and roes gives roe and volatility for five periods through RoseBean and ValueBean.
 * Both helpers are non-static inner classes, so they need an enclosing Hs300Bean instance.
 */
package com.jallerex.plan.bean;

import java.util.ArrayList;

/**
 * 沪深300
 */
public class Hs300Bean {

    /**
     * values : [{"roe":9.18,"volatility":24.622592141000827},{"roe":0.41,"volatility":0},{"roe":0.32,"volatility":0},{"roe":0,"volatility":0},{"roe":-0.18,"volatility":0},{"roe":0,"volatility":0},{"roe":0,"volatility":0},{"roe":0.27,"volatility":0},{"roe":-0.09,"volatility":12.429010743114335},{"roe":0.37,"volatility":0},{"roe":0.32,"volatility":0},{"roe":-0.18,"volatility":0},{"roe":0,"volatility":0},{"roe":0,"volatility":0},{"roe":0,"volatility":0},{"roe":-0.18,"volatility":0},{"roe":-0.36,"volatility":0},{"roe":-0.36,"volatility":0},{"roe":0.22,"volatility":50.700718290033715},{"roe":-0.14,"volatility":0},{"roe":-0.03,"volatility":0},{"roe":0.82,"volatility":0},{"roe":0,"volatility":0},{"roe":0.54,"volatility":0},{"roe":0.24,"volatility":0},{"roe":1.24,"volatility":46.80027797470181},{"roe":0.17,"volatility":0},{"roe":0.49,"volatility":80.90486283551203},{"roe":0,"volatility":0},{"roe":-1.67,"volatility":0},{"roe":-8.65,"volatility":0},{"roe":-5.3,"volatility":34.56828651058513},{"roe":-3.65,"volatility":0},{"roe":0.32,"volatility":0},{"roe":2.1,"volatility":0},{"roe":-4.17,"volatility":0},{"roe":-1.2,"volatility":0},{"roe":2.16,"volatility":0},{"roe":-2.76,"volatility":37.279013535924195},{"roe":-2.54,"volatility":0},{"roe":0.47,"volatility":0},{"roe":1.81,"volatility":0},{"roe":-0.81,"volatility":0},{"roe":-2.55,"volatility":0},{"roe":0,"volatility":0},{"roe":-3.54,"volatility":22.209530172124623},{"roe":4.63,"volatility":0},{"roe":12.67,"volatility":0},{"roe":9.19,"volatility":0},{"roe":5.15,"volatility":0},{"roe":0,"volatility":0},{"roe":10.35,"volatility":0},{"roe":1.09,"volatility":0},{"roe":2.62,"volatility":23.551541081362974}]
     * roes : {"all":{"roe":477.57,"volatility":0.0},"year":{"roe":9.18,"volatility":24.62},"quarter":{"roe":10.35,"volatility":0.0},"month":{"roe":1.09,"volatility":0.0},"week":{"roe":2.62,"volatility":23.55}}
     */

    public ArrayList values;
    /**
     * Unlike values, a raw ArrayList with no element type whose entries callers must cast
     * themselves, roes is typed, so period figures are read as plain fields.
     */
    public RoseBean roes;

    /**
     * Each of the five periods is null until set, so a reader must check it before reading roe or
     * volatility.
     */
    public class RoseBean {
        /**
         * all : {"roe":477.57,"volatility":0}
         * year : {"roe":9.18,"volatility":24.622592141000827}
         * quarter : {"roe":10.35,"volatility":0}
         * month : {"roe":1.09,"volatility":0}
         * week : {"roe":2.62,"volatility":23.551541081362974}
         */


        public ValueBean all;
        public ValueBean month;
        public ValueBean quarter;
        public ValueBean week;
        public ValueBean year;

    }

    /**
     * Both figures are doubles defaulting to 0; the samples show the same year volatility as 24.62
     * in one and 24.622592141000827 in the other, so no fixed precision can be assumed.
     */
    public class ValueBean {
        /**
         * roe : 477.57
         * volatility : 0.0
         */
        public double roe=0;
        public double volatility=0;
    }
}

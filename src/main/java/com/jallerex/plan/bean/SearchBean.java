/*
 * Pairs a title with a string type code, both set at construction.
 */
package com.jallerex.plan.bean;

public class SearchBean {

    public String title;
    //0为标题，1为组合，2为基金
    public String type;


    public SearchBean(String title, String type) {
        this.title = title;
        this.type = type;
    }
}

/*
 * Holds uid, token and version privately with no getters. The two-argument constructor leaves
 * version null.
 */
package com.jallerex.plan.v2.bean;

public class NewH5ParamBean
{
    private String token;
    private String uid;
    private String version;

    public NewH5ParamBean(String uid,String token,String version){
        this.uid=uid;
        this.token=token;
        this.version=version;
    }

    public NewH5ParamBean(String uid,String token){
        this.uid=uid;
        this.token=token;
    }
}

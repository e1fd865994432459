/*
 * Envelope pairing a page name with token, uid and an optional typed params payload. It also holds
 * two values filled per instance before any constructor body runs: terminalInfo, the device model
 * and SDK version joined by "/", and referenceNo, the current time in milliseconds as a string.
 */
package com.jallerex.plan.bean;

import com.jallerex.plan.utils.ToolsUtils;

public class H5JsonBean<T> {
    private String pageName;
    String terminalInfo= ToolsUtils.getDeviceModel()+"/"+ ToolsUtils.getSdkVersion();
    String referenceNo=System.currentTimeMillis()+"";
    private String token;
    private String uid;

    private T params;

    public String getPageName() {
        return pageName;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Leaves params null.
     */
    public H5JsonBean(String pageName, String token, String uid) {
        this.pageName = pageName;
        this.token = token;
        this.uid = uid;
    }

    /**
     * This and the next constructor differ only in the order of their arguments.
     */
    public H5JsonBean(String pageName, T params, String token, String uid) {
        this.pageName = pageName;
        this.params = params;
        this.token = token;
        this.uid = uid;
    }

    public H5JsonBean(String pageName, String token, String uid, T params) {
        this.pageName = pageName;
        this.token = token;
        this.uid = uid;
        this.params = params;
    }
}

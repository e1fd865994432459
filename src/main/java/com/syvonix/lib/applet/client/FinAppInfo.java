package com.syvonix.lib.applet.client;

import com.google.gson.JsonObject;

/**
 * 小程序信息（由宿主运行时以 JSON 传递）
 */
public class FinAppInfo {
    private String appId;
    private String appTitle;
    private String appAvatar;
    private String appDescription;
    private String appThumbnail;
    private String userId;
    private String appVersion;
    private int sequence;
    private boolean isGrayVersion;
    /**
     * The applet that opened this one, which navigateBackMiniProgram returns to.
     */
    private String fromAppId;

    public String getAppId() {
        return appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppAvatar() {
        return appAvatar;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppThumbnail() {
        return appThumbnail;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isGrayVersion() {
        return isGrayVersion;
    }

    public String getFromAppId() {
        return fromAppId;
    }

    public void setFromAppId(String fromAppId) {
        this.fromAppId = fromAppId;
    }

    /**
     * How an applet is opened: the page path, its query, the scene and the data of the opener
     * (its appId and extraData).
     */
    public static class StartParams {
        private final String path;
        private final String query;
        private final String scene;
        private final JsonObject referrerInfo;

        public StartParams(String path, String query, String scene, JsonObject referrerInfo) {
            this.path = path;
            this.query = query;
            this.scene = scene;
            this.referrerInfo = referrerInfo;
        }
    }
}

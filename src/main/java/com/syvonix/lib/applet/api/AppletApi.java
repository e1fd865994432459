package com.syvonix.lib.applet.api;

import android.content.Context;

import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONObject;

/**
 * 小程序插件接口：调用时带上小程序的 appId（授权范围按 appId 保存）
 */
public abstract class AppletApi extends BaseApi {

    public AppletApi(Context context) {
        super(context);
    }

    /**
     * Handles one call of event for the applet appId.
     */
    public abstract void invoke(String appId, String event, JSONObject param, ICallback callback);

    /**
     * A call without an appId has no applet to check the grants of, so it fails.
     */
    @Override
    public void invoke(String event, JSONObject param, ICallback callback) {
        callback.onFail();
    }
}

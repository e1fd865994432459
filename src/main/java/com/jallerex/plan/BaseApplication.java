package com.jallerex.plan;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

/**
 * 应用入口：保存全局上下文、主线程Handler和主线程id，持有微信API与友盟推送对象。
 * Everything outside an activity reaches these through {@link com.jallerex.plan.utils.UIUtils}.
 */
public class BaseApplication extends Application {

    /**
     * WeChat app id the IWXAPI is registered with. No id appears anywhere in the project, so this
     * is a placeholder to be replaced by the id issued for the app.
     */
    public static final String APP_ID = "wx0000000000000000";

    private static Context appContext;
    private static Handler mainHandler;
    private static long mainThreadId;
    private static IWXAPI wxApi;
    private static PushAgent pushAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Created here, on the main thread, so posted runnables run on the main thread.
        mainHandler = new Handler();
        // UIUtils.runOnUiThread compares this with Process.myTid(), so it must be the same kind of id.
        mainThreadId = Process.myTid();
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        wxApi.registerApp(APP_ID);
        pushAgent = PushAgent.getInstance(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static PushAgent getPushAgent() {
        return pushAgent;
    }
}

/*
 * Base for API handlers: it stores the Context given at construction and leaves apis() and
 * invoke() to subclasses. Every lifecycle and activity-result hook is an empty default that a
 * subclass overrides only when it needs it.
 */
package com.syvonix.lib.applet.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.syvonix.lib.applet.interfaces.IApi;
import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONObject;

/**
 * 接口处理者的基类：持有宿主的 Context，生命周期默认不做事
 */
public abstract class BaseApi implements IApi {

    /**
     * Posts to the main thread; answers from background threads go through it.
     */
    protected static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract String[] apis();

    @Override
    public abstract void invoke(String event, JSONObject param, ICallback callback);

    @Override
    public void onCreate() {
    }

    /**
     * The default ignores the result and never calls callback, so a subclass that waits on an
     * activity result has to override this to answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }
}

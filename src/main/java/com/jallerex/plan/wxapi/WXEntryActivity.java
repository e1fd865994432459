/*
 * Receives WeChat's callback intents and turns a successful sign-in answer into a server call.
 * onCreate and onNewIntent hand the intent to the WeChat API, which calls back onReq or onResp on
 * this activity. onResp passes the auth code to fetchUnionId, which posts it with the cached
 * device id to an address built from the cached "port" and "host" values. Once an answer is
 * handled the screen closes, either at once or inside the network callback.
 */
package com.jallerex.plan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.BindWXUI;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调：WeChat opens this screen with its answer. A sign-in answer (SendAuth.Resp) has the
 * WeChat user's union id fetched for its code, cached as "union_id", and opens BindWXUI to bind a
 * phone number; any other answer just closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent is not handled, no callback will arrive to finish the activity, so it
        // closes here.
        if (!UIUtils.getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback intent.
        setIntent(intent);
        UIUtils.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful sign-in answer carries a usable code; cancelled or refused sign-ins
        // and other answer types close the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            fetchUnionId(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void fetchUnionId(String code) {
        // The URL is the cached port value directly followed by the cached host value and the
        // path, joined as stored.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        OkHttpClientManager.postAsync(port + host + "/v3/user/wx_auth", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("网络异常,请稍后再试");
                finish();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A body code of 200 means success; any other code shows the server's msg text
                    // instead.
                    if (200 == obj.getInt("code")) {
                        CacheUtils.putString(UIUtils.getAppContext(), "union_id",
                                obj.getJSONObject("data").getString("unionid"));
                        startActivity(new Intent(WXEntryActivity.this, BindWXUI.class));
                    } else {
                        ToolsUtils.showToast(obj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.showToast("网络异常,请稍后再试");
                } finally {
                    // The finally block closes the screen after success, a server error or an
                    // unreadable body alike; on success BindWXUI has already been started by then.
                    finish();
                }
            }
        }, new OkHttpClientManager.Param("code", code),
                new OkHttpClientManager.Param("uuid", CacheUtils.getString(UIUtils.getAppContext(), "device_id")));
    }
}

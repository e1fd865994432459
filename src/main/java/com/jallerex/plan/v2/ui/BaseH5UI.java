/*
 * Abstract activity whose @JavascriptInterface methods can be called from page script once an
 * instance is registered on a WebView. Each method takes a string from the page and returns a
 * small JSON string such as {"msg":"success"} or {"status":"NO"}. The handlers read session values
 * (uid, token, device_id) from CacheUtils and the stored user from ToolsUtils. They then answer
 * directly, open another screen, or start refreshUserInfo, which fetches the account over the
 * network and posts "update_my_account" on EventBus once it has saved it. The static helpers
 * isSameOrigin and followLink decide whether a link stays in a bridged view or goes to the system,
 * and subclasses supply closeWindow.
 */
package com.jallerex.plan.v2.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.AppAdvUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.AdvertPushBean;
import com.jallerex.plan.v2.bean.H5Bean;
import com.jallerex.plan.v2.bean.NewH5ParamBean;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseH5UI extends BaseActivity {

    /**
     * 最新获取帐号信息
     */
    private void refreshUserInfo() {

        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // The address is the cached "port" value followed by the cached "host" value and the path,
        // joined as stored. The body carries the cached uid, token, the device_id as uuid, and
        // phoneSystemType "2".
        String requestUrl = CacheUtils.getString(UIUtils.getAppContext(), "port") + CacheUtils.getString(UIUtils.getAppContext(), "host") + "/v3/account/getUserInfo";
        String uToken = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String udid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // The reply of js2apiUpdateUserInfo does not depend on the outcome here, and a failed
        // request is only printed.
        OkHttpClientManager.postAsync(requestUrl, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    Gson mGson = new Gson();
                    // Only a code of 200 updates anything. Any other code, like a body that is not
                    // JSON, leaves the stored user as it was.
                    if (200 == jsonObject.getInt("code")) {

                        JSONObject object = jsonObject.getJSONObject("data");
                        UserBean userBean = mGson.fromJson(object.getJSONObject("userInfo").toString(), UserBean.class);
                        // The server's userInfo replaces the stored bean, except that account,
                        // nickname, unionId and wxOpenId are copied from the stored one, so those
                        // four keep their local values. Any exception before saveUserBean,
                        // including one from having no stored user, is printed and nothing is
                        // saved.
                        UserBean u = ToolsUtils.loadUserBean();
                        userBean.account = u.account;
                        userBean.nickname = u.nickname;
                        userBean.unionId = u.unionId;
                        userBean.wxOpenId = u.wxOpenId;
                        ToolsUtils.saveUserBean(userBean);
                        // Posted only after the save, so subscribers to "update_my_account" read
                        // the merged bean.
                        EventBus.getDefault().post("update_my_account");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", uToken), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("phoneSystemType", "2"), new OkHttpClientManager.Param("uuid", udid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * True when target has the scheme, host and port of the start address. Only such pages may
     * stay in a web view that holds the bridge.
     */
    static boolean isSameOrigin(String url, String target) {
        // An empty or null start address never matches, so followLink then sends every link to the
        // system.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri dest = Uri.parse(target);
        // Uri.getPort() is -1 when no port is written. So with the same scheme and host, an
        // address without a port (-1) and one ending in ":443" (443) do not match, since -1 !=
        // 443.
        return TextUtils.equals(start.getScheme(), dest.getScheme())
                && TextUtils.equals(start.getHost(), dest.getHost())
                && start.getPort() == dest.getPort();
    }

    /**
     * Follows a link from a page that holds the bridge: a page of the start address's site loads
     * in the view, and one of another site goes to the system, away from the bridge.
     */
    static boolean followLink(Activity activity, WebView view, String url, String target) {
        // A same-origin target loads into the same view, which keeps the bridge available to it.
        // For any other target the view is left unchanged.
        if (isSameOrigin(url, target)) {
            view.loadUrl(target);
        } else {
            // ACTION_VIEW lets the system pick an app. If that start throws, the exception is
            // printed and the link is dropped.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true in every case, since the link has been handled here one way or the other.
        return true;
    }

    /**
     * Copies each non-empty H5Bean field into the intent under the same key. Empty or null fields,
     * and a null bean, add nothing, so the started screen sees those extras as absent.
     */
    private void putBeanExtras(Intent intent, H5Bean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getFundCode())) {
                intent.putExtra("fundCode", bean.getFundCode());
            }
            if (!TextUtils.isEmpty(bean.getFundName())){
                intent.putExtra("fundName", bean.getFundName());
            }

            if (!TextUtils.isEmpty(bean.getPoCode())) {
                intent.putExtra("poCode", bean.getPoCode());
            }

            if (!TextUtils.isEmpty(bean.getPoName())) {
                intent.putExtra("poName", bean.getPoName());
            }

            if (!TextUtils.isEmpty(bean.getSwitchBuy())) {
                // switchBuy is the only value turned into a number: "1" becomes the int extra 1. A
                // non-numeric value throws NumberFormatException, which js2apiUI catches and
                // answers with "fail" without starting anything.
                intent.putExtra("switchBuy", Integer.parseInt(bean.getSwitchBuy()));
            }

            if(!TextUtils.isEmpty(bean.getOrderId())){
                intent.putExtra("orderId",bean.getOrderId());
            }

            if (!TextUtils.isEmpty(bean.getIsBroker()))
                intent.putExtra("isBroker", bean.getIsBroker());
        }

    }

    @JavascriptInterface
    public String js2apiUpdateUserInfo(String json){
        // The json argument is not read. Success is set before refreshUserInfo is started, and
        // that result does not change the reply.
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        try {
            jsonObject.put("msg", "success");
            jsonStr = jsonObject.toString();
            refreshUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    @JavascriptInterface
    public String js2apiParams(String json) {
        // The json argument is only logged; the reply is built from cached session values.
        LogUtils.log(json);
        Gson gson = new Gson();
        // uid starts as the device id and is swapped for the cached user id only when a stored
        // user exists, so a logged-out page gets the device id in the same field.
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String user = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uToken = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String appVer = ToolsUtils.getVersionName(BaseH5UI.this);
        UserBean userBean = ToolsUtils.loadUserBean();
        if (userBean != null) {
            uid = user;
        }
        // The token is escaped with Java string escaping and then URL-encoded as UTF-8. Example:
        // a"b becomes a\"b, and then a%5C%22b.
        String newToken = StringEscapeUtils.escapeJava(uToken);
        NewH5ParamBean newH5ParamBean = null;
        try {
            newToken = URLEncoder.encode(newToken, "UTF-8");
            newH5ParamBean = new NewH5ParamBean(uid, newToken, appVer);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encoding fails, the bean stays null and Gson writes it as the string "null".
        return gson.toJson(newH5ParamBean);
    }

    @JavascriptInterface
    public String js2apiUI(String json) {
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        try {
            Gson gson = new Gson();
            H5Bean h5Bean = gson.fromJson(json, H5Bean.class);
            String className = h5Bean.getClassName();
            // These three names are looked up in com.jallerex.plan.UI and any other in this
            // package, so "ChangePlanUI" becomes com.jallerex.plan.v2.ui.ChangePlanUI.
            if (className.equals("CurrentBaoPayUI") || className.equals("FundMarkFundMessage") || className.equals("BuyGroupUI")) {
                className = String.format("com.jallerex.plan.UI.%s", className);
            } else {
                className = String.format("com.jallerex.plan.v2.ui.%s", className);
            }
            // A missing className, an unknown class or a bad switchBuy all end in the catch below,
            // so the page gets {"msg":"fail"} and no screen opens.
            Intent intent = new Intent(BaseH5UI.this, Class.forName(className));
            putBeanExtras(intent, h5Bean);
            startActivity(intent);
            jsonObject.put("msg", "success");
            jsonStr = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jsonObject.put("msg", "fail");
                jsonStr = jsonObject.toString();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return jsonStr;
    }

    @JavascriptInterface
    public String js2apiCheckMainLoginStatus(String json) {
        // With no stored user, this opens LoginUI and answers "NO" at once, without waiting for
        // the login. With a stored user it answers "YES".
        UserBean userBean = ToolsUtils.loadUserBean();
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        try {
            if (userBean == null) {
                Intent intent = new Intent(BaseH5UI.this, LoginUI.class);
                startActivity(intent);
                jsonObject.put("status", "NO");
                jsonStr = jsonObject.toString();
            } else {
                jsonObject.put("status", "YES");
                jsonStr = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    @JavascriptInterface
    public String js2apiCheckLoginStatus(String json) {
        // Same behaviour and reply as js2apiCheckMainLoginStatus.
        UserBean userBean = ToolsUtils.loadUserBean();
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        try {
            if (userBean == null) {
                Intent intent = new Intent(BaseH5UI.this, LoginUI.class);
                startActivity(intent);
                jsonObject.put("status", "NO");
                jsonStr = jsonObject.toString();
            } else {
                jsonObject.put("status", "YES");
                jsonStr = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    @JavascriptInterface
    public String js2apiCloseWindows(String json) {
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        try {
            jsonObject.put("msg", "success");
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // closeWindow runs after the reply is built but before it is returned. It runs on the
        // thread the bridge call arrived on, which is not the main thread.
        closeWindow();
        return jsonStr;
    }

    /**
     * Called only from js2apiCloseWindows; each subclass decides what closing means.
     */
    public abstract void closeWindow();

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void callToCustomer(String phoneNum) {
        // 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call. phoneNum is appended after "tel:" as given.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @JavascriptInterface
    public String js2apiActivityShare(String str) {
        String jsonStr = "";
        LogUtils.log("params", str);
        try {
            JSONObject object = new JSONObject(str);
            // Requires url, title and shareDes in the JSON. If any is missing, getString throws,
            // no screen opens and the page gets an empty string. imgUrl is always sent empty.
            Intent intent = new Intent(UIUtils.getAppContext(), WxShareUI.class);
            intent.putExtra("url", object.getString("url"));
            intent.putExtra("shareTitle", object.getString("title"));
            intent.putExtra("description", object.getString("shareDes"));
            intent.putExtra("imgUrl", "");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // the parsed request is echoed back with the result added
            jsonStr = object.put("msg", "success").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    @JavascriptInterface
    public String js2apiAnnouncementClick(String str){
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        try {
            // Only acknowledges; the argument is ignored.
            jsonStr = jsonObject.put("msg", "success").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }


    @JavascriptInterface
    public String js2apiAdvertClick(String str) {
        LogUtils.log("params", str);
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        Gson gson = new Gson();
        try {
            final AdvertPushBean bean = gson.fromJson(str, AdvertPushBean.class);
            // Bridge calls arrive off the main thread, so the dialog is posted to the UI thread.
            // The bean is final so the runnable can use it.
            UIUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppAdvUtils.getInstance().showAdvertDialog(BaseH5UI.this, bean, bean.getPointPage());
                }
            });
            // Success is returned as soon as the work is posted, before the dialog appears.
            jsonStr = jsonObject.put("msg", "success").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }


}

/*
 * Handles the two choices of the answer-or-not dialog. Going to answer opens QuestionUI. Declining
 * posts a fixed risk value with the cached token and IDs to the account settings endpoint. On a
 * code-200 reply, the returned level is cached and copied into the stored UserBean, and then the
 * subclass's onAccountSettingsSaved runs. Error codes show the server's msg as a toast, and
 * network failures show a fixed toast.
 */
package com.jallerex.plan.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jallerex.plan.UI.QuestionUI;
import com.jallerex.plan.bean.UserBean;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AnswerOrNoImpl implements ShowAnswerOrNotDialogUilts.Go2AnswerOrNoInterface {
    /**
     * Called only after a code-200 reply whose data has been parsed and cached; error codes, parse
     * errors and network failures never reach it.
     */
    public abstract void onAccountSettingsSaved();

    private Activity activity;


    public AnswerOrNoImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGoToAnswer() {
        Intent intent = new Intent(activity, QuestionUI.class);
        activity.startActivity(intent);
    }

    @Override
    public void onNoAnswer() {
        LogUtils.log("no2Answer");
        submitAccountSettings();
    }

    private void submitAccountSettings() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        // TextUtils.isEmpty is also true for null, so a missing uid is sent as an empty string.
        if (TextUtils.isEmpty(uid))
            uid = "";
        // The URL is the cached port value, the host and the path, joined in that order with no
        // separator.
        String accountSet_url = port + host + "/v2/account/set";

        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("risk", "5"),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid)
        };

        OkHttpClientManager.postAsync(accountSet_url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("code");
                    // "data" is read only after the code check. On 200 a reply without it throws
                    // JSONException; on any other code msg falls back to the top level.
                    if (200 == status) {
                        JSONObject data = object.getJSONObject("data");
                        // The returned level is cached under old_plan_test, and have_answer is set
                        // before the user bean is touched.
                        CacheUtils.putString(UIUtils.getAppContext(), "old_plan_test", data.getString("level"));
                        CacheUtils.putBoolean(UIUtils.getAppContext(), "have_answer", true);
                        UserBean userBean = ToolsUtils.loadUserBean();
                        // Any failure in loading or saving the bean is swallowed here, so
                        // onAccountSettingsSaved still runs; a null bean from loadUserBean throws
                        // inside this try.
                        try {
                            userBean.level = data.getString("level");
                            ToolsUtils.saveUserBean(userBean);
                        } catch (Exception e) {

                        }

                        onAccountSettingsSaved();

                    } else {
                        JSONObject data = object.optJSONObject("data");
                        String msg = (data != null ? data : object).getString("msg");
                        ToolsUtils.showToast(msg);
                    }


                } catch (JSONException e) {
                    // A missing code or a malformed body ends here with only a stack trace: no
                    // toast and no callback.
                    e.printStackTrace();
                }

            }

            // Network errors show a toast; onAccountSettingsSaved is not called.
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("网络异常，请稍后重试");
            }
        }, params);

    }
}

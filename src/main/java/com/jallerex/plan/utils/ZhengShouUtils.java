/*
 * Shows a two-button message dialog and fetches a server notice to display in it.
 * fetchAndShowNotice reads connection and identity values from CacheUtils and posts them
 * asynchronously. On a 200 response with a non-empty data object, it passes the remarkMsg title
 * and context to showDialog. showDialog inflates a custom layout into a styled ProgressDialog. The
 * positive button only closes the dialog, while the negative button also runs the supplied
 * callback, which here stores false under the caller's cache key.
 */
package com.jallerex.plan.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallerex.plan.R;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhengShouUtils {


    /**
     * 显示带标题、内容和两个按钮的提示对话框
     */
    public static void showDialog(final Context context, final AfterDismissInterface weakDismissInterface,String title, String message, String negativeButtonText, String positiveButtonText) {
        // The ProgressDialog serves only as a styled window; its default content is replaced by
        // the inflated layout.
        final ProgressDialog builder = new ProgressDialog(context, R.style.yingmi_dialog);
        View view = View.inflate(context, R.layout.item_open_account_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvText = (TextView) view.findViewById(R.id.tv_text);
        TextView tvPositive = (TextView) view.findViewById(R.id.item_yingmi_dialog_btn);
        TextView tvNegative = (TextView) view.findViewById(R.id.item_yingmi_dialog_cancel_btn);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvText.setText(message);
        tvPositive.setText(positiveButtonText);
        tvNegative.setText(negativeButtonText);
        // Tapping outside closes the dialog without running the callback.
        builder.setCanceledOnTouchOutside(true);
        builder.show();
        // Content is set after show(), because the dialog installs its own layout when first shown
        // and would otherwise replace this view.
        builder.setContentView(view);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive button closes the dialog without notifying the callback.
                builder.dismiss();
            }

        });
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                // Only the negative button reaches onDismiss, so the callback must be non-null
                // whenever this button can be pressed.
                weakDismissInterface.onDismiss();
            }
        });
    }

    /**
     * Callback run after the negative button has dismissed the dialog.
     */
    public interface AfterDismissInterface{
        void onDismiss();
    }

    /**
     * 从服务器端获取对应消息
     * @param nType
     */
    public static void fetchAndShowNotice(final Context context, String nType, final String cacheKey){
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // The URL is a plain concatenation of the cached port value, the host value and the path,
        // in that order.
        String url = port + host + "/v2/message/get_msg_notice";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failures are only printed; no dialog appears.
                System.out.println(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when code is missing; that exception is caught
                    // below.
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // An empty data object means there is no notice to show.
                            if(data.length()==0){
                                return;
                            }
                            // A missing remarkMsg, title or context throws, so the error is
                            // printed and no dialog appears.
                            JSONObject remarkMsg = data.getJSONObject("remarkMsg");
                            String remarkTitle = remarkMsg.getString("title");
                            String remarkContext = remarkMsg.getString("context");
                            //显示弹窗
                            showDialog(context, new AfterDismissInterface() {
                                @Override
                                public void onDismiss() {
                                    // Choosing the negative button stores false under cacheKey;
                                    // reading that flag is left to the caller.
                                    CacheUtils.putBoolean(UIUtils.getAppContext(), cacheKey, false);
                                }
                            }, remarkTitle,remarkContext,"不再提醒","已了解");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("nType", nType));


    }


}

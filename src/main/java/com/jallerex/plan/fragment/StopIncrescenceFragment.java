/*
 * Lets the user enter a stop-profit rate and post it to the server. onCreateView inflates the
 * layout and binds increscenceInput. initView then takes over the host MySettingUI's toolbar,
 * turning its right text view into a confirm button routed to onClick and replacing the title.
 * onClick submits only non-empty input. submitProfit posts uid, token and the entered text, and on
 * code 200 caches that text under "stop_increscence" and goes back. onDestroyView hides the
 * toolbar button and sets another fixed title.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MySettingUI;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置止盈收益率
 */
public  class StopIncrescenceFragment extends Fragment implements View.OnClickListener {



    /**
     * Valid from onCreateView until ButterKnife.unbind in onDestroyView nulls it; initView shows
     * the last cached stop_increscence value as its hint.
     */
    @Bind(R.id.frg_stop_increscece_tv)
    EditText increscenceInput;

    /**
     * These toolbar views live in the host activity, not in this fragment's layout, so unbind does
     * not clear them and onDestroyView can still use them afterwards.
     */
    private TextView toolTextLeft;
    private TextView toolTextRight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stop_increscence, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 提交收益率得设置
     */

    private void submitProfit() {
        // Address parts and credentials all come from CacheUtils; the URL is the cached port text,
        // then the host text, then the path, joined in that order.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token =  CacheUtils.getString(UIUtils.getAppContext(), "token");
        // The text is read once here and captured by the callback, so the value cached on success
        // is exactly the one sent, even if the field changes before the reply.
        final  String  profit = increscenceInput.getText().toString();
        String url = port+host+"/account/set_profit_loss";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("设置失败");
            }

            @Override
            public void onSuccess(String response) {
                JSONObject json = null;
                // Text that is not JSON, or a reply missing the keys read below, throws
                // JSONException and ends in the failure toast.
                try {
                    json = new JSONObject(response);
                    System.out.println(response);
                    int code = (int) json.get("code");
                    JSONObject data = (JSONObject)json.get("data");
                    // Only code 200 caches the value; any other code leaves the old cached value,
                    // and so the old hint, in place.
                    if (200 == code){
                       CacheUtils.putString(UIUtils.getAppContext(), "stop_increscence", profit);
                        ToolsUtils.showToast("设置成功");
                        // The reply arrives asynchronously; if the fragment has been detached by
                        // then, getActivity is null and nothing is popped.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }else {
                        ToolsUtils.showToast("设置失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.showToast("设置失败");
                }

            }
        },
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("profit", profit ));
    }


    private void confirmSubmit() {
        submitProfit();

    }

    @Override
    public void onClick(View v) {
        // Only the toolbar confirm view is handled. Empty text shows a toast and sends nothing,
        // and any non-empty text goes on as typed, since this method does no numeric check.
        if (v == toolTextRight) {
            if (!TextUtils.isEmpty(increscenceInput.getText().toString())) {
                confirmSubmit();
            } else {
                ToolsUtils.showToast("请输入正确的数字");
            }
        }

    }

    private void initView() {
        // The cast requires the host to be MySettingUI; both toolbar views are looked up in its
        // layout.
        MySettingUI activity = (MySettingUI) getActivity();

        toolTextRight = (TextView) activity.findViewById(R.id.common_go);
        toolTextRight.setVisibility(View.VISIBLE);
        toolTextRight.setText("确定");
        toolTextRight.setOnClickListener(this);
        toolTextLeft = (TextView) activity.findViewById(R.id.common_title);

        toolTextLeft.setText("设置止盈收益率");

        increscenceInput.setHint(CacheUtils.getString(UIUtils.getAppContext(), "stop_increscence"));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Hides the confirm view that initView made visible, so the host toolbar no longer routes
        // clicks here in practice.
        toolTextRight.setVisibility(View.INVISIBLE);
        toolTextLeft.setText("推送提醒设置");
    }
}

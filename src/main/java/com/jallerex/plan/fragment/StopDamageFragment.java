/*
 * Lets the user set a stop-loss value and save it on the server, borrowing the host activity's
 * title bar for the title and confirm button. A confirm tap with non-empty input posts the value
 * with the cached uid and token, and the answer arrives on the main thread. A reply with code 200
 * caches the value and closes the screen; any other result only shows a toast. onDestroyView gives
 * the title bar back to the parent screen.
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
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置止损率: the twin of StopIncrescenceFragment for the stop-loss threshold. It sends "loss" to
 * /account/set_profit_loss and keeps the accepted value under "stop_damage". The host's title bar
 * (common_title, common_go) gives the title and the confirm button.
 */
public class StopDamageFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.frg_stop_damage_tv)
    EditText damageInput;

    private TextView toolTextLeft;
    private TextView toolTextRight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stop_damage, container, false);
        ButterKnife.bind(this, view);
        // These views belong to the activity, not to this fragment's layout, so they outlive the
        // fragment and are reset in onDestroyView.
        toolTextRight = (TextView) getActivity().findViewById(R.id.common_go);
        toolTextRight.setVisibility(View.VISIBLE);
        toolTextRight.setText("确定");
        toolTextRight.setOnClickListener(this);
        toolTextLeft = (TextView) getActivity().findViewById(R.id.common_title);
        toolTextLeft.setText("设置止损率");
        // The hint shows the last value the server accepted.
        damageInput.setHint(CacheUtils.getString(UIUtils.getAppContext(), "stop_damage"));
        return view;
    }

    private void submitLoss() {
        // The URL is port, host and path joined in that order.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        // Kept final so the callback caches exactly the value that was sent, even if the field
        // changes before the reply.
        final String loss = damageInput.getText().toString();
        OkHttpClientManager.postAsync(port + host + "/account/set_profit_loss", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("设置失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // An HTTP 2xx reply still fails unless the body's code is 200.
                    if (200 == json.getInt("code")) {
                        CacheUtils.putString(UIUtils.getAppContext(), "stop_damage", loss);
                        ToolsUtils.showToast("设置成功");
                        // The reply can arrive after the fragment has left its activity, when
                        // getActivity() returns null.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    } else {
                        ToolsUtils.showToast("设置失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.showToast("设置失败");
                }
            }
        }, new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("loss", loss));
    }

    @Override
    public void onClick(View v) {
        if (v == toolTextRight) {
            // Only emptiness is checked; the text is sent unchanged.
            if (!TextUtils.isEmpty(damageInput.getText().toString())) {
                submitLoss();
            } else {
                ToolsUtils.showToast("请输入正确的数字");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Hides the confirm button and puts back the parent screen's title, since the activity
        // keeps these views.
        toolTextRight.setVisibility(View.INVISIBLE);
        toolTextLeft.setText("推送提醒设置");
    }
}

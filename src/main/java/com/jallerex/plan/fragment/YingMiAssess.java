/*
 * Shows a risk notice inside the YingMiQuestionUI activity and offers two choices. One choice puts
 * the YingMiQuestion fragment in place of this one. The other chooses the next screen from the
 * flag value the host activity was started with. For flags 12 and 14 it sends a request for group
 * data, and the async callback passes the parsed data object to resultHandler, which opens
 * BuyGroupUI and finishes the host. initView runs in onCreateView after binding, and the flowType
 * it stores decides what a later click on the decline button does.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.YingMiQuestionUI;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应米提示
 */
public class YingMiAssess extends Fragment {

    @Bind(R.id.frg_go_yingmi_qusetion)
    Button goQuestionButton;

    @Bind(R.id.frg_not_go_yingmi_qusetion)
    Button notGoQuestionButton;

    private TextView titleView; // 标题栏
    private ProgressDialog progressDialog;
    private YingMiQuestionUI questionActivity;
    /**
     * The host intent's flag value, read in initView; 12 to 15 each choose a branch on decline,
     * and any other value just closes the host.
     */
    private int flowType;
    private static final int MSG_GROUP_LOADED = 1;

    // 组合信息加载完毕
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A screen the user has already left opens nothing.
            if (msg.what == MSG_GROUP_LOADED && getActivity() != null) {
                JSONObject jsonObject = (JSONObject) msg.obj;
                int switchBuy = msg.arg1;
                Gson gson = new Gson();
                // Parsing into MyGroupBean and serialising it again keeps only the fields the bean
                // maps, and BuyGroupUI gets that JSON string under "myGroupBean".
                MyGroupBean myGroupBean = gson.fromJson(jsonObject.toString(), MyGroupBean.class);
                Intent intent = new Intent(questionActivity, BuyGroupUI.class);
                Bundle bundle = new Bundle();
                bundle.putString("myGroupBean", gson.toJson(myGroupBean));
                // Any switchBuy other than 2 becomes 3. Flow 12 passes the host's extra (2 stays
                // 2; 0 or 5 become 3), and flow 14 always passes 3.
                bundle.putInt("switchBuy", switchBuy == 2 ? 2 : 3);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing the host removes this notice, so going back from BuyGroupUI does not
                // return to it.
                questionActivity.finish();
            }
        }
    };


    // 初始化
    private void initView() {
        // The cast ties this fragment to a YingMiQuestionUI host; any other host throws
        // ClassCastException here.
        questionActivity = (YingMiQuestionUI) getActivity();
        progressDialog = new ProgressDialog(questionActivity);
        titleView = (TextView) questionActivity.findViewById(R.id.common_title);
        titleView.setText("风险提示");
        // getFlags returns the launching intent's raw flag bits, which are compared below as a
        // flow number.
        flowType = questionActivity.getIntent().getFlags();
    }

    @OnClick({R.id.frg_go_yingmi_qusetion, R.id.frg_not_go_yingmi_qusetion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_go_yingmi_qusetion:
                // Adding the change to the back stack lets the back key return to this notice.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.act_yingmi_question_contian, new YingMiQuestion())
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.frg_not_go_yingmi_qusetion:
                // 组合购买跳转
                if (12 == flowType) {
                    ToolsUtils.showProgressDialog(progressDialog, questionActivity);
                    // Flow 12 needs the launching intent to carry extras; if "switchBuy" is
                    // missing, getInt returns 0, which resultHandler maps to 3.
                    int switchBuy = questionActivity.getIntent().getExtras().getInt("switchBuy");
                    requestGroup(switchBuy);  // 加载组合信息

                } else if (13 == flowType) {
                    // 基金定投跳转
                    Intent intent = new Intent(UIUtils.getAppContext(), FundMarkFundMessage.class);
                    // FundMarkFundMessage gets flag 11 and every extra of the launching intent,
                    // unchanged.
                    intent.setFlags(11);
                    intent.putExtras(questionActivity.getIntent().getExtras());
                    startActivity(intent);
                    questionActivity.finish();
                } else if (14 == flowType) {
                    ToolsUtils.showProgressDialog(progressDialog, questionActivity);
                    requestGroup(3);  // 加载组合信息

                } else if (15 == flowType) {
                    // CurrentBaoPayUI is opened with no extras.
                    Intent intent = new Intent(UIUtils.getAppContext(), CurrentBaoPayUI.class);
                    startActivity(intent);
                    questionActivity.finish();
                } else {
                    // 点击放弃直接返回
                    questionActivity.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ying_mi_assess, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound button fields. A group request still in flight can still reach
        // resultHandler, which checks getActivity before it starts anything.
        ButterKnife.unbind(this);
    }

    // 请求组合信息
    private void requestGroup(final int switchBuy) {

        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        // The URL is the cached port string followed by the cached host string, then the path.
        String groupUrl = port + host + "/group/simple";
        // Sends uid, the cached device id as "uuid", and token as parameters, and reports the
        // result through the callback below.
        OkHttpClientManager.postAsync(groupUrl, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                // On failure the dialog closes and a toast is shown; nothing is posted to
                // resultHandler, so the user stays on this notice.
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject root = new JSONObject(response);
                    int code = (Integer) root.get("code");
                    // Any code other than 200 only closes the dialog in finally, with no toast and
                    // no navigation.
                    if (200 == code) {
                        JSONObject jsonObject = (JSONObject) root.get("data");

                        Message msg = Message.obtain();
                        msg.obj = jsonObject;
                        msg.arg1 = switchBuy;
                        msg.what = MSG_GROUP_LOADED;
                        // Passes the data object in obj and switchBuy in arg1 so that
                        // resultHandler can build the BuyGroupUI intent.
                        resultHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // finally closes the dialog on every path through onSuccess, including a JSON
                    // parse failure.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", device_id),
                new OkHttpClientManager.Param("token", token));
    }
}

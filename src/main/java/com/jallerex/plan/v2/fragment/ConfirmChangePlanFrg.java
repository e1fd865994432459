/*
 * Shows the final confirmation step for changing a fixed investment plan and submits the change.
 * onCreateView binds the views, and initView copies the fund, amount, schedule and payment choice
 * from the hosting ChangePlanUI into fields and labels. A tap on the buy button goes through
 * verifyAndSubmit, which either asks for a pay password first and finishes in onActivityResult, or
 * submits at once. submitPlanUpdate then posts the plan and, on success, shows a summary dialog
 * whose buttons post EventBus update events and finish the host activity. submitPlanUpdate reads
 * the fields that initView fills, so initView must have run first.
 */
package com.jallerex.plan.v2.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.ChangePlanUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmChangePlanFrg extends Fragment {

    private FixBuyFundBean fundBean;
    private String tradeAmount, fundName, investPlanId, fundCode;
    private ProgressDialog progressDialog;
    private TextView titleView;
    /**
     * Payment method chosen on the host activity and set in initView. submitPlanUpdate reads its
     * id, wallet id, title and number, so it must be non-null before a submit.
     */
    private PaymentBean paymentBean = null;
    private int unusedIndex;
    /**
     * Empty unless the password screen returned one; sent as the password parameter.
     */
    private String payPassword = "";
    private ChangePlanUI planActivity;
    @Bind(R.id.frg_market_buy_fundname)
    TextView fundNameText;
    @Bind(R.id.frg_market_buy_fire_icon)
    ImageView fireIcon;
    @Bind(R.id.frg_market_buy_tv_fund_money)
    TextView fundMoneyText;
    @Bind(R.id.item_view)
    TextView itemView;
    @Bind(R.id.frg_market_buy_bandcard)
    TextView bandCardText;
    @Bind(R.id.frg_market_buy_tv_money)
    TextView moneyText;
    @Bind(R.id.frg_market_buy_btn_buy)
    Button buyButton;

    public ConfirmChangePlanFrg() {
    }

    //提交修改的定投计划

    private void submitPlanUpdate() {
        // The server address is the cached port followed by the cached host, with the endpoint
        // path appended.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // Mode is sent as sendDay and index as intervalTimeUtil. Index 1 is the case that initView
        // labels per week.
        int mode = planActivity.getMode();
        int index = planActivity.getIndex();
        // A missing uid is sent as an empty string instead of null.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        LogUtils.log("[Qson]commitRegular", new Gson().toJson(paymentBean));
        OkHttpClientManager.postAsync(port + host + "/pl/trade/plan/update",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply can arrive after the fragment has been detached. With no
                        // activity there is no context for the dialog, so the reply is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // code is checked first. data and its fields are read only for code 200,
                            // and such a reply without them goes to the catch below, with no toast
                            // and no finish.
                            int code = (Integer) jsonObject.get("code");
                            if (200 == code) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String lastInvestDate = (String) data.get("nextTriggerDate");
                                double buyCount = Double.parseDouble(data.getString("tradeAmount"));
                                // Shows the payment title and the last four characters of its
                                // number. For example, a number ending in 6789 gives the title
                                // followed by "  尾号6789". The number needs at least four
                                // characters.
                                String paymentName = paymentBean.getTitle() + "  尾号" + paymentBean.getNum().substring(paymentBean.getNum().length() - 4, paymentBean.getNum().length());
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("定投计划修改成功").setMessage("下一个定投交易日" + lastInvestDate + ",定投金额" + buyCount + "元,支付方式 " + paymentName).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming posts both update events before finishing the
                                        // host; cancelling below posts only msg_update.
                                        EventBus.getDefault().post("msg_update");
                                        EventBus.getDefault().post("update");
                                        dialog.dismiss();
                                        planActivity.finish();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post("msg_update");
                                        dialog.dismiss();
                                        planActivity.finish();
                                    }
                                });
                                builder.create().show();
                            } else {
                                // Any other code shows the server's msg text and closes the host
                                // activity, ending the change flow.
                                ToolsUtils.showToast((String) jsonObject.get("msg"));
                                planActivity.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only shows a toast and leaves the screen open, so the
                        // user can tap again.
                        ToolsUtils.showToast("网络异常,请稍后重试");
                    }
                }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("investPlanId", investPlanId),
                new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId()),
                new OkHttpClientManager.Param("walletId", paymentBean.getWalletId()),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("tradeAmount", tradeAmount),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("intervalTimeUtil", String.valueOf(index)),
                new OkHttpClientManager.Param("sendDay", String.valueOf(mode)));
    }

    private void verifyAndSubmit() {
        //设置了支付密码时先输入密码，结果在onActivityResult中提交
        if (1 == ToolsUtils.loadUserBean().isPassword) {
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", fundName);
            bundle.putString("buyMoney", tradeAmount);
            intent.putExtras(bundle);
            // Request code 1 is the value onActivityResult checks before submitting.
            startActivityForResult(intent, 1);
        } else {
            // Without a pay password the update goes out at once with an empty password, clearing
            // any earlier value.
            payPassword = "";
            submitPlanUpdate();
        }
    }


    private void initView() {
        // Assumes the host is ChangePlanUI; the cast fails for any other activity. The title view
        // belongs to the activity, not to this fragment's layout.
        planActivity = (ChangePlanUI) getActivity();
        titleView = (TextView) planActivity.findViewById(R.id.common_title);
        titleView.setText("修改定投计划");
        fundBean = planActivity.getFixBuyFund();
        fundName = fundBean.fundName;
        fundCode = fundBean.fundCode;
        investPlanId = fundBean.investPlanId;
        // The trade amount comes from the host's tag string and is shown and sent unchanged.
        tradeAmount = planActivity.getTag();
        fundNameText.setText(fundName);
        // Index 1 labels the amount per week and any other index per month. For example, tag 500
        // with index 1 reads ¥500元/周.
        if (planActivity.getIndex() == 1) {
            moneyText.setText("¥" + tradeAmount + "元/周");
            fundMoneyText.setText("¥" + tradeAmount + "元/周");
        } else {
            moneyText.setText("¥" + tradeAmount + "元/月");
            fundMoneyText.setText("¥" + tradeAmount + "元/月");

        }
        PaymentBean bean = planActivity.getPayment();
        String bankNum = bean.getNum();
        // Uses the same four-character tail as the success dialog, so the card number needs at
        // least four characters.
        bandCardText.setText(bean.getTitle() + "  尾号" + bankNum.substring(bankNum.length() - 4, bankNum.length()));
        paymentBean = bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result with data for request 1 submits. A cancelled password screen
        // leaves the plan unchanged.
        if (1 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            // The password screen is expected to return the password under the key payPassword.
            payPassword = data.getExtras().getString("payPassword");
            submitPlanUpdate();
        }
    }

    @OnClick(R.id.frg_market_buy_btn_buy)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_market_buy_btn_buy:
                verifyAndSubmit();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_change_plan_frg, container, false);
        // Binding comes before initView because initView writes into the bound text views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds no references to the destroyed layout.
        ButterKnife.unbind(this);
    }
}

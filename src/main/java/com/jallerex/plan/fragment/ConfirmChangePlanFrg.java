/*
 * Shows a confirmation screen for changing a fixed-investment plan and sends the change to the
 * server. onCreateView binds the views, and initView copies fund, amount and payment data from the
 * host ChangePlanUI into fields and labels. A tap on the buy button goes to
 * checkPasswordAndSubmit. That method either opens PayPasswordUI and waits for onActivityResult to
 * deliver the password, or submits at once with an empty password. submitPlanUpdate posts the plan
 * to /pl/trade/plan/update and shows a result dialog on code 200; both dialog buttons, and any
 * refusal from the server, finish the host activity.
 */
package com.jallerex.plan.fragment;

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
import com.jallerex.plan.UI.ChangePlanUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmChangePlanFrg extends Fragment {

    /**
     * Fields filled by the view binder between onCreateView and onDestroyView; they are null
     * outside that span.
     */
    @Bind(R.id.frg_market_buy_fundname)
    TextView fundNameView;
    @Bind(R.id.frg_market_buy_fire_icon)
    ImageView fireIconView;
    @Bind(R.id.frg_market_buy_tv_fund_money)
    TextView fundMoneyView;
    @Bind(R.id.item_view)
    TextView itemView;
    @Bind(R.id.frg_market_buy_bandcard)
    TextView bandCardView;
    @Bind(R.id.frg_market_buy_tv_money)
    TextView moneyView;
    @Bind(R.id.frg_market_buy_btn_buy)
    Button buyButton;
    private ChangePlanUI changePlanUI;
    private TextView titleView;
    private String fundName;
    private String fundCode;
    private String tradeAmount;
    private ProgressDialog progressDialog;
    private String investPlanId;
    private FixBuyFundBean fundBean;
    private String remark;
    private int pendingFlag;
    /**
     * Payment chosen in the host and stored by initView; submitPlanUpdate reads its id, wallet id,
     * title and number, so initView must have run before any submit.
     */
    private PaymentBean paymentBean =null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which writes into the bound text views.
        View view = inflater.inflate(R.layout.fragment_confirm_change_plan_frg, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    //更新定投计划
    private void submitPlanUpdate() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        int period = changePlanUI.getPeriod();
        int planType = changePlanUI.getPlanType();
        if(TextUtils.isEmpty(uid)){
            uid="";
        }
        // The JSON form of the payment is only logged; the request carries the payment as separate
        // paymentMethodId and walletId parameters.
        String json = new Gson().toJson(paymentBean);
        LogUtils.log(json);
        // The URL is the cached port string, then the host string, then the path, joined in that
        // order with no separator added.
        OkHttpClientManager.postAsync(port + host + "/pl/trade/plan/update",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.log(request.toString());
                        ToolsUtils.showToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // code is checked first. data and its fields are read only for code
                            // 200, so a refusal without them still gets its msg shown.
                            int code = (int) jsonObject.get("code");
                            if (200 == code) {
                                // The response can arrive after the fragment has left its
                                // activity; without this check the dialog would be built with a
                                // null context.
                                if (getActivity() == null) {
                                    return;
                                }
                                JSONObject data = jsonObject.getJSONObject("data");
                                //trade下一次定投时间
                                final String nextTriggerDate = (String) data.get("nextTriggerDate");
                                //trade定投金额
                                final double tx_trade_amount = data.getDouble("tradeAmount");
                                // Keeps only the last four characters of the payment number, so it
                                // needs at least four; for example, a number ending in 5678 gives
                                // the title followed by 尾号5678.
                                final String payMentname =paymentBean.getTitle()+"  尾号"+paymentBean.getNum().substring(paymentBean.getNum().length()-4,paymentBean.getNum().length());
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("定投计划修改成功").setMessage("下一个定投交易日" + nextTriggerDate + ",定投金额" + tx_trade_amount + "元,支付方式 " + payMentname)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Both buttons post the same "update" string event
                                                // and finish the host, so the choice makes no
                                                // difference to the outcome.
                                                EventBus.getDefault().post("update");
                                                dialog.dismiss();
                                                changePlanUI.finish();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post("update");
                                        dialog.dismiss();
                                        changePlanUI.finish();
                                    }
                                });
                                builder.create().show();
                            } else {
                                // A refusal shows the server's msg and closes the host, with no
                                // retry offered on this screen.
                                ToolsUtils.showToast((String) jsonObject.get("msg"));
                                changePlanUI.finish();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON, or that lacks data or its fields on
                            // code 200, is only printed; no message reaches the user and the
                            // screen stays open.
                            e.printStackTrace();
                        }
                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("investPlanId", investPlanId),
                new OkHttpClientManager.Param("paymentMethodId",paymentBean.getPaymentId()),
                new OkHttpClientManager.Param("walletId",paymentBean.getWalletId()),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("tradeAmount", tradeAmount),
                new OkHttpClientManager.Param("password",password),
                new OkHttpClientManager.Param("intervalTimeUtil",String.valueOf(planType)),
                new OkHttpClientManager.Param("sendDay",String.valueOf(period)));
    }
    /**
     * Holds the pay password from PayPasswordUI between checkPasswordAndSubmit and
     * submitPlanUpdate; an empty string is sent when the account needs none.
     */
    private String password="";
    private void checkPasswordAndSubmit(){
        // An isPassword value of 1 means a pay password must be collected first; any other value
        // submits straight away.
        if(ToolsUtils.loadUserBean().isPassword==1){
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName",fundName);
            bundle.putString("buyMoney",tradeAmount);
            intent.putExtras(bundle);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult under request code 1; the fund name and amount travel as the
            // fundName and buyMoney extras.
            startActivityForResult(intent,1);
        }else {
            password = "";
            submitPlanUpdate();
        }
    }

    private void initView() {
        // The host must be a ChangePlanUI, or this cast throws.
        changePlanUI = (ChangePlanUI) getActivity();
        progressDialog = new ProgressDialog(changePlanUI);
        titleView = (TextView) changePlanUI.findViewById(R.id.common_title);
        titleView.setText("修改定投计划");
        fundBean = changePlanUI.getFixBuyFundBean();
        fundName = fundBean.fundName;
        fundCode = fundBean.fundCode;
        investPlanId = fundBean.investPlanId;
        // tradeAmount is taken from getTradeAmount() and is both displayed and sent without change.
        tradeAmount = changePlanUI.getTradeAmount();
        fundNameView.setText(fundName);
        // Plan type 1 labels the amount per week and every other type per month; for example, an
        // amount of 500 with type 1 shows ¥500元/周 in both views.
        if(changePlanUI.getPlanType()==1){
            moneyView.setText("¥" + tradeAmount + "元/周");
            fundMoneyView.setText("¥" + tradeAmount + "元/周");
        }else {
            moneyView.setText("¥" + tradeAmount + "元/月");
            fundMoneyView.setText("¥" + tradeAmount + "元/月");
        }
        PaymentBean bean = changePlanUI.getPaymentBean();
        String paymentNo = bean.getNum();
        // Uses the same last-four rule as submitPlanUpdate, so the payment number needs at least
        // four characters here too.
        bandCardView.setText(bean.getTitle()+"  尾号"+paymentNo.substring(paymentNo.length()-4,paymentNo.length()));
        paymentBean = bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed password result submits; a cancelled or empty result does nothing and
        // leaves the button ready for another try.
        if(1==requestCode&&Activity.RESULT_OK==resultCode&&data!=null){
            password = data.getExtras().getString("payPassword");
            submitPlanUpdate();
        }
    }

    @OnClick(R.id.frg_market_buy_btn_buy)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_market_buy_btn_buy:
                checkPasswordAndSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the network callback touches none of them, so a late
        // response still runs.
        ButterKnife.unbind(this);
    }
}

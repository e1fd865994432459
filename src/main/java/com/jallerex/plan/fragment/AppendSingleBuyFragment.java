/*
 * Lets the user confirm buying a fund for a fixed amount and sends the purchase to the server.
 * initView reads the fund name, code and amount from the hosting MyExpressionUI and the cached
 * payment method, then fills the bound text views. A tap on buy either asks for a payment password
 * through PayPasswordUI and resumes in onActivityResult, or continues straight away with an empty
 * password. Both paths show the shared progress dialog and call sendBuyRequest. The asynchronous
 * response opens BuySuccessUI on success or shows the server's message, and the dialog is
 * dismissed in every case.
 */
package com.jallerex.plan.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jallerex.plan.UI.BuySuccessUI;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.bean.BuyGroupResultBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AppendSingleBuyFragment extends Fragment {

    @Bind(R.id.frg_market_buy_fundname)
    TextView fundNameText;
    @Bind(R.id.frg_market_buy_tv_fund_money)
    TextView fundMoneyText;
    @Bind(R.id.item_view)
    TextView itemView;
    @Bind(R.id.frg_market_buy_bandcard)
    TextView bankCardText;
    @Bind(R.id.frg_market_buy_tv_money)
    TextView moneyText;
    @Bind(R.id.frg_market_buy_btn_buy)
    Button buyButton;

    /**
     * Set in initView by casting the host activity, so a host of any other type fails there.
     */
    private MyExpressionUI activity;
    private String fundCode;
    private String fundName;
    private String buyMoney, summaryText;
    /**
     * payPassword holds the password returned by PayPasswordUI and is sent as the password
     * parameter; it stays empty for users without one.
     */
    private String bankCardId, payPassword = "";
    private ProgressDialog progressDialog;
    /**
     * Parsed once in initView; sendBuyRequest reads its payment and wallet ids, so a purchase
     * cannot be sent before initView has run.
     */
    private PaymentBean paymentBean = null;
    private int bankCardType;

    @OnClick({R.id.frg_market_buy_btn_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_market_buy_btn_buy:
                // Users whose isPassword is 1 must enter a payment password first; request code 1
                // is the value onActivityResult checks to resume the purchase.
                if (1 == ToolsUtils.loadUserBean().isPassword) {
                    Intent payIntent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fundName", fundName);
                    bundle.putString("buyMoney", buyMoney);
                    payIntent.putExtras(bundle);
                    startActivityForResult(payIntent, 1);
                } else {
                    // Cleared so that a password from an earlier purchase on this fragment is not
                    // sent again.
                    payPassword = "";
                    ToolsUtils.showProgressDialog(progressDialog, activity);
                    sendBuyRequest();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            // A cancelled or empty result sends nothing, and the dialog is never shown.
            if (data != null) {
                payPassword = data.getExtras().getString("payPassword");
                // The progress dialog is shown here, as on the path without a password. The
                // finally block in the response callback dismisses it.
                ToolsUtils.showProgressDialog(progressDialog, activity);
                sendBuyRequest();
            }
        }
    }

    // 发送购买请求
    private void sendBuyRequest() {
        // Connection settings and the session are read from the cache on every call, so changes
        // there apply to the next purchase.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // A missing uid is sent as an empty string rather than left out.
        if (TextUtils.isEmpty(uid))
            uid = "";

        String url = port + host + "/pl/trade/buy_fund";
        OkHttpClientManager.postAsync(url,
                new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the dialog is dismissed and a generic toast is
                        // shown; nothing is disabled, so the user can tap buy again.
                        LogUtils.log(e.toString());
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code field must arrive as a JSON integer, and it is checked only
                            // when a data object is present.
                            int code = (int) jsonObject.get("code");
                            if (jsonObject.has("data")) {
                                JSONObject data = (JSONObject) jsonObject.get("data");
                                // Only code 200 with data counts as success: the raw data JSON,
                                // the fund name and type 1 are passed to BuySuccessUI.
                                if (200 == code) {
                                    BuyGroupResultBean buyGroupResultBean = new Gson().fromJson(data.toString(), BuyGroupResultBean.class);
                                    Intent resultIntent = new Intent(activity,
                                            BuySuccessUI.class);
                                    resultIntent.putExtra("data", data.toString());
                                    resultIntent.putExtra("fundName", fundName);
                                    resultIntent.putExtra("type", 1);

                                    startActivity(resultIntent);

                                } else {
                                    // Any other code shows the server's msg text instead.
                                    ToolsUtils.showToast((String) jsonObject.get("msg"));
                                }
                            } else {
                                ToolsUtils.showToast((String) jsonObject.get("msg"));
                                ToolsUtils.dismissProgressDialog(progressDialog);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToolsUtils.showToast("购买结果获取失败，请稍后重试");
                        } finally {
                            ToolsUtils.dismissProgressDialog(progressDialog);
                        }

                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("buy", "022"),
                new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId()),
                new OkHttpClientManager.Param("walletId", paymentBean.getWalletId()),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("tradeAmount", buyMoney));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_append_single_buy, container, false);
        // ButterKnife must bind the fields before initView, which writes to them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so they must not be used until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    private void initView() {
        activity = (MyExpressionUI) getActivity();
        fundName = activity.getStockName();
        fundCode = activity.getPositionId();
        buyMoney = activity.getType();
        progressDialog = new ProgressDialog(activity);
        // For example, a buyMoney of "500" shows as "¥500元" in both money fields.
        moneyText.setText("¥" + buyMoney + "元");
        fundMoneyText.setText("¥" + buyMoney + "元");
        fundNameText.setText(fundName);
        String bandMsg = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
        // The payment method comes from JSON cached under new_band_msg; Gson returns null for a
        // null string, so an absent entry fails at getType on the next line.
        paymentBean = new Gson().fromJson(bandMsg, PaymentBean.class);
        bankCardType = paymentBean.getType();
        String number = paymentBean.getNum();
        // Only the last four characters are shown, e.g. "6222020000001234" gives "1234"; the
        // number must have at least four characters or substring throws.
        String num = number.substring(number.length() - 4, number.length());
        bankCardText.setText(paymentBean.getTitle() + "  尾号" + num);
        bankCardId = paymentBean.getId();

    }
}

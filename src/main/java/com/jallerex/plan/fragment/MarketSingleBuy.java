/*
 * Drives the confirmation screen for a one-off fund purchase or a recurring investment plan. It
 * reads the fund, amount and plan settings from the host FundMarkFundMessage activity and the
 * chosen payment method from CacheUtils. onCreateView binds the views and runs initView, which
 * fills the labels and, for one-off purchases, requests a fee estimate whose result reaches the
 * views through feeHandler. A buy click passes a risk check, then proceedBuy either collects a
 * payment password through PayPasswordUI and onActivityResult or submits at once. planType 2 posts
 * to the plan-create endpoint and every other value to the buy endpoint, each with progressDialog
 * showing until its callback.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.FundRatioBean;
import com.jallerex.plan.v2.ui.RegulartPlanMsgUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketSingleBuy extends Fragment {

    @Bind(R.id.frg_market_buy_fundname)
    TextView fundNameText;
    @Bind(R.id.frg_market_buy_bandcard)
    TextView bankCardText;
    @Bind(R.id.frg_market_buy_tv_money)
    TextView moneyText;
    @Bind(R.id.frg_market_buy_btn_buy)
    Button buyButton;
    @Bind(R.id.frg_market_buy_tv_fund_money)
    TextView fundMoneyText;
    @Bind(R.id.frg_market_buy_fire_icon)
    ImageView fireIcon;
    @Bind(R.id.frg_market_buyfeeratio)
    TextView feeRatioText;
    @Bind(R.id.frg_market_buyfeeratio_discount)
    TextView discountRatioText;
    @Bind(R.id.frg_market_discount_money)
    TextView discountMoneyText;
    @Bind(R.id.frg_market_ratio_container)
    LinearLayout ratioContainer;

    /**
     * Host activity, set in initView; it supplies the fund and plan data, the dialog context and
     * the Intent context for the result screens.
     */
    private FundMarkFundMessage fundMarkActivity;
    private String fundName;
    private String fundCode;
    /**
     * Amount as text, taken from the host's getFundRemark; all three requests send it as
     * tradeAmount, and the labels show it.
     */
    private String tradeAmount;
    /**
     * Compared with userRiskLevel: a fund level above the user's shows fireIcon and makes a buy
     * click open showRiskDialog first.
     */
    private int fundRiskLevel;
    private int userRiskLevel;
    /**
     * 2 selects the recurring-plan flow, which uses createPlan and hides the fee row; any other
     * value is a one-off purchase through buyFund.
     */
    private int planType;
    private int retryCount;
    /**
     * Payment method parsed from the cached "new_band_msg" in initView; it must be set before
     * loadFeeEstimate, buyFund or createPlan reads it.
     */
    private PaymentBean paymentBean = null;
    /**
     * Sent as the password parameter; it stays empty when the user has no payment password and is
     * otherwise set from the PayPasswordUI result.
     */
    private String payPassword = "";
    /**
     * Request code that onActivityResult matches to recognise the PayPasswordUI result.
     */
    private static final int REQUEST_PASSWORD = 1;
    private String fundShortName;
    /**
     * Created in initView; it is shown before each request and dismissed in every callback path of
     * that request.
     */
    private ProgressDialog progressDialog;

    /**
     * Created with the no-argument Handler constructor, so handleMessage runs on the looper of the
     * thread that built the fragment. loadFeeEstimate sends it what 1 with a FundRatioBean, or
     * with null when the estimate failed.
     */
    @SuppressLint("HandlerLeak")
    private Handler feeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    FundRatioBean data = (FundRatioBean) msg.obj;
                    // no estimate arrives when the request did not succeed, and the views are gone
                    // once the view has been destroyed
                    if (data == null || feeRatioText == null) {
                        break;
                    }
                    if (data.isFixedDiscount) {
                        feeRatioText.setText(data.buyFeeRatio + "%");
                        discountRatioText.setText(data.buyFeeRatio + "%");
                    } else {
                        feeRatioText.setText(data.buyFeeRatio + "%");
                        // setFlags replaces every flag, so both have to be passed here.
                        feeRatioText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                    // This runs after both branches above, so it sets the final discount text. For
                    // example, a ratio of 1.5 with a discount of 0.1 shows
                    // UIUtils.format2Decimals(0.15) followed by "%". A zero ratio skips the
                    // multiplication and shows "0.0%".
                    if (data.buyFeeRatio != 0) {
                        discountRatioText.setText(UIUtils.format2Decimals((data.buyFeeRatio * data.discount)) + "%");
                    } else {
                        discountRatioText.setText(data.buyFeeRatio + "%");
                    }
                    discountMoneyText.setText(data.fee+"");
                    break;
            }
        }
    };

    /**
     * Posts a one-off purchase with the stored payment method, password, fund code and amount. On
     * code 200 it opens TradeRecordMsgUI with the returned orderId, posts "update" on EventBus for
     * subscribers and finishes the host activity; any other code toasts the server's msg and
     * leaves the screen open.
     */
    private void buyFund() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        // A missing uid is sent as an empty string rather than null.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }

        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[8];
        params[0] = new OkHttpClientManager.Param("token", token);
        params[1] = new OkHttpClientManager.Param("uid", uid);
        params[2] = new OkHttpClientManager.Param("buy", "022");
        params[3] = new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId());
        params[4] = new OkHttpClientManager.Param("walletId", paymentBean.getWalletId());
        params[5] = new OkHttpClientManager.Param("password", payPassword);
        params[6] = new OkHttpClientManager.Param("fundCode", fundCode);
        params[7] = new OkHttpClientManager.Param("tradeAmount", tradeAmount);

        // The URL is the cached "port" value, followed by the cached "host" value and then the
        // path.
        OkHttpClientManager.postAsync(port +host + "/pl/trade/buy_fund", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log(request.toString());
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        JSONObject data = (JSONObject) jsonObject.get("data");
                        Intent intent = new Intent(fundMarkActivity, TradeRecordMsgUI.class);
                        intent.putExtra("orderId", data.getString("orderId"));
                        startActivity(intent);
                        EventBus.getDefault().post("update");
                        getActivity().finish();
                    } else {
                        String msg = (String) jsonObject.get("msg");
                        ToolsUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.showToast("购买结果获取失败，请稍后重试");
                } finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, params);
    }

    /**
     * Creates a recurring plan by adding two values to the purchase parameters: the interval from
     * the host's getPlanType and the day from getSendDay.
     */
    private void createPlan() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        final int sendDay = fundMarkActivity.getSendDay();
        final int intervalTimeUtil = fundMarkActivity.getPlanType();

        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        LogUtils.log(new Gson().toJson(paymentBean));

        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[9];
        params[0] = new OkHttpClientManager.Param("token", token);
        params[1] = new OkHttpClientManager.Param("uid", uid);
        params[2] = new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId());
        params[3] = new OkHttpClientManager.Param("walletId", paymentBean.getWalletId());
        params[4] = new OkHttpClientManager.Param("fundCode", fundCode);
        params[5] = new OkHttpClientManager.Param("tradeAmount", tradeAmount);
        params[6] = new OkHttpClientManager.Param("password", payPassword);
        params[7] = new OkHttpClientManager.Param("intervalTimeUtil", String.valueOf(intervalTimeUtil));
        params[8] = new OkHttpClientManager.Param("sendDay", String.valueOf(sendDay));

        OkHttpClientManager.postAsync(port + host + "/pl/trade/plan/create", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log(request.toString());
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = (int) jsonObject.get("code");
                    Gson gson = new Gson();
                    // Only a 200 that carries data opens RegulartPlanMsgUI. Before the parsed
                    // FixBuyFundBean is passed as a Serializable extra, it is marked isNew "1" and
                    // its planStatus is copied into statusPlan.
                    if (200 == statusCode) {
                        if (jsonObject.has("data")) {
                            JSONObject data = (JSONObject) jsonObject.get("data");
                            FixBuyFundBean fixBuyFundBean = gson.fromJson(data.toString(), FixBuyFundBean.class);
                            Intent intent = new Intent(fundMarkActivity, RegulartPlanMsgUI.class);
                            fixBuyFundBean.isNew = "1";
                            Bundle bundle = new Bundle();
                            fixBuyFundBean.statusPlan = fixBuyFundBean.planStatus;
                            bundle.putSerializable("fixBuyFundBean", fixBuyFundBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            EventBus.getDefault().post("update");
                        }
                    }
                    // The server's msg is toasted whenever it is present, on success as well as on
                    // failure.
                    if (jsonObject.has("msg")) {
                        String msg = jsonObject.getString("msg");
                        ToolsUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    fundMarkActivity.finish();
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, params);
    }

    /**
     * Requests the purchase fee for the current amount and payment method, then hands the parsed
     * FundRatioBean to feeHandler.
     */
    private void loadFeeEstimate() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        String mIsWallet;
        // A wallet payment sends useWallet "1" with an empty paymentType; any other type sends "0"
        // together with the method's own payment type.
        if (paymentBean.getType() == 1) { // type 1 pays from the wallet
            mIsWallet = "1";
        } else {
            mIsWallet = "0";
        }
        String mPayType = mIsWallet.equals("1") ? "" : paymentBean.getPaymentType();

        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }

        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[7];
        params[0] = new OkHttpClientManager.Param("token", token);
        params[1] = new OkHttpClientManager.Param("uid", uid);
        params[2] = new OkHttpClientManager.Param("paymentType", mPayType);
        params[3] = new OkHttpClientManager.Param("useWallet", mIsWallet);
        params[4] = new OkHttpClientManager.Param("fundCode", fundCode);
        params[5] = new OkHttpClientManager.Param("shareType", "A");
        params[6] = new OkHttpClientManager.Param("tradeAmount", tradeAmount);

        OkHttpClientManager.postAsync(port + host + "/v2/trade/fund/estimate",
                new OkHttpClientManager.ResultCallback<String>() {
                    // On a network error only the dialog closes, and the fee views keep their
                    // layout contents.
                    @Override
                    public void onError(Request request, Exception e) {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        FundRatioBean fundRatioBean = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = (int) jsonObject.get("code");
                            if (200 == code) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                LogUtils.log(data.toString());
                                fundRatioBean = gson.fromJson(data.toString(), FundRatioBean.class);
                            }
                            // The message is sent for any parsed code and carries null unless the
                            // code was 200; feeHandler skips a null. A JSONException skips the
                            // send entirely.
                            Message message = Message.obtain();
                            message.obj = fundRatioBean;
                            message.what = 1;
                            feeHandler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            ToolsUtils.dismissProgressDialog(progressDialog);
                        }
                    }
                }, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, as is any result other than RESULT_OK, such as the user
        // backing out of the password screen.
        if (REQUEST_PASSWORD == requestCode && Activity.RESULT_OK == resultCode) {
            // With no data, nothing is submitted and no dialog is shown.
            if (data != null) {
                Bundle bundle = data.getExtras();
                payPassword = bundle.getString("payPassword");
                ToolsUtils.showProgressDialog(progressDialog, fundMarkActivity);
                // Uses the same routing as proceedBuy's no-password branch, now with the entered
                // password.
                if (planType == 2) {
                    createPlan();
                } else {
                    buyFund();
                }
            }
        }
    }

    @OnClick(R.id.frg_market_buy_btn_buy)
    public void onClick(View v) {
        // Example: a user risk of 2 and a fund risk of 3 open the risk dialog, while equal levels
        // go straight to proceedBuy.
        switch (v.getId()) {
            case R.id.frg_market_buy_btn_buy:
                if (userRiskLevel < fundRiskLevel) {
                    showRiskDialog();
                } else {
                    proceedBuy();
                }
                break;
        }
    }

    /**
     * When the user has a payment password (isPassword 1), it opens PayPasswordUI for a result,
     * passing the fund name and amount, and submission continues in onActivityResult. Otherwise it
     * submits at once with an empty password.
     */
    private void proceedBuy() {
        if (1 == ToolsUtils.loadUserBean().isPassword) {
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", fundName);
            bundle.putString("buyMoney", tradeAmount);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_PASSWORD);
        } else {
            payPassword = "";
            ToolsUtils.showProgressDialog(progressDialog, fundMarkActivity);
            if (planType == 2) {
                createPlan();
            } else {
                buyFund();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_single_buy, container, false);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Shows the fund's and the user's risk texts; the positive button continues through
     * proceedBuy, and the negative button only closes the dialog.
     */
    private void showRiskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fundMarkActivity);
        builder.setTitle("基金风险提醒").setMessage("当前所选基金风险等级为" + ToolsUtils.getRiskLevelText(fundRiskLevel) + ",您的风险等级为" + ToolsUtils.getRiskGradeText(userRiskLevel)).setPositiveButton("继续购买", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                proceedBuy();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void initView() {
        // The cast requires the host activity to be a FundMarkFundMessage.
        fundMarkActivity = (FundMarkFundMessage) getActivity();
        progressDialog = new ProgressDialog(fundMarkActivity);
        fundName = fundMarkActivity.getFundName();
        fundCode = fundMarkActivity.getFundCode();
        tradeAmount = fundMarkActivity.getFundRemark();
        fundRiskLevel = fundMarkActivity.getRiskLevel();
        planType = fundMarkActivity.getType();
        fundNameText.setText(fundName);
        userRiskLevel = ToolsUtils.loadUserBean().risk;
        if (userRiskLevel < fundRiskLevel) {
            fireIcon.setVisibility(View.VISIBLE);
        }
        // A plan labels amounts per week when the host's getPlanType is 1 and per month otherwise;
        // for example, an amount of "100" on a weekly plan shows "¥100元/周". A one-off purchase
        // shows just "¥100元".
        if (planType == 2) {
            buyButton.setText("确定定投");
            if (fundMarkActivity.getPlanType() == 1) {
                moneyText.setText("¥" + tradeAmount + "元/周");
                fundMoneyText.setText("¥" + tradeAmount + "元/周");
            } else {
                moneyText.setText("¥" + tradeAmount + "元/月");
                fundMoneyText.setText("¥" + tradeAmount + "元/月");
            }
        } else {
            moneyText.setText("¥" + tradeAmount + "元");
            fundMoneyText.setText("¥" + tradeAmount + "元");
        }
        String msg = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
        PaymentBean paymentData = new Gson().fromJson(msg, PaymentBean.class);
        String title = paymentData.getTitle();
        String numFund = paymentData.getNum();
        // Keeps the last four characters of the card number, so the number must be at least four
        // characters long; "12345678" shows "5678".
        String num = numFund.substring(numFund.length() - 4, numFund.length());
        bankCardText.setText(title + "  尾号" + num);
        paymentBean = paymentData;

        // Fee estimates apply only to one-off purchases and run after paymentBean is set, because
        // loadFeeEstimate reads it. Plans hide the fee row with INVISIBLE, which keeps its space
        // in the layout.
        if (planType != 2) {
            ToolsUtils.showProgressDialog(progressDialog, fundMarkActivity);
            loadFeeEstimate();
        } else {
            ratioContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so a fee estimate that arrives later finds feeRatioText null and
        // feeHandler drops it.
        ButterKnife.unbind(this);
    }
}

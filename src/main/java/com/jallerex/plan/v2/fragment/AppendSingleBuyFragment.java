/*
 * Second step of an additional purchase. It shows the amount and payment chosen earlier, fetches a
 * fee estimate, then submits the order. initView reads the fund name, code and amount from
 * HaveBuyFundMessageUI and the payment from the "new_band_msg" cache, then shows a dialog and
 * calls fetchFeeEstimate, whose result the handler writes into the fee views. A buy tap either
 * opens PayPasswordUI under request code 1 and submits from onActivityResult with the returned
 * password, or submits at once with an empty password. submitBuy posts to buy_fund; on code 200
 * with data it opens TradeRecordMsgUI with the order id and finishes the host.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.FundRatioBean;
import com.jallerex.plan.v2.ui.HaveBuyFundMessageUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持有基金主页面 单笔购买页面 基金购买第二个页面
 */
public class AppendSingleBuyFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.frg_market_buy_fundname)
    TextView fundNameView;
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
    @Bind(R.id.frg_market_buyfeeratio)
    TextView buyFeeRatioView;
    @Bind(R.id.frg_market_buyfeeratio_discount)
    TextView discountView;
    @Bind(R.id.frg_market_discount_money)
    TextView discountMoneyView;
    /**
     * Host activity, cast in initView; the same object is used as the dialog context and the
     * intent context.
     */
    private HaveBuyFundMessageUI fundActivity;
    /*数据*/
    private String payPassword = "";
    private String fundName;
    private String fundCode;
    /**
     * Set in initView from the cached JSON; fetchFeeEstimate and submitBuy both read it, so
     * neither may run before initView.
     */
    private PaymentBean paymentBean = null;
    /**
     * The raw amount string from the first step; it is displayed and posted exactly as typed.
     */
    private String tradeAmount;
    private static final int MSG_FUND_RATIO = 1;
    private ProgressDialog progressDialog;
    private int bandType;
    private String bandId;
    /**
     * Tied to the thread that creates the fragment, so the fee views are updated on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FUND_RATIO:

                    FundRatioBean bean = (FundRatioBean) msg.obj;
                    // bean is null when the estimate returned a code other than 200, and
                    // discountView is null once the views are unbound; in both cases nothing is
                    // written.
                    if (bean == null || discountView == null) {
                        break;
                    }
                    // Both branches show the full ratio on the first line, but only the non-fixed
                    // branch strikes it through. The discount line is rewritten just below in
                    // every case.
                    if (bean.isFixedDiscount) {
                        buyFeeRatioView.setText(bean.buyFeeRatio + "%");
                        discountView.setText(bean.buyFeeRatio + "%");
                    } else {
                        buyFeeRatioView.setText(bean.buyFeeRatio + "%");
                        // setFlags replaces all of the paint's flags with exactly strike-through
                        // and anti-aliasing.
                        buyFeeRatioView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                    // For a nonzero ratio the discounted rate is ratio times discount, for example
                    // 1.5 and 0.1 give 0.15, formatted by format2Decimals with a % suffix; a zero
                    // ratio is shown as is.
                    if (bean.buyFeeRatio != 0) {
                        discountView.setText(UIUtils.format2Decimals(bean.buyFeeRatio * bean.discount) + "%");
                    } else {
                        discountView.setText(bean.buyFeeRatio + "%");
                    }
                    discountMoneyView.setText(String.valueOf(bean.fee));
                    break;
            }
        }
    };

    //提交购买
    private void submitBuy() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // TextUtils.isEmpty is true for null as well, so a missing uid is sent as an empty string.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        String address = port + host + "/pl/trade/buy_fund";
        OkHttpClientManager.postAsync(address, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    // A 200 code with data opens the trade record; data with any other code, or no
                    // data at all, shows the server's msg. The finally block closes the dialog on
                    // every parsed outcome.
                    if (jsonObject.has("data")) {
                        JSONObject object = (JSONObject) jsonObject.get("data");
                        if (200 == code) {
                            Intent intent = new Intent(fundActivity, TradeRecordMsgUI.class);
                            intent.putExtra("orderId", object.getString("orderId"));
                            startActivity(intent);
                            // Finishing the host closes both purchase steps, so back from the
                            // trade record does not return here.
                            getActivity().finish();
                        } else {
                            ToolsUtils.showToast(jsonObject.getString("msg"));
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
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("buy", "022")
                , new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId())
                , new OkHttpClientManager.Param("walletId", paymentBean.getWalletId())
                , new OkHttpClientManager.Param("fundCode", fundCode)
                , new OkHttpClientManager.Param("password", payPassword)
                , new OkHttpClientManager.Param("tradeAmount", tradeAmount)
        );
    }


    private void initView() {
        fundActivity = (HaveBuyFundMessageUI) getActivity();
        // One dialog instance is reused for the fee estimate and for the purchase request.
        progressDialog = new ProgressDialog(fundActivity);
        fundName = fundActivity.getFundName();
        fundCode = fundActivity.getFundCode();
        tradeAmount = fundActivity.getFundCategory();//用户输入的购买金额
        moneyView.setText("¥" + tradeAmount + "元");
        fundMoneyView.setText("¥" + tradeAmount + "元");
        fundNameView.setText(fundName);
        String bankBean = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
        Gson gson = new Gson();
        // A missing or empty cache entry would leave paymentBean null, and the next line would
        // then throw, so this step needs "new_band_msg" to be written first.
        PaymentBean paymentBean = gson.fromJson(bankBean, PaymentBean.class);
        this.paymentBean = paymentBean;
        bandType = paymentBean.getType();
        String bandLastNum = paymentBean.getNum();
        // Shows the title, two spaces, 尾号 and the last four characters of the number, for example
        // "12345678" gives "5678".
        bandCardView.setText(paymentBean.getTitle() + "  尾号" + bandLastNum
                .substring(bandLastNum.length() - 4, bandLastNum.length()));
        bandId = paymentBean.getId();
        // The dialog opened here is closed in both callbacks of fetchFeeEstimate.
        ToolsUtils.showProgressDialog(progressDialog, fundActivity);
        fetchFeeEstimate();
    }

    //获取费率预估
    private void fetchFeeEstimate() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String paymentType;
        String useWallet;
        // Type 1 sends useWallet "1" with an empty paymentType; every other type sends useWallet
        // "0" with the bean's own paymentType.
        if (paymentBean.getType() == 1) {
            useWallet = "1";
        } else {
            useWallet = "0";
        }
        if (useWallet.equals("1")) {
            paymentType = "";
        } else {
            paymentType = paymentBean.getPaymentType();
        }
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        LogUtils.log("paymentType" + paymentType + "----useWallet" + useWallet + "---fundCode" + fundCode + "----tradeAmount" + tradeAmount);
        String address = port + host + "/v2/trade/fund/estimate";
        OkHttpClientManager.postAsync(address, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JSONObject jsonObject = null;
                FundRatioBean bean = null;
                try {
                    jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        bean = gson.fromJson(data.toString(), FundRatioBean.class);
                    }
                    // The message is sent even when bean stayed null for a non-200 code, and the
                    // handler then skips it.
                    Message message = Message.obtain();
                    message.obj = bean;
                    message.what = MSG_FUND_RATIO;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Closes the dialog on success and on a JSON error alike; onError closes it on
                    // network failure.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }

            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("paymentType", paymentType)
                , new OkHttpClientManager.Param("useWallet", useWallet)
                , new OkHttpClientManager.Param("fundCode", fundCode)
                , new OkHttpClientManager.Param("shareType", "A")
                , new OkHttpClientManager.Param("tradeAmount", tradeAmount)
        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the password launch in onClick.
        if (1 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    // The password returned by PayPasswordUI is held in the field because
                    // submitBuy reads it there.
                    payPassword = data.getExtras().getString("payPassword");
                    ToolsUtils.showProgressDialog(progressDialog, fundActivity);
                    submitBuy();
                }
            }
        }
    }

    @OnClick({R.id.frg_market_buy_btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
    /*跳转密码输入页，输入密码确认购买*/
            case R.id.frg_market_buy_btn_buy:
                // A value other than 1 skips the password screen, and the order is sent with an
                // empty password.
                if (1 == ToolsUtils.loadUserBean().isPassword) {//如果设置了支付密码
                    Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fundName", fundName);
                    bundle.putString("buyMoney", tradeAmount);
                    intent.putExtras(bundle);
                    // Request code 1 is the one onActivityResult checks before submitting.
                    startActivityForResult(intent, 1);
                } else {
                    payPassword = "";
                    ToolsUtils.showProgressDialog(progressDialog, fundActivity);
                    submitBuy();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_append_single_buy, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the handler's null check on discountView stops a late fee result from
        // touching the views.
        ButterKnife.unbind(this);
    }
}

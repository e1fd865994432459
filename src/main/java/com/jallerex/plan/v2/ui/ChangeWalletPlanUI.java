/*
 * Lets the user change an existing recurring top-up plan for a wallet fund: the amount, the day of
 * the month and the paying card are prefilled from the plan passed in the launching intent.
 * initView fills the form, shows any cached payment methods and starts two asynchronous requests,
 * whose results return through a Handler as MSG_PAYMENT_METHODS and MSG_WALLET_FUNDS. Confirming
 * validates the amount and day, then either gets a pay password from PayPasswordUI (request code
 * 1) or submits at once. submitPlanUpdate reads the shared fields paymentMethodId, payPassword,
 * defaultFundCode and sendDay, plus the plan id, so those must be set before it runs.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.eventbus.WalletPlanEvent;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.BankUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.HuoQiBean;
import com.jallerex.plan.v2.bean.V2WalletBean;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改钱包定期充值计划
 */
public class ChangeWalletPlanUI extends BaseActivity implements TextWatcher {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.frg_first_buy_title)
    TextView frgFirstBuyTitle;
    @Bind(R.id.frg_first_buy_iv_band_icon)
    ImageView bandIconView;
    @Bind(R.id.frg_first_buy_tv_band)
    TextView bandNameView;
    @Bind(R.id.frg_first_buy_tv_band_num)
    TextView bandNumView;
    @Bind(R.id.frg_first_buy_tv_change_card)
    TextView changeCardView;
    @Bind(R.id.frg_first_buy_et_single_buy)
    EditText singleBuyEdit;
    @Bind(R.id.frg_huoqi_plan_tv_buytime)
    TextView buyTimeView;
    @Bind(R.id.frg_huoqi_plan_ll_buytime)
    LinearLayout buyTimeLayout;
    @Bind(R.id.act_type_of_huo_qi_bao)
    TextView huoQiTypeView;
    @Bind(R.id.frg_ib_check)
    CheckBox checkBox;
    @Bind(R.id.frg_tv_treaty)
    TextView treatyView;
    @Bind(R.id.frg_first_buy_btn_confirm_buy)
    Button confirmBuyButton;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout yingMiMsgLayout;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLayout;
    /**
     * Filled from the parsed payment-method response in applyBankData; the bound-card list decides
     * whether a card can be shown at all.
     */
    private List<BindBandBean> bindBandList;
    private List<WalletBean> walletList;
    private List<WalletBean> walletAndBandList;
    /**
     * Id of the card the plan pays from; set from the existing plan, from a new default card or
     * from a card picked via request code 0, and sent on submit.
     */
    private String paymentMethodId = "";
    /**
     * Stays empty unless PayPasswordUI returns one; cleared before a submit that needs no
     * password.
     */
    private String payPassword = "";
    /**
     * Only replaced by applyBankData when no existing plan was passed in; initView shows its own
     * local PaymentBean instead of assigning this field.
     */
    PaymentBean paymentBean = null;
    /**
     * Sent as the "page" parameter of the wallet-funds request and not changed anywhere here, so
     * that request always asks for page 0.
     */
    private int page = 0;

    /**
     * Filled by loadWalletFunds from the response's "default" entry and sent as fundCode on
     * submit; until that response arrives it is empty.
     */
    private String defaultFundCode = "";
    private String defaultFundName = "";
    private List<V2WalletBean> wallets;

    /**
     * Set once the launching intent carries a plan, and from then on stops applyBankData from
     * overwriting the plan's own card with the default bound card.
     */
    private boolean fromExistingPlan = false;

    private ProgressDialog progressDialog;
    /**
     * Labels for days 1 to 28, built once in initView and handed to showDayPicker.
     */
    private List<String> dayOptions = new ArrayList<>();
    /**
     * Day of the month the plan charges on; 0 until a plan or a picker choice sets it.
     */
    private int sendDay;
    private double tradeAmount;
    private static final int MSG_PAYMENT_METHODS = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Payment methods arrive here either after the spinner shown by initView, so the
                // spinner is closed before the data is applied.
                if (msg.what == MSG_PAYMENT_METHODS) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    String bankAndHuoQiList = (String) msg.obj;
                    applyBankData(bankAndHuoQiList);
                } else if (msg.what == MSG_WALLET_FUNDS) {
                    // Shows the wallet fund as "name(code)", e.g. "Fund A(000001)"; if the
                    // response was not 200 or no wallet matched, the name part stays empty.
                    huoQiTypeView.setText(String.format("%s(%s)", defaultFundName, defaultFundCode));
                }
            } catch (Exception e) {
                // Any failure while applying data is only printed, leaving the form as it was.
                e.printStackTrace();
            }
        }
    };

    /**
     * Declared after the handler that uses it; as a compile-time constant it is already available
     * when the handler's code runs.
     */
    private static final int MSG_WALLET_FUNDS = 2;

    /**
     * Fetches the user's wallet funds, appends each one to wallets and remembers the name of the
     * default fund, then asks the handler to show it.
     */
    private void loadWalletFunds() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        OkHttpClientManager.postAsync(port + host + "/v2/trade/wallet/get_wallet_funds",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request arg0, Exception arg1) {
                        System.out.println(arg1);
                    }

                    @Override
                    public void onSuccess(String arg0) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(arg0);
                            // The cast assumes "code" is an integer in the JSON; a string code
                            // would throw a ClassCastException, which the JSONException catch does
                            // not handle.
                            int code = (Integer) jsonObject.get("code");
                            if (200 == code) {
                                JSONObject data = (JSONObject) jsonObject.get("data");
                                defaultFundCode = data.getString("default");
                                JSONArray jsonArray = data.getJSONArray("wallets");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    V2WalletBean v2WalletBean = gson.fromJson(jsonArray.get(i).toString(), V2WalletBean.class);
                                    wallets.add(v2WalletBean);
                                    // The matching name is kept for display; if several wallets
                                    // share the default code, the last one wins.
                                    if (v2WalletBean.fundCode.equals(defaultFundCode)) {
                                        defaultFundName = v2WalletBean.fundName;
                                    }
                                }
                            }
                            // The display message is sent even when code is not 200, so the fund
                            // label is refreshed with whatever defaults are held.
                            Message msg = Message.obtain();
                            msg.what = MSG_WALLET_FUNDS;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("page", String.valueOf(page)));
    }


    /**
     * Runs after ButterKnife has bound the views, which it relies on for singleBuyEdit; the
     * activity itself acts as the amount field's TextWatcher.
     */
    private void bindListeners() {
        singleBuyEdit.addTextChangedListener(this);
        ((LinearLayout) findViewById(R.id.item_market_fund_yingmi_msg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the views must be bound before
        // initView fills them.
        setContentView(R.layout.activity_plan_buy_huo_qi_bao_ui);
        ButterKnife.bind(this);
        initView();
        bindListeners();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Keeps at most two digits after the decimal point: for "12.345" the point is at index 2, 2 +
     * 3 = 5 is less than 6, so the text becomes "12.34".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int arg2, int count) {
        String s1 = s.toString();
        if (s1.contains(".")) {
            int i = s1.indexOf(".");
            if (i + 3 < s1.length()) {
                String substring = s1.substring(0, i + 3);
                // setText fires this method again, but the shortened text no longer exceeds two
                // decimals, so the second pass changes nothing.
                singleBuyEdit.setText(substring);
                singleBuyEdit.setSelection(substring.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Shows a payment method and makes its id the one that will be submitted.
     */
    private void showPayment(PaymentBean paymentBean) {
        paymentMethodId = paymentBean.getId();
        bandNameView.setText(paymentBean.getTitle());
        String num = paymentBean.getNum();
        // Only the last four characters of the card number are shown, e.g. "6222001234567890"
        // becomes "7890".
        bandNumView.setText(num.substring(num.length() - 4, num.length()));
        bandIconView.setImageResource(paymentBean.getIcon());
    }

    /**
     * Parses a payment-methods response through BankUtils and stores its lists; can run twice,
     * once with the cached copy and again with the fresh response.
     */
    private void applyBankData(String result) {
        Map bank_and_hq_show = BankUtils.parsePaymentMethods(result);
        bindBandList = (List<BindBandBean>) bank_and_hq_show.get("mBindBandList");
        walletAndBandList = (List<WalletBean>) bank_and_hq_show.get("walletAndBandList");

        // 已有计划时保留计划自己的支付方式
        if (!fromExistingPlan) {
            // With no bound card, ToolsUtils shows the unbound-card state in the four card views
            // instead of a payment method.
            if (bindBandList.isEmpty()) {
                ToolsUtils.showUnboundBankCard(bandNameView, bandNumView, changeCardView, bandIconView);
            } else {
                changeCardView.setTextColor(UIUtils.getResources().getColor(R.color.fp_line_color));
                // Picks the default bound card from the parsed map through PayManager and shows
                // it, which also sets paymentMethodId.
                paymentBean = PayManager.getBindBandPayment(bank_and_hq_show);
                showPayment(paymentBean);
            }
        }
    }

    /**
     * Order matters here: the plan is read from the intent before cached payment data is applied,
     * so fromExistingPlan is already true and the plan's card is not overwritten.
     */
    private void initView() {
        bindBandList = new ArrayList<>();
        walletList = new ArrayList<>();
        walletAndBandList = new ArrayList<>();
        wallets = new ArrayList<>();
        commonTitle.setText("更改定期充值");
        confirmBuyButton.setText("确认更改");
        commonRobotChat.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // The plan being edited; if it is missing, the amount and day fall back to 0.0 and 0,
            // and no card is shown from the plan.
            huoQiBean = (HuoQiBean) bundle.getSerializable("huoQiBean");
            if (huoQiBean != null) {
                sendDay = huoQiBean.sendDay;
                tradeAmount = huoQiBean.tradeAmount;
                PaymentBean paymentBean = new PaymentBean();
                paymentBean.setPaymentId(huoQiBean.paymentMethodId);
                paymentBean.setNum(huoQiBean.paymentNo);
                paymentBean.setTitle(ToolsUtils.getBankName(huoQiBean.paymentType));
                paymentBean.setIcon(ToolsUtils.getBankIconRes(huoQiBean.paymentType));
                paymentBean.setId(huoQiBean.paymentMethodId);
                showPayment(paymentBean);
                // Set after showPayment so the plan's card stays the one that will be submitted.
                fromExistingPlan = true;
            }
        }
        // Shows the charge day, e.g. "每月15号" for sendDay 15.
        buyTimeView.setText("每月" + sendDay + "号");
        // Concatenating a double always gives a decimal form, e.g. 500 becomes "500.0".
        String s = tradeAmount + "";
        singleBuyEdit.setText(s);
        singleBuyEdit.setSelection(s.length());

        // If a cached payment-method response exists it is shown straight away; otherwise a
        // spinner covers the wait for the network.
        String bankAndHuoQiList = CacheUtils.getString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache");
        progressDialog = new ProgressDialog(this);
        if (TextUtils.isEmpty(bankAndHuoQiList)) {
            ToolsUtils.showProgressDialog(progressDialog, this);
        } else {
            applyBankData(bankAndHuoQiList);
        }
        // Both requests start regardless of the cache, so cached data is refreshed by the network
        // response.
        loadPaymentMethods();
        loadWalletFunds();

        // 算出dayPicker的options
        dayOptions.clear();
        // Days run from 1 to 28 only, so every option exists in every month.
        for (int i = 1; i < 29; i++) {
            dayOptions.add(i + "号");
        }
    }

    /**
     * Only a 200 response is cached and applied. Other codes and network errors only close the spinner.
     */
    private void loadPaymentMethods() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        OkHttpClientManager.postAsync(port + host + "/pl/trade/payment_methods_and_wallet_share",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request arg0, Exception arg1) {
                        System.out.println(arg1);
                        ToolsUtils.dismissProgressDialog(progressDialog);
                    }

                    @Override
                    public void onSuccess(String arg0) {
                        try {
                            JSONObject jsonObject = new JSONObject(arg0);
                            // Only a 200 response is stored in the cache, so later screens start
                            // from the last good list.
                            int code = (Integer) jsonObject.get("code");
                            if (200 == code) {
                                // The raw response string is cached, which is the same form
                                // applyBankData parses from the cache in initView.
                                CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache", arg0);
                                Message msg = Message.obtain();
                                msg.obj = arg0;
                                msg.what = MSG_PAYMENT_METHODS;
                                handler.sendMessage(msg);
                            } else {
                                // On a non-200 code the spinner is closed and the form keeps
                                // whatever data it already showed.
                                ToolsUtils.dismissProgressDialog(progressDialog);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 carries a chosen card back; its id replaces paymentMethodId and its
        // title, icon and number replace what is displayed.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode) {
            if (intent != null) {
                String title = intent.getExtras().getString("title");
                paymentMethodId = intent.getExtras().getString("paymentMethodId");
                int icon = intent.getExtras().getInt("icon");
                String idNum = intent.getExtras().getString("idNum");
                bandNameView.setText(title);
                bandIconView.setImageResource(icon);
                bandNumView.setText(idNum);
            }
        } else if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            if (intent != null) {
                // Request code 1 is the password screen started on confirm; the spinner is shown
                // here and closed by submitPlanUpdate's callbacks.
                ToolsUtils.showProgressDialog(progressDialog, this);
                payPassword = intent.getExtras().getString("payPassword");
                // 提交计划
                submitPlanUpdate();
            }
        }
    }

    private HuoQiBean huoQiBean;

    /**
     * The same ids are wired to this method by the generated view binder, so each case matches one
     * bound view.
     */
    @OnClick({R.id.common_back, R.id.frg_first_buy_tv_change_card, R.id.frg_first_buy_btn_confirm_buy, R.id.frg_ib_check, R.id.frg_tv_treaty, R.id.frg_huoqi_plan_ll_buytime, R.id.common_robot_chat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_robot_chat:
                startActivity(new Intent(this, RegisterOrLogin.class));
                break;
            case R.id.frg_first_buy_tv_change_card:
                // The card of an existing plan cannot be changed from this screen; tapping it only
                // shows a message.
                ToolsUtils.showToast(UIUtils.getString(R.string.no_allow_change));
                break;
            case R.id.frg_ib_check:
                // The check box state is read after the click toggles it; unchecking makes the
                // confirm button unclickable and greys it out.
                if (!checkBox.isChecked()) {
                    confirmBuyButton.setClickable(false);
                    confirmBuyButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
                } else {
                    confirmBuyButton.setClickable(true);
                    confirmBuyButton.setBackgroundResource(R.drawable.login_btn_bg);
                }
                break;
            case R.id.frg_tv_treaty:
                Intent treatyIntent = new Intent(this, SchoolWebUI.class);
                treatyIntent.putExtra("treaty", "treaty");
                treatyIntent.putExtra("name", "委托支付协议");
                treatyIntent.putExtra("url", "http://app.example/yingmibao.html");
                startActivity(treatyIntent);
                break;
            case R.id.frg_first_buy_btn_confirm_buy:
                // 弹出密码框输入密码
                String singleMoney = singleBuyEdit.getText().toString();
                String buyDateString = buyTimeView.getText().toString();
                // Amounts under 100 are rejected, e.g. "99.99", and so is text that does not parse
                // as a number, e.g. ".".
                boolean invalidAmount;
                try {
                    // Amounts under 100 are rejected, e.g. "99.99", and empty text is rejected
                    // before it is parsed.
                    invalidAmount = TextUtils.isEmpty(singleMoney) || Double.parseDouble(singleMoney) < 100;
                } catch (NumberFormatException e) {
                    invalidAmount = true;
                }
                if (invalidAmount) {
                    ToolsUtils.showToast("请输入正确的金额");
                } else if ("建议为发工资的第二天".equals(buyDateString)) {
                    ToolsUtils.showToast("请选择充值时间");
                } else {
                    // 是否需要支付密码
                    int isPassword = ToolsUtils.loadUserBean().isPassword;
                    // A value of 1 means the user has a pay password, so it is collected first and
                    // submission continues in onActivityResult with request code 1.
                    if (1 == isPassword) {
                        Intent passwordIntent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fundName", "定充" + ToolsUtils.getWalletName());
                        // The summary shown on the password screen joins the chosen day and
                        // amount, e.g. "每月15号定充500元".
                        bundle.putString("buyMoney", String.format("%s定充%s元", buyDateString, singleMoney));
                        passwordIntent.putExtras(bundle);
                        startActivityForResult(passwordIntent, 1);
                    } else {
                        // Clearing the password ensures a value left over from an earlier attempt
                        // is not sent.
                        payPassword = "";
                        submitPlanUpdate();
                    }
                }
                break;
            case R.id.frg_huoqi_plan_ll_buytime:
                showDayPicker(dayOptions);
                break;
            default:
                break;
        }
    }

    /**
     * @function 显示sendDayPicker
     */
    private void showDayPicker(final List<String> days) {
        // The dialog can only be closed by choosing an item, since cancel and outside taps are
        // disabled.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setTitle("请选择日期")
                .setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < days.size(); i++) {
            dialog.addSheetItem(days.get(i), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // which starts at 1, so picking the fifth item gives which = 5, shows
                            // days.get(4), "5号", and sets sendDay to 5.
                            buyTimeView.setText("每月" + days.get(which - 1));
                            sendDay = which;
                        }
                    });
        }
        dialog.show();
    }


    /**
     * Posts the edited plan for investPlanId from huoQiBean, so it needs the plan from the
     * launching intent; the amount is sent as the text typed, and the interval is 1 with time unit
     * "2".
     */
    private void submitPlanUpdate() {
        String singleMoney = singleBuyEdit.getText().toString();
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String devId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        // An empty uid is normalised to "" before it is sent.
        uid = (TextUtils.isEmpty(uid)) ? "" : uid;
        OkHttpClientManager.postAsync(port + host + "/v2/trade/wallet/plan/update",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request arg0, Exception arg1) {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String arg0) {
                        try {
                            JSONObject jsonObject = new JSONObject(arg0);
                            int code = (Integer) jsonObject.get("code");
                            Gson gson = new Gson();

                            // On success three EventBus events are posted so other screens can
                            // refresh their wallet and plan data, then this screen closes.
                            if (200 == code) {
                                //更新平台活期宝交易
                                EventBus.getDefault().post("huoqibao_update");
                                EventBus.getDefault().post("update");
                                EventBus.getDefault().post(new WalletPlanEvent());
                                // 交易成功
                                ToolsUtils.showToast("更改成功");
                                finish();
                            } else if (jsonObject.has("msg")) {
                                // A failed update shows the server's "msg" text if present;
                                // without one nothing is shown.
                                ToolsUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The spinner is closed in every case of a received response,
                            // including parse failures and after finish().
                            ToolsUtils.dismissProgressDialog(progressDialog);
                        }
                    }
                }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", devId), new OkHttpClientManager.Param("paymentMethodId", paymentMethodId),
                new OkHttpClientManager.Param("shareType", "A"),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("fundCode", defaultFundCode),
                new OkHttpClientManager.Param("tradeAmount", singleMoney),
                new OkHttpClientManager.Param("investPlanId", huoQiBean.investPlanId),
                new OkHttpClientManager.Param("intervalTimeUnit", "2"),
                new OkHttpClientManager.Param("sendDay", String.valueOf(sendDay)),
                new OkHttpClientManager.Param("isIdempotent", String.valueOf(0)),
                new OkHttpClientManager.Param("interval", String.valueOf(1)));
    }
}

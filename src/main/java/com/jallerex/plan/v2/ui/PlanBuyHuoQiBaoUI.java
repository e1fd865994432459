/*
 * Sets up a monthly recurring top-up plan into a wallet fund: the user picks a payment card, an
 * amount and a day of the month, ticks the terms box and submits. On creation it binds views,
 * shows any payment passed in as a HuoQiBean and draws a cached card list if one exists. It then
 * fetches fresh card and fund data over HTTP, and both responses reach the views through handler
 * messages. The card id, pay password and chosen day are kept in fields that submitPlan reads when
 * it builds the create request. Two activity results feed back in: request code 0 returns a
 * different card, and request code 1 returns the pay password and starts submission.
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
import com.jallerex.plan.UI.ChangeBandDialogUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.BankUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.HuoQiBean;
import com.jallerex.plan.v2.bean.V2WalletBean;
import com.jallerex.plan.v2.bean.WalletPlanBean;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher so that onTextChanged can cap the amount field at two decimal places.
 */
public class PlanBuyHuoQiBaoUI extends BaseActivity implements TextWatcher {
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
    ImageView mFirstBuyIvBandIcon;
    @Bind(R.id.frg_first_buy_tv_band)
    TextView mFirstBuyTvBand;
    @Bind(R.id.frg_first_buy_tv_band_num)
    TextView mFirstBuyTvBandNum;
    @Bind(R.id.frg_first_buy_tv_change_card)
    TextView frgFirstBuyTvChangeCard;
    @Bind(R.id.frg_first_buy_et_single_buy)
    EditText frgFirstBuyEtSingleBuy;
    @Bind(R.id.frg_huoqi_plan_tv_buytime)
    TextView frgHuoqiPlanTvBuytime;
    @Bind(R.id.frg_huoqi_plan_ll_buytime)
    LinearLayout frgHuoqiPlanLlBuytime;
    @Bind(R.id.act_type_of_huo_qi_bao)
    TextView typeOfHuoQiBao;
    @Bind(R.id.frg_ib_check)
    CheckBox frgIbCheck;
    @Bind(R.id.frg_tv_treaty)
    TextView frgTvTreaty;
    @Bind(R.id.frg_first_buy_btn_confirm_buy)
    Button frgFirstBuyBtnConfirmBuy;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout itemMarketFundYingmiMsg;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    /**
     * Holds the bound cards from the latest parsed list. Its size decides whether the change-card
     * link opens the card picker or the settings screen, and the whole list is passed to that
     * picker.
     */
    private List<BindBandBean> mBindBandList;
    private List<WalletBean> walletBeans;
    private List<WalletBean> walletAndBandList;
    private ProgressDialog progressDialog;
    private HuoQiBean huoQiBean;
    private static final int MSG_BANK_LIST_LOADED = 1;
    private static final int MSG_FUND_LOADED = 2;
    /**
     * Holds the id of the card in use, sent as paymentMethodId on submit. showPayment sets it, and
     * the card picker's result overwrites it.
     */
    private String paymentMethodId = "";
    /**
     * Empty when the user has no pay password (isPassword not 1). Otherwise it holds the value
     * returned by PayPasswordUI under request code 1.
     */
    private String payPassword = "";
    PaymentBean payment = null;
    /**
     * Sent as the page parameter of the fund query. This class never changes it from 0.
     */
    private int page = 0;
    private List<V2WalletBean> walletList;
    /**
     * The fund the plan buys: the server's default code from loadWalletFunds. It stays empty until
     * that response arrives.
     */
    private String fundCode = "";
    /**
     * Only shown in the amount hint. The confirm check uses its own fixed floor of 100.
     */
    public String minAllotAmount;
    /**
     * Day of the month, 1 to 28, set by showDatePicker. It is 0 until a day is picked.
     */
    private int sendDay;
    /**
     * Filled in initView so that index i holds the label for day i + 1.
     */
    private List<String> listDay = new ArrayList();
    private String fundName = "";
    String brandName;

    /**
     * True when a HuoQiBean supplied the payment method. This stops handleBankList from replacing
     * that choice with the default card.
     */
    private boolean fromHuoQiBean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_buy_huo_qi_bao_ui);
        // Binding must come before initView and bindListeners, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        bindListeners();
    }

    private void initView() {
        mBindBandList = new ArrayList<>();
        walletBeans = new ArrayList<>();
        walletAndBandList = new ArrayList<>();
        walletList = new ArrayList<>();

        brandName = ToolsUtils.getWalletName();
        commonTitle.setText("定期充值");
        commonRobotChat.setVisibility(View.VISIBLE);
        frgFirstBuyTitle.setText(String.format("星帆%s定期充值", brandName));
        frgTvTreaty.setText(String.format("《%s业务规则》", brandName));

        // A HuoQiBean extra preselects its payment method. Its paymentType picks the bank name and
        // icon shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            huoQiBean = (HuoQiBean) extras.getSerializable("huoQiBean");
            if (huoQiBean != null) {
                PaymentBean paymentBean = new PaymentBean();
                paymentBean.setPaymentId(huoQiBean.paymentMethodId);
                paymentBean.setNum(huoQiBean.paymentNo);
                paymentBean.setTitle(ToolsUtils.getBankName(huoQiBean.paymentType));
                paymentBean.setIcon(ToolsUtils.getBankIconRes(huoQiBean.paymentType));
                paymentBean.setId(huoQiBean.paymentMethodId);
                showPayment(paymentBean);
                fromHuoQiBean = true;
            }
        }

        // A cached response lets the card row draw at once. Without one, a progress dialog stays
        // up until loadBankAndHuoQiList answers.
        String bank_huo_qi_list_cache = CacheUtils.getString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache");

        // Created before either branch, because the network callbacks dismiss it even when it was
        // never shown.
        progressDialog = new ProgressDialog(PlanBuyHuoQiBaoUI.this);
        if (TextUtils.isEmpty(bank_huo_qi_list_cache)) {
            ToolsUtils.showProgressDialog(progressDialog, PlanBuyHuoQiBaoUI.this);
        } else {
            handleBankList(bank_huo_qi_list_cache);
        }

        // Both requests run on every open, so the cached list is redrawn from fresh data and the
        // cache is rewritten on success.
        loadBankAndHuoQiList();
        loadWalletFunds();

        listDay.clear();
        for (int i = 0; i < 28; i++) {
            listDay.add((i + 1) + "号");
        }
    }

    @OnClick({R.id.common_back, R.id.frg_tv_agreement_group_treaty, R.id.frg_huoqi_plan_ll_buytime, R.id.frg_ib_check,
            R.id.common_robot_chat, R.id.frg_first_buy_tv_change_card, R.id.frg_tv_treaty, R.id.frg_tv_treaty2, R.id.frg_first_buy_btn_confirm_buy})
    public void onClick(View view) {
        // Every id in the @OnClick list arrives here. An id the switch does not handle does
        // nothing.
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_robot_chat:
                startActivity(new Intent(this, RegisterOrLogin.class));
                break;
            // The three terms links each open SchoolWebUI with a title and a page address.
            // frg_tv_treaty and frg_tv_treaty2 load the same page under different titles.
            case R.id.frg_tv_treaty:
                Intent intent1 = new Intent(PlanBuyHuoQiBaoUI.this, SchoolWebUI.class);
                intent1.putExtra("treaty", "treaty");
                intent1.putExtra("name", String.format("%s业务规则", brandName));
                intent1.putExtra("url", "http://docs.fundapp.example/yingmibao.html");
                startActivity(intent1);
                break;
            case R.id.frg_tv_agreement_group_treaty:
                Intent intent3 = new Intent(PlanBuyHuoQiBaoUI.this, SchoolWebUI.class);
                intent3.putExtra("treaty", "treaty");
                intent3.putExtra("name", "基金约定交易服务协议");
                intent3.putExtra("url", "http://docs.fundapp.example/eula2.html");
                startActivity(intent3);
                break;
            case R.id.frg_tv_treaty2:
                Intent intent2 = new Intent(PlanBuyHuoQiBaoUI.this, SchoolWebUI.class);
                intent2.putExtra("treaty", "treaty");
                intent2.putExtra("name", "委托支付协议");
                intent2.putExtra("url", "http://docs.fundapp.example/yingmibao.html");
                startActivity(intent2);
                break;
            // A CheckBox toggles before its click listener runs, so isChecked already holds the
            // new state. Ticking makes the confirm button clickable and restyles it; unticking
            // reverses both.
            case R.id.frg_ib_check:
                if (frgIbCheck.isChecked()) {
                    frgFirstBuyBtnConfirmBuy.setClickable(true);
                    frgFirstBuyBtnConfirmBuy.setBackgroundResource(R.drawable.login_btn_bg);
                } else {
                    frgFirstBuyBtnConfirmBuy.setClickable(false);
                    frgFirstBuyBtnConfirmBuy.setBackgroundResource(R.drawable.unlogin_btn_bg);
                }
                break;
            case R.id.frg_huoqi_plan_ll_buytime:
                showDatePicker(listDay);
                break;
            case R.id.frg_first_buy_btn_confirm_buy:
                String amount = frgFirstBuyEtSingleBuy.getText().toString();
                String time = frgHuoqiPlanTvBuytime.getText().toString();
                boolean invalidAmount;
                // The parse is guarded, so "" and text such as "1..2" count as invalid, as does
                // any value below 100. For example, "99.99" is rejected and "100" passes.
                try {
                    invalidAmount = TextUtils.isEmpty(amount) || Double.parseDouble(amount) < 100;
                } catch (NumberFormatException e) {
                    invalidAmount = true;
                }
                if (invalidAmount) {
                    ToolsUtils.showToast("请输入正确的金额");
                    return;
                } else if ("建议为发工资的第二天".equals(time)) {
                    ToolsUtils.showToast("请选择充值时间");
                    return;
                } else {
                    // When a pay password is set, submission waits for PayPasswordUI to return it
                    // under request code 1. Otherwise the plan is sent at once with an empty
                    // password.
                    if (ToolsUtils.loadUserBean().isPassword == 1) {
                        Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fundName", "定充" + brandName);
                        // For example, time "每月5号" and amount "200" give the summary "每月5号定充200元".
                        bundle.putString("buyMoney", String.format("%s定充%s元", time, amount));
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    } else {
                        payPassword = "";
                        submitPlan();
                    }
                }
                break;
            case R.id.frg_first_buy_tv_change_card:
                // With no bound cards, the settings screen opens instead of the card picker.
                if (mBindBandList.size() != 0) {
                    Intent intent = new Intent(this, ChangeBandDialogUI.class);
                    intent.putExtra("mBindBandList", (Serializable) mBindBandList);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(this, SettingUI.class);
                    intent.setFlags(1);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the card picker. Its title, paymentMethodId, icon and idNum replace the
        // shown card, and that id is what submitPlan will send.
        if (0 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            String title = data.getExtras().getString("title");
            paymentMethodId = data.getExtras().getString("paymentMethodId");
            int icon = data.getExtras().getInt("icon");
            String idNum = data.getExtras().getString("idNum");
            mFirstBuyTvBand.setText(title);
            mFirstBuyIvBandIcon.setImageResource(icon);
            mFirstBuyTvBandNum.setText(idNum);
        } else if (1 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            ToolsUtils.showProgressDialog(progressDialog, PlanBuyHuoQiBaoUI.this);
            payPassword = data.getExtras().getString("payPassword");
            submitPlan();
        }
    }

    private void submitPlan() {
        // The amount is read again at send time, so it reflects the field after the password step
        // rather than a copy taken at the click.
        final String amount = frgFirstBuyEtSingleBuy.getText().toString();

        // The server address is port and host joined together. It and the session values are read
        // from the cache on every call.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // A missing uid is sent as an empty string.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }

        OkHttpClientManager.postAsync(port + host + "/v2/trade/wallet/plan/create",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String respone) {
                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            // A code that is not an int throws here. The catch below absorbs it,
                            // and finally still closes the dialog.
                            int code = (int) jsonObject.get("code");
                            Gson gson = new Gson();
                            if (200 == code) {
                                // The update event is posted for any 200 response, even one
                                // without data.
                                EventBus.getDefault().post("huoqibao_update");
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    WalletPlanBean planBean = gson.fromJson(data.toString(), WalletPlanBean.class);

                                    // On success the new plan is shown in WalletPlanDetailUI and
                                    // this screen closes.
                                    Intent intent = new Intent(PlanBuyHuoQiBaoUI.this, WalletPlanDetailUI.class);
                                    intent.putExtra("bean", planBean);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (jsonObject.has("msg")) {
                                ToolsUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after every response, whether it parsed or not. onError closes
                            // the dialog separately for transport failures.
                            ToolsUtils.dismissProgressDialog(progressDialog);
                        }
                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", device_id),
                new OkHttpClientManager.Param("paymentMethodId", paymentMethodId),
                new OkHttpClientManager.Param("shareType", "A"),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("tradeAmount", amount),
                new OkHttpClientManager.Param("intervalTimeUnit", "2"),
                new OkHttpClientManager.Param("sendDay", String.valueOf(sendDay)),
                new OkHttpClientManager.Param("isIdempotent", String.valueOf(0)),
                new OkHttpClientManager.Param("interval", String.valueOf(1)));
    }

    /**
     * Fetches payment methods and wallet shares. A 200 response is cached and passed to handler;
     * any other code only dismisses the dialog.
     */
    private void loadBankAndHuoQiList() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        OkHttpClientManager.postAsync(port + host + "/pl/trade/payment_methods_and_wallet_share",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        System.out.println(e);
                        ToolsUtils.dismissProgressDialog(progressDialog);
                    }

                    @Override
                    public void onSuccess(String bank_huo_qi_list) {
                        try {
                            JSONObject jsonObject = new JSONObject(bank_huo_qi_list);
                            int code = (int) jsonObject.get("code");
                            if (200 == code) {
                                // Caching before the handler message means the next open can draw
                                // this list immediately.
                                CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache", bank_huo_qi_list);
                                // The view update goes through handler, so it runs on the thread
                                // that created the handler rather than on the callback's thread.
                                Message msg = Message.obtain();
                                msg.obj = bank_huo_qi_list;
                                msg.what = MSG_BANK_LIST_LOADED;
                                handler.sendMessage(msg);
                            } else {
                                ToolsUtils.dismissProgressDialog(progressDialog);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid)
        );
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == MSG_BANK_LIST_LOADED) {
                    // The dialog is dismissed only if it is showing, because the cached path in
                    // initView never showed it.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    String bandAndWalletList = (String) msg.obj;
                    handleBankList(bandAndWalletList);
                } else if (msg.what == MSG_FUND_LOADED) {
                    // For example, fund name "A" with code "001" gives "A(001)", and a
                    // minAllotAmount of "100" gives the hint "100元起".
                    typeOfHuoQiBao.setText(String.format("%s(%s)", fundName, fundCode));
                    frgFirstBuyEtSingleBuy.setHint(String.format("%s元起", minAllotAmount));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void handleBankList(String bandAndWalletList) {
        // BankUtils.parsePaymentMethods returns the lists under string keys, and the casts assume
        // those element types.
        final Map<String, Object> map = BankUtils.parsePaymentMethods(bandAndWalletList);
        mBindBandList = (List<BindBandBean>) map.get("mBindBandList");
        walletAndBandList = (List<WalletBean>) map.get("walletAndBandList");

        // A card preselected from a HuoQiBean wins over the default card. The lists are still
        // refreshed for the card picker.
        if (!fromHuoQiBean) {
            if (mBindBandList.isEmpty()) {
                // With no cards, a helper writes the unbound state into the four card-row views.
                ToolsUtils.showUnboundBankCard(mFirstBuyTvBand, mFirstBuyTvBandNum, frgFirstBuyTvChangeCard, mFirstBuyIvBandIcon);
            } else {
                // PayManager chooses the default card from the parsed map, and showPayment also
                // makes it the card that will be submitted.
                payment = PayManager.getBindBandPayment(map);
                showPayment(payment);
            }
        }
    }

    /**
     * 加载钱包基金
     */
    private void loadWalletFunds() {
        // Reads the same cached connection and session values as the other requests.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        OkHttpClientManager.postAsync(port + host + "/v2/trade/wallet/get_wallet_funds",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        System.out.println(e);
                    }

                    @Override
                    public void onSuccess(String wallet_list) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(wallet_list);
                            int code = (int) jsonObject.get("code");
                            if (200 == code) {
                                JSONObject data = (JSONObject) jsonObject.get("data");

                                /**默认基金*/
                                fundCode = data.getString("default");

                                JSONArray wallets = data.getJSONArray("wallets");
                                for (int i = 0; i < wallets.length(); i++) {
                                    V2WalletBean walletBean = gson.fromJson(wallets.get(i).toString(), V2WalletBean.class);
                                    // walletList is never cleared, so it grows with each call.
                                    walletList.add(walletBean);

                                    // If several wallets share the default code, the values of the
                                    // last one remain.
                                    if (walletBean.fundCode.equals(fundCode)) {
                                        fundName = walletBean.fundName;
                                        minAllotAmount = walletBean.minAllotAmount;
                                    }
                                }
                            }
                            // This message is sent whenever the JSON parses, even for a non-200
                            // code. In that case the label shows the values the fields still hold.
                            Message msg = Message.obtain();
                            msg.what = MSG_FUND_LOADED;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("page", String.valueOf(page))
        );
    }

    private void bindListeners() {
        // The watcher goes on the amount field only. The info row opens YingMiMsgUI through its
        // own listener.
        frgFirstBuyEtSingleBuy.addTextChangedListener(this);
        itemMarketFundYingmiMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Truncates to two decimal places. For "12.345" the dot is at index 2, so dot becomes 5;
        // since 5 < 6 the field becomes "12.34".
        String amount = s.toString();
        int dot = 0;
        if (amount.contains(".")) {
            dot = amount.indexOf(".") + 3;
            if (dot < amount.length()) {
                amount = amount.substring(0, dot);
                // setText calls this watcher again. The new text's length equals dot, so the check
                // fails and the recursion stops. setSelection then moves the cursor to the end.
                frgFirstBuyEtSingleBuy.setText(amount);
                frgFirstBuyEtSingleBuy.setSelection(amount.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 将查询到的的支付方式显示
     */
    private void showPayment(PaymentBean payment) {
        // Stores the id that submitPlan sends, so showing a card also selects it.
        paymentMethodId = payment.getId();
        mFirstBuyTvBand.setText(payment.getTitle());
        String num = payment.getNum();
        // Only the last four characters are displayed; for example, "ABCD1234" shows "1234".
        String substring = num.substring(num.length() - 4, num.length());
        mFirstBuyTvBandNum.setText(substring);
        mFirstBuyIvBandIcon.setImageResource(payment.getIcon());
    }

    /**
     * Builds a sheet with one item per label. Neither back nor a touch outside the sheet can
     * dismiss it.
     */
    private void showDatePicker(final List<String> listDay) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setTitle("请选择日期")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        for (int i = 0; i < listDay.size(); i++) {
            actionSheetDialog.addSheetItem(listDay.get(i), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // which is 1-based, as the which - 1 index shows. which 5 picks "5号",
                            // shows "每月5号" and sets sendDay to 5.
                            frgHuoqiPlanTvBuytime.setText("每月" + listDay.get(which - 1));
                            sendDay = which;
                        }
                    });
        }
        actionSheetDialog.show();
    }
}

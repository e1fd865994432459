/*
 * Runs the recharge screen for a money-fund wallet: the user picks a bank card, enters an amount
 * and confirms, and the screen posts a recharge, optionally collecting a payment password and an
 * SMS code. onCreate binds the views, registers with EventBus and calls initView, which shows a
 * card passed in the "huoQiBean" extra, applies any cached card data, and starts two async
 * requests, one for cards and wallet shares and one for the wallet fund list. Both requests pass
 * their results to messageHandler, which writes them into the views. Confirming shows a risk
 * prompt, then runs validateAndBuy, which either opens PayPasswordUI (its answer returns through
 * onActivityResult) or calls submitRecharge directly; submitRecharge then finishes the screen or
 * opens a code dialog that drives confirmRecharge and resendVerifyCode. Fields such as
 * paymentMethodId, payPassword and defaultFundCode carry state between these steps and are read
 * when each request is built.
 */
package com.jallerex.plan.UI;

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
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.eventbus.BuyMoreWalletEvent;
import com.jallerex.plan.eventbus.FinishQuestionEvent;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.BankUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.SendCodeInterface;
import com.jallerex.plan.utils.ShowMsgCodeDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengJianDialogUtils;
import com.jallerex.plan.v2.bean.HuoQiBean;
import com.jallerex.plan.v2.bean.V2WalletBean;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own TextWatcher so that bindListeners can register it on the amount field;
 * only onTextChanged does any work.
 */
public class CurrentBaoPayUI extends BaseActivity implements TextWatcher{

    @Bind(R.id.act_type_of_huo_qi_bao)
    TextView typeOfHuoQiBao;

    @Bind(R.id.frg_first_buy_title)
    TextView frgFirstBuyTitle;

    @Bind(R.id.frg_first_buy_iv_band_icon)
    ImageView bandIconImage;//商户银行图标

    @Bind(R.id.frg_first_buy_tv_band)
    TextView bandNameText;//商户银行名称
    @Bind(R.id.frg_first_buy_tv_band_num)
    TextView bandNumText;//银行卡后四位
    @Bind(R.id.frg_first_buy_tv_change_card)
    TextView changeCardText;//换卡
    @Bind(R.id.frg_first_buy_et_single_buy)
    EditText singleBuyEditText;//充值金额
    @Bind(R.id.frg_first_buy_btn_confirm_buy)
    Button confirmBuyButton;//确认充值按钮
    /**
     * Set only from the launching intent. When it is present, its payment method is shown first,
     * and its noEnoughMoney flag changes what happens after a recharge that needs no verification
     * code.
     */
    private HuoQiBean huoQiBean;
    /**
     * Filled by loadWallets with every wallet in the response; within this class it is only
     * appended to.
     */
    private List<V2WalletBean> v2WalletList;
    @Bind(R.id.common_back)
    TextView commonBackView;
    @Bind(R.id.common_title)
    TextView titleText;
    @Bind(R.id.common_go)
    TextView goText;
    @Bind(R.id.common_ll_bg)
    LinearLayout rootLayout;
    @Bind(R.id.frg_ib_check)
    CheckBox checkBox;
    @Bind(R.id.frg_tv_treaty)
    TextView treatyText;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatImage;

    /**
     * Starts empty in initView and is replaced whenever applyBankAndWalletData runs; the
     * change-card click uses its size to choose between SettingUI and the card picker.
     */
    private List<BindBandBean> bindBandList;//银行卡列表
    private List<WalletBean> walletList;//钱包列表
    private List<WalletBean> walletAndBandList;
    private ProgressDialog progressDialog;
    /**
     * The card to charge. showPayment or the card picker result sets it, and submitRecharge sends
     * it; until one of them runs, it stays empty and is sent as such.
     */
    private String paymentMethodId="";
    private String payPassword="";
    /**
     * The card picker uses the literal request code 0, so onActivityResult tells the two results
     * apart by comparing against 0 and this constant.
     */
    private static final int REQUEST_PAY_PASSWORD = 1;
    PaymentBean paymentBean = null;
    /**
     * Never changed here, so loadWallets always requests page 0.
     */
    private int page = 0;
    /**
     * Tells the fund-info message apart from the bank-data message, which uses the literal what
     * value 1.
     */
    private static final int MSG_FUND_INFO = 2;
    /**
     * These three fields are filled by loadWallets and stay empty until its response arrives. An
     * empty minAllotAmount makes validateAndBuy fall back to 100.
     */
    private String defaultFundCode = "";
    private String defaultFundName = "";
    private String minAllotAmount = "";
    /**
     * Set once a card from the intent has been shown, so later cached or fresh bank data does not
     * overwrite the caller's choice of card.
     */
    private boolean hasInitialPayment = false;
    /**
     * Read once in initView; it is used in both titles, the rules link text and the rules page
     * title.
     */
    String fundName;
    /**
     * One handler serves every clickable view and branches on the view id.
     */
    @OnClick({R.id.common_back, R.id.frg_first_buy_tv_change_card, R.id.frg_first_buy_btn_confirm_buy
            , R.id.frg_ib_check, R.id.frg_tv_treaty,R.id.frg_tv_treaty2,R.id.common_robot_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.frg_first_buy_tv_change_card:
                ToolsUtils.logUmengEvent("zhanghu_hqb_chongzhi_huanka");
                // The list is empty both when no card is bound and when bank data has not yet
                // loaded, since initView starts it empty; in either case the user goes to
                // SettingUI. Otherwise the list goes to the picker, whose answer returns with
                // request code 0.
                if(bindBandList.size() == 0){
                    Intent intent = new Intent(this, SettingUI.class);
                    intent.setFlags(1);
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(this, ChangeBandDialogUI.class);
                    intent.putExtra("mBindBandList", (Serializable) bindBandList);
                    startActivityForResult(intent, 0);
                }

                break;

            case R.id.frg_first_buy_btn_confirm_buy:
                // validateAndBuy runs only if the prompt calls proceed. The event is logged right
                // after the prompt is shown, whatever the user then chooses.
                ZhengJianDialogUtils.showRiskOrAdequacyPrompt(ToolsUtils.loadUserBean(), this, new ZhengJianDialogUtils.Go2NextStep() {
                    @Override
                    public void proceed() {
                        validateAndBuy();
                    }
                });
                ToolsUtils.logUmengEvent("zhanghu_hqb_chongzhi_queren");
                break;
            case R.id.frg_ib_check:
                // A CheckBox toggles itself before the click is dispatched, so isChecked is
                // already the new state. Unchecking makes the confirm button unclickable and gives
                // it the unlogin_btn_bg background; checking restores it.
                if (!checkBox.isChecked()){
                    confirmBuyButton.setClickable(false);
                    confirmBuyButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
                }else {
                    confirmBuyButton.setClickable(true);
                    confirmBuyButton.setBackgroundResource(R.drawable.login_btn_bg);
                }
                break;
            case R.id.frg_tv_treaty:
                // Both rule links open SchoolWebUI with the same url extra; only the page title
                // differs, and this one is built from fundName.
                Intent intent = new Intent(this, SchoolWebUI.class);
                intent.putExtra("treaty","treaty");
                intent.putExtra("name", String.format("%s业务规则", fundName));
                intent.putExtra("url", "http://rules.example/yingmibao.html");
                startActivity(intent);
                break;
            case R.id.frg_tv_treaty2:
                Intent i =  new Intent(this, SchoolWebUI.class);
                i.putExtra("treaty","treaty");
                i.putExtra("name", "委托支付协议");
                i.putExtra("url", "http://rules.example/yingmibao.html");
                startActivity(i);
                break;
            case R.id.common_robot_chat:
                ToolsUtils.logUmengEvent("zhanghu_hqb_chongzhi_kefu");
                startActivity(new Intent(this, RegisterOrLogin.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind can find views, and
        // binding must precede initView, which writes to the bound fields. EventBus registration
        // lets onFinishQuestionEvent receive events until onDestroy unregisters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bao_pay_ui);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//注册EventBus
        initView();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindListeners() {
        singleBuyEditText.addTextChangedListener(this);
        // This row is not bound by ButterKnife, so it is looked up directly here; a click on it
        // opens YingMiMsgUI.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.item_market_fund_yingmi_msg);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                startActivity(intent);
            }
        });
    }


    private void initView() {

        // The lists are created before any data arrives, so the change-card click and
        // applyBankAndWalletData never see null.
        bindBandList = new ArrayList<>();
        walletList = new ArrayList<>();
        walletAndBandList = new ArrayList<>();
        v2WalletList = new ArrayList<>();
        fundName = ToolsUtils.getWalletName();
        titleText.setText(fundName + "充值");
        frgFirstBuyTitle.setText(fundName +"充值");
        treatyText.setText(String.format("《%s业务规则》", fundName));
        robotChatImage.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An optional extra. When it is present, a PaymentBean is built from its payment
            // fields, with the method id stored as both paymentId and id, because showPayment
            // reads getId.
            huoQiBean = (HuoQiBean) bundle.getSerializable("huoQiBean");
            if(huoQiBean != null){

                PaymentBean item = new PaymentBean();
                item.setPaymentId(huoQiBean.paymentMethodId);
                item.setNum(huoQiBean.paymentNo);
                item.setTitle(ToolsUtils.getBankName(huoQiBean.paymentType));
                item.setIcon(ToolsUtils.getBankIconRes(huoQiBean.paymentType));
                item.setId(huoQiBean.paymentMethodId);

                showPayment(item);
                hasInitialPayment = true;
            }
        }

            // Cached data is used first: a cached response is applied immediately with no spinner.
            // The network request still goes out, and on success it replaces the cache and applies
            // the data again. Without a cache, the spinner stays up until the handler or an error
            // dismisses it.
            progressDialog = new ProgressDialog(this);
            String bankAndHuoQiCachedInfo = CacheUtils.getString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache");
            if (TextUtils.isEmpty(bankAndHuoQiCachedInfo)) {
                ToolsUtils.showProgressDialog(progressDialog, this);
            }else {
                applyBankAndWalletData(bankAndHuoQiCachedInfo);//使用缓存的银行卡数据
            }
            loadBankAndHuoQiList();//向网络请求银行卡数据
            // Runs alongside the bank request, so the two responses can arrive in either order.
            loadWallets();

    }


    /**
     * 处理选择银行卡和输入支付密码的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, or that carry null data, are ignored, so the current
        // card and password stay as they were.
        super.onActivityResult(requestCode, resultCode, data);
        //回传进来的数据
        if (requestCode == 0 && ( Activity.RESULT_OK == resultCode ) && null != data ){
            // The picker returns title, paymentMethodId, an icon drawable id and idNum. Unlike
            // showPayment, the number is shown as returned, without trimming it to the last four
            // characters.
            String title = data.getExtras().getString("title");
            paymentMethodId =  data.getExtras().getString("paymentMethodId");
            int icon =  data.getExtras().getInt("icon");
            String num =  data.getExtras().getString("idNum");
            bandNameText.setText(title);
            bandIconImage.setImageResource(icon);
            bandNumText.setText(num);
        } else if (REQUEST_PAY_PASSWORD == requestCode
                && (Activity.RESULT_OK == resultCode)
                && null != data) {
            // The spinner shown here is dismissed by the callbacks of submitRecharge.
            ToolsUtils.showProgressDialog(progressDialog, this);
            payPassword = data.getExtras().getString("payPassword");
            submitRecharge();
        }

    }


    /**
     * The minimum comes from minAllotAmount; if that does not parse (for example it is still empty
     * before loadWallets returns), 100 is used. Example: with minAllotAmount "0.01", an input of
     * "0.005" is below the minimum and shows a toast, while "abc" throws NumberFormatException and
     * counts as invalid too.
     */
    private void validateAndBuy() {
        String buyMoney = singleBuyEditText.getText().toString();
        double minBuyAmount;
        try {
            minBuyAmount = Double.parseDouble(minAllotAmount);
        } catch (Exception e) {
            e.printStackTrace();
            minBuyAmount = 100;
        }
        boolean invalidAmount;
        try {
            invalidAmount = TextUtils.isEmpty(buyMoney) || Double.parseDouble(buyMoney) < minBuyAmount;
        } catch (NumberFormatException e) {
            invalidAmount = true;
        }
        if (invalidAmount) {
            ToolsUtils.showToast("请输入正确的金额");
        } else {
            int isPassword = ToolsUtils.loadUserBean().isPassword;
            if (1 == isPassword) {//已经有设置过支付密码
                // PayPasswordUI receives the fund name and the amount to show. Its result comes
                // back through onActivityResult with REQUEST_PAY_PASSWORD, which then calls
                // submitRecharge.
                Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                Bundle bundle = new Bundle();
                bundle.putString("fundName", ToolsUtils.getWalletName());
                bundle.putString("buyMoney", buyMoney);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_PAY_PASSWORD);
            } else {//没有设置支付密码，不用传支付密码
                payPassword = "";
                submitRecharge();
            }
        }

    }


    /**
     * 请求充值的网络请求数据
     */
    private void submitRecharge() {
        // The amount is read from the field again at submit time and sent as the typed string, for
        // example "100.5".
        String buyMoney = singleBuyEditText.getText().toString();
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host =  CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        if (TextUtils.isEmpty(uid)) uid = "";
        // port, host and the path are joined with nothing between them, so the two cached values
        // together must form the base of the URL.
        String url = String.format("%s%s%s", port, host, "/pl/trade/wallet_recharge");
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log(e.toString());
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Only code 200 counts as success; any other code shows the server's msg as a
                    // toast.
                    int code = (int) object.get("code");

                    if (200 == code) {
                        JSONObject data = object.getJSONObject("data");
                        // phone, accountId and orderId are read before the branch, so a success
                        // response missing any of them throws; the catch below swallows it and
                        // only the spinner is dismissed.
                        final String phone = data.getString("phone");
                        final String accountId = data.getString("accountId");
                        final String orderId = data.getString("orderId");
                        // A missing needVerifyCode key is treated as false.
                        if(data.has("needVerifyCode") && data.getBoolean("needVerifyCode")){
                            //显示验证码弹框
                            ShowMsgCodeDialogUtils.show(CurrentBaoPayUI.this, phone, new ShowMsgCodeDialogUtils.AfterDismissInterface() {
                                @Override
                                public void onSubmit(String mMessageCode, SendCodeInterface callback) {
                                    // The dialog's callback is passed to confirmRecharge, which
                                    // reports the server's result code back to it.
                                    confirmRecharge(mMessageCode, accountId, orderId, callback);
                                }

                                @Override
                                public void onDismiss() {
                                    ToolsUtils.showToast("重新获取验证码");
                                    // Dismissing the code dialog requests that a new code be sent
                                    // for the same account and order.
                                    resendVerifyCode(accountId, orderId);
                                }
                            });

                        } else {
                            // If the screen was opened with noEnoughMoney set, it posts
                            // BuyMoreWalletEvent so the interrupted purchase can continue.
                            // Otherwise it posts the "huoqibao_update" and "account_refresh"
                            // string events and opens the trade record for the order. Both paths
                            // then finish this screen.
                            if(huoQiBean != null && huoQiBean.noEnoughMoney){
                                //余额不足时，充值成功后通知买入
                                ToolsUtils.showToast("充值成功");
                                EventBus.getDefault().post(new BuyMoreWalletEvent());
                            }else {
                                //不需要验证码时，直接跳转至交易详情
                                //通知活期宝刷新数据
                                EventBus.getDefault().post("huoqibao_update");
                                EventBus.getDefault().post("account_refresh");
                                Intent intent = new Intent(UIUtils.getAppContext(), TradeRecordMsgUI.class);
                                intent.putExtra("orderId",data.getString("orderId"));
                                startActivity(intent);
                            }
                            finish();
                        }
                    } else {
                        String msg = (String) object.get("msg");
                        ToolsUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block dismisses the spinner after every response that reaches
                    // onSuccess, including when the code dialog is shown.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("paymentMethodId", paymentMethodId)
                , new OkHttpClientManager.Param("password", payPassword)
                , new OkHttpClientManager.Param("fundCode", defaultFundCode)
                , new OkHttpClientManager.Param("tradeAmount", buyMoney)
        );
    }

    /**
     * 请求重新发送验证码
     */
    private void resendVerifyCode(String accountId, String orderId) {
        // Resending shows no spinner, and a network error is only logged, so the user sees nothing
        // in that case.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host =  CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        if (TextUtils.isEmpty(uid)) uid = "";
        String url = String.format("%s%s%s", port, host, "/pl/trade/wallet_recharge_resend");
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log(e.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int errCode = object.getInt("code");
                    if (errCode == 200) {
                        ToolsUtils.showToast("重新发送验证码");
                    } else {
                        ToolsUtils.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("accountId", accountId)
                , new OkHttpClientManager.Param("orderId", orderId)
        );
    }

    /**
     * 请求充值确认接口
     */

    private void confirmRecharge(String mMessageCode, final String accountId, final String orderId, final SendCodeInterface callback) {
        // The spinner goes up here because this request is sent from the code dialog, after
        // submitRecharge has already dismissed its own spinner.
        ToolsUtils.showProgressDialog(progressDialog, this);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host =  CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        if (TextUtils.isEmpty(uid)) uid = "";
        String url = String.format("%s%s%s", port, host, "/pl/trade/wallet_recharge_confirm");
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log(e.toString());
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int errCode = object.getInt("code");
                    // On success, this posts the update events, opens the trade record for orderId
                    // and finishes.
                    if (errCode == 200) {
                        EventBus.getDefault().post("huoqibao_update");//通知活期宝更新对应的数据
                        EventBus.getDefault().post("reloading");

                        Intent intent = new Intent(UIUtils.getAppContext(), TradeRecordMsgUI.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        ToolsUtils.showToast(object.getString("msg"));
                    }
                    // Runs for both success and failure codes so the dialog can react; it is
                    // skipped when the response fails to parse or the network call errors.
                    callback.onResult(errCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("accountId", accountId)
                , new OkHttpClientManager.Param("orderId", orderId)
                , new OkHttpClientManager.Param("verifyCode", mMessageCode)
        );
    }



    /**
     * 请求银行卡和货币基金列表
     */
    private void loadBankAndHuoQiList(){
        // On code 200 the raw response is cached under the key initView reads, then passed to
        // messageHandler with what 1. A non-200 code only dismisses the spinner and leaves the
        // displayed data as it was.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host =  CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String url = String.format("%s%s%s", port, host, "/pl/trade/payment_methods_and_wallet_share");
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = (int) object.get("code");
                    if(200 == code){
                        //缓存获取的银行卡和活期宝列表信息
                        CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache",response);

                        // Message.obtain takes a message from the shared pool instead of
                        // allocating a new one; the raw response travels in obj.
                        Message message = Message.obtain();
                        message.obj = response;//返回的数据
                        message.what = 1;
                        messageHandler.sendMessage(message);
                    } else {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
        );
    }

    /**
     * 请求获取的数据并处理
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                //银行卡数据处理
                if(msg.what == 1){
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    String respContent = (String) msg.obj;

                    applyBankAndWalletData(respContent);//获取银行数据信息并显示

                }else if(msg.what == MSG_FUND_INFO) {
                    // Shows "name(code)" and a hint such as "1元起" when minAllotAmount is "1"; if
                    // no wallet matched the default code, the name and amount stay empty, for
                    // example "(code)" and "元起".
                    typeOfHuoQiBao.setText(String.format("%s(%s)", defaultFundName, defaultFundCode));
                    singleBuyEditText.setHint(String.format("%s元起", minAllotAmount));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 货币基金请求数据
     */
    private void loadWallets() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host =  CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String url = String.format("%s%s%s", port, host, "/v2/trade/wallet/get_wallet_funds");
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
            }

            @Override
            public void onSuccess(String response) {
                // Each wallet is added to v2WalletList. The one whose fundCode equals the server's
                // "default" supplies the name and minimum amount; if several match, the last one
                // wins.
                Gson gson = new Gson();
                try {
                    JSONObject object = new JSONObject(response);
                    int code = (int) object.get("code");
                    if (200 == code) {
                        JSONObject data = (JSONObject) object.get("data");
                        defaultFundCode = data.getString("default");
                        JSONArray walletArray = data.getJSONArray("wallets");
                        for (int i = 0; i < walletArray.length(); i++) {
                            V2WalletBean bean = gson.fromJson(walletArray.get(i).toString(), V2WalletBean.class);
                            v2WalletList.add(bean);


                            if (bean.fundCode.equals(defaultFundCode)) {
                                defaultFundName = bean.fundName;
                                minAllotAmount = bean.minAllotAmount;
                            }
                        }
                    }

                    // The message is sent whether or not the code was 200, so the handler then
                    // shows whatever values the fields hold.
                    Message message = Message.obtain();
                    message.what = MSG_FUND_INFO;
                    messageHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("page", String.valueOf(page))
        );

    }

    private void applyBankAndWalletData(String json) {
        // Runs with both cached and fresh JSON. It depends on BankUtils returning the lists under
        // the keys "mBindBandList" and "walletAndBandList".
        Map result = BankUtils.parsePaymentMethods(json);
        bindBandList = (List<BindBandBean>) result.get("mBindBandList");
        walletAndBandList = (List<WalletBean>) result.get("walletAndBandList");
        if (!hasInitialPayment) {
            // With no bound card, ToolsUtils shows the unbound state in the card views; otherwise
            // PayManager picks the default payment from the same parsed map.
            if (bindBandList.isEmpty()) {
                ToolsUtils.showUnboundBankCard(bandNameText, bandNumText, changeCardText, bandIconImage);
            } else {
                paymentBean = PayManager.getDefaultPayment(result);
                showPayment(paymentBean);
            }
        }
    }


    private void showPayment(PaymentBean paymentBean) {
        paymentMethodId = paymentBean.getId();
        bandNameText.setText(paymentBean.getTitle());
        String bankNumStr = paymentBean.getNum();
        // Shows only the last four characters, for example "1234567890" becomes "7890", so the
        // number must have at least four characters.
        bandNumText.setText(bankNumStr.substring(bankNumStr.length() - 4, bankNumStr.length()));
        bandIconImage.setImageResource(paymentBean.getIcon());
    }




    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps at most two decimal places. For "12.345", the dot is at index 2, so end is 5;
        // since 5 < 6, the text becomes "12.34" and the cursor moves to the end. For "12.34", end
        // equals the length and nothing changes. setText runs this watcher again, but the
        // truncated text already passes, so it does not loop.
        String str = s.toString();
        if (str.contains(".")) {
            int end = str.indexOf(".") + 3;
            if (end < str.length()) {
                String newStr = str.substring(0, end);
                singleBuyEditText.setText(newStr);
                singleBuyEditText.setSelection(newStr.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Subscribe
    public void onFinishQuestionEvent(FinishQuestionEvent event) {
        // When a FinishQuestionEvent arrives, ZhengJianDialogUtils uses the user profile and the
        // event's question index to decide whether to continue into validateAndBuy.
        ZhengJianDialogUtils.showConditionalNext(this,
                ToolsUtils.loadUserBean(), event.getQuestionIndex(), new ZhengJianDialogUtils.Go2NextStep() {
                    @Override
                    public void proceed() {
                        validateAndBuy();
                    }
                });
    }
}

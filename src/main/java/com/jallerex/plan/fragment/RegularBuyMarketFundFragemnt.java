/*
 * Sets up a recurring purchase plan for one fund inside the host fund activity. On view creation
 * it binds the widgets, shows the cached list of cards and wallets (or a loading dialog when there
 * is none), then refreshes that list from the server and applies it through a handler. The user
 * picks monthly or weekly scheduling and a day, enters an amount and confirms. Confirmation goes
 * through a risk prompt, then amount and risk-level checks, an optional pay-password screen and
 * finally a create-plan request. Plan type and send day live on the host activity rather than
 * here, and the risk-confirmation flags stay in fields between attempts.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.eventbus.FinishQuestionEvent;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.BankUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengJianDialogUtils;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.jallerex.plan.v2.ui.RegulartPlanMsgUI;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TextWatcher is implemented only to trim the amount field to two decimals; the other two
 * callbacks are empty.
 */
public class RegularBuyMarketFundFragemnt extends Fragment implements TextWatcher{
    @Bind(R.id.frg_buy_group_title)
    TextView groupTitleText;
    @Bind(R.id.frg_buy_group_iv_band_icon)
    ImageView bandIcon;                             //银行卡图标
    @Bind(R.id.frg_buy_group_tv_band)
    TextView bandNameText;                        //银行卡名
    @Bind(R.id.frg_buy_group_tv_band_num)
    TextView bandNumText;                         //银行卡号
    @Bind(R.id.frg_buy_group_tv_change_card)
    TextView changeCardText;             //更改银行卡或者绑卡
    @Bind(R.id.frg_buy_group_et_month_buy)
    EditText monthBuyEdit;                           //每月定投
    @Bind(R.id.frg_rb_weekly)
    RadioButton weeklyRadio;                               //按周定投
    @Bind(R.id.frg_rb_monthly)
    RadioButton monthlyRadio;                              //按月定投
    @Bind(R.id.frg_regular_buy_rg)
    RadioGroup regularBuyRadioGroup;                                //按周|按月定投
    @Bind(R.id.frg_buy_group_tv_buytime)
    TextView buyTimeText;                      //选择时间文本
    @Bind(R.id.frg_buy_group_ll_buytime)
    LinearLayout buyTimeLayout;                          //选择时间
    @Bind(R.id.frg_buy_group_btn_confirm_buy)
    Button confirmBuyButton;                               //确定
    @Bind(R.id.frg_ib_check)
    CheckBox agreeCheckBox;                                 //同意
    @Bind(R.id.frg_tv_treaty)
    TextView treatyText;                             //委托支付协议
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLayout;
    @Bind(R.id.bottom_full_rl)
    RelativeLayout bottomFullLayout;
    @Bind(R.id.use_huoqi_buy_before_fee)
    TextView beforeFeeText; //原始费率
    @Bind(R.id.use_huoqi_buy_after_fee)
    TextView afterFeeText;  // 实际费率
    @Bind(R.id.use_huoqi_buy_fee)
    LinearLayout feeLayout;
    @Bind(R.id.frg_buy_group_iv_change_card)
    ImageView changeCardIcon; //更换银行卡的尖头
    @Bind(R.id.item_wallet_money)
    TextView walletMoneyText; //钱包支付余额
    @Bind(R.id.item_ll_wallet)
    LinearLayout walletLayout;
    /**
     * 智投机器人图标
     */
    private ImageView robotChatIcon;
    /**
     * Created in initView and shared by both network calls. It is shown on first load when there
     * is no cache and before each submit, and closed by the handler, the error callbacks or the
     * submit finally block.
     */
    ProgressDialog loadingDialog; //加载动画

    private UserBean userBean;
    /**
     * Filled from the password screen result, or cleared to empty when the user has no password,
     * then sent as the password parameter.
     */
    private String payPassword = ""; //交易码
    /**
     * Raw text of the amount field, captured in validateAndBuy and sent unchanged, e.g. "100.5".
     */
    private String tradeAmount = "";  //每月定投 金额
    private String fundCode = ""; //基金代码
    private String fundName = ""; //基金名称
    /**
     * Copied from the host activity. For payment type 1 it is shown struck through next to one
     * tenth of its value.
     */
    private double feeRatio = 0.0;  // 原始费率
    /**
     * Labels offered by the day picker: 28 day labels in monthly mode or 5 weekday labels in
     * weekly mode. The picker uses the list size to tell the two modes apart.
     */
    private List<String> buyDayOptions = new ArrayList<>(); // 购买日期数据
    /**
     * Null until a card list has been applied; while it is null, a tap on change-card does
     * nothing.
     */
    private List<BindBandBean> bindBandList;
    private List<WalletBean> walletBeanList;
    /**
     * Passed to the card picker and searched by walletId to find the available balance.
     */
    private List<WalletBean> walletAndBandList; // 携带前端虚拟的钱包ID的钱包卡列表
    /**
     * Set from the card picker result in onActivityResult.
     */
    private String paymentMethodId; // 支付方式的卡的ID
    private FundMarkFundMessage fundActivity;
    private TextView titleText; // 公用标题

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment. It closes the loading dialog and applies the fetched list. Exceptions while
     * applying are printed and swallowed, which leaves the previous display as it was.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BANK_LIST_LOADED:
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        String bankListJson = (String) msg.obj;
                        applyBankListJson(bankListJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Sent as isRiskConfirmHigh and isRiskConfirmAgain. Both start as "false", are set by the risk
     * dialog's two choices, and keep those values for any later submit from this fragment.
     */
    private String riskConfirmHigh = "false";
    private String riskConfirmAgain = "false";
    /**
     * The only message code the handler acts on; any other code is ignored.
     */
    private static final int MSG_BANK_LIST_LOADED = 3;

    /**
     * Request 0 is the card picker and request 1 is the pay-password screen. Any other code, or a
     * cancelled result, changes nothing.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (Activity.RESULT_OK == resultCode && null != data) {
                    // The picker returns display data in its extras. icon is a drawable resource
                    // id and is applied directly.
                    String bandNameString = data.getExtras().getString("title");
                    paymentMethodId = data.getExtras().getString("paymentMethodId");
                    int icon = data.getExtras().getInt("icon");

                    String bandNum = data.getExtras().getString("idNum");
                    bandNameText.setText(bandNameString);
                    bandIcon.setImageResource(icon);
                    bandNumText.setText(bandNum);
                    // The fee and wallet rows follow the type of the payment that PayManager has
                    // saved, not any value carried by this intent.
                    int paymentType = PayManager.loadSavedPayment().getType();
                    updateFeeVisibility(paymentType);
                }
                break;
            case 1: // 交易码
                // A missing result intent leaves nothing submitted.
                if (1 == requestCode && Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // The password result triggers submission at once, so a plan is created
                        // only after the password screen returns OK.
                        payPassword = bundle.getString("payPassword");
                        submitRegularPlan();
                    }
                }
                break;
        }
    }

    /**
     * Single handler for every clickable id wired by the binder. pathKey comes from the host
     * intent and only decides which event name gets logged.
     */
    @OnClick({R.id.frg_buy_group_tv_change_card, R.id.frg_buy_group_rl_change_card, R.id.frg_buy_group_ll_buytime, R.id.frg_rb_weekly, R.id.frg_rb_monthly,
            R.id.frg_tv_agreement_group_treaty, R.id.frg_tv_new_group_treaty, R.id.frg_tv_treaty, R.id.frg_ib_check, R.id.frg_buy_group_btn_confirm_buy,
            R.id.item_market_fund_yingmi_msg, R.id.frg_buy_group_iv_change_card})
    public void onClick(View view) {
        Intent intent;
        String pathKey = fundActivity.getIntent().getStringExtra("path_key");
        switch (view.getId()) {
            case R.id.frg_buy_group_rl_change_card://更改银行卡
            case R.id.frg_buy_group_tv_change_card: //更改银行卡
            case R.id.frg_buy_group_iv_change_card: //箭头图标也可以点
                // If the card list has not loaded yet, the tap is ignored and no event is logged.
                if (bindBandList == null) {
                    break;
                }
                // With cards bound, it opens the picker as request 0 and passes the cards, the
                // wallet list and the fee rate. With an empty list it opens the settings screen
                // instead.
                if (bindBandList.size() != 0) {
                    intent = new Intent(getActivity(), ChangeBandAndWalletUI.class);
                    intent.putExtra("mBindBandList", (Serializable) bindBandList);
                    intent.putExtra("walletAndBandList", (Serializable) walletAndBandList);
                    intent.putExtra("feeRatio", feeRatio);
                    startActivityForResult(intent, 0);
                } else {
                    intent = new Intent(UIUtils.getAppContext(), SettingUI.class);
                    intent.setFlags(1);
                    startActivity(intent);
                }
                if ("zhanghu_zx_chicang".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("zhanghu_zx_chicang_xiangqing_dingtou_huanka");
                } else {
                    ToolsUtils.logUmengEvent("licai_zx_xiangqing_dingtou_huanka");
                }
                break;
            case R.id.frg_buy_group_ll_buytime: // 选择响应日期
                showBuyTimeDialog(buyDayOptions);
                break;
            // Switching to monthly rebuilds the picker options, resets the shown day and stores
            // plan type 2 on the host. For example, if the next scheduled day is 15, the text
            // shows 每月15号 and send day 15 is stored.
            case R.id.frg_rb_monthly: { // 按月定投，每月日期1-28
                buyDayOptions.clear();
                for (int i = 0; i < 28; i++) {
                    buyDayOptions.add((i + 1) + "号");
                }
                int monthDay = ToolsUtils.getNextScheduledDay();
                buyTimeText.setText("每月" + monthDay + "号");
                fundActivity.setPlanType(2);
                fundActivity.setSendDay(monthDay);
                break;
            }
            // Weekly mode stores plan type 1, uses the current weekday index as the send day and
            // offers five weekday options.
            case R.id.frg_rb_weekly: { // 按周定投，星期1-5
                buyDayOptions.clear();
                for (int i = 0; i < 5; i++) {
                    buyDayOptions.add("星期" + (i + 1));
                }
                int weekDay = ToolsUtils.getWeekdayIndex();
                buyTimeText.setText("星期" + weekDay);
                fundActivity.setPlanType(1);
                fundActivity.setSendDay(weekDay);
                break;
            }
            case R.id.frg_tv_agreement_group_treaty://协议
                intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "基金约定交易服务协议");
                intent.putExtra("url", "http://terms.example/eula2.html");
                getActivity().startActivity(intent);
                break;
            case R.id.frg_tv_new_group_treaty: //新协议
                intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "基金组合服务协议");
                intent.putExtra("url", "http://terms.example/portfolio.html");
                getActivity().startActivity(intent);
                break;
            case R.id.frg_tv_treaty: //委托支付协议
                intent = new Intent(getActivity(),
                        SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "委托支付协议");
                intent.putExtra("url", "http://terms.example/yingmi_pay.html");
                getActivity().startActivity(intent);
                break;
            // A CheckBox toggles before its click listener runs, so isChecked already holds the
            // new state. Unchecked makes the confirm button unclickable and changes its
            // background; checked restores both.
            case R.id.frg_ib_check: //复选框
                if (!agreeCheckBox.isChecked()) {
                    confirmBuyButton.setClickable(false);
                    confirmBuyButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
                }
                else {
                    confirmBuyButton.setClickable(true);
                    confirmBuyButton.setBackgroundResource(R.drawable.login_btn_bg);
                }
                break;
            // Validation runs only if the risk or adequacy prompt calls proceed. The event is
            // logged on every tap, whether or not the purchase goes ahead.
            case R.id.frg_buy_group_btn_confirm_buy: //确定
                ZhengJianDialogUtils.showRiskOrAdequacyPrompt(ToolsUtils.loadUserBean(), fundActivity, new ZhengJianDialogUtils.Go2NextStep() {
                    @Override
                    public void proceed() {
                        validateAndBuy();
                    }
                });
                if ("zhanghu_zx_chicang".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("zhanghu_zx_chicang_xiangqing_dingtou_queren");
                } else {
                    ToolsUtils.logUmengEvent("licai_zx_xiangqing_dingtou_queren");
                }
                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: views are bound before initView reads them, and the EventBus
        // registration is undone in onDestroyView.
        View fragView = inflater.inflate(R.layout.fragment_regular_buy_market_fund_fragemnt, container, false);
        ButterKnife.bind(this, fragView);
        EventBus.getDefault().register(this);
        initView();
        initBuyDayOptions();
        addAmountWatcher();
        return fragView;
    }

    /**
     * Registers the fragment itself as the watcher; only onTextChanged does any work.
     */
    private void addAmountWatcher() {
        monthBuyEdit.addTextChangedListener(this);
    }

    /**
     * Starts in monthly mode with day labels 1号 to 28号, the same list the monthly branch of
     * onClick builds.
     */
    private void initBuyDayOptions() {
        regularBuyRadioGroup.check(R.id.frg_rb_monthly); //默认显示定投 "月"
        // 每月日期1-28
        for (int i = 0; i < 28; i++) {
            buyDayOptions.add((i + 1) + "号");
        }
    }

    /**
     * Must run after binding and while the host is a FundMarkFundMessage. It casts the activity
     * and reads the fund code, name, fee rate, minimum amount and the shared title and robot views
     * from it.
     */
    private void initView() {
        bottomLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_bg_gray));
        bottomFullLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_bg_gray));
        // 获取数据
        fundActivity = (FundMarkFundMessage) getActivity();
        fundCode = fundActivity.getFundCode();
        fundName = fundActivity.getFundName();
        feeRatio = fundActivity.getFeeRatio();
        titleText = (TextView) fundActivity.findViewById(R.id.common_title);
        titleText.setText("定投基金");
        userBean = ToolsUtils.loadUserBean();
        // 显示机器人图标
        robotChatIcon = (ImageView) fundActivity.findViewById(R.id.common_robot_chat);
        robotChatIcon.setVisibility(View.VISIBLE);
        // The header shows the fund name followed by its code in parentheses.
        groupTitleText.setText(fundActivity.getFundName() + "(" + fundActivity.getFundCode() + ")");

        // 设置每月定投初始
        monthBuyEdit.setHint(UIUtils.format2Decimals(fundActivity.getLowestInvestAmount()) + "元");
        int nextDay = ToolsUtils.getNextScheduledDay();
        buyTimeText.setText("每月" + nextDay + "号");
        fundActivity.setSendDay(nextDay);

        fundActivity.setPlanType(2);   //默认定投方式 按月定投

        loadingDialog = new ProgressDialog(fundActivity);

        // A cached response is applied at once so the card shows straight away. The network
        // refresh below still runs every time and replaces it on success.
        String bandAndHuoQiList = CacheUtils.getString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache");
        if (TextUtils.isEmpty(bandAndHuoQiList)) {
            // 无缓存时显示加载框
            ToolsUtils.showProgressDialog(loadingDialog, fundActivity);
        } else {
            applyBankListJson(bandAndHuoQiList);
        }
        loadBankAndWalletList();
    }

    private void loadBankAndWalletList() {
        // The URL is built from the cached port and host values followed by the path, in that
        // order; token and uid are posted as form parameters.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String address = port + host + "/pl/trade/payment_methods_and_wallet_share";
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        OkHttpClientManager.postAsync(address, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(loadingDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = (Integer) json.get("code");
                    // Only code 200 is cached and applied. The raw response is stored so the next
                    // visit can show it before the refresh completes.
                    if (200 == code) {
                        CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache", response);
                        // The parsed list is applied through the handler, so the views are touched
                        // on the handler's thread rather than inside this callback.
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = MSG_BANK_LIST_LOADED;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid));

    }

    /**
     * Called from initView with cached JSON and from the handler with fresh data. BankUtils splits
     * the response into the bound cards and the wallet-plus-card list; then either the unbound
     * state or one chosen account is shown.
     */
    private void applyBankListJson(String bankListJson) {
        Map<String, Object> bankMap = BankUtils.parsePaymentMethods(bankListJson);
        bindBandList = (List<BindBandBean>) bankMap.get("mBindBandList");
        walletAndBandList = (List<WalletBean>) bankMap.get("walletAndBandList");

        PaymentBean paymentAccount = null;
        // If the host was opened with an existing fund's data, that fund's paymentMethodId picks
        // the account; otherwise PayManager's default account is used.
        SelfFundMsgBean selfFundMsgBean = (SelfFundMsgBean) fundActivity.getIntent().getSerializableExtra("selfFundMsgBean");

        if (bindBandList.size() == 0)

        { //判断是否绑卡
            ToolsUtils.showUnboundBankCard(bandNameText, bandNumText, changeCardText, bandIcon);
        } else {
            if (selfFundMsgBean != null) { // 按传入基金的支付方式
                paymentAccount = PayManager.getPaymentById(bankMap, selfFundMsgBean.paymentMethodId);
            } else { // 默认支付方式
                paymentAccount = PayManager.getDefaultPayment(bankMap);
            }

            int paymentType = paymentAccount.getType();
            updateFeeVisibility(paymentType);
            String walletId = paymentAccount.getWalletId();
            bandNameText.setText(paymentAccount.getTitle());
            String num = paymentAccount.getNum();
            // Only the last four characters are shown, e.g. 6222021234567890 shows 7890.
            num = num.substring(num.length() - 4, num.length());
            bandNumText.setText(num);
            bandIcon.setImageResource(paymentAccount.getIcon());
        }
    }

    /**
     * 函数描述：更新可用余额和费率的显示
     */
    private void updateFeeVisibility(int paymentType) {
        // Type 1 shows the fee row and the wallet balance and hides the change-card arrow; every
        // other type hides both rows and shows the arrow. With feeRatio 1.5, the struck-through
        // text reads 1.5% and the reduced rate reads 0.15%.
        if (1 == paymentType) {
            feeLayout.setVisibility(View.VISIBLE);
            changeCardIcon.setVisibility(View.GONE);
            // setFlags replaces all paint flags, so anti-aliasing is set again here together with
            // strike-through.
            beforeFeeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
            beforeFeeText.setText(feeRatio + "%");
            afterFeeText.setText(feeRatio / 10 + "%");

            walletLayout.setVisibility(View.VISIBLE);
            PaymentBean paymentAccount = PayManager.loadSavedPayment();
            String totalAvailShare = getWalletAvailableShare(paymentAccount);
            walletMoneyText.setText(totalAvailShare);
        } else {
            walletLayout.setVisibility(View.GONE);
            changeCardIcon.setVisibility(View.VISIBLE);
            feeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 1. 先按照paymentAccount里面的walleId 提取当前walletId的钱包卡信息
     * 2. 根据钱包卡里面的totalAvailShare 拿到可用金额
     * 3. 没有找到时返回"0"
     */
    private String getWalletAvailableShare(PaymentBean paymentAccount) {
        // The loop checks every entry without stopping early, so if several entries share the
        // walletId the last one's balance is used. An empty walletId skips the search and returns
        // "0".
        String totalAvailShare = "0";
        String walletId = paymentAccount.getWalletId();
        if (!TextUtils.isEmpty(walletId)) {
            for (int i = 0; i < walletAndBandList.size(); i++) {
                WalletBean wallet = walletAndBandList.get(i);
                if (walletId.equals(wallet.walletId)) { // 找到了钱包卡
                    totalAvailShare = wallet.totalAvailShare;
                }
            }
        }
        return totalAvailShare;
    }

    /**
     * 每月定投：提交
     */
    private void submitRegularPlan() {
        // The dialog is shown first and is closed either in onError or in the finally block of
        // onSuccess.
        ToolsUtils.showProgressDialog(loadingDialog, fundActivity);
        String newBandMsg = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
        Gson gson = new Gson();
        // The payment account sent comes from the cached new_band_msg JSON, not from
        // paymentMethodId. Its paymentId and walletId become request parameters.
        PaymentBean paymentBeanMsg = gson.fromJson(newBandMsg, PaymentBean.class);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String address = port + host + "/pl/trade/plan/create";
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // Send day and plan type come from the host activity, where the radio buttons and the day
        // picker store them.
        int sendDay = fundActivity.getSendDay();
        int intervalTimeUtil = fundActivity.getPlanType();

        // A missing uid is sent as an empty string.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        OkHttpClientManager.postAsync(address, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.dismissProgressDialog(loadingDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = (Integer) json.get("code");
                    Gson gson = new Gson();
                    // On code 200 with a data object, the returned plan is marked new and gets
                    // planStatus copied into statusPlan. It then opens on the plan detail screen,
                    // the host activity finishes, and the string "update" is posted on EventBus
                    // for other subscribers.
                    if (200 == code) {
                        if (json.has("data")) {
                            JSONObject data = (JSONObject) json.get("data");
                            FixBuyFundBean fix = gson.fromJson(data.toString(), FixBuyFundBean.class);
                            fix.isNew = "1";
                            Intent intent = new Intent(fundActivity, RegulartPlanMsgUI.class); //进入定投页面
                            Bundle bundle = new Bundle();
                            fix.statusPlan = fix.planStatus;
                            bundle.putSerializable("fixBuyFundBean", fix);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            fundActivity.finish();
                            EventBus.getDefault().post("update");
                        }
                    }
                    // The server's msg is shown as a toast whatever the code, so both success and
                    // failure display the server's text.
                    if (json.has("msg")) {
                        String msg = json.getString("msg");
                        ToolsUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ToolsUtils.dismissProgressDialog(loadingDialog);
                }

            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("paymentMethodId", paymentBeanMsg.getPaymentId()),
                new OkHttpClientManager.Param("walletId", paymentBeanMsg.getWalletId()),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("tradeAmount", tradeAmount),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("intervalTimeUtil", String.valueOf(intervalTimeUtil)),    //定投方式
                new OkHttpClientManager.Param("isRiskConfirmAgain", riskConfirmAgain),
                new OkHttpClientManager.Param("isRiskConfirmHigh", riskConfirmHigh),
                new OkHttpClientManager.Param("sendDay", String.valueOf(sendDay)));
    }

    /**
     * 检查金额、检查风险等级，风险等级不匹配时弹出风险确认
     */
    private void validateAndBuy() {
        // Picks the path by risk once the amount passes. The user goes straight to password
        // verification only if not flagged minimum-risk, their grade is at least the fund's level,
        // and that level is below 5. Example: grade 3 with fund level 2 goes straight on; grade 2
        // with fund level 3, or any fund at level 5, gets the risk dialog first.
        UserBean user = ToolsUtils.loadUserBean();
        // By now onTextChanged has limited the text to at most two decimals.
        tradeAmount = monthBuyEdit.getText().toString();
        double lowerlimit = fundActivity.getLowestInvestAmount();
        if (TextUtils.isEmpty(tradeAmount) || ".".equals(tradeAmount)) {
            ToolsUtils.showToast("请输入正确的金额");
        } else if (Double.parseDouble(tradeAmount) < lowerlimit) {
            ToolsUtils.showToast("请输入比最小金额大的金额");
        } else if (!(user.isMinRiskGrade == 1) && Integer.parseInt(user.riskGrade5) >= fundActivity.getRiskLevel()
                && fundActivity.getRiskLevel() < 5) {
            verifyPayPasswordThenBuy(); //验证交易码交易
        } else {
            showRiskDialogThenBuy();  //风险确认
        }
    }

    /**
     * 函数描述：设置了交易码时先输入交易码，否则直接提交
     */
    private void verifyPayPasswordThenBuy() {
        // 交易码Verification Code
        UserBean user = ToolsUtils.loadUserBean();
        // isPassword 1 opens the password screen as request 1, showing the fund name and amount,
        // and submission then happens in onActivityResult. Otherwise the password is cleared so a
        // value from an earlier attempt is not sent.
        if (1 == user.isPassword) {
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", fundName);
            bundle.putString("buyMoney", tradeAmount);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } else {
            payPassword = "";
            submitRegularPlan();
        }
    }

    /**
     * 函数描述：弹出风险确认窗口，确认后继续验证交易码
     */
    private void showRiskDialogThenBuy() {
        UserBean user = ToolsUtils.loadUserBean();
        int fundRisk = fundActivity.getRiskLevel();

        // Both choices go on to password verification and differ only in the flags sent. Continue
        // sends isRiskConfirmAgain true and isRiskConfirmHigh false; retest sends both as true.
        ZhengJianDialogUtils.showSecondConfirm(fundActivity, user, fundRisk, new ZhengJianDialogUtils.SecondCommit() {
            @Override
            public void onContinue() {
                riskConfirmAgain = "true"; //风险重证，
                riskConfirmHigh = "false";
                verifyPayPasswordThenBuy();
            }

            @Override
            public void onRetest() {
                riskConfirmHigh = "true";
                riskConfirmAgain = "true";
                verifyPayPasswordThenBuy();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Hides the robot icon on the shared host toolbar, clears the bound fields and unregisters
        // from EventBus, matching the setup in onCreateView and initView.
        super.onDestroyView();
        // 隐藏robot图标
        robotChatIcon.setVisibility(View.GONE);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cuts the text to two digits after the first dot. Typing 12.345 gives dotIndex 2 and len
        // 5, so the text becomes 12.34 with the cursor at the end. setText fires this method
        // again, which then sees length 5 and leaves it alone.
        String newValue = s.toString();
        if (newValue.contains(".")) {
            int dotIndex = newValue.indexOf(".");
            int len = dotIndex + 3;
            if (len < newValue.length()) {
                newValue = newValue.substring(0, len);
                monthBuyEdit.setText(newValue);
                monthBuyEdit.setSelection(newValue.length());
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 选择定投信息
     */
    private void showBuyTimeDialog(final List<String> optionaDayList) {
        // The sheet is built with cancelling disabled, both by back and by touching outside.
        ActionSheetDialog buyTimeDialog = new ActionSheetDialog(fundActivity)
                .builder().setTitle("请选择日期").setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < optionaDayList.size(); i++) {
            buyTimeDialog.addSheetItem(optionaDayList.get(i), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // which counts from 1, hence which - 1. A list longer than 5 means
                            // monthly labels: picking the third shows 每月3号 and sets send day 3.
                            // The weekly list shows the label alone, e.g. 星期2 with send day 2.
                            if (optionaDayList.size() > 5) {
                                buyTimeText.setText("每月" + optionaDayList.get(which - 1));
                            } else {
                                buyTimeText.setText(optionaDayList.get(which - 1));
                            }
                            fundActivity.setSendDay(which);
                        }
                    });
        }
        buyTimeDialog.show();
    }

    /**
     * @Description: EventBus 完成了定投的问卷
     */
    @Subscribe
    public void onFinishQuestion(FinishQuestionEvent event) {
        // Delivered by EventBus while the fragment is registered, from onCreateView to
        // onDestroyView. showConditionalNext decides from the question index whether to continue,
        // and continuing reruns the full amount and risk checks against freshly loaded user data.
        UserBean user = ToolsUtils.loadUserBean();
        ZhengJianDialogUtils.showConditionalNext(fundActivity, user, event.getQuestionIndex(),
                new ZhengJianDialogUtils.Go2NextStep() {
                    @Override
                    public void proceed() {
                        validateAndBuy();
                    }
                });
    }
}

/*
 * Runs a fund's first-purchase screen inside a FundMarkFundMessage host: it shows the chosen card
 * or wallet, takes an amount and sends the purchase requests. A confirm click goes through an
 * adequacy prompt, then checkBuyAmount (format, minimum, wallet balance, risk level), an optional
 * risk dialog and startPurchase. Users with a pay password first get an estimate and
 * PayPasswordUI, and that screen's result in onActivityResult sends buyFund or buySecurities. When
 * the host intent's "isBroker" extra equals "isBroker", a broker detail request overrides the
 * host's fund values, and an agreement checkbox gates the confirm button.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.eventbus.BuyMoreWalletEvent;
import com.jallerex.plan.eventbus.FinishQuestionEvent;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.BankUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DialogUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.SendCodeInterface;
import com.jallerex.plan.utils.ShowMsgCodeDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengJianDialogUtils;
import com.jallerex.plan.utils.ZhengShouUtils;
import com.jallerex.plan.v2.bean.FundRatioBean;
import com.jallerex.plan.v2.bean.HuoQiBean;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.jallerex.plan.v2.bean.SingQuanShangBean;
import com.jallerex.plan.v2.ui.H5WithPDF;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher only for the amount field. addAmountWatcher registers it, onTextChanged
 * trims the decimals, and the other two callbacks are empty.
 */
public class FirstBuyFundFragment extends Fragment implements TextWatcher {

    /**
     * What codes for messageHandler. MSG_LOAD_BANKS carries the raw payment-methods JSON in obj.
     * MSG_UPDATE_FUND_DETAIL carries nothing, because loadSecuritiesDetail stores the parsed
     * detail in fundDetail before sending it.
     */
    private static final int MSG_LOAD_BANKS = 2;
    private static final int MSG_UPDATE_FUND_DETAIL = 20;

    @Bind(R.id.frg_first_buy_title)
    TextView fundTitle;//产品名称
    @Bind(R.id.frg_first_buy_iv_band_icon)
    ImageView bandIcon;//银行卡icon
    @Bind(R.id.frg_first_buy_tv_band)
    TextView bandName;//银行卡名称
    @Bind(R.id.frg_first_buy_tv_band_num)
    TextView bandNumber;//银行卡号
    @Bind(R.id.frg_first_buy_tv_change_card)
    TextView changeCardText;//更换银行卡
    @Bind(R.id.frg_first_buy_et_single_buy)
    EditText singleBuyInput;//单次购买金额
    @Bind(R.id.frg_first_buy_btn_confirm_buy)
    Button confirmBuyButton;//确认购买
    /**
     * initView unchecks it in broker mode, and onClick keeps the confirm button's clickability in
     * step with it on every tap.
     */
    @Bind(R.id.frg_ib_check)
    CheckBox agreeCheckBox;
    @Bind(R.id.frg_tv_treaty)
    TextView treatyText;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLayout;
    @Bind(R.id.bottom_full_rl)
    RelativeLayout bottomFullLayout;
    @Bind(R.id.use_huoqi_buy_before_fee)
    TextView beforeFeeText;
    @Bind(R.id.use_huoqi_buy_after_fee)
    TextView afterFeeText;
    @Bind(R.id.use_huoqi_buy_fee)
    LinearLayout feeLayout;//费率

    @Bind(R.id.frg_buy_group_iv_change_card)
    ImageView changeCardIcon;  //更换银行卡图标

    /**
     * Created once in initView and shared by every request path. Each path shows it through
     * ToolsUtils and its callbacks dismiss it. The MSG_LOAD_BANKS handler also closes it when the
     * first payment list arrives.
     */
    private ProgressDialog progressDialog;

    /**
     * Host activity, cast in initView. It holds the fund code, name, fee ratio, risk level and
     * first-time minimum amount that the checks read, and the broker detail handler writes new
     * values back into it.
     */
    private FundMarkFundMessage fundActivity;

    private String paymentMethodId;//付款方式，银行卡id
    /**
     * Filled from the password screen's result and sent as "password". startPurchase resets it to
     * "" for users without a pay password, so a value from an earlier password entry is not
     * resent.
     */
    private String payPassword = "";
    /**
     * Copied from the host in initView and sent as fundCode and prodCode. The broker handler
     * updates the host's code but not this field.
     */
    private String fundCode = "";
    private String fundName = "";//基金名称
    /**
     * Fee percentage from the host. With the wallet, updateFeeView shows it struck through next to
     * a tenth of it, e.g. 1.5 gives "1.5%" and "0.15%". It is also passed to the card picker.
     */
    private double feeRatio = 0.00;//费率
    /**
     * Sent as isRiskConfirmHigh. Only the risk dialog changes it: onRetest sets "true" and
     * onContinue sets "false".
     */
    private String riskConfirmHigh = "false";//用户更换风险评测后 风险测评等级high的风险标志
    /**
     * Sent as isRiskConfirmAgain. Both risk dialog choices set it to "true" and nothing sets it
     * back, so later purchases from the same fragment instance also send "true".
     */
    private String riskConfirmAgain = "false";//风险等级不匹配后，是否在此确定继续进行

    /**
     * Filled by loadBankList from BankUtils.parsePaymentMethods. While it is still null the
     * change-card clicks do nothing, and an empty list sends the user to SettingUI instead of the
     * picker.
     */
    private List<BindBandBean> bindBandList;
    /**
     * Card and wallet entries from the same parse. getWalletAvailable scans it for the saved
     * wallet's available share, and it also goes to the picker.
     */
    private List<WalletBean> walletAndBandList;
    private List<WalletBean> walletList;

    private TextView commonTitleView;
    /**
     * The host's shared title view, found by id in the host and retitled in initView.
     */
    private TextView commonTitleText;
    /**
     * Raw text of the amount field as checkBuyAmount captured it. The estimate, both purchase
     * requests and the password screen all use this string unchanged, so checkBuyAmount must have
     * run before startPurchase.
     */
    private String buyAmount = "";//购买金额

    /**
     * Read once in initView and appended to the recharge button label when the wallet balance is
     * too small.
     */
    private String walletName;

    /**
     * Read from the host intent in initView. Only the exact value "isBroker" routes startPurchase
     * and the password result to buySecurities instead of buyFund.
     */
    private String brokerFlag;// isBroker 从券商进入

    @Bind(R.id.item_wallet_money)
    TextView walletMoneyText;
    @Bind(R.id.item_ll_wallet)
    LinearLayout walletLayout;//享有灵钱包优惠布局

    @Bind(R.id.frg_tv_treaty_01)
    TextView treaty01Text;
    @Bind(R.id.frg_tv_treaty_02)
    TextView treaty02Text;
    @Bind(R.id.frg_tv_treaty_03)
    TextView treaty03Text;
    @Bind(R.id.frg_tv_treaty_04)
    TextView treaty04Text;
    @Bind(R.id.frg_borker_treatys)
    FrameLayout brokerTreatysLayout;//券商基金协议布局

    private String agreementChecked = "0";//购买协议勾选状态 缺省未勾选  0未选中 1选中
    private UserBean userBean;
    /**
     * Broker product detail, null until loadSecuritiesDetail succeeds. The handler and the four
     * numbered treaty clicks read its name, code, risk level, minimum amount and contract list.
     */
    private SingQuanShangBean fundDetail;

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * fragment. loadPaymentMethods and loadSecuritiesDetail pass their results to the views
     * through messages sent here.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_BANKS: {//加载用户绑定银行卡列表
                    try {
                        // The dialog is open only when initView found no cached list, and it stays
                        // open until this first list arrives.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // loadBankList runs again with the fresh JSON, replacing any cached list
                        // initView already drew.
                        loadBankList((String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case MSG_UPDATE_FUND_DETAIL://券商基金产品详情返回信息
                    // The broker detail replaces the activity's risk level, name, code and minimum
                    // amount. Once this arrives, checkBuyAmount and the risk check use the broker
                    // values, and the password screen the broker name.
                    fundActivity.setRiskLevel(fundDetail.getAmacRisk5Level());
                    fundActivity.setFundName(fundDetail.getFundName());
                    fundName = fundDetail.getFundName();
                    fundActivity.setFundCode(fundDetail.getFundCode());
                    fundActivity.setFirstTimeMinAmount(fundDetail.getMinIndividualAllotAmount());
                    // After onDestroyView ButterKnife has nulled the views, so only the host
                    // values above are updated and the screen is left alone.
                    if (fundTitle == null) {
                        break;
                    }
                    fundTitle.setText(fundDetail.getFundName() + "(" + fundDetail.getFundCode() + ")");
                    singleBuyInput.setHint(UIUtils.format2Decimals(fundDetail.getMinIndividualAllotAmount()) + "元");
                    brokerTreatysLayout.setVisibility(View.VISIBLE);
                    treatyText.setVisibility(View.GONE);
                    // Contracts 0 to 3 fill the four numbered labels in order, and onClick opens
                    // the contract with the same index, so the detail must carry at least four of
                    // them.
                    treaty01Text.setText(fundDetail.getContract().get(0).getName());//券商基金协议名称
                    treaty02Text.setText(fundDetail.getContract().get(1).getName());
                    treaty03Text.setText(fundDetail.getContract().get(2).getName());
                    treaty04Text.setText(fundDetail.getContract().get(3).getName());
                    break;
            }
        }
    };

    /**
     * 请求申购预估，成功后跳转支付密码页面
     */
    private void requestFundEstimate() {
        // Both callbacks close this dialog again: onError directly and onSuccess in its finally
        // block.
        ToolsUtils.showProgressDialog(progressDialog, fundActivity);
        // 使用灵钱包时 paymentType 传空
        String bankMessage = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
        PaymentBean paymentBean = new Gson().fromJson(bankMessage, PaymentBean.class);
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String userID = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String useWallet;
        // Type 1 marks the wallet. Example: a cached type of 1 sends useWallet "1" with an empty
        // paymentType, while any other type sends "0" with the bean's own paymentType.
        if (paymentBean.getType() == 1) {
            useWallet = "1";
        } else {
            useWallet = "0";
        }
        String paymentType = "";
        if (useWallet.equals("0")) {
            paymentType = paymentBean.getPaymentType();
        }
        // TextUtils.isEmpty is true for null too, so a missing uid is sent as "".
        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }

        // The address is plain string concatenation, so the cached "port" and "host" values must
        // together form the server prefix, in that order.
        OkHttpClientManager.postAsync(
                port + host + "/v2/trade/fund/estimate",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.log(request.toString());
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = (int) object.get("code");
                            // Only code 200 opens the password screen. Any other code shows the
                            // server's msg and closes the progress dialog in finally. The result
                            // comes back in onActivityResult under request code 1.
                            if (200 == code) {
                                JSONObject data = object.getJSONObject("data");
                                LogUtils.log(data.toString());
                                // Handed to PayPasswordUI as a Serializable extra, together with
                                // the fund name and the amount string.
                                FundRatioBean ratioEntity = gson.fromJson(data.toString(), FundRatioBean.class);
                                Intent intent = new Intent(UIUtils.getAppContext(),
                                        PayPasswordUI.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("fundName", fundName);
                                bundle.putString("buyMoney", buyAmount);
                                bundle.putSerializable("fundRatioBean", ratioEntity);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1);
                            } else {
                                ToolsUtils.showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            ToolsUtils.dismissProgressDialog(progressDialog);
                        }
                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", userID),
                new OkHttpClientManager.Param("paymentType", paymentType),
                new OkHttpClientManager.Param("useWallet", useWallet),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("shareType", "A"),
                new OkHttpClientManager.Param("tradeAmount", buyAmount)

        );

    }

    /**
     * Must run after ButterKnife.bind because it writes to the bound views. It copies the host's
     * fund values into fields and creates the shared progress dialog before any request can
     * dismiss it. It then shows the cached payment list at once, or the dialog if nothing is
     * cached, and always refreshes the list over the network.
     */
    private void initView() {
        walletName = ToolsUtils.getWalletName();
        bottomLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_bg_gray));
        bottomFullLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_bg_gray));

        // The cast needs the host to be a FundMarkFundMessage, and any other activity fails here
        // with ClassCastException.
        fundActivity = (FundMarkFundMessage) getActivity();
        userBean = ToolsUtils.loadUserBean();
        fundCode = fundActivity.getFundCode();
        fundName = fundActivity.getFundName();
        feeRatio = fundActivity.getFeeRatio();
        commonTitleText = (TextView) fundActivity.findViewById(R.id.common_title);
        commonTitleText.setText("申购基金");
        fundTitle.setText(fundActivity.getFundName() + "(" + fundActivity.getFundCode() + ")");

        // The hint shows the host's first-time minimum to two decimals followed by 元. The broker
        // handler later replaces it with the broker minimum.
        singleBuyInput.setHint(UIUtils.format2Decimals(fundActivity.getFirstTimeMinAmount()) + "元");

        //银行卡列表
        progressDialog = new ProgressDialog(fundActivity);

        // loadPaymentMethods stores each successful response under this key, so from the second
        // opening on the last known list appears before the network answers.
        String bankListData = CacheUtils.getString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache");
        if (TextUtils.isEmpty(bankListData)) {
            ToolsUtils.showProgressDialog(progressDialog, fundActivity);
        } else {
            loadBankList(bankListData);
        }
        loadPaymentMethods();


        // The flag defaults to true when the key was never stored, so the notice is fetched on a
        // first visit.
        if (CacheUtils.getBoolean(UIUtils.getAppContext(), "zheng_shou_shen_gou", true)) {
            ZhengShouUtils.fetchAndShowNotice(fundActivity, "1", "zheng_shou_shen_gou");
        }
        //券商基金页面跳转过来的标志位，用以区分是基金还是券商基金，并不是所有基金都需要点击协议
        brokerFlag = fundActivity.getIntent().getStringExtra("isBroker");
        // equals alone already rejects null, so only the exact string "isBroker" enters this
        // branch.
        if (!TextUtils.isEmpty(brokerFlag) && "isBroker".equals(brokerFlag)) {
            agreeCheckBox.setChecked(false);
            // This runs after binding, which made the button clickable by giving it a listener.
            // The button therefore stays unclickable until the agreement box is checked.
            confirmBuyButton.setClickable(false);
            confirmBuyButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
            agreementChecked = "0";
            loadSecuritiesDetail();
        }
    }

    /**
     * Validates the amount, then chooses between direct purchase and risk confirmation. The wallet
     * branch returns early after the recharge prompt, so neither startPurchase nor the risk dialog
     * runs when the balance is short. It is entered from the confirm click's adequacy prompt and
     * again from onFinishQuestion.
     */
    private void checkBuyAmount() {
        UserBean loadUserBean = ToolsUtils.loadUserBean();
        buyAmount = singleBuyInput.getText().toString();

        double firstTimeMinAmount = fundActivity.getFirstTimeMinAmount();
        // Only empty text and a lone dot are rejected here, and any other text goes straight to
        // Double.parseDouble.
        if (TextUtils.isEmpty(buyAmount) || ".".equals(buyAmount)) {
            ToolsUtils.showToast("请输入正确的金额");
        } else {
            // Example: with a host minimum of 1000, "500" shows the minimum toast and "1000" goes
            // on, since an amount equal to the minimum passes.
            if (Double.parseDouble(buyAmount) < firstTimeMinAmount) {
                ToolsUtils.showToast("请输入比最小金额大的金额");
            } else {
                final PaymentBean paymentBean = PayManager.loadSavedPayment();
                // A non-empty wallet id marks a wallet payment, and bank cards skip the balance
                // check entirely.
                if (!TextUtils.isEmpty(paymentBean.getWalletId())) {//灵钱包
                    //先取灵钱包可用份额
                    String totalAvailShareLocal = getWalletAvailable(paymentBean);

                    if (TextUtils.isEmpty(totalAvailShareLocal)) {
                        totalAvailShareLocal = "0";
                    }

                    // Example: an available share of "800" and an input of "1000" opens the
                    // recharge prompt, while an input of "800" passes.
                    if (Double.parseDouble(buyAmount) > Double.parseDouble(totalAvailShareLocal)) {
                        DialogUtils.showConfirmDialog(fundActivity, new DialogUtils.AfterDismissInterface() {//去充值
                            @Override
                            public void onAfterDismiss() {//跳转到充值界面
                                // The recharge screen gets the saved payment's id, type and number
                                // in a HuoQiBean flagged noEnoughMoney.
                                Intent intent = new Intent(getActivity(), CurrentBaoPayUI.class);
                                HuoQiBean huoQiBean = new HuoQiBean();
                                huoQiBean.paymentMethodId = paymentBean.getPaymentId();
                                huoQiBean.paymentType = paymentBean.getPaymentType();
                                huoQiBean.paymentNo = paymentBean.getNum();
                                intent.putExtra("huoQiBean", huoQiBean);
                                huoQiBean.noEnoughMoney = true;
                                startActivity(intent);
                            }
                        }, "是否充值一笔?", "取消", "充值" + walletName);
                        return;
                    }
                }

                //风险等级匹配且不是最低风险等级用户时直接申购，否则走风险确认流程
                if (loadUserBean.isMinRiskGrade != 1
                        && Integer.parseInt(loadUserBean.riskGrade5) >= fundActivity.getRiskLevel()
                        && fundActivity.getRiskLevel() < 5) {
                    // Example: riskGrade5 "3" against a fund level of 3 buys directly, while a
                    // fund level of 4 goes to the dialog. A level of 5, or a user with
                    // isMinRiskGrade 1, always goes to the dialog. riskGrade5 goes through
                    // Integer.parseInt, so it must hold digits.
                    startPurchase();//申购分枝
                } else {
                    showRiskDialog();//风险确认流程调用
                }

            }

        }
    }


    private void addAmountWatcher() {
        // Called from onCreateView after initView, so the watcher is attached only once the field
        // has been set up.
        singleBuyInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps at most two digits after the first dot. Example: typing "12.345" finds the dot at
     * index 2, so the limit is 5 and the text becomes "12.34" with the cursor at the end. The
     * setText call fires this method again, but then 5 is not below the length 5, so it stops
     * there.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String value = s.toString();
        if (value.contains(".")) {
            int firstIndexOf = value.indexOf(".");
            int needAddTwo = firstIndexOf + 3;
            if (needAddTwo < value.length()) {
                String needMax = value.substring(0, needAddTwo);
                singleBuyInput.setText(needMax);
                singleBuyInput.setSelection(needMax.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * With isPassword 1 the purchase goes through the estimate and PayPasswordUI, and
     * onActivityResult sends it afterwards. Otherwise it is sent at once with an empty password,
     * choosing the broker or fund request the same way onActivityResult does.
     */
    private void startPurchase() {
        if (1 == ToolsUtils.loadUserBean().isPassword) {
            requestFundEstimate();
        } else {
            payPassword = "";
            if (!TextUtils.isEmpty(brokerFlag) && "isBroker".equals(brokerFlag)) {
                buySecurities();
            } else {
                buyFund();
            }

        }
    }

    /**
     * Both dialog choices resume startPurchase. They differ only in riskConfirmHigh, which
     * onRetest sets to "true" and onContinue sets to "false".
     */
    private void showRiskDialog() {
        final UserBean loginBean = ToolsUtils.loadUserBean();
        final int riskLevel = fundActivity.getRiskLevel();
        ZhengJianDialogUtils.showSecondConfirm(fundActivity, loginBean, riskLevel, new ZhengJianDialogUtils.SecondCommit() {
            @Override
            public void onContinue() {
                riskConfirmAgain = "true";
                riskConfirmHigh = "false";
                startPurchase();
            }

            @Override
            public void onRetest() {
                riskConfirmHigh = "true";
                riskConfirmAgain = "true";
                startPurchase();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the card and wallet picker, and 1 is the payment password screen. The
        // fee view is refreshed from the payment PayManager has saved at this point, not from the
        // returned extras.
        if (0 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            String title = data.getExtras().getString("title");
            paymentMethodId = data.getExtras().getString("paymentMethodId");
            int icon = data.getExtras().getInt("icon");
            String idNum = data.getExtras().getString("idNum");
            // The idNum extra is shown exactly as the picker returned it, whereas loadBankList
            // trims the number to its last four digits itself.
            bandName.setText(title);
            bandIcon.setImageResource(icon);
            bandNumber.setText(idNum);
            int newType = PayManager.loadSavedPayment().getType();
            updateFeeView(newType);
        } else if (1 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            // Only RESULT_OK with data sends the purchase, so leaving the password screen any
            // other way sends nothing.
            payPassword = data.getExtras().getString("payPassword");

            if (!TextUtils.isEmpty(brokerFlag) && "isBroker".equals(brokerFlag)) {
                buySecurities();
            } else {
                buyFund();
            }
        }
    }

    /**
     * One handler for all eleven ids bound here. The host intent's "path_key" extra decides which
     * event name ToolsUtils.logUmengEvent records for the change-card and confirm clicks.
     */
    @OnClick({R.id.frg_first_buy_rl_change_card, R.id.item_market_fund_yingmi_msg, R.id.frg_first_buy_btn_confirm_buy, R.id.frg_buy_group_iv_change_card,
            R.id.frg_first_buy_tv_change_card, R.id.frg_ib_check, R.id.frg_tv_treaty, R.id.frg_tv_treaty_01, R.id.frg_tv_treaty_02, R.id.frg_tv_treaty_03, R.id.frg_tv_treaty_04})
    public void onClick(View v) {
        String uMengShowFlag = fundActivity.getIntent().getStringExtra("path_key");
        switch (v.getId()) {
            case R.id.item_market_fund_yingmi_msg:
                Intent ymIntent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                startActivity(ymIntent);
                break;

            case R.id.frg_first_buy_tv_change_card:
            case R.id.frg_buy_group_iv_change_card:
            case R.id.frg_first_buy_rl_change_card:
                // bindBandList is still null before the first payment list loads, so the click is
                // ignored until then.
                if (bindBandList == null) {
                    break;
                }
                if (bindBandList.size() != 0) {
                    Intent intent = new Intent(getActivity(), ChangeBandAndWalletUI.class);
                    // The casts need the lists BankUtils returns to be Serializable at runtime so
                    // they can travel in the intent.
                    intent.putExtra("mBindBandList", (Serializable) bindBandList);
                    intent.putExtra("walletAndBandList", (Serializable) walletAndBandList);
                    intent.putExtra("feeRatio", feeRatio);
                    // Request code 0 brings the picked card or wallet back to onActivityResult.
                    startActivityForResult(intent, 0);
                } else {// 表示现在没有绑定银行卡
                    Intent intent = new Intent(UIUtils.getAppContext(),
                            SettingUI.class
                    );
                    intent.setFlags(1);
                    startActivity(intent);
                }

                if ("zhanghu_zx_chicang".equals(uMengShowFlag)) {
                    ToolsUtils.logUmengEvent("zhanghu_zx_chicang_xiangqing_shengou_huanka");
                } else {
                    ToolsUtils.logUmengEvent("licai_zx_xiangqing_shengou_huanka");
                }
                break;
            case R.id.frg_first_buy_btn_confirm_buy:
                final UserBean userBean = ToolsUtils.loadUserBean();

                // checkBuyAmount runs only if the prompt calls proceed, while the event below is
                // logged on every click either way.
                ZhengJianDialogUtils.showRiskOrAdequacyPrompt(userBean, fundActivity, new ZhengJianDialogUtils.Go2NextStep() {
                    @Override
                    public void proceed() {
                        checkBuyAmount();
                    }
                });
                if ("zhanghu_zx_chicang".equals(uMengShowFlag)) {
                    ToolsUtils.logUmengEvent("zhanghu_zx_chicang_xiangqing_shengou_queren");
                } else {
                    ToolsUtils.logUmengEvent("licai_zx_xiangqing_shengou_queren");
                }
                break;

            case R.id.frg_ib_check://是否已同意购买协议
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state: unchecked disables and greys the confirm button, and checked enables
                // it.
                if (!agreeCheckBox.isChecked()) {
                    confirmBuyButton.setClickable(false);
                    confirmBuyButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
                    agreementChecked = "0";

                } else {
                    confirmBuyButton.setClickable(true);
                    confirmBuyButton.setBackgroundResource(R.drawable.login_btn_bg);
                    agreementChecked = "1";
                }

                break;
            case R.id.frg_tv_treaty:
                //跳转html文档
                Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "委托支付协议");
                intent.putExtra("url", "http://www.fundplatform.example/yingmi_pay.html");
                getActivity().startActivity(intent);
                break;
            case R.id.frg_tv_treaty_01:
                // Labels 01 to 03 open their contract in H5WithPDF through openContract, reading
                // the same index the handler used for the label text.
                openContract(fundDetail.getContract().get(0).getName(), fundDetail.getContract().get(0).getUrl());
                break;
            case R.id.frg_tv_treaty_02:
                openContract(fundDetail.getContract().get(1).getName(), fundDetail.getContract().get(1).getUrl());
                break;
            case R.id.frg_tv_treaty_03:
                openContract(fundDetail.getContract().get(2).getName(), fundDetail.getContract().get(2).getUrl());
                break;
            case R.id.frg_tv_treaty_04:
                // Label 04 opens its contract in SchoolWebUI with the "treaty" extra instead, the
                // same screen the fixed agreement above uses.
                Intent treatyIntent = new Intent(getActivity(), SchoolWebUI.class);
                treatyIntent.putExtra("treaty", "treaty");
                treatyIntent.putExtra("name", fundDetail.getContract().get(3).getName());
                treatyIntent.putExtra("url", fundDetail.getContract().get(3).getUrl());
                getActivity().startActivity(treatyIntent);
                break;
            default://都不是时
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context and no parent, and the fragment framework attaches
        // the returned view to its container.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_first_buy_fund, null);
        // Binding comes first because initView and addAmountWatcher both use the bound fields.
        ButterKnife.bind(this, view);
        // Registered before initView and paired with the unregister in onDestroyView, so the
        // @Subscribe methods only run while the view exists.
        EventBus.getDefault().register(this);
        initView();
        addAmountWatcher();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls all bound view fields, which is the state the handler's fundTitle check
        // detects.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 券商基金申购
     */
    private void buySecurities() {
        // Sends the broker purchase with the cached payment, the password, the risk flags,
        // signEContract "1" and an empty brokerOrderNo. Unlike buyFund there is no
        // verification-code step, and code 200 goes straight to the trade record.
        ToolsUtils.showProgressDialog(progressDialog, fundActivity);
        String bankMessage = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
        PaymentBean paymentBean = new Gson().fromJson(bankMessage, PaymentBean.class);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String userID = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }
        OkHttpClientManager.postAsync(
                port + host + "/v3/securities/trade/buy_securities",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.log(request.toString());
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = (int) object.get("code");
                            if (200 == code) {
                                JSONObject data = (JSONObject) object.get("data");
                                Intent intent = new Intent(fundActivity, TradeRecordMsgUI.class);
                                intent.putExtra("orderId", data.getString("orderId"));
                                //跳转交易记录详情
                                startActivity(intent);
                                // Reaches EventBus subscribers registered for String events, then
                                // the host activity closes.
                                EventBus.getDefault().post("update");
                                getActivity().finish();
                            } else {
                                String msg = (String) object.get("msg");
                                ToolsUtils.showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not the expected JSON shows a fetch-failure toast,
                            // and the dialog still closes in finally.
                            ToolsUtils.showToast("购买结果获取失败，请稍后重试");
                        } finally {
                            ToolsUtils.dismissProgressDialog(progressDialog);
                        }
                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", userID),
                new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId()),
                new OkHttpClientManager.Param("walletId", paymentBean.getWalletId()),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("isRiskConfirmAgain", riskConfirmAgain),
                new OkHttpClientManager.Param("isRiskConfirmHigh", riskConfirmHigh),
                new OkHttpClientManager.Param("signEContract", "1"),
                new OkHttpClientManager.Param("brokerOrderNo", ""),
                new OkHttpClientManager.Param("tradeAmount", buyAmount) //购买金额
        );
    }

    /**
     * 确认购买基金
     */
    private void buyFund() {
        // Sends the ordinary fund purchase with the same payment, password, risk flags and amount
        // as buySecurities, plus the fixed "buy" value. A code 200 response either asks for a
        // verification code or opens the trade record directly.
        ToolsUtils.showProgressDialog(progressDialog, fundActivity);
        String bankMessage = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
        PaymentBean paymentBean = new Gson().fromJson(bankMessage, PaymentBean.class);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String userID = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }
        OkHttpClientManager.postAsync(
                port + host + "/pl/trade/buy_fund",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.log(request.toString());
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = (int) object.get("code");
                            if (200 == code) {
                                JSONObject data = (JSONObject) object.get("data");

                                String phone = data.getString("phone");
                                final String accountId = data.getString("accountId");
                                final String orderId = data.getString("orderId");

                                //判断是否需要验证码验证
                                if (data.has("needVerifyCode")
                                        && data.getBoolean("needVerifyCode")) {
                                    // The dialog calls onSubmit with the entered code, which
                                    // confirmBuyFund sends along with the sendCode callback. Its
                                    // onDismiss shows a toast and asks for a new code through
                                    // resendVerifyCode.
                                    ShowMsgCodeDialogUtils.show(fundActivity, phone,
                                          new ShowMsgCodeDialogUtils.AfterDismissInterface(){

                                                    @Override
                                                    public void onSubmit(String verifyCode,
                                                                         SendCodeInterface sendCode){
                                                        confirmBuyFund(verifyCode, accountId,
                                                                orderId, sendCode);
                                                    }

                                                    @Override
                                                    public void onDismiss() {
                                                        ToolsUtils.showToast("重新获取验证码");
                                                        resendVerifyCode(accountId, orderId);
                                                    }
                                                });
                                } else {
                                    // needVerifyCode counts only when present and true, so a
                                    // response without it reaches this branch and opens the order
                                    // at once.
                                    Intent intent = new Intent(fundActivity, TradeRecordMsgUI.class);
                                    intent.putExtra("orderId", data.getString("orderId"));
                                    //跳转交易记录详情
                                    startActivity(intent);
                                    EventBus.getDefault().post("update");
                                    getActivity().finish();
                                }
                            } else {
                                String msg = (String) object.get("msg");
                                ToolsUtils.showToast(msg);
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
                new OkHttpClientManager.Param("uid", userID),
                new OkHttpClientManager.Param("buy", "022"),
                new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId()),
                new OkHttpClientManager.Param("walletId", paymentBean.getWalletId()),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("isRiskConfirmAgain", riskConfirmAgain),
                new OkHttpClientManager.Param("isRiskConfirmHigh", riskConfirmHigh),
                new OkHttpClientManager.Param("tradeAmount", buyAmount) //购买金额
        );
    }

    /**
     * 获取付款方式（银行卡和灵钱包份额）
     */
    private void loadPaymentMethods() {
        // Fetches cards and wallet shares. Only a code 200 response is cached under
        // "bank_and_huo_qi_list_cache" and handed to messageHandler, and network errors are only
        // printed. It is called from initView and again on each BuyMoreWalletEvent.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");


        OkHttpClientManager.postAsync(
                port + host + "/pl/trade/payment_methods_and_wallet_share",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        System.out.println(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = (int) object.get("code");
                            if (200 == code) {
                                CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache", s);
                                Message message = Message.obtain();
                                message.obj = s;
                                message.what = MSG_LOAD_BANKS;
                                messageHandler.sendMessage(message);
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

    /**
     * 查询证券基金产品详情
     */
    private void loadSecuritiesDetail() {
        // Sends fundCode as prodCode. A non-200 code, or a body without "data" (getJSONObject then
        // throws JSONException), leaves fundDetail unchanged and sends no message.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String userID = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }
        OkHttpClientManager.postAsync(port + host + "/v3/securities/info/get_detail",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject responseObj = new JSONObject(s);
                            Gson gson = new Gson();
                            int code = (int) responseObj.get("code");
                            JSONObject data = responseObj.getJSONObject("data");
                            if (200 == code && data != null) {
                                // fundDetail is assigned before the message is sent, so the
                                // handler finds it filled.
                                fundDetail = gson.fromJson(data.toString(), SingQuanShangBean.class);
                                Message message = Message.obtain();
                                message.what = MSG_UPDATE_FUND_DETAIL;
                                messageHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", userID),
                new OkHttpClientManager.Param("prodCode", fundCode)
        );
    }

    /**
     * Asks the server to resend the code for the pending order. Toasts are the only feedback, and
     * no progress dialog is shown.
     */
    private void resendVerifyCode(String accountId, String orderId) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String userID = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }
        OkHttpClientManager.postAsync(
                port + host + "/pl/trade/buy_fund_resend",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.log(e.toString());
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("code") == 200) {
                                ToolsUtils.showToast("重新发送验证码");
                            } else {
                                ToolsUtils.showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", userID),
                new OkHttpClientManager.Param("accountId", accountId),
                new OkHttpClientManager.Param("orderId", orderId)
        );
    }


    /**
     * Splits the payment-methods JSON into the two lists and shows one payment. The shown payment
     * is the one matching the intent extra "selfFundMsgBean"'s paymentMethodId if that extra
     * exists, otherwise PayManager's default. An empty card list shows the unbound-card state
     * instead.
     */
    private void loadBankList(String result) {
        Map bankCardsMap = BankUtils.parsePaymentMethods(result);
        bindBandList = (List<BindBandBean>) bankCardsMap.get("mBindBandList");
        walletAndBandList = (List<WalletBean>) bankCardsMap.get("walletAndBandList");

        SelfFundMsgBean selfFundMsgBean = (SelfFundMsgBean) fundActivity.getIntent().getSerializableExtra("selfFundMsgBean");

        if (bindBandList.size() == 0) {
            ToolsUtils.showUnboundBankCard(bandName, bandNumber, changeCardText, bandIcon);

        } else {
            PaymentBean bank = null;
            if (selfFundMsgBean != null) {
                bank = PayManager.getPaymentById(bankCardsMap, selfFundMsgBean.paymentMethodId);
            } else {
                bank = PayManager.getDefaultPayment(bankCardsMap);
            }
            // bandName is null after onDestroyView, and then the lists are still stored but
            // nothing is drawn.
            if (bandName != null) {
                updateFeeView(bank.getType());
                bandName.setText(bank.getTitle());
                //只显示银行卡号后四位
                String bankNum = bank.getNum();
                // Only the last four characters are shown, e.g. "12345678" shows "5678", so the
                // number needs at least four characters.
                bandNumber.setText(bankNum.substring(bankNum.length() - 4, bankNum.length()));
                bandIcon.setImageResource(bank.getIcon());
            }
        }
    }

    /**
     * Type 1 is the wallet: it shows the fee block with the full ratio struck out beside a tenth
     * of it and the wallet's available share, and it hides the change-card icon. Any other type
     * shows the icon and hides both blocks.
     */
    private void updateFeeView(int walletType) {
        if (1 == walletType) {
            feeLayout.setVisibility(View.VISIBLE);
            changeCardIcon.setVisibility(View.GONE);
            // setFlags replaces the whole flag set, so anti-aliasing is passed again together with
            // the strike-through.
            beforeFeeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
            beforeFeeText.setText(feeRatio + "%");
            afterFeeText.setText((feeRatio / 10) + "%");

            //享有灵钱包优惠
            walletLayout.setVisibility(View.VISIBLE);
            PaymentBean paymentBean = PayManager.loadSavedPayment();
            String totelAvailShareLocal = getWalletAvailable(paymentBean);
            walletMoneyText.setText(totelAvailShareLocal);
        } else {
            changeCardIcon.setVisibility(View.VISIBLE);
            feeLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
        }
    }

    // 打开购买协议链接
    private void openContract(String treatyName, String url) {
        Intent intent = new Intent(getActivity(), H5WithPDF.class);
        intent.putExtra("name", treatyName);
        intent.putExtra("url", url);
        getActivity().startActivity(intent);
    }

    /**
     * 获取当前可用份额  文案显示
     */
    private String getWalletAvailable(PaymentBean paymentBean) {
        // Linear scan of walletAndBandList for the saved wallet id. If several entries match, the
        // last one wins, and "0" is returned when no wallet is saved or none matches.
        String walletIdLocal = paymentBean.getWalletId();

        String totalAvailShareLocal = "0";

        if (!TextUtils.isEmpty(walletIdLocal)) {//灵钱包
            for (int index = 0; index < walletAndBandList.size(); index++) {
                WalletBean wallet = walletAndBandList.get(index);
                if (walletIdLocal.equals(wallet.walletId)) {
                    totalAvailShareLocal = wallet.totalAvailShare;
                }
            }
        }
        return totalAvailShareLocal;
    }

    private void confirmBuyFund(String verifyCode, String accountId, final String orderId, final
    SendCodeInterface sendCode) {
        // Confirms a buyFund order with the entered verification code. On code 200 it opens the
        // record for the orderId buyFund received and finishes the host, and any other code shows
        // the server message.
        ToolsUtils.showProgressDialog(progressDialog, fundActivity);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String userID = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }
        OkHttpClientManager.postAsync(
                port + host + "/pl/trade/buy_fund_confirm",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.log(e.toString());
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = object.getInt("code");
                            if (code == 200) {
                                Intent intent = new Intent(fundActivity, TradeRecordMsgUI.class);
                                intent.putExtra("orderId", orderId);
                                //跳转交易记录详情
                                startActivity(intent);
                                EventBus.getDefault().post("update");
                                getActivity().finish();
                            } else {
                                ToolsUtils.showToast(object.getString("msg"));
                            }
                            // Every code that parses reaches the dialog's callback, after either
                            // the success navigation or the error toast.
                            sendCode.onResult(code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            ToolsUtils.dismissProgressDialog(progressDialog);
                        }
                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", userID),
                new OkHttpClientManager.Param("accountId", accountId),
                new OkHttpClientManager.Param("orderId", orderId),
                new OkHttpClientManager.Param("verifyCode", verifyCode)
        );
    }

    /**
     * Shows the follow-up step for the answered question index. If that step calls proceed, the
     * whole amount check runs again from the start with the current input.
     */
    @Subscribe
    public void onFinishQuestion(FinishQuestionEvent event) {
        final UserBean loginBean = ToolsUtils.loadUserBean();
        ZhengJianDialogUtils.showConditionalNext(fundActivity, loginBean, event.getQuestionIndex(), new ZhengJianDialogUtils.Go2NextStep() {
            @Override
            public void proceed() {
                checkBuyAmount();
            }
        });
    }

    /**
     * Reloads payment methods, so the cache, both lists and the displayed card or wallet refresh
     * through messageHandler.
     */
    @Subscribe
    public void onBuyMoreWallet(BuyMoreWalletEvent event) {
        loadPaymentMethods();
    }

}

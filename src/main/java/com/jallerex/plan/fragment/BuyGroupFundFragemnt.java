/*
 * Screen where the user buys a fund group (portfolio). The user enters an amount, chooses a bank
 * card or wallet as the payment method, and confirms through risk and password steps. The group
 * comes from the host BuyGroupUI as JSON. The payment methods come from a cached response first
 * and are then refreshed over the network. That response is handed to a Handler, which fills
 * bindBandList and walletAndBandList and updates the card, fee and wallet views. On confirm,
 * checkAndBuy validates the amount and wallet balance, then may show a risk dialog. submitBuy then
 * goes either straight to requestBuy, or first to requestEstimate and a password screen whose
 * result calls requestBuy. A buy may require an SMS code, which is handled by confirmBuy and
 * resendCode. Success opens the trade record screen and posts "update" on EventBus.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.eventbus.BuyMoreWalletEvent;
import com.jallerex.plan.eventbus.FinishQuestionEvent;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.ArithUtil;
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
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.FundRatioBean;
import com.jallerex.plan.v2.bean.HuoQiBean;
import com.jallerex.plan.v2.ui.EducationPlanUI;
import com.jallerex.plan.v2.ui.OldPlanUI;
import com.jallerex.plan.v2.ui.SynthesizeTestUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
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
 * 组合中的买基金
 */
public class BuyGroupFundFragemnt extends Fragment implements TextWatcher {
    /**
     * Request code for the password screen. It differs from the 0 used for the change-card screen,
     * so onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_PAY_PASSWORD = 1;
    /**
     * Host activity, cast in initView. Its group JSON, path_key extra and setBuyMoney are used
     * across the buy flow.
     */
    private BuyGroupUI activity;
    @Bind(R.id.frg_buy_group_title)
    TextView titleText;
    @Bind(R.id.frg_buy_group_iv_band_icon)
    ImageView bandIcon;// 银行卡图标
    @Bind(R.id.frg_buy_group_tv_band)
    TextView bandText;// 银行名称
    @Bind(R.id.frg_buy_group_tv_band_num)
    TextView bandNumText;// 银行卡尾号
    @Bind(R.id.frg_buy_group_tv_change_card)
    TextView changeCardText;
    @Bind(R.id.frg_buy_group_et_single_buy)
    EditText singleBuyEdit;// 买多少钱
    @Bind(R.id.frg_buy_group_btn_confirm_buy)
    Button confirmBuyButton;
    @Bind(R.id.frg_buy_group_tv_synthesize_money)
    TextView synthesizeMoneyText;// 综合配置的钱数
    @Bind(R.id.frg_buy_group_tv_synthesize_month)
    TextView synthesizeMonthText;
    @Bind(R.id.frg_buy_group_ll_synthesize)
    LinearLayout synthesizeLayout;
    @Bind(R.id.frg_buy_group_tv_education_money)
    TextView educationMoneyText;
    @Bind(R.id.frg_buy_group_education_month)
    TextView educationMonthText;
    @Bind(R.id.frg_buy_group_ll_education)
    LinearLayout educationLayout;
    @Bind(R.id.frg_buy_group_older_money)
    TextView olderMoneyText;
    @Bind(R.id.frg_buy_group_older_month)
    TextView olderMonthText;
    @Bind(R.id.frg_buy_group_ll_older)
    LinearLayout olderLayout;
    /**
     * Holds the three plan layouts (synthesize, education, older) once addSelectableLayouts runs.
     * selectLayout and clearSelection walk this list so that at most one of them is selected.
     */
    private List<LinearLayout> selectableLayouts = new ArrayList<>();
    /**
     * A single progress dialog is shared by the loading, estimate, buy and confirm requests. Each
     * request's error path or finally block dismisses it.
     */
    private ProgressDialog loadingDialog;
    /**
     * Raw group JSON taken from the activity. It is parsed once into myGroup.
     */
    private String poJson;
    /**
     * Parsed group. It supplies the name, code, minimum amount, fee ratio, risk level and
     * preferred payment method used throughout the buy flow.
     */
    private MyGroupBean myGroup;
    /**
     * Component funds of the group. showDetailPopup splits the entered amount across them by each
     * fund's percent.
     */
    private List<MyGroupBean.MyGroupFundBean> funds;
    /**
     * Bound bank cards, filled by updateBankInfo. It stays null until the first cached or fetched
     * payment response has been parsed.
     */
    private List<BindBandBean> bindBandList;
    /**
     * Combined wallet and card list from the same parse. getWalletAvailable searches it for the
     * selected wallet's available share.
     */
    private List<WalletBean> walletAndBandList;
    private List<WalletBean> walletList;
    @Bind(R.id.frg_ib_check)
    CheckBox checkBox;
    @Bind(R.id.frg_tv_treaty)
    TextView treatyText;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout yingmiMsgLayout;
    @Bind(R.id.use_huoqi_buy_before_fee)
    TextView beforeFeeText;
    @Bind(R.id.use_huoqi_buy_after_fee)
    TextView afterFeeText;
    @Bind(R.id.use_huoqi_buy_fee)
    LinearLayout feeLayout;
    @Bind(R.id.frg_buy_group_iv_change_card)
    ImageView changeCardIcon;
    private ImageView robotChatIcon;// 右下角机器人图标
    @Bind(R.id.frg_buy_group_tv_know_more)
    TextView knowMoreText;
    @Bind(R.id.frg_buy_group_detail_view)
    View detailView;
    @Bind(R.id.item_wallet_money)
    TextView walletMoneyText;
    @Bind(R.id.item_ll_wallet)
    LinearLayout walletLayout;
    @Bind(R.id.view_ll)
    LinearLayout viewLayout;
    @Bind(R.id.frg_ll_treaty)
    LinearLayout treatyLayout;
    @Bind(R.id.frg_tv_huobi_3jia_treaty)
    TextView huobiTreatyText;
    @Bind(R.id.frg_tv_recommend_tip)
    TextView recommendTipText;
    @Bind(R.id.frg_tv_new_group_treaty)
    TextView newGroupTreatyText;
    @Bind(R.id.frg_ll_recommend_buy_group)
    LinearLayout recommendBuyGroupLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_group_fund, container, false);
        // Binding must come before initView, because initView writes to the bound views right
        // away.
        ButterKnife.bind(this, rootView);
        // Registration lets the @Subscribe methods below receive FinishQuestionEvent and
        // BuyMoreWalletEvent while the view exists. onDestroyView unregisters to match.
        EventBus.getDefault().register(this);
        initView();
        // Filled after binding, because it adds the bound layout fields to the list. Adding them
        // earlier would add nulls.
        addSelectableLayouts();
        // The fragment itself is the TextWatcher. Only onTextChanged does work: it trims decimals
        // and toggles the detail link.
        bindAmountWatcher();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the host activity's robot icon that initView made visible, so it does not stay on
        // screen after this view is gone.
        robotChatIcon.setVisibility(View.GONE);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads both plan amounts from the cache each time the fragment resumes, so coming back
        // from another screen shows the current cached values. A cached "0" counts as no plan and
        // becomes an empty string.
        eduPlan = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan").equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        oldPlan = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan").equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");
        setPlanText(eduPlan, educationMoneyText, educationLayout);
        setPlanText(oldPlan, olderMoneyText, olderLayout);
        // The combined tile needs both plans. If either one is empty, it shows the '马上测试' prompt
        // text and the empty-choice background instead of a sum.
        if (TextUtils.isEmpty(oldPlan) || TextUtils.isEmpty(eduPlan)) {
            synthesizeMoneyText.setText("马上测试");
            synthesizeMoneyText.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            synthesizeLayout.setBackgroundResource(R.drawable.group_enqty_choice);
        }else{
            // Both values are parsed as doubles and the sum is cut to an int. For example, old
            // "800" and edu "700.5" give 1500.5, which is shown as "1500元/月".
            int sum = (int) (Double.valueOf(oldPlan) + Double.valueOf(eduPlan));
            synthesizeMoneyText.setText(sum+"元/月");
            synthesizeMoneyText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
            synthesizeLayout.setBackgroundResource(R.drawable.rl_group_choice);
        }
    }

    /**
     * 初始化界面元素、数据信息
     */
    private void initView() {
        // The fragment assumes its host is a BuyGroupUI. Any other host fails this cast.
        activity = (BuyGroupUI) getActivity();
        // The robot icon lives in the activity's layout, not in this fragment's. It is shown here
        // and hidden again in onDestroyView.
        robotChatIcon = (ImageView) activity.findViewById(R.id.common_robot_chat);
        robotChatIcon.setVisibility(View.VISIBLE);
        poJson = activity.getGroupJson();
        Gson gson = new Gson();

        // myGroup must be parsed before updateBankInfo runs below, because that method reads
        // myGroup.paymentMethodId and feeRatio.
        myGroup = gson.fromJson(poJson, MyGroupBean.class);
        titleText.setText(myGroup.poName);
        funds = myGroup.funds;
        singleBuyEdit.setFocusable(true);
        // The minimum amount is rounded up before it is formatted into the hint. For example, a
        // minimum of 99.5 is shown from 100.
        singleBuyEdit.setHint(UIUtils.format2Decimals(Math.ceil(myGroup.personalLowestBuyAmount)) + "元起投");// 输入框的提示信息为起投的金额
        loadingDialog = new ProgressDialog(activity);
        // If an earlier payment-method response is cached, it is shown at once. Otherwise the
        // loading dialog stays up until the handler receives fresh data.
        String cache = CacheUtils.getString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache");
        if (TextUtils.isEmpty(cache)) {
            ToolsUtils.showProgressDialog(loadingDialog, activity);
        } else {
            updateBankInfo(cache);
        }
        // The fetch always runs, even when the cache was used, so the cached card and wallet data
        // are replaced by the server's current answer.
        loadPaymentMethods();
        eduPlan = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan").equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        oldPlan = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan").equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");
        setPlanText(eduPlan, educationMoneyText, educationLayout);
        setPlanText(oldPlan, olderMoneyText, olderLayout);
        if (TextUtils.isEmpty(oldPlan) || TextUtils.isEmpty(eduPlan)) {
            synthesizeMoneyText.setText("马上测试");
            synthesizeMoneyText.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            synthesizeLayout.setBackgroundResource(R.drawable.group_enqty_choice);
        }else{
            int sum = (int) (Double.valueOf(oldPlan) + Double.valueOf(eduPlan));
            synthesizeMoneyText.setText(sum+"元/月");
            synthesizeMoneyText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
            synthesizeLayout.setBackgroundResource(R.drawable.rl_group_choice);
        }
        // For the group whose code equals "ZH012636", the page shows only the huobi treaty link
        // and hides the new-group treaty, the recommend tip and the recommend block. Every other
        // group gets the reverse.
        if ("ZH012636".equals(myGroup.poCode)) {
            newGroupTreatyText.setVisibility(View.GONE);
            huobiTreatyText.setVisibility(View.VISIBLE);
            recommendTipText.setVisibility(View.GONE);
            recommendBuyGroupLayout.setVisibility(View.GONE);
        }else{
            newGroupTreatyText.setVisibility(View.VISIBLE);
            huobiTreatyText.setVisibility(View.GONE);
            recommendTipText.setVisibility(View.VISIBLE);
            recommendBuyGroupLayout.setVisibility(View.VISIBLE);
        }
        // The notice runs only while the cached flag "zheng_shou_shen_gou" is true or missing. The
        // same key is passed to ZhengShouUtils, which can then track that flag.
        boolean isZhengShouShown = CacheUtils.getBoolean(UIUtils.getAppContext(), "zheng_shou_shen_gou", true);
        if (isZhengShouShown) {
            ZhengShouUtils.fetchAndShowNotice(activity, "1", "zheng_shou_shen_gou");
        }
    }

    /**
     * Shared rendering for one plan tile. An empty plan shows the prompt text and the empty-choice
     * background. A value shows "<value>元/月" and the normal choice background.
     */
    private void setPlanText(String plan, TextView tv, LinearLayout layout) {
        if (TextUtils.isEmpty(plan)) {
            tv.setText("马上测试");
            tv.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            layout.setBackgroundResource(R.drawable.group_enqty_choice);
        } else {
            tv.setText(plan+"元/月");
            tv.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
            layout.setBackgroundResource(R.drawable.rl_group_choice);
        }

    }

    /**
     * The order here does not affect selectLayout, because it compares layouts by identity.
     */
    private void addSelectableLayouts() {
        selectableLayouts.add(synthesizeLayout);
        selectableLayouts.add(educationLayout);
        selectableLayouts.add(olderLayout);
    }

    /**
     * 监听输入的买入金额
     */
    private void bindAmountWatcher() {
        singleBuyEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Keeps at most two digits after the first dot. For example, "12.345" gives index 2+3=5,
        // which is less than length 6, so the text becomes "12.34".
        if (text.contains(".")) {// 输入框的字符只能保留小数点后两位，前面的无限制
            int index = text.indexOf(".") + 3;
            if (index < text.length()) {
                text = text.substring(0, index);
                // setText fires onTextChanged again. On that pass the text has exactly two
                // decimals, so the index equals the length, and the nested call does nothing more
                // and does not recurse again.
                singleBuyEdit.setText(text);
                // Moves the cursor to the end, because setText would otherwise leave it at the
                // start.
                singleBuyEdit.setSelection(text.length());
            }
        }
        // The link shows while the field has text. Clearing the field hides it again.
        knowMoreText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private String bindCardId = "";
    /**
     * Set from the password screen's result in onActivityResult and sent with requestBuy. It stays
     * empty when submitBuy skips the password step.
     */
    private String payPassword = "";
    /**
     * Flags sent as "true" or "false" strings with the buy request. They change only in
     * showRiskDialog's callbacks and keep their values for later attempts while this fragment
     * instance lives.
     */
    private String riskConfirmHigh = "false";
    private String riskConfirmAgain = "false";

    /**
     * 请求买入智能组合的
     */
    private void requestBuy() {
        // Sends the actual buy. It is reached from submitBuy directly, or from onActivityResult
        // after a password has been entered.
        ToolsUtils.showProgressDialog(loadingDialog, activity);
        // The payment method is whatever PayManager has saved, not the one shown from
        // updateBankInfo. The change-card screen and the default selection both write to that
        // saved payment.
        PaymentBean paymentBean = PayManager.loadSavedPayment();
        String money = singleBuyEdit.getText().toString().trim();
        // The amount is given to the host activity before the request is sent, so it is set even
        // if the request later fails.
        activity.setBuyMoney(money);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String isFirst = activity.getActFirst();
        LogUtils.log(new Gson().toJson(paymentBean));
        if (TextUtils.isEmpty(uid))
            uid = "";
        if (TextUtils.isEmpty(isFirst))
            isFirst = "false";
        // Each endpoint URL is built as port + host + path from cached strings, in that order.
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/buy", new OkHttpClientManager.ResultCallback<String>() {
                                          @Override
                                          public void onError(Request request, Exception e) {
                                              LogUtils.log(e.toString());
                                              ToolsUtils.dismissProgressDialog(loadingDialog);
                                              ToolsUtils.showToast("网络异常，请稍后重试");
                                          }

                                          @Override
                                          public void onSuccess(String response) {
                                              try {
                                                  JSONObject object = new JSONObject(response);
                                                  // The response is JSON. Only code 200 counts as
                                                  // success, and any other code shows the server's msg
                                                  // text as a toast.
                                                  if (200 == (Integer) object.get("code")) {
                                                      JSONObject json = object.getJSONObject("data");
                                                      // phone, accountId and orderId are read before the
                                                      // verify-code check. If any of them is missing, a
                                                      // JSONException skips both branches, and the finally
                                                      // block still closes the dialog.
                                                      final String phone = json.getString("phone");
                                                      final String accountId = json.getString("accountId");
                                                      final String orderId = json.getString("orderId");
                                                      // A true needVerifyCode opens the SMS dialog.
                                                      // Submitting the code goes to confirmBuy, and
                                                      // dismissing the dialog asks the server to resend
                                                      // the code through resendCode.
                                                      if((json.has("needVerifyCode") && json.getBoolean("needVerifyCode"))){
                                                          ShowMsgCodeDialogUtils.show(activity, phone, new ShowMsgCodeDialogUtils.AfterDismissInterface() {
                                                              @Override
                                                              public void onSubmit(String content, SendCodeInterface code) {
                                                                  confirmBuy(content,accountId,orderId,code);
                                                              }

                                                              @Override
                                                              public void onDismiss() {
                                                                  ToolsUtils.showToast("重新获取验证码");
                                                                  resendCode(accountId,orderId);
                                                              }
                                                          });
                                                      }else{
                                                          // With no code needed, the buy is done: the trade
                                                          // record for this orderId opens and the host
                                                          // activity finishes.
                                                          Intent intent = new Intent(activity, TradeRecordMsgUI.class);
                                                          intent.putExtra("orderId", json.getString("orderId"));
                                                          String key = activity.getIntent().getStringExtra("path_key");
                                                          startActivity(intent);
                                                          getActivity().finish();
                                                          // A plain "update" string is posted so that any
                                                          // EventBus subscriber for String events can refresh
                                                          // after the buy.
                                                          EventBus.getDefault().post("update");
                                                      }
                                                  } else {
                                                      ToolsUtils.showToast(object.getString("msg"));
                                                  }
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              } finally {
                                                  // Runs after both the success and the JSON-error
                                                  // paths, so the dialog never stays open after a
                                                  // reply.
                                                  ToolsUtils.dismissProgressDialog(loadingDialog);
                                              }
                                          }
                                      }
                , new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("poCode", myGroup.poCode)
                , new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId())
                , new OkHttpClientManager.Param("walletId", paymentBean.getWalletId())
                , new OkHttpClientManager.Param("password", payPassword)
                , new OkHttpClientManager.Param("tradeAmount", String.valueOf(money))
                , new OkHttpClientManager.Param("ignoreRiskGrade", "1")
                , new OkHttpClientManager.Param("isRiskConfirmAgain", riskConfirmAgain)
                , new OkHttpClientManager.Param("isfirst", isFirst)
                , new OkHttpClientManager.Param("isRiskConfirmHigh", riskConfirmHigh)
        );
    }

    double pendingAmount;
    double pendingRatio;
    int pendingCount;

    @OnClick({R.id.frg_buy_group_ll_synthesize, R.id.frg_buy_group_ll_education, R.id.frg_buy_group_ll_older
            , R.id.frg_buy_group_et_single_buy, R.id.frg_ib_check, R.id.frg_tv_treaty, R.id.item_market_fund_yingmi_msg
            , R.id.frg_buy_group_iv_change_card, R.id.frg_buy_group_rl_change_card, R.id.frg_buy_group_tv_change_card
            , R.id.frg_buy_group_btn_confirm_buy, R.id.frg_buy_group_tv_know_more
            , R.id.frg_tv_huobi_3jia_treaty, R.id.frg_tv_new_group_treaty})
    public void onClick(View v) {
        // path_key from the host's intent decides which analytics event each branch logs. Keys
        // other than the two checked values log nothing.
        String key = activity.getIntent().getStringExtra("path_key");
        Intent intent;
        switch (v.getId()) {
            case R.id.frg_buy_group_ll_synthesize:
                // If either plan is missing, the synthesize test screen opens. Otherwise the tile
                // is selected and the amount field is filled.
                if (TextUtils.isEmpty(oldPlan) || TextUtils.isEmpty(eduPlan)) {
                    intent = new Intent(getActivity(), SynthesizeTestUI.class);
                    startActivity(intent);
                } else {
                    selectLayout(synthesizeLayout);
                    // The sum is kept as a double string. For example, 800 and 700 give "1500.0",
                    // unlike the whole number shown on the tile.
                    String sumstr = String.valueOf(Double.valueOf(oldPlan) + Double.valueOf(eduPlan));
                    singleBuyEdit.setText(sumstr);
                    singleBuyEdit.setSelection(sumstr.length());
                }
                if ("zhanghu_zh_chicang".equals(key)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shengou_zonghe");
                }else if ("licai_zh".equals(key)) {
                    ToolsUtils.logUmengEvent("licai_zh_shengou_zonghe");
                }
                break;
            // Tapping the amount field drops any plan tile selection, because the user is now
            // typing their own amount.
            case R.id.frg_buy_group_et_single_buy:
                clearSelection();
                break;
            case R.id.frg_buy_group_ll_education:
                // A missing education plan opens that plan's test screen. An existing plan is
                // selected and its value is copied into the field.
                if (TextUtils.isEmpty(eduPlan)) {
                    intent = new Intent(getActivity(), EducationPlanUI.class);
                    intent.putExtra("edu_plan_test", "edu_plan_test");
                    startActivity(intent);
                } else {
                    selectLayout(educationLayout);
                    singleBuyEdit.setText(eduPlan);
                    singleBuyEdit.setSelection(eduPlan.length());
                }
                if ("zhanghu_zh_chicang".equals(key)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shengou_jiaoyu");
                }else if ("licai_zh".equals(key)) {
                    ToolsUtils.logUmengEvent("licai_zh_shengou_jiaoyu");
                }
                break;
            case R.id.frg_buy_group_ll_older:
                // The older plan works the same way: a missing plan opens its test screen, and an
                // existing plan fills the amount field.
                if (TextUtils.isEmpty(oldPlan)) {
                    intent = new Intent(getActivity(), OldPlanUI.class);
                    intent.putExtra("old_plan_test", "old_plan_test");
                    startActivity(intent);
                } else {
                    selectLayout(olderLayout);
                    singleBuyEdit.setText(oldPlan);
                    singleBuyEdit.setSelection(oldPlan.length());
                }
                if ("zhanghu_zh_chicang".equals(key)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shengou_yanglao");
                }else if ("licai_zh".equals(key)) {
                    ToolsUtils.logUmengEvent("licai_zh_shengou_yanglao");
                }
                break;
            case R.id.frg_ib_check:
                // A CheckBox changes its checked state before the click listener runs, so
                // isChecked here is the new state. Unchecking makes the confirm button unclickable
                // and switches it to the disabled background.
                if (!checkBox.isChecked()) {
                    confirmBuyButton.setClickable(false);
                    confirmBuyButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
                } else {
                    confirmBuyButton.setClickable(true);
                    confirmBuyButton.setBackgroundResource(R.drawable.login_btn_bg);
                }
                break;
            // Each of the three treaty links opens SchoolWebUI with a display name and a page URL
            // in the intent extras.
            case R.id.frg_tv_treaty:
                Intent treatyIntent = new Intent(getActivity(), SchoolWebUI.class);
                treatyIntent.putExtra("treaty", "treaty");
                treatyIntent.putExtra("name", "委托支付协议");
                treatyIntent.putExtra("url", "http://agreements.example/yingmi_pay.html");
                getActivity().startActivity(treatyIntent);
                break;
            case R.id.frg_tv_huobi_3jia_treaty:
                intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "货币三佳服务协议");
                intent.putExtra("url", "https://www.fundapp.example/yingmi_shanjia.html");
                getActivity().startActivity(intent);
                break;
            case R.id.frg_tv_new_group_treaty:
                intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "基金组合服务协议");
                intent.putExtra("url", "http://agreements.example/portfolio.html");
                getActivity().startActivity(intent);
                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
            // All three change-card views share this branch. It uses bindBandList, which is filled
            // only after the first payment response has been parsed.
            case R.id.frg_buy_group_iv_change_card:
            case R.id.frg_buy_group_rl_change_card:
            case R.id.frg_buy_group_tv_change_card:
                // With at least one bound card, the change-card screen opens for result code 0 and
                // gets both lists and both fee ratios. With no cards, the settings screen opens
                // instead.
                if (0 != bindBandList.size()) {
                    intent = new Intent(getActivity(), ChangeBandAndWalletUI.class);
                    intent.putExtra("mBindBandList", (Serializable) bindBandList);
                    intent.putExtra("walletAndBandList", (Serializable) walletAndBandList);
                    intent.putExtra("feeRatio", myGroup.feeRatio);
                    // The 1.5 bank fee ratio matches the "1.5%" that updateFeeViews shows as the
                    // struck-through original fee.
                    intent.putExtra("bankFeeRatio", 1.5);
                    startActivityForResult(intent, 0);
                } else {
                    intent = new Intent(UIUtils.getAppContext(), SettingUI.class);
                    intent.setFlags(1);
                    startActivity(intent);
                }
                if ("zhanghu_zh_chicang".equals(key)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shengou_huanka");
                }else if ("licai_zh".equals(key)) {
                    ToolsUtils.logUmengEvent("licai_zh_shengou_huanka");
                }
                break;
            case R.id.frg_buy_group_btn_confirm_buy:
                // The risk or adequacy prompt comes first, and checkAndBuy runs only if the prompt
                // calls proceed.
                ZhengJianDialogUtils.showRiskOrAdequacyPrompt(ToolsUtils.loadUserBean(), activity, new ZhengJianDialogUtils.Go2NextStep() {
                    @Override
                    public void proceed() {
                        checkAndBuy();
                    }
                });
                if ("zhanghu_zh_chicang".equals(key)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shengou_queren");
                }else if ("licai_zh".equals(key)) {
                    ToolsUtils.logUmengEvent("licai_zh_shengou_queren");
                }
                break;
            case R.id.frg_buy_group_tv_know_more:
                // The link text is switched while the popup is up. The popup's dismiss listener,
                // or a failure inside showDetailPopup, switches it back to "查看明细".
                knowMoreText.setText("收回");
                showDetailPopup();
                if ("zhanghu_zh_chicang".equals(key)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shengou_mingxi");
                } else if ("licai_zh".equals(key)) {
                    ToolsUtils.logUmengEvent("licai_zh_shengou_mingxi");
                }
                break;
        }
    }

    /**
     * 展示基金组合详情
     */
    private void showDetailPopup() {
        try {
            View contentView = View.inflate(UIUtils.getAppContext(), R.layout.item_po_detail_popwindow, null);
            ListView listView = (ListView) contentView.findViewById(R.id.item_po_detail_pop_list);
            View dismissView = contentView.findViewById(R.id.frg_transparent_container);
            // 计算list每一项的金额
            double buyAmount = Double.parseDouble(singleBuyEdit.getText().toString());
            List<com.jallerex.plan.v2.bean.PoDetailMsgBean> detailMsgList = new ArrayList<>();
            for (int i = 0; i < funds.size(); i++) {
                com.jallerex.plan.v2.bean.PoDetailMsgBean detailMsgBean = new com.jallerex.plan.v2.bean.PoDetailMsgBean();
                detailMsgBean.fundName = funds.get(i).fundName;
                // Each fund's share is its percent times the amount. For example, percent 0.3 of
                // 1000 gives 300, which is then formatted to two decimals.
                detailMsgBean.fundMoney = UIUtils.format2Decimals(ArithUtil.multiply(funds.get(i).percent, buyAmount));
                detailMsgList.add(detailMsgBean);
            }
            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Setting outside touch, focus and a non-null background together lets a tap outside
            // or the back key close the popup.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            listView.setAdapter(new PoDetailMsgAdapter(UIUtils.getAppContext(), detailMsgList, R.layout.item_po_detail_pop_listview));
            // The popup is anchored below detailView, which is the plain View bound without a
            // cast.
            popupWindow.showAsDropDown(detailView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    knowMoreText.setText("查看明细");
                }
            });
            // The transparent area inside the popup layout also closes it, which covers taps that
            // land within the popup's own bounds.
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            knowMoreText.setText("查看明细");
        }
    }

    /**
     * The class's own type parameter is named PoDetailMsgBean and hides that simple name inside
     * the class, so the bean type is always written fully qualified.
     */
    class PoDetailMsgAdapter<PoDetailMsgBean> extends CommonAdapter<com.jallerex.plan.v2.bean.PoDetailMsgBean> {
        public PoDetailMsgAdapter(Context mContext, List<com.jallerex.plan.v2.bean.PoDetailMsgBean> mList, int layoutId) {
            super(mContext, mList, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, com.jallerex.plan.v2.bean.PoDetailMsgBean item) {
            helper.setText(R.id.item_po_detail_fundname, item.fundName);
            // Each row shows the fund name and its formatted share, with the amount placed between
            // a ¥ sign and the unit.
            helper.setText(R.id.item_po_detail_money, String.format("¥ %s元", item.fundMoney));
        }
    }

    /**
     * Deselects every plan tile.
     */
    public void clearSelection() {
        for (int i = 0; i < selectableLayouts.size(); i++) {
            selectableLayouts.get(i).setSelected(false);
        }
    }

    /**
     * Tiles are compared by reference. The given layout is selected and every other tile is
     * cleared, so at most one stays selected.
     */
    public void selectLayout(LinearLayout layout) {
        for (int i = 0; i < selectableLayouts.size(); i++) {
            if (layout == selectableLayouts.get(i)) {
                layout.setSelected(true);
            } else {
                selectableLayouts.get(i).setSelected(false);
            }
        }
    }

    /**
     * Plan amounts as strings, where an empty string means no plan. They are set in initView and
     * onResume and read by the tile click branches.
     */
    private String eduPlan, oldPlan;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 1 is the code loadPaymentMethods uses for a successful payment-method
                // response. The loading dialog is closed before the views are updated.
                case 1:
                    try {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        updateBankInfo((String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 更新银行卡信息（银行名称、尾号、图标等）
     */
    private void updateBankInfo(String bankInfo) {
        // BankUtils returns a map keyed "mBindBandList" and "walletAndBandList". Both fields are
        // replaced on every call, from the cache or from the network.
        Map map = BankUtils.parsePaymentMethods(bankInfo);
        bindBandList = (List) map.get("mBindBandList");
        walletAndBandList = (List) map.get("walletAndBandList");
        // With no bound card, the card row shows the unbound placeholders and no fee or wallet
        // views are changed.
        if (0 == bindBandList.size()) {
            ToolsUtils.showUnboundBankCard(bandText,bandNumText,changeCardText,bandIcon);
        } else {
            PaymentBean paymentBean;
            // The group's own paymentMethodId wins when it is set. Otherwise PayManager chooses a
            // default from the parsed map.
            if (!TextUtils.isEmpty(myGroup.paymentMethodId)) {
                paymentBean = PayManager.getPaymentById(map, myGroup.paymentMethodId);
            } else {
                paymentBean = PayManager.getDefaultPayment(map);
            }
            updateFeeViews(paymentBean.getType());
            bandText.setText(paymentBean.getTitle());
            String paymentNo = paymentBean.getNum();
            // Only the last four characters of the number are shown. For example, "12345678"
            // becomes "5678".
            bandNumText.setText(paymentNo.substring(paymentNo.length() - 4, paymentNo.length()));
            bandIcon.setImageResource(paymentBean.getIcon());
        }
    }

    /**
     * 获取绑定银行卡和绑定钱包列表
     */
    private void loadPaymentMethods() {
        // These request parameters are read from the cache at call time, so a later token or host
        // change applies to the next fetch.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        OkHttpClientManager.postAsync(port + host + "/pl/trade/payment_methods_and_wallet_share", new OkHttpClientManager.ResultCallback<String>() {
                                          @Override
                                          public void onError(Request request, Exception e) {
                                              System.out.println(e);
                                              ToolsUtils.dismissProgressDialog(loadingDialog);
                                          }

                                          @Override
                                          public void onSuccess(String response) {

                                              try {
                                                  JSONObject object = new JSONObject(response);
                                                  if (200 == (Integer) object.get("code")) {
                                                      // Only successful responses are cached. The cache is
                                                      // what initView shows first the next time this
                                                      // screen opens.
                                                      CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache", response);
                                                      Message msg = Message.obtain();
                                                      msg.obj = response;
                                                      msg.what = 1;
                                                      // The view update is handed to the handler rather
                                                      // than done in this callback.
                                                      handler.sendMessage(msg);
                                                  } else {
                                                      // On a non-200 code only the dialog closes, and the
                                                      // views keep whatever the cache showed.
                                                      ToolsUtils.dismissProgressDialog(loadingDialog);
                                                  }
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              }
                                          }
                                      }
                , new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 returns from ChangeBandAndWalletUI, and the fee views are refreshed from the newly
        // saved payment.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode && null != data) {
            // The change-card screen returns title, icon and idNum extras, and these are written
            // into the card row.
            String title = data.getExtras().getString("title");
            int icon = data.getExtras().getInt("icon");
            String num = data.getExtras().getString("idNum");
            bandText.setText(title);
            bandIcon.setImageResource(icon);
            bandNumText.setText("尾号" + num);
            // The fee and wallet views follow the payment that the change-card screen saved,
            // re-read through PayManager.
            PaymentBean paymentBean = PayManager.loadSavedPayment();
            updateFeeViews(paymentBean.getType());
        } else if (REQUEST_PAY_PASSWORD == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            // The password screen returns the entered password in the extras. The buy starts only
            // after that result arrives.
            payPassword = data.getExtras().getString("payPassword");
            requestBuy();
        }
    }


    /**
     * Checks run in order: amount format, then the minimum amount, then wallet balance, then risk.
     * The first failing check stops the flow with a toast or a dialog.
     */
    private void checkAndBuy() {
        // 买之前检测以下余额是否足够
        UserBean userBean = ToolsUtils.loadUserBean();
        final String money = singleBuyEdit.getText().toString().trim();
        // An empty field or a lone "." is refused before any parsing, because both would make
        // parseDouble throw.
        if (TextUtils.isEmpty(money) || ".".equals(money))
            ToolsUtils.showToast("请输入正确的金额");
        else if (Double.parseDouble(money) < myGroup.personalLowestBuyAmount) {
            ToolsUtils.showToast("请输入比最小金额大的金额");
        } else {
            // Only a wallet payment, one with a non-empty wallet id, is checked against a balance.
            // Card payments skip straight to the risk step.
            final PaymentBean paymentBean = PayManager.loadSavedPayment();
            String balanceStr = getWalletAvailable(paymentBean);
            if (!TextUtils.isEmpty(paymentBean.getWalletId())) {
                // A missing balance counts as 0, so any positive amount is then treated as too
                // much.
                balanceStr = TextUtils.isEmpty(balanceStr) ? "0" : balanceStr;
                if (Double.parseDouble(money) > Double.parseDouble(balanceStr)) {
                    if (Double.parseDouble(money) > Double.parseDouble(balanceStr)) {
                        // When the amount is more than the balance, a dialog offers a recharge
                        // through CurrentBaoPayUI with the current payment's id, type and number.
                        // The buy stops at the return below.
                        DialogUtils.showConfirmDialog(activity, new DialogUtils.AfterDismissInterface() {
                            @Override
                            public void onAfterDismiss() {
                                Intent intent = new Intent(getActivity(), CurrentBaoPayUI.class);
                                HuoQiBean huoQiBean = new HuoQiBean();
                                huoQiBean.paymentMethodId = paymentBean.getPaymentId();
                                huoQiBean.paymentType = paymentBean.getPaymentType();
                                huoQiBean.paymentNo = paymentBean.getNum();
                                intent.putExtra("huoQiBean", huoQiBean);
                                huoQiBean.noEnoughMoney = true;
                                startActivity(intent);
                            }
                        }, "是否充值一笔?", "取消", "充值" + ToolsUtils.getWalletName());
                        return;
                    }
                }
            }
            // If the user's isMinRiskGrade is 1, the risk dialog always shows. Otherwise the
            // grades are compared.
            boolean showRisk = userBean.isMinRiskGrade == 1;
            if (!showRisk) {
                int userRiskGrade = Integer.parseInt(userBean.riskGrade5);
                // The dialog shows when the user's grade is below the group's level, or when the
                // group's level is 5 or more. For example, user 3 with group 4 gets the dialog,
                // user 4 with group 4 buys directly, and any group at level 5 always asks.
                if (userRiskGrade < myGroup.amacRisk5Level || myGroup.amacRisk5Level >= 5) {
                    showRiskDialog();
                } else {
                    submitBuy();
                }
            }else{
                showRiskDialog();
            }
        }
    }

    private void submitBuy() {
        int isPassword = ToolsUtils.loadUserBean().isPassword;
        // isPassword 1 sends the user through the estimate and the password screen. Any other
        // value calls requestBuy at once with the current payPassword.
        if (1 == isPassword) {
            requestEstimate();
        } else {
            requestBuy();
        }
    }

    private void showRiskDialog() {
        UserBean userBean = ToolsUtils.loadUserBean();
        int amacRiskLevel = myGroup.amacRisk5Level;
        ZhengJianDialogUtils.showSecondConfirm(activity, userBean, amacRiskLevel, new ZhengJianDialogUtils.SecondCommit() {
            @Override
            public void onContinue() {
                // Continue marks the buy as risk-confirmed again but not as high-risk-confirmed.
                // Retest sets both flags to true. Both paths then go on to submitBuy.
                riskConfirmAgain = "true";
                riskConfirmHigh = "false";
                submitBuy();
            }

            @Override
            public void onRetest() {
                riskConfirmHigh = "true";
                riskConfirmAgain = "true";
                submitBuy();
            }

        });
    }

    /**
     * Asks the server for a fee estimate before the password step. Its result is shown on
     * PayPasswordUI, whose answer comes back through onActivityResult.
     */
    private void requestEstimate() {
        ToolsUtils.showProgressDialog(loadingDialog, activity);
        PaymentBean paymentBean = PayManager.loadSavedPayment();
        final String money = singleBuyEdit.getText().toString().trim();
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // Type 1 maps to "1" and any other type to "0". This string is not among the request
        // parameters below.
        String paymentType = paymentBean.getType() == 1 ? "1" : "0";
        if (!paymentType.equals("1")) {
            paymentBean.getPaymentType();
        }
        if (TextUtils.isEmpty(uid))
            uid = "";
        // The estimate request sends the same payment, group and amount as the later buy request,
        // plus a device id.
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/estimate", new OkHttpClientManager.ResultCallback<String>() {
                                          @Override
                                          public void onError(Request request, Exception e) {
                                              LogUtils.log(e.toString());
                                              ToolsUtils.dismissProgressDialog(loadingDialog);
                                              ToolsUtils.showToast("网络异常，请稍后重试");
                                          }

                                          @Override
                                          public void onSuccess(String response) {
                                              Gson gson = new Gson();
                                              try {
                                                  JSONObject object = new JSONObject(response);
                                                  if (200 == (Integer) object.get("code")) {
                                                      JSONObject json = object.getJSONObject("data");
                                                      FundRatioBean fundRatioBean = gson.fromJson(json.toString(), FundRatioBean.class);
                                                      // isPo is set to 1 on the estimate bean before it is
                                                      // passed on, so the password screen gets the
                                                      // estimate with that flag.
                                                      fundRatioBean.isPo = 1;
                                                      Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                                                      Bundle bundle = new Bundle();
                                                      bundle.putString("fundName", myGroup.poName);
                                                      bundle.putString("buyMoney", money);
                                                      bundle.putSerializable("fundRatioBean", fundRatioBean);
                                                      intent.putExtras(bundle);
                                                      // The request code is REQUEST_PAY_PASSWORD, so the
                                                      // returned password takes the requestBuy branch of
                                                      // onActivityResult.
                                                      startActivityForResult(intent, REQUEST_PAY_PASSWORD);
                                                  } else {
                                                      ToolsUtils.showToast(object.getString("msg"));
                                                  }
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              } finally {
                                                  ToolsUtils.dismissProgressDialog(loadingDialog);
                                              }
                                          }
                                      }
                , new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("uuid", uuid)
                , new OkHttpClientManager.Param("walletId", paymentBean.getWalletId())
                , new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId())
                , new OkHttpClientManager.Param("poCode", myGroup.poCode)
                , new OkHttpClientManager.Param("tradeAmount", String.valueOf(money))
        );
    }

    /**
     * 得到当前选择钱包的可提现余额
     */
    private String getWalletAvailable(PaymentBean paymentBean) {
        // Returns "0" when the payment has no wallet id or no wallet in walletAndBandList matches
        // it.
        String walletId = paymentBean.getWalletId();
        String balanceStr = "0";
        if (!TextUtils.isEmpty(walletId)) {
            // The loop does not stop at a match, so if several entries share the wallet id, the
            // last one's totalAvailShare is returned.
            for (int i = 0; i < walletAndBandList.size(); i++) {
                WalletBean bean = walletAndBandList.get(i);
                if (walletId.equals(bean.walletId)) {
                    // totalAvailShare is returned as stored and may be empty. checkAndBuy turns an
                    // empty value into "0" before comparing.
                    balanceStr = bean.totalAvailShare;
                }
            }
        }
        return balanceStr;
    }

    private void updateFeeViews(int type) {
        // Type 1 is the wallet payment. It shows the fee row with "1.5%" struck through next to
        // the group's feeRatio, hides the change-card icon and shows the wallet balance.
        if (1 == type) {
            feeLayout.setVisibility(View.VISIBLE);
            changeCardIcon.setVisibility(View.GONE);
            // setFlags replaces all of the paint's flags, so anti-alias is set again next to the
            // strike-through.
            beforeFeeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            beforeFeeText.setText("1.5%");
            afterFeeText.setText(myGroup.feeRatio + "%");
            walletLayout.setVisibility(View.VISIBLE);
            //更新wallet的余额
            PaymentBean paymentBean = PayManager.loadSavedPayment();
            String balance = getWalletAvailable(paymentBean);
            walletMoneyText.setText(balance);
        } else {
            // For other payment types the fee and wallet rows are hidden. The change-card icon
            // stays hidden only for the group code "ZH012636", matching initView's treatment of
            // that code.
            changeCardIcon.setVisibility("ZH012636".equals(myGroup.poCode) ? View.GONE : View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            feeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True as soon as one fund's level is strictly above riskLevel. A fund at exactly riskLevel
     * does not count, and an empty list gives false.
     */
    public boolean hasLevelAbove(List<MyGroupBean.MyGroupFundBean> funds, int riskLevel) {
        MyGroupBean.MyGroupFundBean fund;
        for (int i = 0; i < funds.size(); i++) {
            fund = funds.get(i);
            if (fund.level > riskLevel) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs when a FinishQuestionEvent arrives. The dialog receives the event's question index and
     * can restart checkAndBuy through proceed.
     */
    @Subscribe
    public void onFinishQuestion(FinishQuestionEvent event) {
        UserBean userBean = ToolsUtils.loadUserBean();
        ZhengJianDialogUtils.showConditionalNext(activity, userBean, event.getQuestionIndex(), new ZhengJianDialogUtils.Go2NextStep() {
            @Override
            public void proceed() {
                checkAndBuy();
            }
        });
    }
    /**
     * A BuyMoreWalletEvent refetches the payment methods, so wallet balances and card lists are
     * refreshed after a recharge.
     */
    @Subscribe
    public void onBuyMoreWallet(BuyMoreWalletEvent event){
        loadPaymentMethods();
    }
    /**
     * Sends the SMS code for an order that requestBuy created. accountId and orderId must be the
     * values from that buy response.
     */
    private void confirmBuy(String code,final String  accountId,final String  orderId,final SendCodeInterface smsCode){
        ToolsUtils.showProgressDialog(loadingDialog, activity);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        if (TextUtils.isEmpty(uid))
            uid = "";
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/buy_po_confirm", new OkHttpClientManager.ResultCallback<String>() {
                                          @Override
                                          public void onError(Request request, Exception e) {
                                              LogUtils.log(e.toString());
                                              ToolsUtils.dismissProgressDialog(loadingDialog);
                                              ToolsUtils.showToast("网络异常，请稍后重试");
                                          }

                                          @Override
                                          public void onSuccess(String response) {
                                              try {
                                                  JSONObject object = new JSONObject(response);
                                                  // getInt is used here, so a numeric code in any JSON
                                                  // number form is accepted.
                                                  int codeNo = object.getInt("code");
                                                  if (codeNo == 200) {
                                                      Intent intent = new Intent(activity, TradeRecordMsgUI.class);
                                                      intent.putExtra("orderId", orderId);
                                                      String key = activity.getIntent().getStringExtra("path_key");
                                                      startActivity(intent);
                                                      getActivity().finish();
                                                      EventBus.getDefault().post("update");
                                                  }else{
                                                      ToolsUtils.showToast(object.getString("msg"));
                                                  }
                                                  // The dialog's callback gets the code on both
                                                  // success and failure, so it can react to the
                                                  // result. A JSONException before this line skips the
                                                  // call.
                                                  smsCode.onResult(codeNo);
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              } finally {
                                                  ToolsUtils.dismissProgressDialog(loadingDialog);
                                              }
                                          }
                                      }
                , new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("accountId", accountId)
                , new OkHttpClientManager.Param("orderId", orderId)
                , new OkHttpClientManager.Param("verifyCode", code)
        );
    }

    /**
     * Asks the server to send a new code for the same order. It shows no progress dialog, and
     * network errors are only logged.
     */
    private void resendCode(String accountId,String orderId){
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        if (TextUtils.isEmpty(uid))
            uid = "";
        // The request carries the token and uid along with the accountId and orderId from the
        // original buy response.
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/buy_po_resend", new OkHttpClientManager.ResultCallback<String>() {
                                          @Override
                                          public void onError(Request request, Exception e) {
                                              LogUtils.log(e.toString());
                                          }

                                          @Override
                                          public void onSuccess(String response) {
                                              try {
                                                  JSONObject object = new JSONObject(response);
                                                  if(object.getInt("code") == 200){
                                                      ToolsUtils.showToast("重新发送验证码");
                                                  }else {
                                                      ToolsUtils.showToast(object.getString("msg"));
                                                  }
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              }
                                          }
                                      }
                , new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("accountId", accountId)
                , new OkHttpClientManager.Param("orderId", orderId)
        );
    }
}

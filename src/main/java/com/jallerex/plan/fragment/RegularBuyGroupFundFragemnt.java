/*
 * Sets up a recurring purchase of a fund portfolio inside the host BuyGroupUI activity. On view
 * creation it parses the portfolio JSON from the activity and shows cached payment methods right
 * away, while it refreshes them from the server. It defaults the schedule to monthly on the next
 * scheduled day. Frequency and day are kept on the activity through setGroupFlag and
 * setGroupStatus, and commitBuy later reads them back as intervalTimeUnit and sendDay. The amount
 * can be typed, or filled from the cached education, old-age or combined plan amounts. Confirming
 * runs a prompt, amount and risk checks, an optional payment-password screen, and finally posts
 * the plan and opens its detail screen.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.eventbus.FinishQuestionEvent;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.ArithUtil;
import com.jallerex.plan.utils.BankUtils;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengJianDialogUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.PoDetailMsgBean;
import com.jallerex.plan.v2.ui.EducationPlanUI;
import com.jallerex.plan.v2.ui.OldPlanUI;
import com.jallerex.plan.v2.ui.RegulartPlanMsgUI;
import com.jallerex.plan.v2.ui.SynthesizeTestUI;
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
 * 定投基金内容
 */
public class RegularBuyGroupFundFragemnt extends Fragment implements TextWatcher {
    /**
     * This request code is for PayPasswordUI, while the card-change screen uses 0.
     * onActivityResult tells the two apart only by these values, so they must stay distinct.
     */
    private static final int REQUEST_PAY_PASSWORD = 1;

    @Bind(R.id.frg_buy_group_title)
    TextView mTitle;
    @Bind(R.id.frg_buy_group_iv_band_icon)
    ImageView mBandIcon;
    @Bind(R.id.frg_buy_group_tv_band)
    TextView mBandName;
    @Bind(R.id.frg_buy_group_tv_band_num)
    TextView mBandNO;
    @Bind(R.id.frg_buy_group_tv_change_card)
    TextView mChange4Band;
    /**
     * The amount field. onTextChanged keeps it to at most two decimals, and the frequency and plan
     * branches of onClick overwrite it.
     */
    @Bind(R.id.frg_buy_group_et_month_buy)
    EditText mEtMoney;

    @Bind(R.id.frg_rb_weekly)
    RadioButton mWeeklyRB;
    @Bind(R.id.frg_rb_monthly)
    RadioButton mMonthlyRB;
    @Bind(R.id.frg_rb_dayly)
    RadioButton mDaylyRB;
    /**
     * The frequency group is checked in code by initSelectors and resetToMonthlyDays.
     * RadioGroup.check does not fire the buttons' click listeners, so those methods repeat the
     * monthly setup themselves.
     */
    @Bind(R.id.frg_regular_buy_rg)
    RadioGroup mFreqSelector;

    @Bind(R.id.frg_buy_group_tv_buytime)
    TextView mRegularDate;
    @Bind(R.id.frg_buy_group_ll_buytime)
    LinearLayout mRegularDateLayout;

    @Bind(R.id.frg_buy_group_tv_synthesize_money)
    TextView mSynthesizeMoney;
    @Bind(R.id.frg_buy_group_tv_synthesize_month)
    TextView mSynthesizeMonth;
    @Bind(R.id.frg_buy_group_ll_synthesize)
    LinearLayout mLlSynthesize;

    @Bind(R.id.frg_buy_group_tv_education_money)
    TextView mEducationMoney;
    @Bind(R.id.frg_buy_group_education_month)
    TextView mEducationMonth;
    @Bind(R.id.frg_buy_group_ll_education)
    LinearLayout mLlEducation;

    @Bind(R.id.frg_buy_group_older_money)
    TextView mOlderMoney;
    @Bind(R.id.frg_buy_group_older_month)
    TextView mOlderMonth;
    @Bind(R.id.frg_buy_group_ll_older)
    LinearLayout mLlOlder;

    @Bind(R.id.frg_buy_group_btn_confirm_buy)
    Button mBtnConfirm;
    @Bind(R.id.frg_ib_check)
    CheckBox mCheckProtocol;
    @Bind(R.id.frg_tv_treaty)
    TextView mProtocol;

    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout layoutInfo;
    @Bind(R.id.frg_buy_group_tv_know_more)
    TextView mTvKnowMore;
    /**
     * Host activity, assigned at the start of initView. It holds the shared schedule state: the
     * flag is 0 for daily, 1 for weekly and 2 for monthly, and the status is the chosen day.
     */
    private BuyGroupUI mActivity;
    private String poJson;
    private List<MyGroupBean.MyGroupFundBean> mFunds;
    /**
     * The three plan layouts in the order combined, education, old-age, filled by initSelectors.
     * selectLayout keeps at most one of them selected, and getSelectedIndex indexes into this
     * list.
     */
    private List<LinearLayout> mandatory = new ArrayList<>();
    /**
     * Stays empty unless PayPasswordUI returns a password. commitBuy sends whatever value is here.
     */
    private String payPassword = "";
    @Bind(R.id.frg_buy_group_detail_view)
    View detailView;
    /**
     * Labels offered by the date picker: 28 day labels for monthly, 5 weekday labels for weekly,
     * none for daily. showDatePicker tells monthly from weekly by whether there are more than 5.
     */
    private List<String> times = new ArrayList<>();
    private double selectMoney = 0;
    private List<BindBandBean> mBindBandList;
    private List<WalletBean> walletList;
    private String eduPlanMoney;
    private String oldPlanMoney;
    private List<WalletBean> walletAndBandList;
    private MyGroupBean myGroupBean;
    double fee_ratio;
    double Balance;
    int PAY_STATUS;
    private ImageView iv_record;
    @Bind(R.id.use_huoqi_buy_before_fee)
    TextView use_huoqi_buy_before_fee;
    @Bind(R.id.use_huoqi_buy_after_fee)
    TextView use_huoqi_buy_after_fee;
    @Bind(R.id.use_huoqi_buy_fee)
    LinearLayout use_huoqi_buy_fee;
    @Bind(R.id.frg_buy_group_iv_change_card)
    ImageView iv_huan;
    @Bind(R.id.frg_buy_group_rl_change_card)
    RelativeLayout rl_huanka;
    @Bind(R.id.item_wallet_money)
    TextView item_wallet_money;
    @Bind(R.id.item_ll_wallet)
    LinearLayout item_ll_wallet;
    @Bind(R.id.frg_ll_treaty)
    LinearLayout frg_ll_treaty;
    @Bind(R.id.frg_tv_huobi_3jia_treaty)
    TextView frg_tv_huobi_3jia_treaty;
    @Bind(R.id.frg_tv_new_group_treaty)
    TextView frg_tv_new_group_treaty;
    @Bind(R.id.item_bottom_ll)
    LinearLayout item_bottom_ll;
    @Bind(R.id.frg_tv_recommend_tip)
    TextView frg_tv_recommend_tip;
    @Bind(R.id.frg_ll_recommend_buy_group)
    LinearLayout frg_ll_recommend_buy_group;

    /**
     * Created in initView and shared by the payment-method load and by commitBuy. Each path
     * dismisses it on its own outcome.
     */
    ProgressDialog progressDialog;
    /**
     * Risk confirmations are sent as the strings "true" or "false" with the create request. They
     * stay "false" unless showRiskDialog's callbacks change them.
     */
    private String isRiskConfirmHigh = "false";
    private String isRiskConfirmAgain = "false";

    /**
     * Submits the plan. The payment comes from the cached new_band_msg JSON and the amount from
     * the field. On code 200 it opens RegulartPlanMsgUI with the returned plan, then posts
     * "update" and "shut_dowm_ding_tou_ui" on the default bus.
     */
    private void commitBuy() {
        ToolsUtils.showProgressDialog(progressDialog, mActivity);
        String newBandMsgJson = CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg");
        // The payment and wallet ids sent below come from this cached JSON, not from the card
        // labels shown on screen.
        PaymentBean chooseBandBeanFromNewWeb = new Gson().fromJson(newBandMsgJson, PaymentBean.class);


        String commitFund = mEtMoney.getText().toString().trim();//投资金额
        // The trimmed amount is stored on the activity before the request, whatever its outcome.
        mActivity.setBuyMoney(commitFund);
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        LogUtils.log("[Qson] commitBuyFunds", new Gson().toJson(chooseBandBeanFromNewWeb));

        //定投日期
        int sendDay = mActivity.getGroupStatus();

        //定投模式
        int intervalTimeUnit = mActivity.getGroupFlag();

        // A missing uid is sent as an empty string, while the payment-method load sends uid
        // unchanged.
        String uidValue = TextUtils.isEmpty(uid) ? "" : uid;

        // The URL is the cached port value followed by the host value, then the path. interval and
        // ignoreRiskGrade are always "1". intervalTimeUnit and sendDay carry the activity's flag
        // and status, for example 2 and 15 for monthly on the 15th.
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/plan/create", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // This cast expects code to be a JSON integer. Any other type throws, which
                    // the catch prints before the finally block runs.
                    int code = (int) jsonObject.get("code");
                    Gson gson = new Gson();
                    if (200 == code) {
                        JSONObject data = (JSONObject) jsonObject.get("data");
                        FixBuyFundBean fixBuyFundBean = gson.fromJson(data.toString(), FixBuyFundBean.class);
                        // The returned plan is marked isNew "1" before it is passed to the detail
                        // screen.
                        fixBuyFundBean.isNew = "1";

                        Intent intent = new Intent(mActivity, RegulartPlanMsgUI.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fixBuyFundBean", fixBuyFundBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        EventBus.getDefault().post("update");
                        EventBus.getDefault().post("shut_dowm_ding_tou_ui");
                    }

                    // The server message is shown for success and failure alike, so a 200 response
                    // can open the next screen and show a toast as well.
                    if (jsonObject.has("msg")) {
                        ToolsUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, non-200 responses and parse failures alike, so the dialog
                    // never stays up after a response.
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }

            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uidValue), new OkHttpClientManager.Param("tradeAmount", commitFund),
                new OkHttpClientManager.Param("paymentMethodId", chooseBandBeanFromNewWeb.getPaymentId()), new OkHttpClientManager.Param("poCode", myGroupBean.poCode),
                new OkHttpClientManager.Param("ignoreRiskGrade", "1"), new OkHttpClientManager.Param("interval", "1"), new OkHttpClientManager.Param("walletId", chooseBandBeanFromNewWeb.getWalletId()),
                new OkHttpClientManager.Param("password", payPassword), new OkHttpClientManager.Param("intervalTimeUnit", String.valueOf(intervalTimeUnit)),
                new OkHttpClientManager.Param("sendDay", String.valueOf(sendDay)), new OkHttpClientManager.Param("isRiskConfirmAgain", isRiskConfirmAgain),
                new OkHttpClientManager.Param("isRiskConfirmHigh", isRiskConfirmHigh));
    }


    /**
     * The network callback hands the response to this handler with what set to 1. The handler was
     * built with the no-argument constructor on the thread that created the fragment, so
     * applyBankList touches the views on that thread. Other what values are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // Closes the dialog that initView showed when no cached payment list
                        // existed.
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        String data = (String) msg.obj;
                        applyBankList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }


        }
    };

    /**
     * 加载支付方式与钱包份额，成功后缓存并刷新界面
     */
    private void loadPaymentMethods() {
        // Loads payment methods and wallet shares. A 200 response is cached and sent to mHandler.
        // A non-200 response only dismisses the dialog, leaving whatever the cached list already
        // rendered.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        OkHttpClientManager.postAsync(port + host + "/pl/trade/payment_methods_and_wallet_share", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        // initView reads this same key, so the next time the screen opens it
                        // renders the last good list immediately.
                        CacheUtils.putString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache", response);

                        Message message = Message.obtain();
                        message.obj = response;
                        message.what = 1;
                        mHandler.sendMessage(message);
                    } else {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid));
    }

    /**
     * mActivity must be assigned first because every later step reads it. myGroupBean is parsed
     * here and used by every purchase path afterwards.
     */
    private void initView() {
        mActivity = (BuyGroupUI) getActivity();
        iv_record = (ImageView) mActivity.findViewById(R.id.common_robot_chat);
        iv_record.setVisibility(View.VISIBLE);
        poJson = mActivity.getGroupJson();
        myGroupBean = new Gson().fromJson(poJson, MyGroupBean.class);
        mTitle.setText(myGroupBean.poName);
        mFunds = myGroupBean.funds;
        eduPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        // A cached "0" is turned into "" so the plan counts as not yet tested. Other values are
        // re-read from the cache unchanged.
        eduPlanMoney = eduPlanMoney.equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        oldPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");
        oldPlanMoney = oldPlanMoney.equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");

        // Switch value 1 fills the amount with the education plan and selects it, and 2 does the
        // same with the old-age plan. Any other value leaves the field empty.
        int buyType = mActivity.getSwitchText();
        if (1 == buyType) {
            mEtMoney.setText(eduPlanMoney);
            mEtMoney.setSelection(eduPlanMoney.length());
            mLlEducation.setSelected(true);
        } else if (2 == buyType) {
            mEtMoney.setText(oldPlanMoney);
            mEtMoney.setSelection(oldPlanMoney.length());
            mLlOlder.setSelected(true);
        }
        mEtMoney.setFocusable(true);
        // The minimum is rounded up before it is shown, so a lowest amount of 99.2 appears as 100
        // in the hint.
        mEtMoney.setHint(UIUtils.format2Decimals(Math.ceil(myGroupBean.personalLowestBuyAmount)) + "元起投");

        progressDialog = new ProgressDialog(mActivity);
        // With a cached list the card is drawn at once with no dialog. loadPaymentMethods below
        // runs in every case and redraws when the server answers.
        String bankListCache = CacheUtils.getString(UIUtils.getAppContext(), "bank_and_huo_qi_list_cache");
        if (TextUtils.isEmpty(bankListCache)) {
            ToolsUtils.showProgressDialog(progressDialog, mActivity);
        } else {
            applyBankList(bankListCache);
        }
        loadPaymentMethods();

        // Matches the monthly radio button checked in initSelectors, so the activity starts with
        // flag 2 and this day.
        int dayOfMonth = ToolsUtils.getNextScheduledDay();

        mRegularDate.setText("每月" + dayOfMonth + "号");


        mActivity.setGroupStatus(dayOfMonth);
        mActivity.setGroupFlag(2);

        updatePlanView(eduPlanMoney, mEducationMoney, mLlEducation);
        updatePlanView(oldPlanMoney, mOlderMoney, mLlOlder);


        // The combined option needs both plan amounts. If either is empty, it shows the test
        // prompt instead.
        if (oldPlanMoney == null || oldPlanMoney.equals("") || eduPlanMoney == null || eduPlanMoney.equals("")) {
            mSynthesizeMoney.setText("马上测试");
            mSynthesizeMoney.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            mLlSynthesize.setBackgroundResource(R.drawable.group_enqty_choice);

        } else {
            // The sum is truncated to an int for display: 1500.5 plus 800 shows as 2300元/月.
            int synthesizeMoney = (int) (Double.valueOf(oldPlanMoney) + Double.valueOf(eduPlanMoney));
            mSynthesizeMoney.setText(synthesizeMoney + "元/月");
            mSynthesizeMoney.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
            mLlSynthesize.setBackgroundResource(R.drawable.rl_group_choice);
        }


        // For this one hard-coded poCode the new-group agreement, the recommendation views and the
        // daily option are hidden, and the other agreement is shown. updateFeeViews also hides the
        // change-card icon for the same code.
        if ("ZH012636".equals(myGroupBean.poCode)) {
            frg_tv_new_group_treaty.setVisibility(View.GONE);
            frg_tv_huobi_3jia_treaty.setVisibility(View.VISIBLE);
            frg_tv_recommend_tip.setVisibility(View.GONE);
            frg_ll_recommend_buy_group.setVisibility(View.GONE);
            mDaylyRB.setVisibility(View.GONE);
        } else {
            frg_tv_new_group_treaty.setVisibility(View.VISIBLE);
            frg_tv_huobi_3jia_treaty.setVisibility(View.GONE);
            frg_tv_recommend_tip.setVisibility(View.VISIBLE);
            frg_ll_recommend_buy_group.setVisibility(View.VISIBLE);
            mDaylyRB.setVisibility(View.VISIBLE);
        }

    }

    // 点击事件
    @OnClick({
            R.id.frg_buy_group_btn_confirm_buy,
            R.id.frg_buy_group_tv_know_more,
            R.id.frg_buy_group_tv_change_card,
            R.id.frg_buy_group_ll_older,
            R.id.frg_buy_group_ll_education,
            R.id.frg_buy_group_ll_synthesize,
            R.id.frg_rb_dayly,
            R.id.frg_rb_monthly,
            R.id.frg_rb_weekly,
            R.id.frg_buy_group_ll_buytime,
            R.id.frg_buy_group_et_month_buy,
            R.id.frg_ib_check,
            R.id.frg_tv_treaty, R.id.frg_buy_group_rl_change_card, R.id.item_market_fund_yingmi_msg,
            R.id.frg_buy_group_iv_change_card, R.id.frg_tv_huobi_3jia_treaty, R.id.frg_tv_new_group_treaty, R.id.frg_tv_agreement_group_treaty})
    public void onClick(View view) {
        // The activity's path_key chooses which event key each branch logs. Values other than the
        // two checked log nothing.
        String pathKey = mActivity.getIntent().getStringExtra("path_key");
        switch (view.getId()) {
            case R.id.frg_buy_group_tv_know_more://查看明细
                mTvKnowMore.setText("收回");
                // The label changes before the popup opens. The popup's dismiss listener, or its
                // catch block on failure, puts the original text back.
                showPoDetailPopup();

                if ("zhanghu_zh_chicang".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtou_mingxi");
                } else if ("licai_zh".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("licai_zh_dingtou_mingxi");
                }
                break;
            case R.id.frg_buy_group_btn_confirm_buy: //确认
                //判断点击是否合法
                UserBean userBean = ToolsUtils.loadUserBean();
                // checkAndBuy runs only if the prompt calls proceed. The event below is logged on
                // every tap either way.
                ZhengJianDialogUtils.showRiskOrAdequacyPrompt(userBean, mActivity, new ZhengJianDialogUtils.Go2NextStep() {
                    @Override
                    public void proceed() {
                        checkAndBuy();
                    }
                });

                if ("zhanghu_zh_chicang".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtou_queren");
                } else if ("licai_zh".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("licai_zh_dingtou_queren");
                }
                break;
            case R.id.frg_buy_group_ll_synthesize://综合配置
                // With either plan missing, the test screen opens. Otherwise monthly is restored,
                // the combined row is selected and the sum is filled, for example "1000" and "500"
                // give "1500.0".
                if (oldPlanMoney == null || oldPlanMoney.equals("") || eduPlanMoney == null || eduPlanMoney.equals("")) {
                    Intent intent = new Intent(getActivity(), SynthesizeTestUI.class);
                    startActivity(intent);
                } else {
                    resetToMonthlyDays();
                    selectLayout(mLlSynthesize);
                    selectMoney = Double.valueOf(oldPlanMoney) + Double.valueOf(eduPlanMoney);
                    String money = String.valueOf(Double.valueOf(oldPlanMoney) + Double.valueOf(eduPlanMoney));
                    mEtMoney.setText(money);
                    mEtMoney.setSelection(money.length());
                }
                if ("zhanghu_zh_chicang".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtou_zonghe");
                } else if ("licai_zh".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("licai_zh_dingtou_zonghe");
                }
                break;
            case R.id.frg_buy_group_ll_education://教育计划
                // An empty education amount sends the user to the plan test. A present one
                // switches to monthly and fills that amount.
                if (TextUtils.isEmpty(eduPlanMoney)) {
                    Intent intent = new Intent(getActivity(), EducationPlanUI.class);
                    intent.putExtra("edu_plan_test", "edu_plan_test");
                    startActivity(intent);
                } else {
                    resetToMonthlyDays();
                    selectLayout(mLlEducation);
                    selectMoney = Double.valueOf(eduPlanMoney);
                    mEtMoney.setText(eduPlanMoney);
                    mEtMoney.setSelection(eduPlanMoney.length());
                }
                if ("zhanghu_zh_chicang".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtou_jiaoyu");
                } else if ("licai_zh".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("licai_zh_dingtou_jiaoyu");
                }
                break;
            case R.id.frg_buy_group_ll_older://养老计划
                // Same flow as the education plan, using the old-age amount and its test screen.
                if (TextUtils.isEmpty(oldPlanMoney)) {
                    Intent intent = new Intent(getActivity(), OldPlanUI.class);
                    intent.putExtra("old_plan_test", "old_plan_test");
                    startActivity(intent);
                } else {
                    resetToMonthlyDays();
                    selectLayout(mLlOlder);
                    selectMoney = Double.valueOf(oldPlanMoney);
                    mEtMoney.setText(oldPlanMoney);
                    mEtMoney.setSelection(oldPlanMoney.length());
                }
                if ("zhanghu_zh_chicang".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtou_yanglao");
                } else if ("licai_zh".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("licai_zh_dingtou_yanglao");
                }
                break;
            // All three change-card views share this branch. With no bound card it opens
            // SettingUI. Otherwise it opens the card screen with request code 0, and that result
            // is handled in onActivityResult. Any exception is only printed, and the event below
            // is still logged.
            case R.id.frg_buy_group_tv_change_card:
            case R.id.frg_buy_group_rl_change_card:
            case R.id.frg_buy_group_iv_change_card://更换银行卡
                try {
                    if (mBindBandList.size() != 0) {
                        Intent intent = new Intent(getActivity(), ChangeBandAndWalletUI.class);
                        intent.putExtra("mBindBandList", (Serializable) mBindBandList);
                        intent.putExtra("walletAndBandList", (Serializable) walletAndBandList);
                        intent.putExtra("feeRatio", myGroupBean.feeRatio);
                        // The fixed 1.5 sent as bankFeeRatio matches the struck-through "1.5%"
                        // that updateFeeViews shows.
                        intent.putExtra("bankFeeRatio", 1.5);
                        startActivityForResult(intent, 0);

                    } else {
                        Intent intent = new Intent(UIUtils.getAppContext(), SettingUI.class);
                        intent.setFlags(1);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("zhanghu_zh_chicang".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtou_huanka");
                } else if ("licai_zh".equals(pathKey)) {
                    ToolsUtils.logUmengEvent("licai_zh_dingtou_huanka");
                }
                break;
            // Tapping the field deselects every plan. Later frequency switches then find index -1
            // and leave a typed amount alone.
            case R.id.frg_buy_group_et_month_buy://月定投金额
                clearSelection();
                break;
            case R.id.frg_buy_group_ll_buytime:
                showDatePicker(times);
                break;
            // Pre-increment inside add makes the labels 1号 through 28号. The selected plan's
            // monthly amount is restored, because weekly and daily replace it with a divided
            // value.
            case R.id.frg_rb_monthly://月定投
                times.clear();
                mRegularDateLayout.setClickable(true);
                for (int i = 0; i < 28; ) {
                    times.add((++i) + "号");
                }

                int dayOfMonth = ToolsUtils.getNextScheduledDay();
                mRegularDate.setText("每月" + dayOfMonth + "号");
                mActivity.setGroupFlag(2);
                mActivity.setGroupStatus(dayOfMonth);
                if (!TextUtils.isEmpty(getSelectedAmount()))
                    mEtMoney.setText(getSelectedAmount());
                break;
            case R.id.frg_rb_weekly://周定投
                times.clear();
                mRegularDateLayout.setClickable(true);
                // Produces 星期1 through 星期5. With a plan selected, the monthly amount is divided by
                // 4 and rounded up: 1000 gives 250 and 1001 gives 251.
                for (int i = 0; i < 5; ) {
                    times.add("星期" + (++i));
                }
                int dayOfWeek = ToolsUtils.getWeekdayIndex();

                mRegularDate.setText("星期" + dayOfWeek);
                mActivity.setGroupFlag(1);
                mActivity.setGroupStatus(dayOfWeek);

                if (-1 != getSelectedIndex()) {
                    String money = getSelectedAmount();
                    mEtMoney.setText(UIUtils.format2Decimals(Math.ceil(Double.valueOf(money) / 4)));
                }
                break;
            // Daily disables the day picker and sets status 1. With a plan selected, the amount is
            // the monthly figure divided by 22 and rounded up: 2000 gives 91. If that falls below
            // the portfolio's lowest amount, the lowest amount is used and a toast says so.
            case R.id.frg_rb_dayly://日定投
                times.clear();
                mRegularDateLayout.setClickable(false);
                mRegularDate.setText("每日");
                mActivity.setGroupFlag(0);
                mActivity.setGroupStatus(1);
                if (-1 != getSelectedIndex()) {
                    String money = getSelectedAmount();

                    double moneyPerDay = Math.ceil(Double.valueOf(money) / 22);
                    if (moneyPerDay < myGroupBean.personalLowestBuyAmount) {
                        mEtMoney.setText(UIUtils.format2Decimals(myGroupBean.personalLowestBuyAmount));
                        ToolsUtils.showToast("低于最低投入金额,已为您自动调整");
                    } else {
                        mEtMoney.setText(UIUtils.format2Decimals(moneyPerDay));
                    }
                }
                break;
            // A CheckBox toggles itself before its click listener runs, so isChecked already shows
            // the new state. Unchecked disables confirm and checked enables it.
            case R.id.frg_ib_check://打勾取消，改变按钮状态
                if (!mCheckProtocol.isChecked()) {
                    mBtnConfirm.setClickable(false);
                    mBtnConfirm.setBackgroundResource(R.drawable.unlogin_btn_bg);
                } else {
                    mBtnConfirm.setClickable(true);
                    mBtnConfirm.setBackgroundResource(R.drawable.login_btn_bg);
                }
                break;
            // Each agreement entry opens SchoolWebUI with a treaty marker, a title and a page
            // address as extras.
            case R.id.frg_tv_agreement_group_treaty:
                Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "基金约定交易服务协议");
                intent.putExtra("url", "http://terms.example/eula2.html");
                getActivity().startActivity(intent);

                break;
            case R.id.frg_tv_treaty:
                Intent intent3 = new Intent(getActivity(), SchoolWebUI.class);
                intent3.putExtra("treaty", "treaty");
                intent3.putExtra("name", "委托支付协议");
                intent3.putExtra("url", "http://terms.example/payment_agreement.html");
                getActivity().startActivity(intent3);

                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
            case R.id.frg_tv_new_group_treaty:
                Intent intent1 = new Intent(getActivity(), SchoolWebUI.class);
                intent1.putExtra("treaty", "treaty");
                intent1.putExtra("name", "基金组合服务协议");
                intent1.putExtra("url", "http://terms.example/portfolio.html");
                getActivity().startActivity(intent1);

                break;
            case R.id.frg_tv_huobi_3jia_treaty:
                Intent intent2 = new Intent(getActivity(), SchoolWebUI.class);
                intent2.putExtra("treaty", "treaty");
                intent2.putExtra("name", "货币三佳服务协议");
                intent2.putExtra("url", "https://service.example/money_fund_agreement.html");
                getActivity().startActivity(intent2);

                break;
        }
    }

    /**
     * After this, getSelectedIndex returns -1 and getSelectedAmount returns "".
     */
    public void clearSelection() {
        for (int i = 0; i < mandatory.size(); i++) {
            mandatory.get(i).setSelected(false);
        }
    }

    /**
     * 切回按月定投，并重置可选日期
     */
    private void resetToMonthlyDays() {
        // Checking the group does not fire the monthly button's click listener, so this repeats
        // its setup without restoring an amount. The plan branches fill the amount themselves
        // right after calling it.
        mFreqSelector.check(R.id.frg_rb_monthly);
        times.clear();
        for (int i = 0; i < 28; ) {
            times.add((++i) + "号");
        }
        int dayOfMonth = ToolsUtils.getNextScheduledDay();
        mRegularDate.setText("每月" + dayOfMonth + "号");
        mActivity.setGroupFlag(2);
        mActivity.setGroupStatus(dayOfMonth);
    }

    /**
     * 默认按月定投，并登记可选的计划布局
     */
    private void initSelectors() {
        // Runs after initView, when times is still empty, so it adds the 28 monthly labels without
        // clearing first. The add order fixes the indices that getSelectedIndex returns.
        mFreqSelector.check(R.id.frg_rb_monthly);
        for (int i = 0; i < 28; ) {
            times.add((++i) + "号");
        }
        mandatory.add(mLlSynthesize);
        mandatory.add(mLlEducation);
        mandatory.add(mLlOlder);
    }

    private void addAmountWatcher() {
        // The fragment itself is the watcher, and only onTextChanged does any work.
        mEtMoney.addTextChangedListener(this);
    }


    /**
     * 校验参数，发起请求
     */
    private void checkAndBuy() {
        // Rejects an empty amount or a lone "." and amounts below the portfolio minimum. The risk
        // dialog appears when the user is flagged at minimum grade, when their parsed riskGrade5
        // is below the portfolio's level, or when that level is 5 or more. Otherwise payment
        // starts directly.
        UserBean userBean = ToolsUtils.loadUserBean();
        String buyMoney = mEtMoney.getText().toString(); // 购买金额
        if (TextUtils.isEmpty(buyMoney) || ".".equals(buyMoney)) {
            ToolsUtils.showToast("请输入正确的金额");
        } else if (Double.parseDouble(buyMoney) < myGroupBean.personalLowestBuyAmount) {
            ToolsUtils.showToast("请输入比最小金额大的金额");
        } else {

            LogUtils.log("this.bean.amacRisk5Level" + myGroupBean.amacRisk5Level + "-------riskGrade5" + userBean.riskGrade5);
            if (userBean.isMinRiskGrade == 1 || Integer.parseInt(userBean.riskGrade5) < myGroupBean.amacRisk5Level || myGroupBean.amacRisk5Level >= 5) {
                // 风险不匹配时先确认
                showRiskDialog();
            } else {
                startPayment();
            }


        }
    }


    /**
     * 已设置支付密码时先输入密码，否则直接提交
     */
    private void startPayment() {
        // With isPassword 1, the user goes through PayPasswordUI, and onActivityResult stores the
        // password and then calls commitBuy. Otherwise commitBuy runs now with payPassword still
        // as it was.
        if (1 == ToolsUtils.loadUserBean().isPassword) {
            String buyMoney = mEtMoney.getText().toString().trim();
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", mActivity.getPoName());
            bundle.putString("buyMoney", buyMoney);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_PAY_PASSWORD);
        } else {
            commitBuy();
        }
    }

    /**
     * 风格测评dialog
     */
    private void showRiskDialog() {
        UserBean userBean = ToolsUtils.loadUserBean();
        int amacRisk5Level = myGroupBean.amacRisk5Level;
        // Both choices set isRiskConfirmAgain to "true", and retest also sets isRiskConfirmHigh to
        // "true". Both go on to startPayment, so the flags travel with the create request.
        ZhengJianDialogUtils.showSecondConfirm(mActivity, userBean, amacRisk5Level, new ZhengJianDialogUtils.SecondCommit() {

            @Override
            public void onContinue() {
                isRiskConfirmAgain = "true";
                isRiskConfirmHigh = "false";
                startPayment();
            }

            @Override
            public void onRetest() {
                isRiskConfirmHigh = "true";
                isRiskConfirmAgain = "true";
                startPayment();
            }
        });
    }

    /**
     * 弹窗展示各基金按比例分摊的定投金额
     */
    private void showPoDetailPopup() {
        // Each fund's row is its percent multiplied by the entered amount: percent 0.3 with 1000
        // gives 300. A non-numeric amount throws on parse, no popup opens, and the label is
        // restored.
        try {
            View contentView = View.inflate(UIUtils.getAppContext(), R.layout.item_po_detail_popwindow, null);
            ListView listView = (ListView) contentView.findViewById(R.id.item_po_detail_pop_list);
            View mContainer = contentView.findViewById(R.id.frg_transparent_container);
            double money = Double.parseDouble(mEtMoney.getText().toString());
            List<PoDetailMsgBean> mPopItems = new ArrayList<>();
            for (int i = 0; i < mFunds.size(); i++) {
                PoDetailMsgBean msgBean = new PoDetailMsgBean();
                msgBean.fundName = mFunds.get(i).fundName;
                msgBean.fundMoney = UIUtils.format2Decimals(ArithUtil.multiply(mFunds.get(i).percent, money));
                mPopItems.add(msgBean);
            }
            final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // A background drawable is set so the window can be dismissed by touches outside it,
            // together with setOutsideTouchable.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            listView.setAdapter(new PoDetailMsgAdapter(UIUtils.getAppContext(), mPopItems, R.layout.item_po_detail_pop_listview));
            popupWindow.showAsDropDown(detailView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTvKnowMore.setText("查看明细");
                }
            });

            // The transparent area of the popup layout closes the window, which in turn triggers
            // the label reset in onDismiss.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mTvKnowMore.setText("查看明细");
        }
    }

    /**
     * Returns "" when no plan is selected or parsing fails. The combined plan returns the double
     * sum as a string, for example "1500.0". The other two plans return their cached strings as
     * they are.
     */
    public String getSelectedAmount() {
        String amount = "";
        try {
            if (-1 != getSelectedIndex()) {
                LinearLayout layout = mandatory.get(getSelectedIndex());
                if (layout.equals(mLlSynthesize)) {
                    amount = String.valueOf(Double.valueOf(oldPlanMoney) + Double.valueOf(eduPlanMoney));
                } else if (layout.equals(mLlEducation)) {//教育计划
                    amount = eduPlanMoney;
                } else if (layout.equals(mLlOlder)) {//养老计划
                    amount = oldPlanMoney;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * 获取当前所选群定投的索引
     */
    public int getSelectedIndex() {
        // The loop does not stop early, so the last selected layout wins. selectLayout keeps at
        // most one selected anyway.
        int selectedIndex = -1;
        for (int i = 0; i < mandatory.size(); i++) {
            if (mandatory.get(i).isSelected()) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the card screen. Its title, icon and card number extras go straight
        // into the views.
        if (requestCode == 0) {
            // The card screen returns title, icon and card number. Fees are
            // recalculated from the payment PayManager saved.
            if (Activity.RESULT_OK == resultCode && null != data) {
                String newBandName = data.getExtras().getString("title");
                int newBandIcon = data.getExtras().getInt("icon");
                String newCardNo = data.getExtras().getString("idNum");
                mBandName.setText(newBandName);
                mBandIcon.setImageResource(newBandIcon);
                mBandNO.setText(newCardNo);
                PaymentBean savedPayment = PayManager.loadSavedPayment();
                updateFeeViews(savedPayment.getType());
            }
        } else if (REQUEST_PAY_PASSWORD == requestCode) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                // The returned password is kept for commitBuy. A cancelled or empty result leaves
                // it unchanged and submits nothing.
                payPassword = data.getExtras().getString("payPassword");
                commitBuy();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_regular_buy_group_fund_fragemnt, container, false);
        // Binding must come before initView because initView reads the bound views. initSelectors
        // then relies on state that initView set, and the watcher is added last so the initial
        // setText in initView does not reach onTextChanged.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initSelectors();
        addAmountWatcher();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the chat icon that initView made visible on the activity, then unbinds the views
        // and leaves the event bus.
        iv_record.setVisibility(View.GONE);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads both plan amounts, so values written to the cache while another screen was in
        // front are shown on return. The label logic repeats the one in initView.
        eduPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        eduPlanMoney = eduPlanMoney.equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        oldPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");
        oldPlanMoney = oldPlanMoney.equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");

        updatePlanView(eduPlanMoney, mEducationMoney, mLlEducation);
        updatePlanView(oldPlanMoney, mOlderMoney, mLlOlder);

        if (oldPlanMoney == null || oldPlanMoney.equals("") || eduPlanMoney == null || eduPlanMoney.equals("")) {
            mSynthesizeMoney.setText("马上测试");
            mSynthesizeMoney.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            mLlSynthesize.setBackgroundResource(R.drawable.group_enqty_choice);

        } else {
            int synthesizeMoney = (int) (Double.valueOf(oldPlanMoney) + Double.valueOf(eduPlanMoney));
            mSynthesizeMoney.setText(synthesizeMoney + "元/月");
            mSynthesizeMoney.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
            mLlSynthesize.setBackgroundResource(R.drawable.rl_group_choice);
        }
    }

    /**
     * An empty amount shows the test prompt with the empty-choice background. Otherwise it shows
     * the amount as "…元/月" with the normal background.
     */
    private void updatePlanView(String planMoney, TextView tvMoney, LinearLayout llPlan) {
        if (TextUtils.isEmpty(planMoney)) {
            tvMoney.setText("马上测试");
            tvMoney.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            llPlan.setBackgroundResource(R.drawable.group_enqty_choice);
        } else {
            tvMoney.setText(planMoney + "元/月");
            tvMoney.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
            llPlan.setBackgroundResource(R.drawable.rl_group_choice);
        }
    }


    /**
     * Splits the server or cached response into cards and wallets. With no card it shows the
     * unbound state. Otherwise it picks the portfolio's paymentMethodId when one is set, or the
     * default payment, and updates fee views, title, icon and the last four digits: a number
     * ending 1234 shows 1234.
     */
    private void applyBankList(String data) {
        Map<String, Object> map = BankUtils.parsePaymentMethods(data);
        mBindBandList = (List<BindBandBean>) map.get("mBindBandList");
        walletAndBandList = (List<WalletBean>) map.get("walletAndBandList");

        if (mBindBandList.size() == 0) {
            ToolsUtils.showUnboundBankCard(mBandName, mBandNO, mChange4Band, mBandIcon);
        } else {
            PaymentBean paymentBean;

            if (!TextUtils.isEmpty(myGroupBean.paymentMethodId)) {
                paymentBean = PayManager.getPaymentById(map, myGroupBean.paymentMethodId);
            } else {
                paymentBean = PayManager.getDefaultPayment(map);
            }

            updateFeeViews(paymentBean.getType());
            mBandName.setText(paymentBean.getTitle());
            String bankNO = paymentBean.getNum();
            String tempIdNO = bankNO.substring(bankNO.length() - 4, bankNO.length());
            mBandNO.setText(tempIdNO);
            mBandIcon.setImageResource(paymentBean.getIcon());
        }
    }

    /**
     * Type 1 shows the fee block, with 1.5% struck through next to the portfolio's feeRatio, and
     * the saved wallet's available share. Any other type hides both. The change-card icon is
     * hidden for type 1 and for the special poCode.
     */
    private void updateFeeViews(int type) {
        if (1 == type) {
            use_huoqi_buy_fee.setVisibility(View.VISIBLE);
            iv_huan.setVisibility(View.GONE);
            use_huoqi_buy_before_fee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            use_huoqi_buy_before_fee.setText("1.5%");
            use_huoqi_buy_after_fee.setText(myGroupBean.feeRatio + "%");
            item_ll_wallet.setVisibility(View.VISIBLE);
            String saveWallet = getWalletAvailable(PayManager.loadSavedPayment());
            item_wallet_money.setText(saveWallet);
        } else {
            iv_huan.setVisibility(!"ZH012636".equals(myGroupBean.poCode) ? View.VISIBLE : View.GONE);
            item_ll_wallet.setVisibility(View.GONE);
            use_huoqi_buy_fee.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "0" when the saved payment has no wallet id or no wallet matches it. If several
     * match, the last one's available share is used.
     */
    private String getWalletAvailable(PaymentBean saveWallet) {
        String walletId = saveWallet.getWalletId();
        if (TextUtils.isEmpty(walletId)) return "0";
        String currAvailable = "0";
        for (int i = 0; i < walletAndBandList.size(); i++) {
            WalletBean wallet = walletAndBandList.get(i);
            if (walletId.equals(wallet.walletId)) {
                currAvailable = wallet.totalAvailShare;
            }
        }
        return currAvailable;


    }

    /**
     * True as soon as a fund's level is strictly greater than level. For example, with level 3 a
     * fund at 4 counts and one at 3 does not.
     */
    public boolean hasFundAboveLevel(List<MyGroupBean.MyGroupFundBean> funds, int level) {
        for (int i = 0; i < funds.size(); i++) {
            if (funds.get(i).level > level) {
                return true;
            }
        }
        return false;
    }

    /**
     * 周、月、日定投时间选择UI
     */
    private void showDatePicker(final List<String> times) {
        // The click index is one-based here, because the label is read at which - 1. The activity
        // status is set to which itself, so monthly day 15 stores 15 and weekday 星期3 stores 3.
        // More than 5 labels means monthly, which adds the 每月 prefix.
        ActionSheetDialog dialog = new ActionSheetDialog(mActivity)
                .builder().setTitle("请选择日期").setCancelable(false).setCanceledOnTouchOutside(false);

        for (int i = 0; i < times.size(); i++) {
            dialog.addSheetItem(times.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    if (times.size() > 5) {
                        mRegularDate.setText("每月" + times.get(which - 1));
                    } else {
                        mRegularDate.setText(times.get(which - 1));
                    }
                    mActivity.setGroupStatus(which);
                }
            });
        }
        dialog.show();
    }

    /**
     * 选择单个选择功能布局，也就是改变选择功能的布局状态
     */
    public void selectLayout(LinearLayout ll) {
        // Compares by reference, so only the exact layout passed in is selected and every other
        // registered layout is cleared.
        for (int i = 0; i < mandatory.size(); i++) {
            if (ll == mandatory.get(i)) {
                ll.setSelected(true);
            } else {
                mandatory.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Anything past two decimals is cut off: "12.345" becomes "12.34". setText re-enters this
        // method with the shortened text, which passes the check, so the recursion stops there.
        // The cursor is moved to the end. The detail link shows only while the text is non-empty.
        String money = s.toString();
        if (money.contains(".")) {
            int index = money.indexOf(".");
            if (index + 3 < money.length()) {
                money = money.substring(0, index + 3);
                mEtMoney.setText(money);
                mEtMoney.setSelection(money.length());
            }
        }

        //明细入口的显示状态
        if (TextUtils.isEmpty(money)) {
            mTvKnowMore.setVisibility(View.GONE);
        } else {
            mTvKnowMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Subscribe
    public void onQuestionFinished(FinishQuestionEvent event) {
        // Received because onCreateView registers the fragment on the default bus. After the
        // conditional prompt proceeds, purchase checks restart from checkAndBuy.
        UserBean userBean = ToolsUtils.loadUserBean();
        ZhengJianDialogUtils.showConditionalNext(mActivity, userBean, event.getQuestionIndex(), new ZhengJianDialogUtils.Go2NextStep() {
            @Override
            public void proceed() {
                checkAndBuy();
            }
        });
    }

    /**
     * The type parameter is named PoDetailMsgBean and hides the bean class inside this adapter,
     * which is why the bean is written with its full name.
     */
    class PoDetailMsgAdapter<PoDetailMsgBean> extends CommonAdapter<com.jallerex.plan.v2.bean.PoDetailMsgBean> {

        public PoDetailMsgAdapter(Context context, List<com.jallerex.plan.v2.bean.PoDetailMsgBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, com.jallerex.plan.v2.bean.PoDetailMsgBean item) {
            helper.setText(R.id.item_po_detail_fundname, item.fundName);
            // The unit is read when each row is drawn: flag 0 gives 日, 1 gives 周, and anything
            // else gives 月. For example, 300 with flag 1 shows ¥ 300元/周.
            int groupFlag = mActivity.getGroupFlag();
            String unit = groupFlag == 0 ? "日" : groupFlag == 1 ? "周" : "月";
            helper.setText(R.id.item_po_detail_money, String.format("¥ %s元/%s", item.fundMoney, unit));
        }
    }
}

/*
 * Edits an existing fund-portfolio investment plan. It shows the amount, the interval (daily,
 * weekly or monthly) and send day, the payment card or wallet with fees, suggested amounts from
 * cached plan tests, and agreement links, then posts the changed plan to the server. The plan, the
 * chosen payment, the interval index and the send day live on the host ChangePlanUI: initView
 * reads them, each user choice writes them, and submitUpdate reads them back. onCreateView binds
 * the views and runs initView, which seeds this state and starts the payment-method load whose
 * result arrives through the handler. Buying runs: confirm tap, risk prompt, validateAndBuy,
 * optional risk dialog, optional pay-password screen, then submitUpdate.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.ArithUtil;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengJianDialogUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.PoDetailMsgBean;
import com.jallerex.plan.v2.bean.RegulartPlanMsgBean;
import com.jallerex.plan.v2.ui.ChangePlanUI;
import com.jallerex.plan.v2.ui.EducationPlanUI;
import com.jallerex.plan.v2.ui.OldPlanUI;
import com.jallerex.plan.v2.ui.SynthesizeTestUI;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the amount field's TextWatcher, which caps the amount at two decimals and shows or
 * hides the detail link.
 */
public class ChangePoRegularPlanFragment extends Fragment implements TextWatcher {

    /**
     * Stays empty until the pay-password screen returns a password; users without a pay password
     * submit with it empty.
     */
    private String payPassword = "";
    /**
     * Payment read by submitUpdate before posting, so the success dialog shows the same title and
     * card tail that were sent.
     */
    PaymentBean paymentBean;
    /**
     * Bound cards from the payment-method load. The list is empty until that load succeeds, and
     * while it is empty a change-card tap does nothing.
     */
    private List<BindBandBean> mBindBandList;
    private List<WalletBean> walletList;
    /**
     * Wallets that matched a bound card by paymentMethodId, each carrying that card's number, type
     * and phone.
     */
    private List<WalletBean> walletAndBandList;
    /**
     * Request code for the pay-password screen; the change-card screen uses request code 0.
     */
    private static final int REQUEST_PAY_PASSWORD = 1;
    /**
     * Date picker choices: five weekday labels for weekly, 28 day labels for monthly, and empty
     * for daily.
     */
    private List<String> buyDateList = new ArrayList<>();
    private TextView left_back, title_common;
    /**
     * Plan being edited, taken from the host. It supplies the ids, the lowest amount, the fees,
     * the risk level and the starting interval and day.
     */
    private FixBuyFundBean fixBuyFund;
    private ChangePlanUI changePlanUI;
    /**
     * Portfolio funds with their percent shares; the detail popup uses them to split the entered
     * amount.
     */
    private List<RegulartPlanMsgBean.MyGroupFundBean> fundList;


    /**
     * Filled by the generated binder in onCreateView and nulled on unbind, so these fields are
     * only usable between onCreateView and onDestroyView.
     */
    @Bind(R.id.frg_change_plan_title)
    TextView frgChangePlanTitle;
    @Bind(R.id.frg_change_plan_iv_band_icon)
    ImageView frgChangePlanIvBandIcon;
    @Bind(R.id.frg_change_plan_tv_band)
    TextView frgChangePlanTvBand;
    @Bind(R.id.frg_change_plan_tv_band_num)
    TextView frgChangePlanTvBandNum;
    @Bind(R.id.frg_change_plan_tv_change_card)
    TextView frgChangePlanTvChangeCard;
    @Bind(R.id.frg_change_plan_et_month_buy)
    EditText frgChangePlanEtMonthBuy;
    @Bind(R.id.frg_rb_weekly)
    RadioButton frgRbWeekly;
    @Bind(R.id.frg_rb_monthly)
    RadioButton frgRbMonthly;
    @Bind(R.id.frg_regular_buy_rg)
    RadioGroup frgRegularBuyRg;
    @Bind(R.id.frg_change_plan_tv_buytime)
    TextView frgChangePlanTvBuytime;
    @Bind(R.id.frg_change_plan_ll_buytime)
    LinearLayout frgChangePlanLlBuytime;
    @Bind(R.id.frg_ib_check)
    CheckBox frgIbCheck;
    @Bind(R.id.frg_tv_treaty)
    TextView frgTvTreaty;
    @Bind(R.id.frg_change_plan_btn_confirm_buy)
    Button frgChangePlanBtnConfirmBuy;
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
    @Bind(R.id.frg_buy_group_tv_know_more)
    TextView frgBuyGroupTvKnowMore;
    @Bind(R.id.frg_buy_group_detail_view)
    View frgBuyGroupDetailView;
    @Bind(R.id.use_huoqi_buy_before_fee)
    TextView useHuoqiBuyBeforeFee;
    @Bind(R.id.use_huoqi_buy_after_fee)
    TextView useHuoqiBuyAfterFee;
    @Bind(R.id.use_huoqi_buy_fee)
    LinearLayout useHuoqiBuyFee;

    @Bind(R.id.frg_buy_group_iv_change_card)
    ImageView frgBuyGroupIvChangeCard;
    @Bind(R.id.frg_buy_group_rl_change_card)
    RelativeLayout frgBuyGroupRlChangeCard;

    @Bind(R.id.frg_ll_treaty)
    LinearLayout frgLlTreaty;
    @Bind(R.id.frg_tv_huobi_3jia_treaty)
    TextView frgTvHuobi3jiaTreaty;
    @Bind(R.id.item_bottom_ll)
    LinearLayout itemBottomLl;
    @Bind(R.id.frg_tv_recommend_tip)
    TextView frgTvRecommendTip;
    @Bind(R.id.frg_ll_recommend_buy_group)
    LinearLayout frgLlRecommendBuyGroup;
    @Bind(R.id.frg_rb_dayly)
    RadioButton frgRbDayly;

    /**
     * Risk flags sent with every update. Both stay "false" unless the risk dialog sets them.
     */
    private String isRiskConfirmHigh = "false";
    //第二次确认
    private String isRiskConfirmAgain = "false";


    /**
     * Group containers in the fixed order synthesize, education, older; getSelectedIndex returns a
     * position in this list.
     */
    private List<LinearLayout> buyGroupLayouts = new ArrayList<>();
    /**
     * Monthly amounts from the cached plan tests. A cached "0" is stored here as the empty string,
     * meaning no test result.
     */
    private String eduPlanMoney;
    private String oldPlanMoney;

    /**
     * One handler for every bound click, dispatched on the view id. An id with no case does
     * nothing.
     */
    @OnClick({R.id.frg_tv_new_group_treaty,R.id.frg_buy_group_tv_know_more,R.id.frg_buy_group_ll_synthesize, R.id.frg_buy_group_ll_education, R.id.frg_buy_group_ll_older, R.id.frg_change_plan_ll_buytime, R.id.frg_rb_weekly, R.id.frg_rb_monthly, R.id.frg_ib_check, R.id.frg_change_plan_btn_confirm_buy,
            R.id.frg_change_plan_tv_change_card, R.id.item_market_fund_yingmi_msg, R.id.frg_tv_treaty, R.id.frg_buy_group_rl_change_card, R.id.frg_tv_huobi_3jia_treaty, R.id.frg_tv_agreement_group_treaty, R.id.frg_rb_dayly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
            case R.id.frg_tv_huobi_3jia_treaty:
                Intent intenthuobi = new Intent(getActivity(), SchoolWebUI.class);
                intenthuobi.putExtra("treaty", "treaty");
                intenthuobi.putExtra("name", "货币三佳服务协议");
                intenthuobi.putExtra("url", "https://www.site.example/yingmi_shanjia.html");
                getActivity().startActivity(intenthuobi);
                break;
            // The checkbox has already toggled when this runs. Unchecked makes the confirm button
            // unclickable with the inactive background; checked restores it.
            case R.id.frg_ib_check:
                if (!frgIbCheck.isChecked()) {
                    frgChangePlanBtnConfirmBuy.setClickable(false);
                    frgChangePlanBtnConfirmBuy.setBackgroundResource(R.drawable.unlogin_btn_bg);
                } else {
                    frgChangePlanBtnConfirmBuy.setClickable(true);
                    frgChangePlanBtnConfirmBuy.setBackgroundResource(R.drawable.login_btn_bg);
                }
                break;
            // Synthesize needs both plan amounts. If either test result is missing, the test
            // screen opens instead and no group is selected.
            case R.id.frg_buy_group_ll_synthesize:
                if (TextUtils.isEmpty(oldPlanMoney) || TextUtils.isEmpty(eduPlanMoney)) {
                    Intent intent = new Intent(getActivity(), SynthesizeTestUI.class);
                    startActivity(intent);
                    return;
                }
                // Choosing a group first switches the plan to monthly, because the cached amounts
                // are per month. It then marks the group and writes its amount with the cursor at
                // the end.
                resetToMonthly();
                selectGroup(mLlSynthesize);
                // The sum is a double turned into a string; for example old 300 and edu 200 give
                // "500.0".
                String money = String.valueOf(Double.valueOf(oldPlanMoney) + Double.valueOf(eduPlanMoney));
                frgChangePlanEtMonthBuy.setText(money);
                frgChangePlanEtMonthBuy.setSelection(money.length());
                break;
            case R.id.frg_buy_group_ll_education:

                if (TextUtils.isEmpty(eduPlanMoney)) {
                    Intent intent = new Intent(getActivity(), EducationPlanUI.class);
                    intent.putExtra("edu_plan_test", "edu_plan_test");
                    startActivity(intent);
                    return;
                }
                resetToMonthly();
                selectGroup(mLlEducation);
                frgChangePlanEtMonthBuy.setText(eduPlanMoney);
                frgChangePlanEtMonthBuy.setSelection(eduPlanMoney.length());

                break;
            case R.id.frg_buy_group_ll_older:
                if (TextUtils.isEmpty(oldPlanMoney)) {
                    Intent intent = new Intent(getActivity(), OldPlanUI.class);
                    intent.putExtra("old_plan_test", "old_plan_test");
                    startActivity(intent);
                    return;
                }
                resetToMonthly();
                selectGroup(mLlOlder);
                frgChangePlanEtMonthBuy.setText(oldPlanMoney);
                frgChangePlanEtMonthBuy.setSelection(oldPlanMoney.length());
                break;
            // validateAndBuy runs only if ZhengJianDialogUtils calls proceed.
            case R.id.frg_change_plan_btn_confirm_buy:
                ZhengJianDialogUtils.showRiskOrAdequacyPrompt(ToolsUtils.loadUserBean(), changePlanUI, new ZhengJianDialogUtils.Go2NextStep() {
                    @Override
                    public void proceed() {
                        validateAndBuy();
                    }
                });
                break;
            // The label changes to the collapse text now, and goes back to the detail text when
            // the popup is dismissed or fails to open.
            case R.id.frg_buy_group_tv_know_more:
                frgBuyGroupTvKnowMore.setText("收回");
                showPoDetailPopup();
                break;
            // Both change-card views open the same screen with request code 0. Until bound cards
            // have loaded, the tap does nothing.
            case R.id.frg_change_plan_tv_change_card://重新绑卡
            case R.id.frg_buy_group_rl_change_card:
                Intent intent = new Intent(getActivity(), ChangeBandAndWalletUI.class);
                if (mBindBandList.size() != 0) {
                    intent.putExtra("mBindBandList", (Serializable) mBindBandList);
                    intent.putExtra("walletAndBandList", (Serializable) walletAndBandList);
                    intent.putExtra("feeRatio", fixBuyFund.feeRatio);
                    intent.putExtra("bankFeeRatio", fixBuyFund.bankFeeRatio);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.frg_change_plan_ll_buytime:
                showDatePicker(buyDateList);
                break;
            // Weekly: five weekday choices, interval index 1, and the send day from
            // ToolsUtils.getWeekdayIndex. A selected group's monthly amount is split over four
            // weeks and rounded up; for example 1001 / 4 = 250.25 gives 251.
            case R.id.frg_rb_weekly:
                buyDateList.clear();
                frgChangePlanLlBuytime.setClickable(true);
                for (int i = 0; i < 5; i++) {
                    buyDateList.add("星期" + (i + 1));
                }
                int weeklytoday = ToolsUtils.getWeekdayIndex();
                frgChangePlanTvBuytime.setText("星期" + weeklytoday);
                changePlanUI.setIndex(1);
                changePlanUI.setMode(weeklytoday);

                if (-1 != getSelectedIndex()) {
                    String selectedAmount = getSelectedAmount();
                    double weeklyMoney = Double.valueOf(selectedAmount) / 4.0;
                    frgChangePlanEtMonthBuy.setText(UIUtils.format2Decimals(Math.ceil(weeklyMoney)));
                }

                break;
            // Monthly: 28 day choices, interval index 2, and the next day from
            // ToolsUtils.getNextScheduledDay. A selected group's amount is used unchanged because
            // it is already per month; with no group selected the field keeps its text.
            case R.id.frg_rb_monthly:
                frgChangePlanLlBuytime.setClickable(true);
                buyDateList.clear();
                for (int i = 0; i < 28; i++) {
                    buyDateList.add((i + 1) + "号");
                }
                int today = ToolsUtils.getNextScheduledDay();
                frgChangePlanTvBuytime.setText("每月" + today + "号");
                changePlanUI.setIndex(2);
                changePlanUI.setMode(today);

                if (!TextUtils.isEmpty(getSelectedAmount())) {
                    frgChangePlanEtMonthBuy.setText(getSelectedAmount());
                }
                break;

            // Daily: there is no day to pick, so the buy-time row is made unclickable and the send
            // day is 1. A selected group's amount is spread over 22 days and rounded up; for
            // example 1000 / 22 = 45.45 gives 46. If that is below the plan's lowest amount, the
            // field gets the lowest amount and a toast.
            case R.id.frg_rb_dayly:
                buyDateList.clear();
                frgChangePlanLlBuytime.setClickable(false);
                frgChangePlanTvBuytime.setText("每日");
                changePlanUI.setIndex(0);
                changePlanUI.setMode(1);
                if (-1 != getSelectedIndex()) {
                    double dayMoney = Math.ceil(Double.valueOf(getSelectedAmount()) / 22.0);
                    if (dayMoney < fixBuyFund.personalLowestInvestPlanAllotAmount) {
                        frgChangePlanEtMonthBuy.setText(UIUtils.format2Decimals(fixBuyFund.personalLowestInvestPlanAllotAmount));
                        ToolsUtils.showToast("低于最低投入金额,已为您自动调整");
                    } else {
                        frgChangePlanEtMonthBuy.setText(UIUtils.format2Decimals(dayMoney));
                    }
                }

                break;
            case R.id.frg_tv_agreement_group_treaty:
                Intent intentGroup = new Intent(getActivity(), SchoolWebUI.class);
                intentGroup.putExtra("treaty", "treaty");
                intentGroup.putExtra("name", "基金约定交易服务协议");
                intentGroup.putExtra("url", "http://agreement.example/eula2.html");
                getActivity().startActivity(intentGroup);
                break;
            case R.id.frg_tv_treaty:
                Intent intentPay = new Intent(getActivity(), SchoolWebUI.class);
                intentPay.putExtra("treaty", "treaty");
                intentPay.putExtra("name", "委托支付协议");
                intentPay.putExtra("url", "http://agreement.example/yingmi_pay.html");
                getActivity().startActivity(intentPay);
                break;
            case R.id.frg_tv_new_group_treaty://基金组合服务协议
                Intent intentPortfolio = new Intent(getActivity(), SchoolWebUI.class);
                intentPortfolio.putExtra("treaty", "treaty");
                intentPortfolio.putExtra("name", "基金组合服务协议");
                intentPortfolio.putExtra("url", "http://agreement.example/portfolio.html");
                getActivity().startActivity(intentPortfolio);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters here. bind fills the fields that initView reads, and because the watcher
        // is added after initView, the stored amount set there does not pass through
        // onTextChanged.
        View view = inflater.inflate(R.layout.fragment_change_po_regular_plan, container, false);
        ButterKnife.bind(this, view);
        initView();
        bindAmountWatcher();

        return view;
    }

    /**
     * Puts back the host title that initView replaced, then nulls the bound view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        title_common.setText("管理定投计划");
        ButterKnife.unbind(this);
    }

    /**
     * Re-reads the cached plan amounts on every resume, so a plan test finished on another screen
     * shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        eduPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan").equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        oldPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan").equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");
        updateGroupView(eduPlanMoney, mEducationMoney, mLlEducation);
        updateGroupView(oldPlanMoney, mOlderMoney, mLlOlder);
        if (!TextUtils.isEmpty(oldPlanMoney) && !TextUtils.isEmpty(eduPlanMoney)) {
            // The synthesize label shows the sum of both amounts per month; for example 300 and
            // 200 show 500.0 with the unit.
            mSynthesizeMoney.setText(Double.valueOf(oldPlanMoney) + Double.valueOf(eduPlanMoney) + "元/月");
            mSynthesizeMoney.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
            mLlSynthesize.setBackgroundResource(R.drawable.rl_group_choice);
        } else {
            mSynthesizeMoney.setText("马上测试");
            mSynthesizeMoney.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            mLlSynthesize.setBackgroundResource(R.drawable.group_enqty_choice);
        }

    }

    /**
     * Needs the host activity to be ChangePlanUI, because the cast throws otherwise. It copies the
     * stored plan's send day, interval and amount to the host first, so a submit with no changes
     * sends the stored values.
     */
    private void initView() {
        mBindBandList = new ArrayList<>();
        walletList = new ArrayList<>();
        walletAndBandList = new ArrayList<>();
        changePlanUI = (ChangePlanUI) getActivity();
        // The back and title views belong to the host layout, not this fragment's, so they are
        // looked up on the activity.
        left_back = (TextView) changePlanUI.findViewById(R.id.common_back);
        title_common = (TextView) changePlanUI.findViewById(R.id.common_title);
        title_common.setText("修改定投计划");
        fixBuyFund = changePlanUI.getFixBuyFund();
        fundList = changePlanUI.getFundList();

        // The title shows the portfolio name followed by its code in parentheses. The amount field
        // starts at the stored trade amount, and its hint shows the plan's lowest amount.
        frgChangePlanTitle.setText(fixBuyFund.poName + "(" + fixBuyFund.poCode + ")");
        frgChangePlanEtMonthBuy.setText(fixBuyFund.tradeAmount + "");
        frgChangePlanEtMonthBuy.setHint(fixBuyFund.personalLowestInvestPlanAllotAmount + "元起投");
        changePlanUI.setMode(fixBuyFund.sendDay);
        changePlanUI.setIndex(fixBuyFund.intervalTimeUnit);
        changePlanUI.setTag(fixBuyFund.tradeAmount + "");

        // Only intervalTimeUnit 1 is shown as weekly and 0 as daily. Any other stored value is
        // shown as monthly and the interval index is forced to 2.
        if (fixBuyFund.intervalTimeUnit == 1) {
            frgRegularBuyRg.check(R.id.frg_rb_weekly);
            frgChangePlanTvBuytime.setText("星期" + fixBuyFund.sendDay);
            buyDateList.clear();
            for (int i = 0; i < 5; i++) {
                buyDateList.add("星期" + (i + 1));
            }

        } else if (fixBuyFund.intervalTimeUnit == 0) {
            frgRegularBuyRg.check(R.id.frg_rb_dayly);
            frgChangePlanTvBuytime.setText("每日");
            buyDateList.clear();
            frgChangePlanLlBuytime.setClickable(false);
        } else {
            frgRegularBuyRg.check(R.id.frg_rb_monthly);
            frgChangePlanTvBuytime.setText("每月" + fixBuyFund.sendDay + "号");
            buyDateList.clear();

            for (int i = 0; i < 28; i++) {
                buyDateList.add((i + 1) + "号");
            }
            changePlanUI.setIndex(2);
        }

        // This order fixes the positions that getSelectedIndex and getSelectedAmount use: 0
        // synthesize, 1 education, 2 older.
        buyGroupLayouts.add(mLlSynthesize);
        buyGroupLayouts.add(mLlEducation);
        buyGroupLayouts.add(mLlOlder);


        // A payment must be set on the host before showSelectedPayment reads it. The card lists
        // are then filled later, when the payment-method request returns.
        bindPaymentDefault();
        showSelectedPayment();
        loadPaymentMethods();

        // Same cached-amount refresh as in onResume, so the groups are already filled when the
        // view first appears.
        eduPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan").equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        oldPlanMoney = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan").equals("0") ? "" : CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");
        updateGroupView(eduPlanMoney, mEducationMoney, mLlEducation);
        updateGroupView(oldPlanMoney, mOlderMoney, mLlOlder);
        if (!TextUtils.isEmpty(oldPlanMoney) && !TextUtils.isEmpty(eduPlanMoney)) {
            mSynthesizeMoney.setText(Double.valueOf(oldPlanMoney) + Double.valueOf(eduPlanMoney) + "元/月");
            mSynthesizeMoney.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
            mLlSynthesize.setBackgroundResource(R.drawable.rl_group_choice);
        } else {
            mSynthesizeMoney.setText("马上测试");
            mSynthesizeMoney.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            mLlSynthesize.setBackgroundResource(R.drawable.group_enqty_choice);
        }

        // One hard-coded portfolio code hides the standard agreements, the bottom row, the
        // recommendation groups and the daily option, and shows its own agreement link instead.
        if ("ZH012636".equals(fixBuyFund.poCode)) {
            frgLlTreaty.setVisibility(View.GONE);
            itemBottomLl.setVisibility(View.GONE);
            frgTvHuobi3jiaTreaty.setVisibility(View.VISIBLE);
            frgTvRecommendTip.setVisibility(View.GONE);
            frgLlRecommendBuyGroup.setVisibility(View.GONE);
            frgRbDayly.setVisibility(View.GONE);
        }else{
            frgLlTreaty.setVisibility(View.VISIBLE);
            itemBottomLl.setVisibility(View.VISIBLE);
            frgTvHuobi3jiaTreaty.setVisibility(View.GONE);
            frgTvRecommendTip.setVisibility(View.VISIBLE);
            frgLlRecommendBuyGroup.setVisibility(View.VISIBLE);
            frgRbDayly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the plan in the same state as tapping the monthly button, except that the amount is not
     * filled. RadioGroup.check does not fire the button's click listener, so the host's index and
     * send day are set here directly.
     */
    private void resetToMonthly() {
        frgRegularBuyRg.check(R.id.frg_rb_monthly);
        buyDateList.clear();
        for (int i = 0; i < 28; i++) {
            buyDateList.add((i + 1) + "号");
        }
        int today = ToolsUtils.getNextScheduledDay();
        frgChangePlanTvBuytime.setText("每月" + today + "号");
        changePlanUI.setIndex(2);
        changePlanUI.setMode(today);
    }

    private void bindAmountWatcher() {
        frgChangePlanEtMonthBuy.addTextChangedListener(this);
    }

    /**
     * Shows the host's current payment and picks the fee layout by its type. Only the last four
     * characters of the number are shown; for example a number ending 5678 shows 5678. The null
     * check on the band view skips all of this once the views are unbound.
     */
    private void showSelectedPayment() {
        PaymentBean paymentBean = ((ChangePlanUI) getActivity()).getPayment();
        if (paymentBean != null && frgChangePlanTvBand != null) {
            frgChangePlanTvBand.setText(paymentBean.getTitle());
            String num = paymentBean.getNum();
            frgChangePlanTvBandNum.setText(num.substring(num.length() - 4, num.length()));
            frgChangePlanIvBandIcon.setImageResource(paymentBean.getIcon());

            updateFeeView(paymentBean.getType());
        }
    }

    /**
     * Keeps a payment already set on the host; otherwise it builds one from the stored plan. An
     * empty walletId means a bank card: type 2, the bank's icon, and the id from paymentMethodId.
     * Any other walletId means a wallet: type 1, the wallet icon, and the id from walletId.
     */
    private void bindPaymentDefault() {
        PaymentBean payment = ((ChangePlanUI) getActivity()).getPayment();
        if (payment != null) {
            return;
        }

        PaymentBean defaultPayment = new PaymentBean();
        defaultPayment.setPaymentId(fixBuyFund.paymentMethodId);
        defaultPayment.setWalletId(fixBuyFund.walletId);
        defaultPayment.setNum(fixBuyFund.paymentNo);
        defaultPayment.setTitle(ToolsUtils.getBankName(fixBuyFund.paymentType));

        defaultPayment.setIcon(TextUtils.isEmpty(fixBuyFund.walletId) ?
                ToolsUtils.getBankIconRes(fixBuyFund.paymentType)
                : R.drawable.ying_mi_bao_money_icon
        );
        defaultPayment.setType(TextUtils.isEmpty(fixBuyFund.walletId) ? 2 : 1);
        defaultPayment.setId(TextUtils.isEmpty(fixBuyFund.walletId) ? fixBuyFund.paymentMethodId : fixBuyFund.walletId);

        ((ChangePlanUI) getActivity()).setPayment(defaultPayment);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Caps the input at two decimals. For example, in "12.345" the dot is at 2, so the cut index
     * is 5, below the length 6, and the text becomes "12.34". That setText calls this method
     * again, where 5 is not below the length 5, so it stops there.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String changeText = s.toString();
        if (changeText.contains(".")) {
            int index = changeText.indexOf(".") + 3;
            if (index < changeText.length()) {
                changeText = changeText.substring(0, index);
                frgChangePlanEtMonthBuy.setText(changeText);
                frgChangePlanEtMonthBuy.setSelection(changeText.length());
            }
        }
        // The detail link shows while the field has text. Clearing the field hides it again.
        frgBuyGroupTvKnowMore.setVisibility(TextUtils.isEmpty(changeText) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * True only when Double.parseDouble accepts the text, which includes forms such as "1e3" and
     * text with surrounding spaces.
     */
    private boolean isParsableAmount(String amount) {
        try {
            Double.parseDouble(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Checks in this order: the amount is present and numeric, then it is at least the plan's
     * lowest amount, then risk. The risk dialog comes first when the user has the
     * minimum-risk-grade flag, when the user's grade is below the fund's level, or when the fund's
     * level is 5 or higher; otherwise it goes straight to the password step.
     */
    private void validateAndBuy() {
        UserBean user = ToolsUtils.loadUserBean();
        String amount = frgChangePlanEtMonthBuy.getText().toString();
        if (TextUtils.isEmpty(amount) || !isParsableAmount(amount)) {
            ToolsUtils.showToast("请输入正确的金额");
        } else if (Double.parseDouble(amount) < fixBuyFund.personalLowestInvestPlanAllotAmount) {
            ToolsUtils.showToast("请输入比最小金额大的金额");
        } else if (user.isMinRiskGrade == 1 || Integer.parseInt(user.riskGrade5) < fixBuyFund.amacRisk5Level || fixBuyFund.amacRisk5Level >= 5) {
            showRiskDialog();
        } else {
            requestPayPassword();
        }
    }

    /**
     * Applies the result of loadPaymentMethods. Only messages with what 1 are handled, and their
     * obj is a map holding the two lists. With no bound cards, the card area is switched to the
     * unbound state.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {

                Map<String, List<?>> map = new HashMap<>();

                map = (Map<String, List<?>>) msg.obj;
                mBindBandList = (List<BindBandBean>) map.get("mBindBandList");
                walletAndBandList = (List<WalletBean>) map.get("walletAndBandList");

                if (mBindBandList.size() == 0) {
                    ToolsUtils.showUnboundBankCard(
                            frgChangePlanTvBand,
                            frgChangePlanTvBandNum,
                            frgChangePlanTvChangeCard,
                            frgChangePlanIvBandIcon);
                }

            }
        }
    };

    /**
     * Posts token and uid to the payment-methods endpoint built from the cached port and host. On
     * code 200, it appends the bound cards and wallet shares to the lists created in initView; the
     * lists are added to, not cleared.
     */
    private void loadPaymentMethods() {
        final String url = CacheUtils.getString(UIUtils.getAppContext(), "port") + CacheUtils.getString(UIUtils.getAppContext(), "host") + "/pl/trade/payment_methods_and_wallet_share";
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("获取支付方式失败，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = (int) object.get("code");

                    // Any other code is dropped without a message, so the lists stay empty and the
                    // change-card tap stays inert.
                    if (200 == code) {
                        JSONObject data = (JSONObject) object.get("data");
                        JSONArray paymentMethods = (JSONArray) data.get("paymentMethods");
                        JSONArray walletShares = (JSONArray) data.get("walletShares");

                        Gson gson = new Gson();
                        for (int i = 0; i < paymentMethods.length(); i++) {
                            BindBandBean bindBandBean = gson.fromJson(paymentMethods.get(i).toString(), BindBandBean.class);
                            mBindBandList.add(bindBandBean);
                        }
                        for (int i = 0; i < walletShares.length(); i++) {
                            WalletBean walletBean = gson.fromJson(walletShares.get(i).toString(), WalletBean.class);
                            walletList.add(walletBean);
                        }

                        //合并两个数据源
                        for (int i = 0; i < walletList.size(); i++) {
                            // For each wallet only the first card with the same paymentMethodId is
                            // copied in. A wallet with no matching card is left out of
                            // walletAndBandList.
                            for (int j = 0; j < mBindBandList.size(); j++) {
                                if (mBindBandList.get(j).paymentMethodId.equals(walletList.get(i).paymentMethodId)) {
                                    walletList.get(i).paymentNo = mBindBandList.get(j).paymentNo;
                                    walletList.get(i).paymentType = mBindBandList.get(j).paymentType;
                                    walletList.get(i).phone = mBindBandList.get(j).phone;
                                    walletAndBandList.add(walletList.get(i));
                                    break;
                                }
                            }
                        }

                        // The lists are not applied here; they go to the handler in a message with
                        // what 1.
                        Map<String, List<?>> map = new HashMap<>();
                        map.put("mBindBandList", mBindBandList);
                        map.put("walletAndBandList", walletAndBandList);
                        Message message = Message.obtain();
                        message.obj = map;
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                } catch (JSONException e) {
                    // A body that fails to parse is only logged, and the lists keep whatever was
                    // added before the failure.
                    e.printStackTrace();
                }

            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid));
    }

    /**
     * Users with isPassword 1 type a password on PayPasswordUI, and onActivityResult submits once
     * it returns. Everyone else submits at once with an empty password.
     */
    private void requestPayPassword() {
        UserBean userBean = ToolsUtils.loadUserBean();
        if (1 == userBean.isPassword) {
            Intent intent_password = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", fixBuyFund.poName);
            bundle.putString("buyMoney", frgChangePlanEtMonthBuy.getText().toString());
            intent_password.putExtras(bundle);
            startActivityForResult(intent_password, REQUEST_PAY_PASSWORD);
        } else {
            payPassword = "";
            submitUpdate();
        }
    }


    /**
     * Both dialog choices continue to the password step. Continue sends isRiskConfirmAgain true
     * and isRiskConfirmHigh false; retest sends both true.
     */
    private void showRiskDialog() {
        UserBean userBean = ToolsUtils.loadUserBean();
        int fundRiskLevel = fixBuyFund.amacRisk5Level;
        ZhengJianDialogUtils.showSecondConfirm(changePlanUI, userBean, fundRiskLevel, new ZhengJianDialogUtils.SecondCommit() {
            @Override
            public void onContinue() {
                isRiskConfirmAgain = "true";
                isRiskConfirmHigh = "false";
                requestPayPassword();
            }

            @Override
            public void onRetest() {
                isRiskConfirmHigh = "true";
                isRiskConfirmAgain = "true";
                requestPayPassword();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the change-card screen and REQUEST_PAY_PASSWORD is the password screen. A
        // result without RESULT_OK or without data is ignored, so a cancelled password entry
        // submits nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // The payment read back from PayManager replaces the host's payment and decides how fees
        // are shown.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode && null != data) {
            //获取扩展
            String title = data.getExtras().getString("title");
            // The title, icon and number tail shown here come straight from the change-card
            // screen's extras.
            int icon = data.getExtras().getInt("icon");
            String idNum = data.getExtras().getString("idNum");
            frgChangePlanTvBand.setText(title);
            frgChangePlanIvBandIcon.setImageResource(icon);
            frgChangePlanTvBandNum.setText(idNum);

            PaymentBean payment = PayManager.loadSavedPayment();
            if (payment != null) {
                changePlanUI.setPayment(payment);
                updateFeeView(payment.getType());
            }
        }
        if (REQUEST_PAY_PASSWORD == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            // The returned password is kept in payPassword, where submitUpdate reads it.
            payPassword = data.getExtras().getString("payPassword");
            submitUpdate();
        }

    }

    /**
     * Lists each portfolio fund with its share of the entered amount, computed by
     * ArithUtil.multiply of the fund's percent and the amount and shown through
     * UIUtils.format2Decimals, in a popup dropped below the detail anchor. Any exception, such as
     * an empty or non-numeric amount, is caught and the link label is put back.
     */
    private void showPoDetailPopup() {
        try {
            View contentView = View.inflate(UIUtils.getAppContext(), R.layout.item_po_detail_popwindow, null);
            ListView listView = (ListView) contentView.findViewById(R.id.item_po_detail_pop_list);
            View container = contentView.findViewById(R.id.frg_transparent_container);

            String inputAmountStr = frgChangePlanEtMonthBuy.getText().toString();
            double moneyCount = Double.parseDouble(inputAmountStr);
            List<PoDetailMsgBean> poDetailLists = new ArrayList<PoDetailMsgBean>();
            for (int i = 0; i < fundList.size(); i++) {
                PoDetailMsgBean poDetailMsgBean = new PoDetailMsgBean();
                poDetailMsgBean.fundName = fundList.get(i).fundName;
                poDetailMsgBean.fundMoney = UIUtils.format2Decimals(ArithUtil.multiply(fundList.get(i).percent, moneyCount));
                poDetailLists.add(poDetailMsgBean);
            }

            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // A PopupWindow needs a background for outside touches to dismiss it on some platform
            // versions, so an empty BitmapDrawable is set.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            PoDetailMsgAdapter detailAdapter = new PoDetailMsgAdapter(UIUtils.getAppContext(), poDetailLists, R.layout.item_po_detail_pop_listview);
            listView.setAdapter(detailAdapter);
            popupWindow.showAsDropDown(frgBuyGroupDetailView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    frgBuyGroupTvKnowMore.setText("查看明细");
                }
            });
            // Tapping the transparent part of the popup layout dismisses it, and the dismiss
            // listener then resets the label.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            frgBuyGroupTvKnowMore.setText("查看明细");
        }
    }

    /**
     * Adapter for the popup rows. Each row shows the fund name and its amount with a unit chosen
     * from the host's interval index.
     */
    class PoDetailMsgAdapter<PoDetailMsgBean> extends CommonAdapter<com.jallerex.plan.v2.bean.PoDetailMsgBean> {

        public PoDetailMsgAdapter(Context context, List<com.jallerex.plan.v2.bean.PoDetailMsgBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, com.jallerex.plan.v2.bean.PoDetailMsgBean detailBean) {
            holder.setText(R.id.item_po_detail_fundname, detailBean.fundName);
            String danwei;
            // Index 0 gives the day unit, 1 the week unit, and anything else the month unit,
            // matching the indices the interval buttons write.
            int mode = changePlanUI.getIndex();
            if (mode == 0) {
                danwei = "日";
            } else if (mode == 1) {
                danwei = "周";
            } else {
                danwei = "月";
            }
            holder.setText(R.id.item_po_detail_money, String.format("¥ %s元/%s", detailBean.fundMoney, danwei));

        }

    }

    //提交修改
    private void submitUpdate() {
        // Parameters are read when this is called: the amount from the field, the send day and
        // interval from the host's mode and index, and the payment from the host. ignoreRiskGrade
        // and interval are always sent as 1.
        final String url = CacheUtils.getString(UIUtils.getAppContext(), "port") + CacheUtils.getString(UIUtils.getAppContext(), "host") + "/v2/trade/po/plan/update";
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        String investPlanId = fixBuyFund.investPlanId;
        String poCode = fixBuyFund.poCode;
        String tradeAmount = frgChangePlanEtMonthBuy.getText().toString();
        int sendDay = changePlanUI.getMode();
        int intervalTimeUnit = changePlanUI.getIndex();
        paymentBean = changePlanUI.getPayment();
        String userId_body = TextUtils.isEmpty(uid) ? "" : uid;
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("网络异常,请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = (int) object.get("code");
                    // On success a dialog shows the next trade date, the amount the server
                    // returned, and the payment title with the last four characters of its number.
                    // Both buttons post "msg_update" and finish the host; only OK also posts
                    // "update".
                    if (200 == code) {
                        final JSONObject planJobject = object.getJSONObject("data");
                        String nextTriggerDate = (String) planJobject.get("nextTriggerDate");
                        double tradeAmount = Double.parseDouble(planJobject.getString("tradeAmount"));
                        String payment = paymentBean.getTitle() + "  尾号" + paymentBean.getNum().substring(paymentBean.getNum().length() - 4, paymentBean.getNum().length());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("定投计划修改成功")
                                .setMessage("下一个定投交易日" + nextTriggerDate + ",定投金额" + tradeAmount + "元,支付方式 " + payment)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post("msg_update");
                                        EventBus.getDefault().post("update");
                                        dialog.dismiss();
                                        changePlanUI.finish();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post("msg_update");
                                        dialog.dismiss();
                                        changePlanUI.finish();
                                    }
                                });
                        builder.create().show();
                    } else {
                        // Any other code shows the server's msg and closes the host, so the user
                        // has to reopen the screen to try again.
                        String msg = (String) object.get("msg");
                        ToolsUtils.showToast(msg);
                        changePlanUI.finish();
                    }

                } catch (JSONException e) {
                    // A body that fails to parse is only logged, and the host stays open.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", userId_body),
                new OkHttpClientManager.Param("investPlanId", investPlanId),
                new OkHttpClientManager.Param("paymentMethodId", paymentBean.getPaymentId()),
                new OkHttpClientManager.Param("walletId", paymentBean.getWalletId()),
                new OkHttpClientManager.Param("poCode", poCode),
                new OkHttpClientManager.Param("tradeAmount", tradeAmount),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("intervalTimeUnit", String.valueOf(intervalTimeUnit)),
                new OkHttpClientManager.Param("ignoreRiskGrade", String.valueOf(1)),
                new OkHttpClientManager.Param("interval", String.valueOf(1)),
                new OkHttpClientManager.Param("isRiskConfirmAgain", isRiskConfirmAgain),
                new OkHttpClientManager.Param("isRiskConfirmHigh", isRiskConfirmHigh),
                new OkHttpClientManager.Param("sendDay", String.valueOf(sendDay)));
    }

    /**
     * Returns the selected group's amount as text, or "" when no group is selected. Synthesize
     * adds both cached amounts as doubles; for example "300" and "200" give "500.0".
     */
    public String getSelectedAmount() {
        if (-1 != getSelectedIndex()) {
            LinearLayout buyGroupLayout = buyGroupLayouts.get(getSelectedIndex());
            if (buyGroupLayout.equals(mLlSynthesize)) {
                return String.valueOf(Double.valueOf(oldPlanMoney) + Double.valueOf(eduPlanMoney));
            } else if (buyGroupLayout.equals(mLlEducation)) {
                return eduPlanMoney;
            } else if (buyGroupLayout.equals(mLlOlder)) {
                return oldPlanMoney;
            }
        }

        return "";

    }

    /**
     * An empty amount shows the test prompt with the empty-style background. Otherwise the label
     * shows the amount per month with the chosen-style background.
     */
    private void updateGroupView(String planMoney, TextView money, LinearLayout moneyLayout) {
        if (TextUtils.isEmpty(planMoney)) {
            money.setText("马上测试");
            money.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            moneyLayout.setBackgroundResource(R.drawable.group_enqty_choice);
        } else {
            money.setText(planMoney + "元/月");
            money.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
            moneyLayout.setBackgroundResource(R.drawable.rl_group_choice);
        }
    }

    /**
     * Type 1, the wallet type set by bindPaymentDefault, shows the fee row with the bank ratio
     * struck through next to the plan's fee ratio, and hides the change-card arrow. Any other type
     * hides the fee row and shows the arrow, except for the hard-coded portfolio code.
     */
    private void updateFeeView(int paymentType) {
            if (1 == paymentType) {
                useHuoqiBuyFee.setVisibility(View.VISIBLE);
                frgBuyGroupIvChangeCard.setVisibility(View.GONE);
                useHuoqiBuyBeforeFee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                useHuoqiBuyBeforeFee.setText(fixBuyFund.bankFeeRatio + "%");
                useHuoqiBuyAfterFee.setText(fixBuyFund.feeRatio + "%");
            } else {
                frgBuyGroupIvChangeCard.setVisibility("ZH012636".equals(fixBuyFund.poCode) ? View.GONE : View.VISIBLE);
                useHuoqiBuyFee.setVisibility(View.GONE);
            }

    }

    /**
     * Scans every group and returns the last selected position, or -1 if none is selected.
     * selectGroup selects one group and clears the others, so at most one position is found.
     */
    public int getSelectedIndex() {
        int index = -1;
        for (int i = 0; i < buyGroupLayouts.size(); i++) {
            if (buyGroupLayouts.get(i).isSelected()) {
                index = i;
            }
        }

        return index;
    }

    /**
     * Compares by reference. Passing a layout that is not in the list clears every group.
     */
    public void selectGroup(LinearLayout l) {
        for (int i = 0; i < buyGroupLayouts.size(); i++) {
            if (l == buyGroupLayouts.get(i)) {
                l.setSelected(true);
            } else {
                buyGroupLayouts.get(i).setSelected(false);
            }
        }
    }

    /**
     * Adds one sheet item per date. The click handler treats which as 1-based, reading
     * dates.get(which - 1), and stores which itself as the host's send day; for example the third
     * weekly item shows its label and stores 3.
     */
    private void showDatePicker(final List<String> dates) {
        ActionSheetDialog dialog = new ActionSheetDialog(changePlanUI).builder()
                .setTitle("请选择日期").setCancelable(false).setCanceledOnTouchOutside(false);

        for (int i = 0; i < dates.size(); i++) {
            dialog.addSheetItem(dates.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // More than five dates can only be the 28-entry monthly list, so its label
                    // gets the monthly prefix; the five weekday labels are shown as they are.
                    if (dates.size() > 5) {
                        frgChangePlanTvBuytime.setText("每月" + dates.get(which - 1));
                    } else {
                        frgChangePlanTvBuytime.setText(dates.get(which - 1));
                    }
                    changePlanUI.setMode(which);
                }
            });
        }
        dialog.show();
    }
}

/*
 * Shows one fund holding. It reads the fund identifiers from the host SelfFundMessageUI and draws
 * any cached server reply at once. It then requests fresh data; the reply is cached per shareId
 * and passed through uiHandler to the same parse, extract, update and chart steps. parseFundData
 * and extractRoeValues fill the shared fields fundMsgBean, fixBuyList and dayRoeList, which
 * updateViews and the click cases read. The click targets stay disabled when no cached reply
 * exists or fundMsgBean is null after a reply. A pull from the top or an "update" EventBus event
 * repeats the request.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.CacheBaseFragment;
import com.jallerex.plan.base.CacheLoadingPager;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.HistoryFundBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.DialogUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.bean.PoDayRoeBean;
import com.jallerex.plan.v2.bean.PoDaylyDetailBean;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.jallerex.plan.v2.ui.AlterDividendUI;
import com.jallerex.plan.v2.ui.SelfFundMessageUI;
import com.jallerex.plan.v2.ui.SingleFundDayRoeUI;
import com.jallerex.plan.v2.ui.SingleFundRedeemUI;
import com.jallerex.plan.v2.ui.SingleFundTradeUI;
import com.jallerex.plan.v2.ui.SingleRegularPlanUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自己理财的基金明细界面
 */
public class SelfFundMsgFragment extends CacheBaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    @Bind(R.id.chart_self_licai)
    LineChart chartSelfLicai;

    @Bind(R.id.frg_self_yesterday_earn)
    TextView yesterdayEarnText;
    @Bind(R.id.frg_self_yesterday_rose)
    TextView yesterdayRoseText;
    @Bind(R.id.frg_mid_text)
    TextView midText;
    @Bind(R.id.frg_self_sum_earn)
    TextView sumEarnText;
    @Bind(R.id.frg_self_account)
    LinearLayout accountLayout;
    @Bind(R.id.frg_sum_zhineng_account)
    TextView zhinengAccountText;
    @Bind(R.id.frg_self_fund_msg_detail)
    LinearLayout detailLayout;
    @Bind(R.id.frg_self_fund_msg_plan)
    RelativeLayout planLayout;
    @Bind(R.id.frg_self_fund_msg_trade_record)
    LinearLayout tradeRecordLayout;
    @Bind(R.id.frg_self_fund_msg_latest_value)
    TextView latestValueText;
    @Bind(R.id.frg_self_fund_msg_accmulate_earn)
    TextView accumulateEarnText;
    @Bind(R.id.frg_self_fund_msg_latest_date)
    TextView latestDateText;
    @Bind(R.id.item_tv3)
    TextView itemText3;
    @Bind(R.id.frg_self_fund_msg_feng_hong_style)
    LinearLayout fengHongStyleLayout;
    @Bind(R.id.frg_self_look_fund_msg)
    RelativeLayout lookFundMsgLayout;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout marketYingMiLayout;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLayout;
    @Bind(R.id.frg_self_fund_msg_btn_redeem)
    TextView redeemButton;
    @Bind(R.id.frg_self_fund_msg_btn_single_buy)
    TextView singleBuyButton;
    @Bind(R.id.frg_self_fund_msg_btn_reglar_buy)
    TextView regularBuyButton;
    @Bind(R.id.frg_self_fund_msg_tv_plan)
    TextView planText;
    @Bind(R.id.frg_self_fund_msg_tv_trade_record)
    TextView tradeRecordText;
    @Bind(R.id.frg_feng_hong_change)
    TextView fengHongChangeText;
    @Bind(R.id.frg_self_fund_msg_feng_hong_text)
    TextView fengHongText;
    @Bind(R.id.frg_ll_feng_hong_change)
    LinearLayout fengHongChangeLayout;
    @Bind(R.id.frg_see_detail_tv)
    TextView seeDetailText;
    /**
     * The refresh indicator is switched off only in uiHandler, and uiHandler runs only after a
     * reply with code 200.
     */
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;
    @Bind(R.id.frg_self_fund_msg_hold_earn)
    TextView holdEarnText;
    @Bind(R.id.frg_self_fund_msg_hold_rate)
    TextView holdRateText;
    @Bind(R.id.frg_self_fund_msg_accmulate_hold_earn)
    TextView accumulateHoldEarnText;
    @Bind(R.id.frg_self_fund_msg_accmulate_rate)
    TextView accumulateRateText;
    /**
     * fundCode through isNew start empty and are replaced in initView from the activity's
     * MyHoldPoAndFundBean when it exists. shareId also forms the cache key. isNew equal to "1"
     * sends updateViews and the dividend click into their new-fund paths.
     */
    private String fundCode = "";
    private String poCode = "";
    private String paymentMethodId = "";
    private String shareType = "";
    private String shareId = "";
    private String isNew = "";
    private List<Float> chartValues;
    /**
     * Created again at the start of every parseFundData call, so it holds only the fundInvest
     * entries of the latest parsed reply. updateViews picks its plan text from the list's size.
     */
    private List<FixBuyFundBean> fixBuyList;
    private SelfFundMessageUI fundMessageUI;
    private ImageView robotChatIcon;
    /**
     * The only message code sent to uiHandler; handleMessage ignores any other code.
     */
    private static final int MSG_DATA_LOADED = 1;
    /**
     * Replaced only when a parsed reply carries a detail object, so a reply without one keeps the
     * previous bean. Most click cases read this field directly.
     */
    private SelfFundMsgBean fundMsgBean;
    /**
     * Null until extractRoeValues first runs. The account click opens the per-day screen only
     * after it has been set.
     */
    private List<PoDayRoeBean> dayRoeList;
    /**
     * Built with the no-argument Handler constructor, so handleMessage runs on the Looper of the
     * thread that created the fragment, and the view updates below run there.
     */
    @SuppressLint("HandlerLeak") private Handler uiHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception in the steps below is caught and logged. A failure part-way leaves the
            // earlier view updates in place and skips the later ones.
            try {
                if (msg.what == MSG_DATA_LOADED) {
                    // Stops the spinner started by a pull. When the request came from
                    // handleUpdateEvent and no pull is in progress, the check simply skips the
                    // call.
                    if (swipeContainer.isRefreshing() == true) {
                        swipeContainer.setRefreshing(false);
                    }
                    String obj = (String) msg.obj;
                    // Enabling first and disabling only when the bean is still null means that a
                    // bean from this reply, or one kept from an earlier parse, unlocks the click
                    // targets.
                    setButtonsEnabled();
                    List<HistoryFundBean> historyFundBeen = parseFundData(obj);
                    // A reply without "detail", with none cached before, leaves fundMsgBean null,
                    // so the click targets stay disabled as in createContentView.
                    if (fundMsgBean == null) {
                        setButtonsDisabled();
                    }
                    // Must follow parseFundData because it consumes the history list that call
                    // returns. It also rebuilds dayRoeList before updateViews and drawChart run.
                    List<Float> floatList = extractRoeValues(historyFundBeen);
                    updateViews();
                    drawChart(floatList);
                }
            } catch (Exception e) {
                LogUtils.error("fht", "这个不是问题", e);
            }
        }
    };

    /**
     * Touches exactly the views that setButtonsDisabled turns off, so the two methods must be
     * edited together. accountLayout, holdEarnText and the other wired views are in neither list.
     */
    private void setButtonsEnabled() {
        detailLayout.setEnabled(true);
        planLayout.setEnabled(true);
        tradeRecordLayout.setEnabled(true);
        fengHongStyleLayout.setEnabled(true);
        lookFundMsgLayout.setEnabled(true);
        redeemButton.setEnabled(true);
        singleBuyButton.setEnabled(true);
        regularBuyButton.setEnabled(true);
    }

    /**
     * Must run after ButterKnife.bind, because it uses chartSelfLicai and swipeContainer. It must
     * also run before the cache lookup in createContentView, because it sets the shareId used in
     * the key. The cast requires the host activity to be a SelfFundMessageUI, and that activity's
     * layout must contain the common_robot_chat image, which is shown here.
     */
    private void initView() {
        fundMessageUI = (SelfFundMessageUI) getActivity();
        robotChatIcon = (ImageView) fundMessageUI.findViewById(R.id.common_robot_chat);
        robotChatIcon.setVisibility(View.VISIBLE);
        chartSelfLicai.setNoDataText("");
        //获取数值
        MyHoldPoAndFundBean fundBean = fundMessageUI.getFundBean();
        if (fundBean != null) {
            fundCode = fundBean.fundCode;
            poCode = fundBean.poCode;
            paymentMethodId = fundBean.paymentMethodId;
            shareType = fundBean.shareType;
            shareId = fundBean.shareId;
            isNew = fundBean.isNew;
        }
        // The fragment itself receives the pull events; see onRefresh.
        swipeContainer.setOnRefreshListener(this);
    }

    private void setButtonsDisabled() {
        detailLayout.setEnabled(false);
        planLayout.setEnabled(false);
        tradeRecordLayout.setEnabled(false);
        fengHongStyleLayout.setEnabled(false);
        lookFundMsgLayout.setEnabled(false);
        redeemButton.setEnabled(false);
        singleBuyButton.setEnabled(false);
        regularBuyButton.setEnabled(false);
    }

    /**
     * Builds the URL by joining the cached port and host values with the path, then posts the
     * cached credentials and the fund identifiers as parameters. The identifiers are read when
     * this method runs, so they reflect what initView set. Code 200 caches the raw body and sends
     * it to uiHandler. Codes 70001 and 70002 post "reloading" on EventBus. Any other code, a
     * malformed body or an error callback only prints.
     */
    private void requestAccountData() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String url = port + host + "/v2/account/fund";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override public void onError(Request request, Exception e) {
                System.out.println(e);
            }

            @Override public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        // The cached body is the same string createContentView reads back when the
                        // view is next created. The key ends with shareId, so a shareId of "123"
                        // gives a key ending in "CACHE123", and each share keeps its own last
                        // reply.
                        CacheUtils.putString(UIUtils.getAppContext(),
                            "MY_SELF_LICAI_ACCOUNT_DETAIL_CACHE" + shareId, string);
                        // Message.obtain takes a message from the shared pool. The body travels as
                        // obj and is cast back to String in handleMessage.
                        Message message = Message.obtain();
                        message.obj = string;
                        message.what = MSG_DATA_LOADED;
                        uiHandler.sendMessage(message);
                    } else {
                        if (code == 70001
                            || code == 70002) {
                            // This fragment is registered for String events too, but
                            // handleUpdateEvent ignores "reloading", so the fragment does not
                            // react to its own post.
                            EventBus.getDefault().post("reloading");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
            new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", deviceId),
            new OkHttpClientManager.Param("fundCode", fundCode), new OkHttpClientManager.Param("paymentMethodId", paymentMethodId),
            new OkHttpClientManager.Param("shareType", shareType), new OkHttpClientManager.Param("shareId", shareId));
    }

    /**
     * Writes fundMsgBean, isNew and fixBuyList into the views. Callers run parseFundData first,
     * which always creates fixBuyList, so the size checks below never see a null list even after a
     * failed parse.
     */
    private void updateViews() {
        if (fundMsgBean != null) {
            // Besides the placeholders, this path makes the redeem and detail targets
            // non-clickable. The shared section after the if and else still fills the account,
            // plan, trade and value texts.
            if ("1".equals(isNew)) { //新的基金,就不显示数据了
                fengHongText.setText("--");
                fengHongText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                fengHongText.setCompoundDrawables(null, null, null, null);
                yesterdayEarnText.setText("--");
                yesterdayRoseText.setText("--");
                sumEarnText.setText("--");
                seeDetailText.setVisibility(View.INVISIBLE);
                redeemButton.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                redeemButton.setClickable(false);
                detailLayout.setClickable(false);
            } else {
                yesterdayEarnText.setText(UIUtils.format2Decimals(fundMsgBean.dayReturn));
                // dayRoe is multiplied by 100 before formatting, so 0.0123 becomes 1.23 and then
                // gets "%" appended.
                yesterdayRoseText.setText(UIUtils.format2Decimals(fundMsgBean.dayRoe * 100) + "%");
                sumEarnText.setText(UIUtils.format2Decimals(fundMsgBean.accumulatedReturn));
                seeDetailText.setVisibility(View.VISIBLE);
                if (fundMsgBean.statusDividend == 0) {//还在处理中
                    fengHongText.setText(getString(R.string.chuli));
                    fengHongText.setCompoundDrawables(null, null, null, null);
                    fengHongChangeText.setVisibility(View.VISIBLE);
                    // While processing, the side text shows which method is pending: a
                    // dividendMethod of "0" picks the first label and any other value picks the
                    // second.
                    fengHongChangeText.setText(
                        (fundMsgBean.dividendMethod.equals("0")) ? "(红利再投资)" : "(现金分红)");
                    fengHongChangeLayout.setVisibility(View.VISIBLE);
                }
                // 0为红利再投资，其余为现金分红
                else {//显示哪一个
                    fengHongText.setText(fundMsgBean.dividendMethod.equals("0") ? getString(R.string.hongli)
                        : getString(R.string.xianjin));
                }
                // The underline flag is set on the text paint in both dividend branches, but not
                // in the new-fund path.
                fengHongText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                fengHongText.getPaint().setAntiAlias(true);
            }
            zhinengAccountText.setText(UIUtils.formatMoney(fundMsgBean.accumulatedAmount));
            // The plan text depends on how many fundInvest entries the reply had. None gives the
            // open-plan prompt in the title colour; exactly one describes that plan; more shows
            // fundMsgBean.investNum rather than the list size.
            if (fixBuyList.size() == 0) {
                planText.setText("开启定投");
                planText.setTextColor(UIUtils.getResources().getColor(R.color.main_title_bg));
            } else if (1 == fixBuyList.size()) {
                FixBuyFundBean bean = fixBuyList.get(0);
                SpannableStringBuilder spannableStringBuilder;
                // An intervalTimeUnit of 2 selects the monthly template, and any other unit
                // selects the weekly one. With sendDay 15 the %d slot shows 15. The amount slot
                // gets the same format2Decimals string that is passed as the text to highlight, so
                // the two always match.
                if (bean.intervalTimeUnit == 2) {
                    spannableStringBuilder = ToolsUtils.highlightText(
                        String.format("每月%d号定投%s元", bean.sendDay, UIUtils.format2Decimals(bean.tradeAmount)),
                        R.color.main_title_bg, new String[]{UIUtils.format2Decimals(bean.tradeAmount)});
                } else {
                    spannableStringBuilder = ToolsUtils.highlightText(
                        String.format("每周%d定投%s元", bean.sendDay, UIUtils.format2Decimals(bean.tradeAmount)), R.color.main_title_bg,
                        new String[]{UIUtils.format2Decimals(bean.tradeAmount)});
                }
                planText.setText(spannableStringBuilder);
            } else {
                SpannableStringBuilder spannableStringBuilder = ToolsUtils.highlightText(
                    String.format("%d个活跃定投计划", fundMsgBean.investNum), R.color.main_title_bg,
                    new String[]{String.valueOf(fundMsgBean.investNum)});
                planText.setText(spannableStringBuilder);
            }
            // An orderNum of 0 clears the text. For 3, the format gives "3笔交易确认中", and "3" is
            // passed as the part to highlight.
            int orderNum = fundMsgBean.orderNum;
            if (orderNum == 0) {
                tradeRecordText.setText("");
            } else {
                SpannableStringBuilder spannableStringBuilder = ToolsUtils.highlightText(
                    String.format("%d笔交易确认中", orderNum), R.color.main_title_bg,
                    new String[]{String.valueOf(fundMsgBean.orderNum)});
                tradeRecordText.setText(spannableStringBuilder);
            }

            // The net value is shown with four decimals and the amounts with two. tradeNavDate
            // goes through DataUtils.removeLeadingSegment before it is displayed.
            latestValueText.setText(UIUtils.format4Decimals(fundMsgBean.nav));
            accumulateEarnText.setText(UIUtils.format2Decimals(fundMsgBean.totalShare) + "份");
            latestDateText.setText(DataUtils.removeLeadingSegment(fundMsgBean.tradeNavDate));

            holdEarnText.setText(UIUtils.format2Decimals(fundMsgBean.holdingProfit) + "元");
            holdRateText.setText(UIUtils.format2Decimals(fundMsgBean.holdingProfitRate) + "%");
            accumulateHoldEarnText.setText(UIUtils.format2Decimals(fundMsgBean.accumulatedReturn) + "元");
            accumulateRateText.setText(UIUtils.format2Decimals(fundMsgBean.accumulatedRoe) + "%");
        } else {
            SpannableStringBuilder spannableStringBuilder = ToolsUtils.highlightText(
                String.format("%d笔交易确认中", 1), R.color.main_title_bg,
                new String[]{String.valueOf(1)});
            tradeRecordText.setText(spannableStringBuilder);
        }
    }

    /**
     * Starts the asynchronous request and reports SUCCESS at once without waiting; the reply
     * reaches the views later through uiHandler.
     */
    @Override protected CacheLoadingPager.LoadedResult getLoadedResult() {
        requestAccountData();
        return CacheLoadingPager.LoadedResult.SUCCESS;
    }

    /**
     * Inflates with the application context, binds the fields, reads the identifiers and registers
     * on EventBus before reading the cache, because the cache key needs shareId. A cached reply is
     * rendered through the same parse, extract, update and chart steps as a fresh one. With no
     * cache, the click targets are disabled until a reply arrives.
     */
    @Override protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_self_fund_msg, null);
        ButterKnife.bind(this, view);
        initView();
        EventBus.getDefault().register(this);
        String cachedResponse = CacheUtils.getString(UIUtils.getAppContext(),
            "MY_SELF_LICAI_ACCOUNT_DETAIL_CACHE" + shareId);
        if (!TextUtils.isEmpty(cachedResponse)) {
            List<HistoryFundBean> historyFundBeen = parseFundData(cachedResponse);
            List<Float> floatList = extractRoeValues(historyFundBeen);
            updateViews();
            drawChart(floatList);
        } else {
            setButtonsDisabled();
        }
        return view;
    }

    /**
     * Calls the base class's reload once the activity exists; the base class decides when
     * getLoadedResult and its request run.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The binder attaches debouncing listeners for these same ids that all forward to this method,
     * and each case is chosen by the clicked view's id.
     */
    @OnClick({
        R.id.frg_self_account, R.id.frg_self_fund_msg_plan, R.id.frg_self_fund_msg_trade_record,
        R.id.item_market_fund_yingmi_msg, R.id.frg_self_look_fund_msg, R.id.frg_self_fund_msg_btn_single_buy,
        R.id.frg_self_fund_msg_btn_reglar_buy, R.id.frg_self_fund_msg_btn_redeem,
        R.id.frg_self_fund_msg_feng_hong_style, R.id.frg_self_fund_msg_hold_earn, R.id.frg_latest_earning_warning
    })
    public void onClick(final View v) {
        switch (v.getId()) {
            // Shows a tip dialog with an empty title and the fund_notice text.
            case R.id.frg_latest_earning_warning:
                DialogUtils.showTipDialog(fundMessageUI, "", UIUtils.getString(R.string.fund_notice));
                break;
            case R.id.frg_self_account: //理财账户点进去
                //数据分析
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_meirishouyi");
                // dayRoeList is set only after a cached or fresh reply has passed through
                // extractRoeValues; before that, the tap only logs the event. The totals copied
                // into PoDaylyDetailBean come from fundMsgBean.
                if (dayRoeList != null) {
                    Intent intent = new Intent(UIUtils.getAppContext(), SingleFundDayRoeUI.class);
                    PoDaylyDetailBean poDaylyDetailBean = new PoDaylyDetailBean();
                    poDaylyDetailBean.holdingProfit = fundMsgBean.holdingProfit;
                    poDaylyDetailBean.holdingProfitRate = fundMsgBean.holdingProfitRate;
                    poDaylyDetailBean.accumulatedAmount = fundMsgBean.accumulatedAmount;
                    poDaylyDetailBean.accumulatedRoe = fundMsgBean.accumulatedRoe;
                    poDaylyDetailBean.accumulatedReturn = fundMsgBean.accumulatedReturn;
                    poDaylyDetailBean.holdingAmount = fundMsgBean.holdingAmount;
                    poDaylyDetailBean.poDayRoeList = dayRoeList;
                    intent.putExtra("poDaylyDetailBean", poDaylyDetailBean);
                    startActivity(intent);
                }
                break;
            case R.id.frg_self_fund_msg_plan: //定投计划
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_dingtoujihua");//数据分析
                // With no active plans, the tap leads into the buy flow with type 2, as the
                // regular-buy button does. Otherwise it opens the plan list and passes the whole
                // bean.
                if (fundMsgBean.investNum == 0) {
                    // The activity start is placed in the AfterDismissInterface callback of
                    // showDialogOnce rather than run directly, and it is tied to the
                    // "item_buy_fund_and_po" key.
                    ShowYingmiDialogUtils.showDialogOnce(fundMessageUI, "item_buy_fund_and_po",
                        new ShowYingmiDialogUtils.AfterDismissInterface() {
                            @Override public void onDismiss() {
                                Intent intent = new Intent(getActivity(), FundMarkFundMessage.class);
                                intent.putExtra("selfFundMsgBean", fundMsgBean);
                                intent.putExtra("type", 2);//定投买入
                                startActivity(intent);
                            }
                        });
                } else {
                    Intent intent = new Intent(UIUtils.getAppContext(), SingleRegularPlanUI.class);
                    intent.putExtra("selfFundMsgBean", fundMsgBean);
                    startActivity(intent);
                }
                break;
            case R.id.frg_self_fund_msg_trade_record: //交易记录
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_jiaoyi");//数据分析
                Intent intent = new Intent(UIUtils.getAppContext(), SingleFundTradeUI.class);
                intent.putExtra("selfFundMsgBean", fundMsgBean);
                startActivity(intent);
                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
            case R.id.frg_self_look_fund_msg: //查看基金详情
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_xiangqing");//数据分析
                // Passes only the fund code, the name and a path_key, not the whole bean that the
                // other cases send.
                Intent fundDetailIntent = new Intent(getActivity(), FundMarkFundMessage.class);
                fundDetailIntent.putExtra("fundCode", fundMsgBean.fundCode);
                fundDetailIntent.putExtra("fundName", fundMsgBean.fundName);
                fundDetailIntent.putExtra("path_key", "zhanghu_zx_chicang");
                startActivity(fundDetailIntent);
                break;
            case R.id.frg_self_fund_msg_btn_single_buy:
                //数据分析
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_shengou");
                ShowYingmiDialogUtils.showDialogOnce(fundMessageUI, "item_buy_fund_and_po",
                    new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override public void onDismiss() {
                            Intent intent = new Intent(getActivity(), FundMarkFundMessage.class);
                            intent.putExtra("selfFundMsgBean", fundMsgBean);
                            // The single-buy, regular-buy and empty-plan cases all send the same
                            // bean to FundMarkFundMessage; the type extra, 1 or 2, tells which
                            // kind of buy it is.
                            intent.putExtra("type", 1);//单次买入
                            startActivity(intent);
                        }
                    });
                break;
            case R.id.frg_self_fund_msg_btn_reglar_buy: //点击定投买入界面
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_dingtou");
                ShowYingmiDialogUtils.showDialogOnce(fundMessageUI, "item_buy_fund_and_po",
                    new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override public void onDismiss() {
                            Intent intent = new Intent(getActivity(), FundMarkFundMessage.class);
                            intent.putExtra("selfFundMsgBean", fundMsgBean);
                            intent.putExtra("type", 2);//定投买入
                            startActivity(intent);
                        }
                    });
                break;
            case R.id.frg_self_fund_msg_btn_redeem:
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_shuhui");
                // Only an available share of exactly 0.0 shows the alert and returns early. Any
                // other value, however small, goes on to the redeem dialog.
                if (0.0 == fundMsgBean.availShare) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("你的可赎回份额为0,请确认是否有正在赎回的订单").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    builder.create().show();
                    return;
                }
                // Uses its own "item_reedem" key, separate from the key used by the buy cases.
                ShowYingmiDialogUtils.showDialogOnce(fundMessageUI, "item_reedem",
                    new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override public void onDismiss() {
                            Intent intent = new Intent(getActivity(), SingleFundRedeemUI.class);
                            intent.putExtra("selfFundMsgBean", fundMsgBean);
                            startActivity(intent);
                        }
                    });
                break;
            case R.id.frg_self_fund_msg_feng_hong_style://红利
                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_fenhong");
                // For a new fund the tap is only logged, matching the "--" that updateViews shows
                // in that text.
                if (!"1".equals(isNew)) {
                    ShowYingmiDialogUtils.showDialogOnce(fundMessageUI, "item_default",
                        new ShowYingmiDialogUtils.AfterDismissInterface() {
                            @Override public void onDismiss() {
                                Intent intent = new Intent(UIUtils.getAppContext(), AlterDividendUI.class);
                                intent.putExtra("selfFundMsgBean", fundMsgBean);
                                startActivity(intent);
                            }
                        });
                }
                break;
            case R.id.frg_self_fund_msg_hold_earn:
                DialogUtils.showTipDialog(fundMessageUI, "什么是持有收益？", UIUtils.getString(R.string.hold_notice));
                break;
        }
    }

    /**
     * Draws only while the chart holds no data. The first list shown, cached or fresh, therefore
     * stays on screen, and later replies do not replace it.
     */
    private void drawChart(List<Float> floatList) {
        if (chartSelfLicai.isEmpty()) {
            LineData lineData = ChartUtils.createLineData(floatList);
            ChartUtils.setChartData(chartSelfLicai, lineData);
            //让图表的滑动事件失效
            chartSelfLicai.setTouchEnabled(false);
        }
    }

    /**
     * Walks the histories once and builds two parallel lists in the same order: the float dayRoe
     * points for the chart, and one PoDayRoeBean per entry, which replace dayRoeList. An empty
     * history list gives an empty chart list and an empty but non-null dayRoeList, so the account
     * click can still open its screen.
     */
    private List<Float> extractRoeValues(List<HistoryFundBean> historyFundBeen) {
        List<Float> floatList = new ArrayList<>();
        dayRoeList = new ArrayList<>();
        for (int i = 0; i < historyFundBeen.size(); i++) {
            PoDayRoeBean dayRoeBean = new PoDayRoeBean();
            floatList.add((float) historyFundBeen.get(i).dayRoe);
            dayRoeBean.dayRoePer = historyFundBeen.get(i).dayRoePer;
            dayRoeBean.dayReturn = historyFundBeen.get(i).dayRoe;
            dayRoeBean.tradeDate = historyFundBeen.get(i).tradeDay;
            dayRoeList.add(dayRoeBean);
        }
        return floatList;
    }

    /**
     * Resets chartValues and fixBuyList before parsing, so after a failure they are empty rather
     * than stale. Returns whatever history beans were built before any error. Both "histories" and
     * "fundInvest" are read before "detail", so a reply missing either array throws there and
     * leaves fundMsgBean untouched. Each array element is turned back into a string and mapped by
     * Gson.
     */
    private List<HistoryFundBean> parseFundData(String response) {
        chartValues = new ArrayList<>();
        fixBuyList = new ArrayList<>();
        List<HistoryFundBean> historyFundBeen = new ArrayList<>();

        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            JSONArray historiesJsonArray = dataJsonObject.getJSONArray("histories");
            JSONArray fundInvestJsonArray = dataJsonObject.getJSONArray("fundInvest");

            // When detail is absent, fundMsgBean keeps its old value, and handleMessage disables
            // the click targets only if that leaves it null.
            if (dataJsonObject.has("detail")) {
                JSONObject fundMsgJsonObject = dataJsonObject.getJSONObject("detail");
                fundMsgBean = gson.fromJson(fundMsgJsonObject.toString(), SelfFundMsgBean.class);
            }
            // If an element fails to map, the catch below ends parsing there; the history beans
            // added so far are still returned and fixBuyList stays empty.
            for (int i = 0; i < historiesJsonArray.length(); i++) {
                HistoryFundBean historyFundBean = gson.fromJson(historiesJsonArray.get(i).toString(), HistoryFundBean.class);
                historyFundBeen.add(historyFundBean);
            }
            if (fundInvestJsonArray.length() > 0) {
                for (int i = 0; i < fundInvestJsonArray.length(); i++) {
                    FixBuyFundBean fundBean = gson.fromJson(fundInvestJsonArray.get(i).toString(), FixBuyFundBean.class);
                    fixBuyList.add(fundBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyFundBeen;
    }

    /**
     * Receives every String posted on the default EventBus while the fragment is registered, and
     * only "update" starts a new request.
     */
    @Subscribe public void handleUpdateEvent(String message) {
        if (message.equals("update")) {//更新交易确认界面
            requestAccountData();
        }
    }

    /**
     * Only a pull from the top reloads; a pull from any other direction starts no request.
     */
    @Override public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
            requestAccountData();
        }
    }
}

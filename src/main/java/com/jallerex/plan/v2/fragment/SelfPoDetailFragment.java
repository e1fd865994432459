/*
 * Shows the detail page of one portfolio identified by poCode. It loads data from two server
 * endpoints, fills header values, a chart, a composition list and two rule tabs, and routes buy
 * clicks through login and identity checks. In getLoadedResult, an async requestPoInfo stores
 * groupBean, while a blocking requestPoDetail parses a SelfPoDetailBean on code 200 and hands it
 * to detailHandler. detailHandler runs bindDetail, which then calls setupChart,
 * setupCompositionList and setupTabs in that order. poType, set in bindDetail, steers setupChart
 * and the rule fragments. The eight period lists filled in setupChart feed onCheckedChanged, and
 * groupBean feeds the login and buy screens.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.bean.SelfPoDetailBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.ui.TiaoCangJiLuUI;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the radio-group listener itself, so the period buttons above the chart redraw it from
 * the lists that setupChart prepares. The lint suppression covers the constructor that takes
 * poCode.
 */
@SuppressLint("ValidFragment")
public class SelfPoDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * The only message kind detailHandler acts on. With it, msg.obj must be a SelfPoDetailBean.
     */
    private final static int MSG_DETAIL_LOADED = 1;

    @Bind(R.id.seven_roe_key)
    TextView sevenRoeKey;
    @Bind(R.id.seven_roe_value)
    TextView sevenRoeValue;
    @Bind(R.id.wang_yuan_shou_yi)
    TextView wangYuanShouYi;
    @Bind(R.id.ri_zhang_die)
    TextView riZhangDie;
    @Bind(R.id.jing_zhi_key)
    TextView jingZhiKey;
    @Bind(R.id.jing_zhi_value)
    TextView jingZhiValue;
    /**
     * One of four period buttons inside tabGroup. Each checked id picks one pair of value and date
     * lists in onCheckedChanged.
     */
    @Bind(R.id.tab_one_mouth)
    RadioButton tabOneMouth;
    @Bind(R.id.tab_three_mouth)
    RadioButton tabThreeMouth;
    @Bind(R.id.tab_six_mouth)
    RadioButton tabSixMouth;
    @Bind(R.id.tab_year)
    RadioButton tabYear;
    @Bind(R.id.fund_msg_rg_content)
    RadioGroup tabGroup;
    @Bind(R.id.frg_po_name)
    TextView poNameView;
    @Bind(R.id.huo_bi_value)
    TextView huoBiValue;
    @Bind(R.id.ll_self_po_bg)
    LinearLayout selfPoBackground;
    @Bind(R.id.frg_zhong_zheng_value)
    TextView zhongZhengValue;
    @Bind(R.id.listview)
    ListView compositionListView;
    @Bind(R.id.act_fund_market_tablayout)
    TabLayout fundMarketTabLayout;
    @Bind(R.id.act_fund_market_pager)
    ViewPager fundMarketPager;
    @Bind(R.id.tiao_cang_ji_lv)
    RelativeLayout tiaoCangJiContainer;
    @Bind(R.id.buy_less_money)
    TextView buyLessMoney;
    @Bind(R.id.fee)
    TextView feeView;
    @Bind(R.id.chart_self)
    LineChart chartView;
    @Bind(R.id.tv_precent_key)
    TextView precentKey;
    @Bind(R.id.tv_below_heard_dayroe_value)
    TextView belowHeardDayRoeValue;
    @Bind(R.id.tv_below_heard_dayroe_key)
    TextView belowHeardDayRoeKey;
    @Bind(R.id.tv_below_heard_clear_value)
    TextView belowHeardClearValue;
    @Bind(R.id.tv_below_heard_clear_key)
    TextView belowHeardClearKey;
    @Bind(R.id.ll_below_heard_container)
    LinearLayout belowHeardContainer;
    @Bind(R.id.tv_trend_key)
    TextView trendKey;
    @Bind(R.id.ll_owner_container)
    LinearLayout ownerContainer;
    @Bind(R.id.tv_po_style)
    TextView poStyleValue;
    @Bind(R.id.ll_po_style)
    LinearLayout poStyleContainer;
    @Bind(R.id.tv_po_risk_tips)
    TextView poRiskTipsValue;
    @Bind(R.id.ll_po_risk_tips)
    LinearLayout poRiskTipsContainer;
    @Bind(R.id.shengou_btn)
    TextView subscribeButton;
    @Bind(R.id.dingtou_btn)
    TextView dingtouButton;
    @Bind(R.id.wang_yuan_shou_yi_key)
    TextView wangYuanShouYiKey;
    @Bind(R.id.ri_zhang_die_key)
    TextView riZhangDieKey;
    /**
     * Shown only for non-"10" types whose annual compounded return is empty. Its visibility also
     * decides whether clicking sevenRoeKey opens the notice.
     */
    @Bind(R.id.iv_waring_btn)
    ImageView warningButton;

    /**
     * Set by requestPoInfo's callback and null until that request succeeds. openLogin and
     * openBuyPage serialize it with Gson for the next screen.
     */
    private MyGroupBean groupBean;
    private String poCode;
    /**
     * Parallel lists: the title at index i labels the fragment at index i, and FundMarketAdapter
     * reads both by the same position.
     */
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    /**
     * Set from the detail response in bindDetail. "10" selects the yearly-ROE layout and chart
     * series, and any other value selects the accumulated-ROE ones. The rule fragments also
     * receive it.
     */
    private String poType;

    /**
     * Created without a Looper, so handleMessage runs on the thread that constructed the fragment.
     * bindDetail, which changes views, is reached only through this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler detailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // A message with any other what passes through the switch without effect.
                switch (msg.what) {
                    case MSG_DETAIL_LOADED:
                        SelfPoDetailBean poDetailBean = (SelfPoDetailBean) msg.obj;
                        bindDetail(poDetailBean);
                        break;
                }
            } catch (Exception e) {
                LogUtils.log("这个不是问题");
            }
        }
    };

    /**
     * Fills the composition list from the detail bean and makes each row open the fund message
     * screen with that fund's code and name.
     */
    private void setupCompositionList(final SelfPoDetailBean bean) {
        SelfPoListAdapter adapter = new SelfPoListAdapter(UIUtils.getAppContext(), bean.getComposition(), R.layout.item_self_po_listview);
        compositionListView.setAdapter(adapter);
        // The list height is set to the value ToolsUtils.getListViewHeight returns. That value is
        // computed after setAdapter, so it is taken from the list with its rows in place.
        int totalHeight = ToolsUtils.getListViewHeight(compositionListView);
        ViewGroup.LayoutParams params = compositionListView.getLayoutParams();
        params.height = totalHeight;
        compositionListView.setLayoutParams(params);
        compositionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same composition data the adapter was built from, so row i
                // opens the fund at index i.
                Intent intentFundMessageUI = new Intent(getActivity(), FundMarkFundMessage.class);
                intentFundMessageUI.putExtra("fundCode", bean.getComposition().get(position).getProdCode());//基金代码
                intentFundMessageUI.putExtra("fundName", bean.getComposition().get(position).getProdName());//基金名称
                startActivity(intentFundMessageUI);
            }
        });
        // Making the value focusable in touch mode lets requestFocus succeed, so focus sits on
        // this header value rather than on the list just filled.
        sevenRoeValue.setFocusable(true);
        sevenRoeValue.setFocusableInTouchMode(true);
        sevenRoeValue.requestFocus();
    }

    /**
     * Needed by the system to recreate the fragment. It sets no arguments itself.
     */
    public SelfPoDetailFragment() {
    }

    /**
     * poCode keys both requests and the switch-history screen. It is kept in the arguments, so a
     * fragment the system recreates gets it back in onCreate.
     */
    public SelfPoDetailFragment(String poCode) {
        Bundle args = new Bundle();
        args.putString("poCode", poCode);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments on every creation, so both constructors end with the same value.
        // Both requests and the switch-history click need poCode.
        poCode = getArguments().getString("poCode");
    }

    /**
     * Blocks on a form POST and returns the server's code, or 0 when the request or JSON parsing
     * throws. getLoadedResult maps that code to a page state. The URL is the cached port, then
     * host, then path, so the cached port value serves as the URL's scheme prefix.
     */
    private int requestPoDetail() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port"); //协议
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token"); //用户身份标识
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid"); //用户ID
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id"); //设备ID
        String url = port + host + "/v2/trade/po/get_third_po_detail";
        int code = 0;
        try {
            // postForm returns the Response directly, so this call waits for the reply. The same
            // four form fields go to both endpoints.
            Response response = OkHttpClientManager.postForm(url, new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid),
                    new OkHttpClientManager.Param("poCode", poCode));
            Gson gson = new Gson();
            String jsonStr = response.body().string();
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Only code 200 leads to parsing the data object. Any other code is returned
            // unchanged, and no message is sent.
            code = (int) jsonObject.get("code");
            if (200 == code) {
                String data = jsonObject.getJSONObject("data").toString();
                SelfPoDetailBean poDetailBean = gson.fromJson(data, SelfPoDetailBean.class);
                // Binding is handed to detailHandler instead of being done here, because
                // bindDetail changes views and must run on the handler's thread.
                Message msg = Message.obtain();
                msg.obj = poDetailBean;
                msg.what = MSG_DETAIL_LOADED;
                detailHandler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Fetches the portfolio summary without waiting and keeps its po object as groupBean. Because
     * nothing awaits it, groupBean may still be null when a buy button is pressed.
     */
    private void requestPoInfo() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port"); //协议
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token"); //用户身份标识
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid"); //用户ID
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id"); //设备ID
        String url = port + host + "/v2/trade/po/getCode";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();

                try {
                    JSONObject allObject = new JSONObject(response);
                    int code = allObject.getInt("code");
                    if (200 == code) {
                        JSONObject dataObject = (JSONObject) allObject.get("data");
                        JSONObject poObject = (JSONObject) dataObject.get("po");
                        // Gson fills groupBean from data.po. A missing data or po key throws,
                        // which the catch below only prints.
                        groupBean = gson.fromJson(poObject.toString(), MyGroupBean.class);
                        Message msg = Message.obtain();
                        msg.obj = response;
                        detailHandler.sendMessage(msg);
                    } else if (code == 70001 || code == 70002) {
                        EventBus.getDefault().post("reloading");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("poCode", poCode));
    }

    /**
     * Single entry point for the five clickable ids. The user is loaded once per click but is used
     * only by the two buy branches.
     */
    @OnClick({R.id.seven_roe_key, R.id.shengou_btn, R.id.dingtou_btn, R.id.iv_waring_btn, R.id.tiao_cang_ji_lv})
    public void onClick(View view) {
        UserBean userBean = ToolsUtils.loadUserBean();
        switch (view.getId()) {
            // 2 and 3 travel through handleBuy as the switchBuy extra, telling the next screen
            // which button started the flow.
            case R.id.shengou_btn:
                handleBuy(2, userBean);
                break;
            case R.id.dingtou_btn:
                handleBuy(3, userBean);
                break;
            // The header label opens the notice only while the warning icon is visible, so both
            // follow the condition set in bindDetail.
            case R.id.seven_roe_key:
                if (warningButton.getVisibility() == View.VISIBLE) {
                    showNoticeDialog();
                }
                break;
            case R.id.iv_waring_btn:
                showNoticeDialog();
                break;
            case R.id.tiao_cang_ji_lv:
                //此处跳转调仓记录界面
                Intent intent = new Intent(getActivity(), TiaoCangJiLuUI.class);
                intent.putExtra("poCode", poCode);
                startActivity(intent);
                break;
        }
    }

    /**
     * A notice dialog with one button that only dismisses it. Its text comes from the
     * self_po_notice string resource.
     */
    private void showNoticeDialog() {
        String des = UIUtils.getString(R.string.self_po_notice);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(des);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Fills the header in one of two layouts chosen by poType, then builds the chart, list and
     * tabs. Each branch has its own try. If an exception occurs part-way, its catch overwrites the
     * numeric fields with "--" and resets the net value texts, while texts already set before the
     * failure remain.
     */
    private void bindDetail(final SelfPoDetailBean bean) {
        poType = bean.getPoInfo().getPoType();
        if ("10".equals(poType)) {
            try {
                warningButton.setVisibility(View.GONE);
                trendKey.setText("7日年化收益率走势");
                sevenRoeKey.setText("近7日年化");
                // yearlyRoe is multiplied by 100 before formatting, so "0.0325" becomes 3.25.
                // Double.valueOf throws on null or non-numeric text, which sends control to the
                // catch.
                sevenRoeValue.setText(UIUtils.format2Decimals(Double.valueOf(bean.getYearlyRoe()) * 100));
                wangYuanShouYi.setText(bean.getUnitYield() + "元");
                jingZhiKey.setText(String.format("净值(%s)", DataUtils.formatDate(bean.getNavDate())));
                jingZhiValue.setText(bean.getNav());
                riZhangDie.setText(UIUtils.format2Decimals(Double.valueOf(bean.getDailyReturn())) + "%");
            } catch (Exception e) {
                riZhangDie.setText("--");
                sevenRoeValue.setText("--");
                wangYuanShouYi.setText(bean.getUnitYield() + "元");
                jingZhiKey.setText(String.format("净值(%s)", DataUtils.formatDate(bean.getNavDate())));
                jingZhiValue.setText(bean.getNav());
            }
        } else {
            try {
                String annualReturn = bean.getAnnualCompoundedReturn();
                // An empty annual compounded return both shows "--" and reveals the warning icon.
                // A present value hides the icon with INVISIBLE, which keeps its space in the
                // layout.
                warningButton.setVisibility(TextUtils.isEmpty(annualReturn) ? View.VISIBLE : View.INVISIBLE);
                sevenRoeKey.setText("近1年收益");
                sevenRoeValue.setText(TextUtils.isEmpty(annualReturn) ? "--" : annualReturn + "%");
                // Non-"10" types reuse the three header slots for volatility, maximum drawdown and
                // days run. Daily return and net value move into belowHeardContainer.
                precentKey.setVisibility(View.GONE);
                selfPoBackground.setVisibility(View.GONE);
                wangYuanShouYiKey.setText("年化波动率");
                wangYuanShouYi.setText(TextUtils.isEmpty(bean.getVolatility()) ? "--" : bean.getVolatility());
                riZhangDieKey.setText("最大回撤");
                riZhangDie.setText(TextUtils.isEmpty(bean.getMaxDrawdown()) ? "--" : UIUtils.format2Decimals(Double.valueOf(bean.getMaxDrawdown())) + "%");
                jingZhiKey.setText("已运行(天)");
                jingZhiValue.setText(bean.getPeriodDays());

                belowHeardContainer.setVisibility(View.VISIBLE);
                belowHeardDayRoeValue.setText(UIUtils.format2Decimals(Double.valueOf(bean.getDailyReturn())) + "%");
                belowHeardClearKey.setText(String.format("净值(%s)", DataUtils.formatDate(bean.getNavDate())));
                belowHeardClearValue.setText(bean.getNav());

                ownerContainer.setVisibility(View.GONE);
                tiaoCangJiContainer.setVisibility(View.GONE);
                poStyleContainer.setVisibility(View.VISIBLE);
                poRiskTipsContainer.setVisibility(View.VISIBLE);

                // tradeRuleDetails is dereferenced without a check. If it is null, the exception
                // is handled by this branch's catch.
                SelfPoDetailBean.PoInfoBean.TradeRuleDetailsBean ruleDetailsBean = bean.getPoInfo().getTradeRuleDetails();
                if (ruleDetailsBean.getPoStyleSummary() != null) {
                    // The style text is the summary content, a blank line, then each non-empty
                    // lowerContent followed by a blank line unless it is the last entry by index.
                    // Entries "A", "", "C" give content, blank line, "A", blank line, "C". If the
                    // last entry is empty, a trailing blank line remains after the one before it.
                    String styleResult = ruleDetailsBean.getPoStyleSummary().getContent() + "\n\n";
                    for (int i = 0; i < ruleDetailsBean.getPoStyleSummary().getComposition().size(); i++) {
                        if (!TextUtils.isEmpty(ruleDetailsBean.getPoStyleSummary().getComposition().get(i).getLowerContent())) {
                            styleResult += ruleDetailsBean.getPoStyleSummary().getComposition().get(i).getLowerContent() +
                                    (i != ruleDetailsBean.getPoStyleSummary().getComposition().size() - 1 ? "\n\n" : "");
                        }
                    }
                    poStyleValue.setText(styleResult);
                }

                if (ruleDetailsBean.getPoRiskSummary() != null) {
                    List<SelfPoDetailBean.InnerCompositionBean> poRiskSummaryComposition = ruleDetailsBean.getPoRiskSummary().getComposition();
                    String riskSummary = "";
                    // Each entry adds "·" plus its title, then its content, and each piece is
                    // followed by a blank line unless the entry is last. For a last entry with
                    // title "T" and content "X", the two run together as "·TX".
                    for (int i = 0; i < poRiskSummaryComposition.size(); i++) {
                        if (!TextUtils.isEmpty(poRiskSummaryComposition.get(i).getLowerTitle())) {
                            riskSummary += "·" + poRiskSummaryComposition.get(i).getLowerTitle() +
                                    (i != poRiskSummaryComposition.size() - 1 ? "\n\n" : "");
                        }
                        if (!TextUtils.isEmpty(poRiskSummaryComposition.get(i).getLowerContent())) {
                            riskSummary += poRiskSummaryComposition.get(i).getLowerContent() +
                                    (i != poRiskSummaryComposition.size() - 1 ? "\n\n" : "");
                        }
                    }
                    poRiskTipsValue.setText(riskSummary);
                }
            } catch (Exception e) {
                riZhangDie.setText("--");
                sevenRoeValue.setText("--");
                wangYuanShouYi.setText(bean.getUnitYield() + "元");
                jingZhiKey.setText(String.format("净值(%s)", DataUtils.formatDate(bean.getNavDate())));
                jingZhiValue.setText(bean.getNav());
            }
        }

        // These run after the header in both branches and outside its try. An exception from them
        // reaches detailHandler's catch and skips the remaining steps, including the minimum
        // purchase amount and fee.
        setupChart(bean);
        setupCompositionList(bean);
        setupTabs(bean);
        buyLessMoney.setText(bean.getPersonalLowestBuyAmount() + "元");
        feeView.setText(bean.getPoInfo().getWalletFeeRatio() + "%");
    }

    /**
     * Rebuilds both lists on every call and creates two rule fragments, numbered 1 and 2 to match
     * the two titles. Each fragment receives poType and the portfolio info.
     */
    private void setupTabs(SelfPoDetailBean bean) {

        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabTitles.add("申购规则");
        tabTitles.add("赎回规则");
        tabFragments.add(new SelfPoRuleFragment(1, poType, bean.getPoInfo()));
        tabFragments.add(new SelfPoRuleFragment(2, poType, bean.getPoInfo()));
        // 关联ViewPager
        fundMarketTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            fundMarketTabLayout.addTab(fundMarketTabLayout.newTab().setText(tabTitles.get(i)));
        }
        FundMarketAdapter adapter = new FundMarketAdapter(getChildFragmentManager());
        fundMarketPager.setAdapter(adapter);
        // setupWithViewPager refills the tabs from the adapter's page titles, so the labels shown
        // come from tabTitles through getPageTitle. tabTitles and tabFragments must keep the same
        // length.
        fundMarketTabLayout.setupWithViewPager(fundMarketPager);
        fundMarketTabLayout.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Chooses the page state from requestPoDetail's code: 200 gives SUCCESS, and every other code,
     * including 0 from a failed request, gives ERROR. For 70001 and 70002 it also posts
     * "reloading". requestPoInfo is started first and is not awaited.
     */
    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        LoadingPager.LoadedResult[] loadedResults = new LoadingPager.LoadedResult[]{LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        requestPoInfo();
        int code = requestPoDetail();
        if (code == 200) {
            return loadedResults[2];
        } else if (code == 70001 || code == 70002) {
            EventBus.getDefault().post("reloading");
            return loadedResults[1];
        } else {
            return loadedResults[1];
        }
    }

    /**
     * Inflates the detail layout and binds its views before returning it, so the bound fields are
     * set as soon as this view exists.
     */
    @Override
    protected View createContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_self_po_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading is started through the base class's reload once the host activity exists.
        reload();
    }

    /**
     * One value list and one date list per period. In each pair, index i of the dates labels index
     * i of the values.
     */
    private List<Float> oneMonthRoeValues;
    private List<Float> threeMonthRoeValues;
    private List<Float> sixMonthRoeValues;
    private List<Float> yearRoeValues;
    private List<String> oneMonthDates;
    private List<String> threeMonthDates;
    private List<String> sixMonthDates;
    private List<String> yearDates;

    /**
     * The year button is checked before the listener is registered, so that first check does not
     * call onCheckedChanged before the lists are built. The year series is then drawn directly at
     * the end.
     */
    private void setupChart(SelfPoDetailBean bean) {
        tabGroup.check(R.id.tab_year);
        tabGroup.setOnCheckedChangeListener(this);
        oneMonthRoeValues = new ArrayList<>();
        threeMonthRoeValues = new ArrayList<>();
        sixMonthRoeValues = new ArrayList<>();
        yearRoeValues = new ArrayList<>();
        oneMonthDates = new ArrayList<>();
        threeMonthDates = new ArrayList<>();
        sixMonthDates = new ArrayList<>();
        yearDates = new ArrayList<>();
        // A null or empty period list leaves that pair empty, so choosing that period draws from
        // empty lists.
        if (bean.getOneYearRoeList() != null && bean.getOneYearRoeList().size() != 0) {
            for (SelfPoDetailBean.RoeListBean roeListBean : bean.getOneYearRoeList()) {
                // poType "10" plots yearly ROE, and other types plot accumulated ROE.
                // Float.valueOf throws on null or non-numeric text, and the exception propagates
                // out of setupChart.
                yearRoeValues.add(Float.valueOf("10".equals(poType) ? roeListBean.getYearlyRoe() : roeListBean.getAccRoe()));
                yearDates.add(roeListBean.getNavDate());
            }
        }
        if (bean.getSixMonthRoeList() != null && bean.getSixMonthRoeList().size() != 0) {
            for (SelfPoDetailBean.RoeListBean roeListBean : bean.getSixMonthRoeList()) {
                sixMonthRoeValues.add(Float.valueOf("10".equals(poType) ? roeListBean.getYearlyRoe() : roeListBean.getAccRoe()));
                sixMonthDates.add(roeListBean.getNavDate());
            }
        }
        if (bean.getThreeMonthRoeList() != null && bean.getThreeMonthRoeList().size() != 0) {
            for (SelfPoDetailBean.RoeListBean roeListBean : bean.getThreeMonthRoeList()) {
                threeMonthRoeValues.add(Float.valueOf("10".equals(poType) ? roeListBean.getYearlyRoe() : roeListBean.getAccRoe()));
                threeMonthDates.add(roeListBean.getNavDate());
            }
        }
        if (bean.getOneMonthRoeList() != null && bean.getOneMonthRoeList().size() != 0) {
            for (SelfPoDetailBean.RoeListBean roeListBean : bean.getOneMonthRoeList()) {
                oneMonthRoeValues.add(Float.valueOf("10".equals(poType) ? roeListBean.getYearlyRoe() : roeListBean.getAccRoe()));
                oneMonthDates.add(roeListBean.getNavDate());
            }
        }
        LineData chartData = ChartUtils.createLineData(yearRoeValues, formatDates(yearDates));
        ChartUtils.setChartData(chartView, chartData);
    }

    /**
     * Opens the identity screen with switchBuy set to the buy type. The flag value 12 is passed as
     * is.
     */
    private void openTrueNameIdentify(int type) {
        Intent intentTrueNameIdentify = new Intent(getActivity(), TrueNameIdentify.class);
        intentTrueNameIdentify.setFlags(12);
        Bundle bundle = new Bundle();
        bundle.putInt("switchBuy", type);
        intentTrueNameIdentify.putExtras(bundle);
        startActivity(intentTrueNameIdentify);
    }

    /**
     * Routes a buy. With no saved user, it goes to login. A user with an identity number sees a
     * one-time dialog and then the buy page. Any other user sees the open-account dialog, then
     * goes to the buy page if SYS_H5_PAGE is "ON", or to identity verification otherwise.
     */
    private void handleBuy(int request, UserBean userBean) {
        if (userBean == null) {
            openLogin(request);
        } else {
            if (!TextUtils.isEmpty(userBean.identityNo)) {
                ShowYingmiDialogUtils.showDialogOnce(getActivity(), "item_buy_fund_and_po", new ShowYingmiDialogUtils.AfterDismissInterface() {
                    @Override
                    public void onDismiss() {
                        openBuyPage(request);
                    }
                });
            } else {  //没有实名
                ShowYingmiDialogUtils.showOpenAccountDialog(getActivity(), new ShowYingmiDialogUtils.AfterDismissInterface() {
                    @Override
                    public void onDismiss() {
                        DictBean dictBean = ToolsUtils.loadDictBean();
                        // loadDictBean may return null, which leads to identity verification. When
                        // dictBean is present, getSYS_H5_PAGE must not return null.
                        if (null != dictBean && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                            openBuyPage(request);
                        } else {
                            openTrueNameIdentify(request);
                        }
                    }
                });
            }
        }
    }

    /**
     * groupBean is attached only when requestPoInfo has already set it. switchBuy carries the buy
     * type through login.
     */
    private void openLogin(int type) {
        Gson gson = new Gson();
        Intent intentTrueNameIdentify = new Intent(getActivity(), LoginUI.class);
        intentTrueNameIdentify.setFlags(12);
        Bundle bundle = new Bundle();
        bundle.putInt("switchBuy", type);
        if (null != groupBean) {
            String json = gson.toJson(groupBean);
            bundle.putString("myGroupBean", json);
        }
        intentTrueNameIdentify.putExtras(bundle);
        startActivity(intentTrueNameIdentify);
    }

    /**
     * Drops the first five characters of each date, so a year-month-day value shows as month-day
     * on the chart axis. A null list gives an empty list, and any entry shorter than five
     * characters throws.
     */
    public List<String> formatDates(List<String> dates) {
        List<String> newDates = new ArrayList<>();
        if (dates != null) {
            for (int i = 0; i < dates.size(); i++) {
                newDates.add(dates.get(i).substring(5));
            }
        }
        return newDates;
    }

    /**
     * With SYS_H5_PAGE "ON", opens a web page at SYS_H5_PO_BUY. Otherwise, BuyGroupUI receives
     * groupBean as JSON plus the buy type, and Gson writes a null groupBean as the text "null".
     */
    private void openBuyPage(int type) {
        DictBean dictBean = ToolsUtils.loadDictBean();
        if (null != dictBean && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
            Intent backIntent = new Intent(getActivity(), OnlyH5UI.class);
            backIntent.putExtra("url", ToolsUtils.loadDictBean().getSYS_H5_PO_BUY());
            startActivity(backIntent);
        } else {
            Gson gson = new Gson();
            Intent buyIntent = new Intent(getActivity(), BuyGroupUI.class);
            Bundle bundle = new Bundle();
            String json = gson.toJson(groupBean);
            bundle.putString("myGroupBean", json);
            bundle.putInt("switchBuy", type);
            buyIntent.putExtras(bundle);
            startActivity(buyIntent);
        }
    }

    /**
     * Redraws the chart from the pair matching the checked button. Any id outside the four leaves
     * the chart as it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LineData chartData = null;
        switch (checkedId) {
            case R.id.tab_one_mouth:
                chartData = ChartUtils.createLineData(oneMonthRoeValues, formatDates(oneMonthDates));
                ChartUtils.setChartData(chartView, chartData);
                break;
            case R.id.tab_three_mouth:
                chartData = ChartUtils.createLineData(threeMonthRoeValues, formatDates(threeMonthDates));
                ChartUtils.setChartData(chartView, chartData);
                break;
            case R.id.tab_six_mouth:
                chartData = ChartUtils.createLineData(sixMonthRoeValues, formatDates(sixMonthDates));
                ChartUtils.setChartData(chartView, chartData);
                break;
            case R.id.tab_year:
                chartData = ChartUtils.createLineData(yearRoeValues, formatDates(yearDates));
                ChartUtils.setChartData(chartView, chartData);
                break;
        }

    }

    /**
     * Pager adapter that serves the rule fragments from tabFragments and their titles from
     * tabTitles by position. It reads the lists when called, so setupTabs fills them before
     * setAdapter.
     */
    class FundMarketAdapter extends FragmentStatePagerAdapter {

        public FundMarketAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size() != 0 ? tabFragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * Binds views against the root the base class returns. ButterKnife.unbind in onDestroyView
     * clears them again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After unbind, every bound field is null, so code that touches views must not run past this
     * point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Binds one composition row: fund name, code and percent. A percent that fails to parse shows
     * as "0.00%".
     */
    class SelfPoListAdapter extends CommonAdapter<SelfPoDetailBean.CompositionBean> {

        public SelfPoListAdapter(Context context, List<SelfPoDetailBean.CompositionBean> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, SelfPoDetailBean.CompositionBean item) {
            holder.setText(R.id.fund_name, item.getProdName());
            holder.setText(R.id.fund_code, item.getProdCode());
            try {
                holder.setText(R.id.fund_precent, UIUtils.formatPercent(Double.parseDouble(item.getPercent())));
            } catch (Exception e) {
                holder.setText(R.id.fund_precent, "0.00%");
            }

        }
    }

}

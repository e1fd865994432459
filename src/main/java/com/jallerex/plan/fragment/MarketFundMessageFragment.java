/*
 * Shows one market fund's details and routes the user into buying it. createContentView binds the
 * views, and initView reads the fund code and launch extras from the host FundMarkFundMessage.
 * getLoadedResult calls requestFundDetail, which posts to the server, parses the reply and
 * messages the handler. The handler either fills the labels, ranking grid, asset bars and chart,
 * or, for a switch-buy or broker launch, replaces this fragment with a purchase fragment. Buy
 * clicks pass through checkUserAndBuy, which checks login and identity before buy runs.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.FundMessageBean;
import com.jallerex.plan.bean.MarketFundMsgBean;
import com.jallerex.plan.bean.RoesBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.chart.LineChartFragment;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.ui.OnlyH5UI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketFundMessageFragment extends BaseFragment {



    @Bind(R.id.frg_market_fund_tv_earning)
    TextView frgMarketFundTvEarning;//年化收益率（百分比收益）
    @Bind(R.id.frg_market_fund_tv_precent)
    TextView frgMarketFundTvPrecent;//折扣后申购费率
    @Bind(R.id.frg_market_fund_tv_before_precent)
    TextView frgMarketFundTvBeforePrecent;//原申购费率（划线显示）
    @Bind(R.id.frg_market_fund_tv_handling_charge)
    TextView frgMarketFundTvHandlingCharge;//折扣
    @Bind(R.id.frg_market_fund_tv_money)
    TextView frgMarketFundTvMoney;//起投金额
    @Bind(R.id.frg_market_fund_msg_tv_fund_type)
    TextView frgMarketFundMsgTvFundType;//基金类别
    @Bind(R.id.frg_market_fund_msg_tv_asset_size)
    TextView frgMarketFundMsgTvAssetSize;//资产规模
    @Bind(R.id.tab_weekend)
    RadioButton tabWeekend;//一周
    @Bind(R.id.tab_one_mouth)
    RadioButton tabOneMouth;//一个月
    @Bind(R.id.tab_three_mouth)
    RadioButton tabThreeMouth;//三个月
    @Bind(R.id.tab_year)
    RadioButton tabYear;//一年
    @Bind(R.id.tab_all)
    RadioButton tabAll;//成立以来
    @Bind(R.id.fund_msg_rg_content)
    RadioGroup fundMsgRgContent;
    /**
     * The left label shows the selected period's return and the right label its volatility. Both
     * are first set by the handler and then changed by showRoe on each tab change.
     */
    @Bind(R.id.frg_fund_msg_tv_left_vola)
    TextView frgFundMsgTvLeftVola;
    @Bind(R.id.frg_fund_msg_tv_right_vola)
    TextView frgFundMsgTvRightVola;
    @Bind(R.id.frg_market_fund_msg_gv)
    GridView frgMarketFundMsgGv;//显示排行
    @Bind(R.id.fund_msg_chart_content)
    FrameLayout fundMsgChartContent;
    @Bind(R.id.frg_asset_column)
    LinearLayout frgAssetColumn;//资产配置栏
    @Bind(R.id.frg_asset_equity_pb)
    ProgressBar frgAssetEquityPb;
    @Bind(R.id.frg_asset_equity_tv_value)
    TextView frgAssetEquityTvValue;
    @Bind(R.id.frg_asset_equity_fl_container)
    FrameLayout frgAssetEquityFlContainer;
    @Bind(R.id.frg_asset_bond_pb)
    ProgressBar frgAssetBondPb;
    @Bind(R.id.frg_asset_bond_tv_value)
    TextView frgAssetBondTvValue;
    @Bind(R.id.frg_asset_bond_fl_container)
    FrameLayout frgAssetBondFlContainer;
    @Bind(R.id.frg_asset_cash_pb)
    ProgressBar frgAssetCashPb;
    @Bind(R.id.frg_asset_cash_tv_value)
    TextView frgAssetCashTvValue;
    @Bind(R.id.frg_asset_cash_fl_container)
    FrameLayout frgAssetCashFlContainer;
    @Bind(R.id.frg_market_fund_scrollview)
    ScrollView frgMarketFundScrollview;
    /**
     * Each buy button is greyed out and made unclickable when the fund's status does not allow
     * that purchase, or when the request fails.
     */
    @Bind(R.id.frg_market_fund_single_buy)
    Button frgMarketFundSingleBuy;
    @Bind(R.id.frg_market_fund_regluar_buy)
    Button frgMarketFundRegluarBuy;
    @Bind(R.id.frg_tv_no_awkwardness)
    TextView frgTvNoAwkwardness;
    @Bind(R.id.frg_market_fund_tv_title)
    TextView frgMarketFundTvTitle;
    /**
     * Holds the rows for the ranking grid, rebuilt with seven period entries on each detail
     * render. FundMsgAdapter reads this list directly, so it must exist before the adapter is
     * attached.
     */
    private List<FundMessageBean> fundMessageList;
    /**
     * The host activity, cast in initView. The fund limits, type and fee ratio are stored on it
     * for the purchase fragments, so this fragment only works inside FundMarkFundMessage.
     */
    private FundMarkFundMessage fundActivity;
    /**
     * The net value series for the chart. The handler overwrites it with the map entry, which is
     * null when the reply had no history, and showRoe passes whatever it holds to each new chart.
     */
    private List<Double> historyValues;
    private String fundCode;//基金代码
    private LineChartFragment lineChartFragment;
    /**
     * The parsed fund detail, set by the handler. toLogin, toIdentify, buy and onResume read it,
     * so the purchase flows need a completed load.
     */
    private MarketFundMsgBean fundMsgBean;
    /**
     * Message codes for the handler: MSG_SHOW_DETAIL renders the page, MSG_SWITCH_BUY goes
     * straight to a purchase fragment, and MSG_BROKER opens the first-buy fragment. Any other
     * value, such as the 0 sent after a failed load, only re-enables the back view.
     */
    private static final int MSG_SHOW_DETAIL = 1;
    /**
     * The host's back view. initView makes it unclickable until the handler receives a message.
     */
    private TextView tvBack;
    private String platformName;//申购费提示文字的前缀
    private static final int MSG_BROKER = 10;
    private static final int MSG_SWITCH_BUY = 2;
    /**
     * A launch extra that defaults to 0. With 1 or 2, a successful load skips the detail view and
     * opens the first-buy or regular-buy fragment.
     */
    private int switchBuy;
    /**
     * When this launch extra equals "isBroker", a non-200 reply is treated as success and leads to
     * the first-buy fragment.
     */
    private String isBroker;


    /**
     * The handler is created in a field initializer without a Looper argument, so it handles
     * messages on the thread that constructs the fragment. Any exception inside it is printed and
     * swallowed, which can leave the page partly filled.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This runs for every message, including the empty one sent after a failed request, so
            // the back view becomes clickable again once a load reports back.
            tvBack.setClickable(true);
            try {
                if (msg.what == MSG_SHOW_DETAIL) {
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    fundMsgBean = (MarketFundMsgBean) map.get("fundMsgBean");
                    final RoesBean roesBean = (RoesBean) map.get("roesBean");
                    historyValues = (List<Double>) map.get("historyValue");
                    fundActivity.setFirstTimeMinAmount(fundMsgBean.personalLowestAllotAmountFirstTime);
                    fundActivity.setLowestInvestAmount(fundMsgBean.personalLowestInvestPlanAllotAmount);
                    fundActivity.setFundName(fundMsgBean.fundName);
                    fundActivity.setRiskLevel(fundMsgBean.amacRisk5Level);
                    // fundType 4 shows yearlyRoe multiplied by 100, so 0.0345 appears as 3.45%.
                    // Every other type shows roe3Year as it is.
                    if (fundMsgBean.fundType == 4) {
                        frgMarketFundTvTitle.setText("七日年化收益");
                        frgMarketFundTvEarning.setText(UIUtils.format2Decimals(fundMsgBean.yearlyRoe*100) + "%");
                    } else {
                        frgMarketFundTvTitle.setText("累计收益");
                        frgMarketFundTvEarning.setText(UIUtils.format2Decimals(fundMsgBean.roe3Year) + "%");
                    }

                    // feeRate is scaled by 0.01 for display, so a feeRate of 15 appears as 0.15%.
                    frgMarketFundTvPrecent.setText(UIUtils.format2Decimals(fundMsgBean.feeRate * 0.01) + "%");
                    // A zero original fee hides the struck-through original rate and shows a fixed
                    // zero-discount text. INVISIBLE keeps the view's space, and this branch also
                    // avoids dividing by feeRatio below.
                    if (fundMsgBean.allotRate.feeRatio == 0) {
                        frgMarketFundTvBeforePrecent.setVisibility(View.INVISIBLE);
                        frgMarketFundTvHandlingCharge.setText(platformName + "购买申购费低至0折");
                    } else {
                        frgMarketFundTvBeforePrecent.setText(UIUtils.format2Decimals(fundMsgBean.allotRate.feeRatio) + "%");
                        frgMarketFundTvHandlingCharge.setText(platformName + "购买申购费低至1折");
                        // The discount figure is feeRate*0.1/feeRatio. With feeRate 15 and
                        // feeRatio 1.5 this is 1.5/1.5 = 1.00, which matches 0.15% against 1.50%.
                        // This text overrides the one set on the previous line.
                        frgMarketFundTvHandlingCharge.setText(String.format("%s购买申购费低至%s折", platformName, UIUtils.format2Decimals(fundMsgBean.feeRate*0.1 / fundMsgBean.allotRate.feeRatio)));
                    }

                    frgMarketFundTvMoney.setText(UIUtils.format2Decimals(fundMsgBean.personalLowestAllotAmountFirstTime) + "元");
                    frgMarketFundMsgTvFundType.setText(ToolsUtils.getFundTypeName( fundMsgBean.fundType));
                    frgMarketFundMsgTvAssetSize.setText(ToolsUtils.formatAsset(fundMsgBean.portfolioAsset.netAsset));

                    // Without a returns block, the volatility labels keep their layout text and no
                    // tab listener is installed further down.
                    if (roesBean != null) {
                        // The check compares the formatted string rather than the double, so any
                        // ROE that rounds to -1000.00 is shown as "--" in grey. The year figures
                        // come first because tab_year is the tab checked below.
                        if (UIUtils.format2Decimals(roesBean.year.roe).equals("-1000.00")) {
                            frgFundMsgTvLeftVola.setText("--");
                            frgFundMsgTvLeftVola.setTextColor(getResources().getColor(R.color.line_color_99));
                        } else {
                            frgFundMsgTvLeftVola.setText(UIUtils.format2Decimals(roesBean.year.roe) + "%");
                            frgFundMsgTvLeftVola.setTextColor(getResources().getColor(R.color.main_title_bg));

                        }
                        frgFundMsgTvRightVola.setText(UIUtils.format2Decimals(roesBean.year.volatility) + "%");
                    }

                    MarketFundMsgBean.RanksBean ranks = fundMsgBean.ranks;
                    // A new list is built on each render, with seven entries from one week to five
                    // years. setGridViewHeight sizes the grid for these seven items.
                    fundMessageList = new ArrayList<>();
                    addRank("近一周", ranks.week);
                    addRank("近一月", ranks.month);
                    addRank("近三月", ranks.month3);
                    addRank("近半年", ranks.month6);
                    addRank("近一年", ranks.year);
                    addRank("近三年", ranks.year3);
                    addRank("近五年", ranks.year5);
                    frgMarketFundMsgGv.setAdapter(new FundMsgAdapter());
                    // The height is set only after the adapter is attached, because
                    // setGridViewHeight measures item views obtained from that adapter.
                    setGridViewHeight(frgMarketFundMsgGv);

                    // Requests focus on the earning label at the top of the page, so that focus
                    // does not settle on a child lower down in the ScrollView.
                    frgMarketFundTvEarning.setFocusable(true);
                    frgMarketFundTvEarning.setFocusableInTouchMode(true);
                    frgMarketFundTvEarning.requestFocus();
                    // The three portfolio rates go to their matching bar triples in equity, cash,
                    // bond order. A rate of exactly zero hides its row.
                    double bondRate = fundMsgBean.portfolioAsset.bondRate;
                    double cashRate = fundMsgBean.portfolioAsset.cashRate;
                    double stockRate = fundMsgBean.portfolioAsset.stockRate;
                    setAssetRate(stockRate, frgAssetEquityPb, frgAssetEquityTvValue, frgAssetEquityFlContainer);
                    setAssetRate(cashRate, frgAssetCashPb, frgAssetCashTvValue, frgAssetCashFlContainer);
                    setAssetRate(bondRate, frgAssetBondPb, frgAssetBondTvValue, frgAssetBondFlContainer);

                    // The single-purchase button stays enabled only for fundStatus 0 or 6. Any
                    // other status greys it out and makes it unclickable.
                    if (fundMsgBean.fundStatus != 0 && fundMsgBean.fundStatus != 6) {
                        frgMarketFundSingleBuy.setClickable(false);
                        frgMarketFundSingleBuy.setTextColor(UIUtils.getResources().getColor(R.color.line_color_66));
                    }
                    // The regular-plan button stays enabled only for investPlanStatus 0 or 1.
                    if (fundMsgBean.investPlanStatus != 0 && fundMsgBean.investPlanStatus != 1) {
                        frgMarketFundRegluarBuy.setClickable(false);
                        frgMarketFundRegluarBuy.setTextColor(UIUtils.getResources().getColor(R.color.line_color_66));
                    }

                    // The chart is created only when the reply carried history. Index 4 selects
                    // the same period as the year tab checked next.
                    if (historyValues != null) {
                        lineChartFragment = new LineChartFragment(historyValues,4);
                        getChildFragmentManager().beginTransaction().replace(R.id.fund_msg_chart_content, lineChartFragment).commit();
                    }

                    // On the first render this check happens before any listener is attached, so
                    // it fires no callback. The labels and chart set above already show the year
                    // view.
                    fundMsgRgContent.check(R.id.tab_year);
                    if (roesBean != null) {
                        // Each tab maps to one RoesBean period and to a chart index from 1 to 5,
                        // both passed to showRoe.
                        fundMsgRgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId) {
                                    case R.id.tab_weekend:
                                        showRoe(roesBean.week.roe, roesBean.week.volatility, 1);
                                        break;
                                    case R.id.tab_one_mouth:
                                        showRoe(roesBean.month.roe, roesBean.month.volatility, 2);
                                        break;
                                    case R.id.tab_three_mouth:
                                        showRoe(roesBean.quarter.roe, roesBean.quarter.volatility, 3);
                                        break;
                                    case R.id.tab_year:
                                        showRoe(roesBean.year.roe, roesBean.year.volatility, 4);
                                        break;
                                    case R.id.tab_all:
                                        showRoe(roesBean.all.roe, roesBean.all.volatility, 5);
                                        break;
                                }
                            }
                        });
                    }

                } else if (msg.what==MSG_SWITCH_BUY) {
                    // On a switch-buy launch the detail is not rendered. The activity receives the
                    // limits, purchase type and fee ratio, then switchBuy 2 opens the regular-buy
                    // fragment and 1 opens the first-buy fragment, neither added to the back
                    // stack.
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    fundMsgBean = (MarketFundMsgBean) map.get("fundMsgBean");
                    fundActivity.setFirstTimeMinAmount(fundMsgBean.personalLowestAllotAmountFirstTime);
                    fundActivity.setLowestInvestAmount(fundMsgBean.personalLowestInvestPlanAllotAmount);
                    fundActivity.setFundName(fundMsgBean.fundName);
                    fundActivity.setRiskLevel(fundMsgBean.amacRisk5Level);
                    fundActivity.setType(switchBuy);
                    fundActivity.setFeeRatio(fundMsgBean.allotRate.feeRatio);
                    if (switchBuy == 2) {
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new RegularBuyMarketFundFragemnt()).commit();
                    } else if (switchBuy == 1) {
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new FirstBuyFundFragment()).commit();
                    }
                } else if(msg.what== MSG_BROKER){
                    // The broker path carries no fund detail, so nothing is stored on the activity
                    // before the first-buy fragment replaces this one.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new FirstBuyFundFragment()).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Caches the two text views of a grid item in the item's tag, so recycled views skip
     * findViewById.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvValue;
    }

    /**
     * Adapter for the ranking grid, backed by fundMessageList. It may only be attached after that
     * list is built, because getCount dereferences the list.
     */
    private class FundMsgAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return fundMessageList.size() != 0 ? fundMessageList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return fundMessageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with the application context and no parent. setGridViewHeight also
                // calls getView with a null convertView, so each of its measurements inflates a
                // fresh item.
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_fund_grid, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.frg_fund_msg_tv_awkwardness_name);
                holder.tvValue = (TextView) convertView.findViewById(R.id.frg_fund_msg_tv_awkwardness_value);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int stripeColor = UIUtils.getResources().getColor(R.color.fp_line_color);
            // A position%4 of 0 or 1 tints items 0 and 1, 4 and 5, 8 and 9, and so on. In a
            // two-column grid this shades every other row, starting with the first.
            convertView.setBackgroundColor((position%4==0||position%4==1) ? stripeColor : Color.WHITE);
            holder.tvName.setText(fundMessageList.get(position).getCompanyName());
            holder.tvValue.setText(fundMessageList.get(position).getValue());
            return convertView;
        }
    }

    /**
     * Must run after ButterKnife.bind, because it styles a bound field. It must also run before
     * loading, because requestFundDetail uses fundCode, switchBuy and isBroker. The back view is
     * disabled here until the handler runs.
     */
    private void initView() {
        fundActivity = (FundMarkFundMessage) getActivity();
        tvBack = (TextView) fundActivity.findViewById(R.id.common_back);
        tvBack.setClickable(false);
        fundCode = fundActivity.getFundCode();
        // Paint.setFlags replaces every existing flag, so anti-aliasing is set again alongside the
        // strike-through.
        frgMarketFundTvBeforePrecent.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        platformName = ToolsUtils.getPlatformName();
        Intent intent =fundActivity.getIntent();
        switchBuy = intent.getIntExtra("switchBuy", 0);
        isBroker= intent.getStringExtra("isBroker");
    }


    /**
     * Posts the token, fund code, uid and device id to the fund endpoint built from the cached
     * port and host values. It returns the reply's code, or 0 on any exception. A 200 reply
     * becomes a map holding fundMsgBean and, when present, roesBean and historyValue, which is
     * sent to the handler.
     */
    public int requestFundDetail() {

        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String hostName = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        int code = 0;
        try {
            String json_data = OkHttpClientManager.postForm(port + hostName + "/market/fund/get",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("fundCode", fundCode),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid)).body().string();
            Map<String, Object> map = new HashMap<>();
            JSONObject data = new JSONObject(json_data);
            // A code that is not an Integer throws ClassCastException, which the catch below
            // handles, so the method returns 0.
            code = (Integer) data.get("code");
            if (200== code) {
                Gson gson = new Gson();
                // This field is reset even when the reply has no history. The handler then
                // replaces it with null taken from the map.
                historyValues = new ArrayList<>();
                JSONObject jo_data = (JSONObject) data.get("data");
                JSONObject jo_detail = (JSONObject) jo_data.get("detail");
                if (jo_data.has("roes")) {
                    JSONObject jo_roes = (JSONObject) jo_data.get("roes");
                    RoesBean roesBean = gson.fromJson(jo_roes.toString(),RoesBean.class);
                    map.put("roesBean", roesBean);
                }
                if (jo_data.has("history")) {

                    JSONArray jsonArray_history = jo_data.getJSONArray("history");
                    for (int i = 0; i < jsonArray_history.length(); i++) {
                        historyValues.add(jsonArray_history.getDouble(i));
                    }
                    map.put("historyValue", historyValues);
                }
                MarketFundMsgBean fundMsgBean = gson.fromJson(jo_detail.toString(), MarketFundMsgBean.class);
                map.put("fundMsgBean", fundMsgBean);
                Message message = Message.obtain();
                message.obj = map;
                // switchBuy decides which handler branch runs; both branches read the same map.
                if (switchBuy == 1 || switchBuy == 2) {
                    message.what = MSG_SWITCH_BUY;
                } else {
                    message.what = MSG_SHOW_DETAIL;
                }
                handler.sendMessage(message);

            }else if(!TextUtils.isEmpty(isBroker)&& "isBroker".equals(isBroker)){
                code=200;
                Message message = Message.obtain();
                message.what = MSG_BROKER;
                handler.sendMessage(message);
            }

        } catch (Exception e) {
            // On any failure both buy buttons are greyed and made unclickable. code is reset to
            // its initial value, so a failure after a 200 was read does not return 200.
            code = 0;
            frgMarketFundSingleBuy.setClickable(false);
            frgMarketFundSingleBuy.setTextColor(UIUtils.getResources().getColor(R.color.line_color_66));
            frgMarketFundRegluarBuy.setClickable(false);
            frgMarketFundRegluarBuy.setTextColor(UIUtils.getResources().getColor(R.color.line_color_66));
            e.printStackTrace();
        }
        return code;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts once the host activity exists. reload is inherited from BaseFragment.
        reload();
    }

    @OnClick({R.id.frg_market_fund_regluar_buy, R.id.frg_market_fund_single_buy, R.id.item_market_fund_yingmi_msg})
    public void onClick(View view) {
        UserBean userBean = ToolsUtils.loadUserBean();
        Intent intent = fundActivity.getIntent();
        String pathKey = intent.getStringExtra("path_key");
        switch (view.getId()) {
            case R.id.frg_market_fund_regluar_buy:
                checkUserAndBuy(2, userBean);
                if("zhanghu_zx_chicang".equals(pathKey)){
                    ToolsUtils.logUmengEvent("zhanghu_zx_chicang_xiangqing_dingtou");
                }else {
                    ToolsUtils.logUmengEvent("licai_zx_xiangqing_dingtou");
                }

                break;
            case R.id.frg_market_fund_single_buy:
                checkUserAndBuy(1, userBean);
                if("zhanghu_zx_chicang".equals(pathKey)){
                    ToolsUtils.logUmengEvent("zhanghu_zx_chicang_xiangqing_shengou");
                }else {
                    ToolsUtils.logUmengEvent("licai_zx_xiangqing_shengou");
                }

                break;
            case R.id.item_market_fund_yingmi_msg:
                Intent intent1=new Intent(UIUtils.getAppContext(),YingMiMsgUI.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that were bound in createContentView.
        ButterKnife.unbind(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // fundMsgBean stays null until the first detail or switch-buy message, so the activity
        // title shows the fund name only after a load.
        if(fundMsgBean!=null) {
            TextView title = (TextView) fundActivity.findViewById(R.id.common_title);
            title.setText(fundMsgBean.fundName);
        }
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Maps the request code to a page state. 200 gives SUCCESS. 70001 and 70002 post
        // "reloading" on EventBus and give ERROR, and every other code also gives ERROR.
        LoadingPager.LoadedResult[] loadedResults={LoadingPager.LoadedResult.EMPTY,
                LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS};
        int code = requestFundDetail();
        // The empty message with what 0 matches no handler branch, but it still re-enables the
        // back view after a failed load.
        if (code != 200) handler.sendEmptyMessage(0);
        if (code == 200){
            return loadedResults[2];
        }else if(code==70001||code==70002){
            EventBus.getDefault().post("reloading");
            return loadedResults[1];
        }else{
            return loadedResults[1];
        }
    }

    @Override
    protected View createContentView() {
        // Binding happens before initView, because initView uses a bound field.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_market_fund_message, null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    /**
     * Opens LoginUI with the purchase type, the fund's name and code, and both minimum amounts.
     * fundMsgBean must already be loaded.
     */
    private void toLogin(int type) {
        Intent intent = new Intent(getActivity(), LoginUI.class);
        intent.setFlags(13);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("fundName", fundMsgBean.fundName);
        bundle.putString("fundCode", fundMsgBean.fundCode);
        bundle.putDouble("personalLowestInvestPlanAllotAmount", fundMsgBean.personalLowestInvestPlanAllotAmount);
        bundle.putDouble("personalLowestAllotAmountFirstTime", fundMsgBean.personalLowestAllotAmountFirstTime);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the same bundle as toLogin, but to TrueNameIdentify, for a logged-in user who has no
     * identity number.
     */
    private void toIdentify(int type) {
        Intent intent = new Intent(getActivity(), TrueNameIdentify.class);
        intent.setFlags(13);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("fundName", fundMsgBean.fundName);
        bundle.putString("fundCode", fundMsgBean.fundCode);
        bundle.putDouble("personalLowestInvestPlanAllotAmount", fundMsgBean.personalLowestInvestPlanAllotAmount);
        bundle.putDouble("personalLowestAllotAmountFirstTime", fundMsgBean.personalLowestAllotAmountFirstTime);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 根据子项高度设置GridView高度
     *
     * @param gv
     */
    private void setGridViewHeight(GridView gv) {
        //获取gridview的集合数据列表
        ListAdapter adapter = gv.getAdapter();
        // With no adapter there is nothing to measure, and the grid keeps its layout height.
        if (adapter == null) {
            return;
        }
        //开始计算
        int totalHeight = 0;
        //遍历GridView，取得高度
        // 按两列计算行数
        int length = (int) (adapter.getCount() / 2 + 1.5);
        for (int i = 0; i < length; i++) {
            // Items 0 to length-1 are measured unconstrained, and their heights are summed as the
            // row heights.
            View listItem = adapter.getView(i, null, gv);
            //计算子项View 的宽高
            listItem.measure(0, 0);
            //计算所有子项的高度和
            totalHeight += listItem.getMeasuredHeight();
        }
        //GridView实际高度，前面计算出来
        ViewGroup.LayoutParams layoutParams = gv.getLayoutParams();
        layoutParams.height = totalHeight;
        //修改GridView高度
        gv.setLayoutParams(layoutParams);
    }

    /**
     * A null user goes to LoginUI. A user with an identity number sees the "item_buy_fund_and_po"
     * dialog and buys after it is dismissed. A user without one sees the open-account dialog, then
     * buys when SYS_H5_PAGE is ON, or otherwise goes to identity verification.
     */
    private void checkUserAndBuy(int type, UserBean userBean) {
        if (userBean == null) {
            toLogin(type);
        } else {
          if(!TextUtils.isEmpty(userBean.identityNo)){

              ShowYingmiDialogUtils.showDialogOnce(fundActivity, "item_buy_fund_and_po", new ShowYingmiDialogUtils.AfterDismissInterface(){

                  @Override
                  public void onDismiss() {
                      buy(type);
                  }
              });
          }else{

              ShowYingmiDialogUtils.showOpenAccountDialog(fundActivity, new ShowYingmiDialogUtils.AfterDismissInterface() {
                  @Override
                  public void onDismiss() {

                      DictBean bean = ToolsUtils.loadDictBean();
                      // A missing dictionary counts as H5 off, and the comparison ignores case.
                      if (bean != null && bean.getSYS_H5_PAGE().equalsIgnoreCase("ON")){
                          buy(type);
                      }
                      else
                      {
                          toIdentify(type);
                      }
                  }
              });
          }
        }
    }

    /**
     * Stores the type and the original fee ratio on the activity for the purchase fragments. If
     * SYS_H5_PAGE is ON, it opens the dictionary's fund-buy URL in OnlyH5UI. Otherwise it opens
     * the regular-buy (2) or first-buy (1) fragment on the back stack, so back returns here.
     */
    private void buy(int type) {

        fundActivity.setType(type);
        fundActivity.setFeeRatio(fundMsgBean.allotRate.feeRatio);
        DictBean bean = ToolsUtils.loadDictBean();
        if ( bean != null && bean.getSYS_H5_PAGE().equalsIgnoreCase("ON") ){
            Intent intent = new Intent(getActivity(), OnlyH5UI.class);
            intent.putExtra("url",ToolsUtils.loadDictBean().getSYS_H5_FUND_BUY());
            startActivity(intent);
        }
        else
        {
            if (type == 2) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new RegularBuyMarketFundFragemnt()).addToBackStack
                        ("RegularBuyMarketFundFragemnt").commit();
            } else if (type == 1) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_fund_msg_content, new FirstBuyFundFragment()).addToBackStack
                        ("FirstBuyFundFragment").commit();
            }
        }
    }


    /**
     * Appends one period label and its rank text to fundMessageList, which is one cell of the
     * ranking grid.
     */
    private void addRank(String key, String value) {
        FundMessageBean fundMessageBean = new FundMessageBean(key, value);
        fundMessageList.add(fundMessageBean);
    }

    /**
     * 设置资产配置
     *
     * @param stockRate  占比
     * @param pb         进度条
     * @param tv         占比文字
     * @param frameLayout 容器，占比为0时隐藏
     */
    private void setAssetRate(double stockRate, ProgressBar pb, TextView tv, FrameLayout frameLayout) {
        // Exactly zero hides the whole row. Otherwise the bar gets the rate plus 0.5, truncated,
        // so 37.6 gives 38, while the text keeps two decimals.
        if (stockRate==0){
            frameLayout.setVisibility(View.GONE);
        }else{
            pb.setProgress((int) (stockRate + 0.5));
            tv.setText(UIUtils.format2Decimals(stockRate) + "%");
        }

    }

    /**
     * Updates the return and volatility labels for one period, using the same -1000.00 check as
     * the first render. It then replaces the chart with a new LineChartFragment over
     * historyValues, where i runs from 1 for the week tab to 5 for the all tab.
     */
    private void showRoe(double roe, double volatility, int i) {
        if (UIUtils.format2Decimals(roe).equals("-1000.00")) {
            frgFundMsgTvLeftVola.setText("--");
            frgFundMsgTvLeftVola.setTextColor(getResources().getColor(R.color.line_color_99));
        } else {
            frgFundMsgTvLeftVola.setText(UIUtils.format2Decimals(roe) + "%");
            frgFundMsgTvLeftVola.setTextColor(getResources().getColor(R.color.main_title_bg));

        }
        frgFundMsgTvRightVola.setText(UIUtils.format2Decimals(volatility) + "%");
        // Each tab change commits a new chart fragment, which may receive null when the reply had
        // no history.
        lineChartFragment = new LineChartFragment(historyValues,i);
        getChildFragmentManager().beginTransaction().replace(R.id.fund_msg_chart_content, lineChartFragment).commit();
    }
}

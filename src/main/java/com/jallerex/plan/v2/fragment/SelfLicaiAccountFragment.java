/*
 * Shows the self-directed account screen: a total-assets line, a list header with a line chart and
 * yesterday and total earnings, and a sticky-header list of holdings grouped by type. One JSON
 * payload drives all of it. It comes either from the local cache on creation or from a POST
 * request whose 200 response is cached and passed through messageHandler. Both paths run
 * parseAccountJson, setupListAdapter, initView and bindListeners in that order, and initHeaderView
 * must run before them because it fills the chart and header text fields that initView writes.
 * Reloads come from pull-to-refresh at the top, an EventBus "update" string and getLoadedResult,
 * and each successful reload replaces holdings, account and chartValues.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.CacheBaseFragment;
import com.jallerex.plan.base.CacheLoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.bean.SelfAccountBean;
import com.jallerex.plan.v2.ui.SelfFundMessageUI;
import com.jallerex.plan.v2.ui.SelfLiCaiAccountUI;
import com.jallerex.plan.v2.ui.SelfMarketUI;
import com.jallerex.plan.v2.ui.SingePoMessageUI;
import com.jallerex.plan.v2.ui.TradeMessageUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 自选理财账户部分
 */
public class SelfLicaiAccountFragment extends CacheBaseFragment implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * 总资产
     */
    @Bind(R.id.frg_sum_self_account)
    TextView totalAmountText;
    /**
     * 持仓列表
     */
    @Bind(R.id.frg_self_licai_account_listview)
    StickyListHeadersListView listView;
    //空数据时，显示的布局
    @Bind(R.id.empty_iv_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv_text)
    TextView emptyText;
    @Bind(R.id.empty_tv_btn)
    TextView emptyButton;

    /**
     * Created only on the no-cache path in createContentView; the handler and both request
     * callbacks dismiss it.
     */
    ProgressDialog loadingDialog;
    @Bind(R.id.empty_ll_view)
    LinearLayout emptyLayout;
    /**
     * 图表
     */
    private LineChart chart;
    /**
     * 昨日收益
     */
    private TextView yesterdayEarnText;
    /**
     * 昨日涨幅
     */
    private TextView yesterdayRoseText;
    /**
     * 总收益
     */
    private TextView sumEarnText;
    /**
     * Set in initHeaderView by casting the host, so the fragment works only inside
     * SelfLiCaiAccountUI; the no-cache ProgressDialog uses it as its context, so it must be set
     * before that dialog is built.
     */
    private SelfLiCaiAccountUI activity;
    /**
     * 标识第一次加载的时候，要进行的操作：在Listview添加footer view
     */
    private boolean firstBind = true;
    /**
     * 保存的持仓和基金列表
     */
    private List<MyHoldPoAndFundBean> holdings;
    private TextView headerText;
    /**
     * Account totals from the last parse that reached the "account" key; a parse that fails
     * earlier keeps the previous object, or null on the first load.
     */
    private SelfAccountBean account;
    /**
     * Chart points from the "values" array; initView uses them only while the chart is still
     * empty.
     */
    private List<Float> chartValues;
    private ImageView robotChatIcon;
    private ImageView earningWarningIcon;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout yingmiMsgLayout;
    /**
     * True only while the dialog from the no-cache path is showing; the handler uses it to dismiss
     * once and then clear it.
     */
    private boolean isLoadingShown = false;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLayout;
    @Bind(R.id.view_empty_head)
    LinearLayout emptyHeadLayout;
    /**
     * Footer row added once by setupListAdapter; initView shows or hides it depending on whether
     * there are holdings.
     */
    View yingmiFooterView;
    /**
     * 标识从网络获取了数据，子线程通知主线程的标识
     */
    private static final int MSG_DATA_LOADED = 0x1;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. It receives the raw response string and repeats the render sequence of
     * the cached path. Any exception while rendering is logged and dropped, and whatever was
     * already updated stays on screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                switch (msg.what) {
                    case MSG_DATA_LOADED:
                        if (isLoadingShown) {
                            ToolsUtils.dismissProgressDialog(loadingDialog);
                            isLoadingShown = false;
                        }

                        // Stops the pull-to-refresh spinner if a refresh is in progress.
                        if(swipeContainer.isRefreshing()){
                            swipeContainer.setRefreshing(false);
                        }

                        String jsonStr = (String) msg.obj;
                        parseAccountJson(jsonStr);
                        setupListAdapter();//listView适配器设计
                        initView(); //初始化视图
                        bindListeners();
                        break;
                }
            } catch (Exception e) {
                LogUtils.error("fht", "这个不是问题", e);
            }
        }
    };

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_self_licai_account, null);
        // Binding has to come before initHeaderView, which reads emptyHeadLayout and listView.
        ButterKnife.bind(this, view);
        initHeaderView();
        // Registered here and unregistered in onDestroyView, so onEvent fires only while the view
        // exists.
        EventBus.getDefault().register(this);

        // The last 200 response saved by requestAccountData; when present, the screen renders from
        // it at once with the same four calls the handler uses.
        String cacheJson = CacheUtils.getString(UIUtils.getAppContext(), "my_self_licai_account_cache");
        if (!TextUtils.isEmpty(cacheJson)) {
            parseAccountJson(cacheJson);
            setupListAdapter();
            initView();
            bindListeners();
        } else {
            // Without cached data nothing is rendered yet: the dialog and the empty-state prompt
            // stay up until the first response reaches the handler, and refresh and item clicks
            // are not wired because bindListeners has not run.
            isLoadingShown = true;
            loadingDialog = new ProgressDialog(activity);
            ToolsUtils.showProgressDialog(loadingDialog, activity);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("暂无持仓,马上去体验自选理财吧!");
            emptyButton.setText("马上体验自选理财");
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SelfMarketUI.class);
                    startActivity(intent);
                }
            });
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the activity's robot icon that initHeaderView made visible, before the unbind
        // clears the view fields.
        robotChatIcon.setVisibility(View.GONE);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after every render, so the same listeners are set again on each load.
     */
    private void bindListeners() {
        swipeContainer.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

    }

    /**
     * Needs account, chartValues and holdings from parseAccountJson and the footer from
     * setupListAdapter; calling it earlier would hit null fields.
     */
    private void initView() {

        totalAmountText.setText(UIUtils.format2Decimals(account.totalAmount));
        yesterdayEarnText.setText(UIUtils.format2Decimals(account.dayAmount));

        yesterdayRoseText.setText(UIUtils.format2Decimals(account.dayRoe * 100) + "%");
        // Shows "0.00%" when the two-decimal text parses to zero. For example, dayRoe -0.000001
        // becomes -0.0001 and rounds to zero, so it displays the same as an exact zero.
        if (Math.abs(Double.parseDouble(UIUtils.format2Decimals(account.dayRoe * 100))) == 0) {
            yesterdayRoseText.setText("0.00%");
        } else {
            yesterdayRoseText.setText(UIUtils.format2Decimals(account.dayRoe * 100) + "%");
        }
        sumEarnText.setText(UIUtils.format2Decimals(account.accumulativeAmount));
        // Only an empty chart gets data, so later loads leave the first chart in place even though
        // chartValues is parsed again.
        if (chart.isEmpty()) {
             LineData data  = ChartUtils.createLineData(ChartUtils.prepareValues(chartValues));

            ChartUtils.setChartData(chart, data);
        }

        // With no holdings, the empty prompt and a transparent, zero-height divider replace the
        // list look and the footer is hidden. Otherwise the prompt is made invisible, which keeps
        // its space.
        if (holdings.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            yingmiFooterView.setVisibility(View.GONE);
            emptyText.setText("暂无持仓,马上去体验自选理财吧!");
            emptyButton.setText("马上体验自选理财");
            listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
            listView.setDividerHeight(0);
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SelfMarketUI.class);
                    startActivity(intent);
                }
            });
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            yingmiFooterView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * listview适配器
     */
    class SelfListAdapter<MyHoldPoAndFundBean> extends CommonAdapter<com.jallerex.plan.v2.bean.MyHoldPoAndFundBean> implements StickyListHeadersAdapter {
        /**
         * The class's own type parameter is named MyHoldPoAndFundBean and hides the bean class, so
         * the bean is written with its full package name. datas is the holdings list, which
         * getHeaderId and getHeaderView also read directly.
         */
        public SelfListAdapter(Context context, List datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Rows with the same header id are grouped under one sticky header, so the numeric typeId
         * decides the groups, and a non-numeric or null typeId makes this throw. For example,
         * typeIds 1, 1, 2 give two headers, the first over two rows.
         */
        @Override
        public long getHeaderId(int position) {
            return Long.parseLong(holdings.get(position).typeId);
        }

        @Override
        public void convert(ViewHolder holder, com.jallerex.plan.v2.bean.MyHoldPoAndFundBean bean) {
            // Portfolios and funds share one bean: the fund fields are used when present and the
            // portfolio fields otherwise, for both the name and the code.
            holder.setText(R.id.item_self_account_fundname, TextUtils.isEmpty(bean.fundName) ? bean.poName : bean.fundName);

            TextView fundCodeText = holder.getView(R.id.item_self_account_fundcode);

            fundCodeText.setVisibility(View.VISIBLE);
            fundCodeText.setText("(" + (TextUtils.isEmpty(bean.fundCode) ? bean.poCode : bean.fundCode) + ")");

            TextView sumEarnText = holder.getView(R.id.item_self_account_sum_earn);
            TextView sumValueText = holder.getView(R.id.item_self_account_sum_value);
            TextView yestodayRoseText = holder.getView(R.id.item_self_account_yesterday_rose);
            TextView accumulativeEarning = holder.getView(R.id.item_self_account_lefttv);
            TextView sumEarning = holder.getView(R.id.item_self_account_rigtv);
            TextView statueText = holder.getView(R.id.item_self_account_tv_coming);

            LinearLayout byTime = holder.getView(R.id.item_self_account_midll);
            LinearLayout orderConfirmLayout = holder.getView(R.id.item_self_account_bottom);

            // New holdings show only their value, with "--" for day and total earnings in the
            // neutral color, plus the pending-order line when orderNum is non-zero.
            if ("1".equals(bean.isNew)) {
                if (bean.typeId.equals("3")) {
                    sumValueText.setText(bean.totalShareAsset);
                } else {
                    sumValueText.setText(UIUtils.format2Decimals(TextUtils.isEmpty(bean.fundCode) ? bean.totalAmount : bean.accumulatedAmount));
                }
                yestodayRoseText.setText("--");
                sumEarnText.setText("--");
                orderConfirmLayout.setVisibility(View.GONE);
                if (bean.orderNum != 0) {
                    orderConfirmLayout.setVisibility(View.VISIBLE);
                    String orderCount = String.valueOf(bean.orderNum);
                    statueText.setText(ToolsUtils.highlightText(String.format("%s笔交易确认中", orderCount), R.color.main_title_bg, new String[]{orderCount}));
                }
                yestodayRoseText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                sumEarnText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));

                ToolsUtils.applyValueStyle(yestodayRoseText, 0.0);
                ToolsUtils.applyValueStyle(sumEarnText, 0.0);

            } else {
                // Existing holdings show the pending-order line only for a positive count. The
                // value is the securities principal for typeId 3; otherwise it is totalAmount when
                // there is no fund code and accumulatedAmount when there is.
                if (bean.orderNum > 0) { //有交易确认中
                    orderConfirmLayout.setVisibility(View.VISIBLE);
                    String orderCount = String.valueOf(bean.orderNum);
                    statueText.setText(ToolsUtils.highlightText(String.format("%s笔交易确认中", orderCount), R.color.main_title_bg, new String[]{orderCount}));

                    if (bean.typeId.equals("3")) {
                        sumValueText.setText(bean.totalShareAsset);
                    } else {
                        sumValueText.setText(UIUtils.format2Decimals(TextUtils.isEmpty(bean.fundCode) ? bean.totalAmount : bean.accumulatedAmount));
                    }
                } else {
                    orderConfirmLayout.setVisibility(View.GONE);
                    if (bean.typeId.equals("3")) {
                        sumValueText.setText(bean.totalShareAsset);
                    } else {
                        sumValueText.setText(UIUtils.format2Decimals(TextUtils.isEmpty(bean.fundCode) ? bean.totalAmount : bean.accumulatedAmount));
                    }
                }

                // Securities show principal and a hint text in place of earnings, with a smaller
                // earnings font.
                if (bean.typeId.equals("3")) { //如果是券商,第二种样式
                    accumulativeEarning.setText("持有本金");
                    sumValueText.setText(bean.totalShareAsset);
                    sumEarnText.setText("到账后查看");
                    sumEarnText.setTextSize(16);
                    yestodayRoseText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    ToolsUtils.applyValueStyle(sumEarnText, 0.0);
                } else { //一般情况(理财)
                    accumulativeEarning.setText("累计价值(元)");
                    yestodayRoseText.setText(UIUtils.format2Decimals(bean.dayReturn));
                    ToolsUtils.applyValueStyle(yestodayRoseText, bean.dayRoe * 100);

                    // The total return is shown as an absolute value, so its sign is carried by
                    // the color chosen below.
                    sumEarnText.setText(UIUtils.format2Decimals(Math.abs(bean.accumulatedReturn)));
                    ToolsUtils.applyValueStyle(sumEarnText, bean.accumulatedReturn);
                    // The white text color set here is replaced by accumDReColor further down; the
                    // white background stays.
                    sumEarnText.setTextColor(getResources().getColor(R.color.white_font));
                    sumEarnText.setBackgroundColor(getResources().getColor(R.color.white_font));
                    sumEarnText.setTextSize(20);


                    sumEarning.setText("累计收益(元)");
                    sumEarning.setTextSize(14);

                    int dayReColor = UIUtils.getResources().getColor(R.color.up_red_color);
                    int accumDReColor = UIUtils.getResources().getColor(R.color.up_red_color);
                    // Colors follow the sign after rounding to two decimals: above zero is red,
                    // zero is neutral, below zero is green. For example, dayRoe 0.00002 gives
                    // 0.002, which rounds to 0.00 and gets the neutral color even though the raw
                    // value is positive.
                    if (Double.parseDouble(UIUtils.format2Decimals(bean.dayRoe * 100)) > 0) {
                        dayReColor = UIUtils.getResources().getColor(R.color.up_red_color);
                    } else if (Double.parseDouble(UIUtils.format2Decimals(bean.dayRoe * 100)) == 0) {
                        dayReColor = UIUtils.getResources().getColor(R.color.part_text_6color);
                    } else if (Double.parseDouble(UIUtils.format2Decimals(bean.dayRoe * 100)) < 0) {
                        dayReColor = UIUtils.getResources().getColor(R.color.down_green_color);
                    }
                    if (Double.parseDouble(UIUtils.format2Decimals(bean.accumulatedReturn)) > 0) {
                        accumDReColor = UIUtils.getResources().getColor(R.color.up_red_color);
                    } else if (Double.parseDouble(UIUtils.format2Decimals(bean.accumulatedReturn)) == 0) {
                        accumDReColor = UIUtils.getResources().getColor(R.color.part_text_6color);
                    } else if (Double.parseDouble(UIUtils.format2Decimals(bean.accumulatedReturn)) < 0) {
                        accumDReColor = UIUtils.getResources().getColor(R.color.down_green_color);
                    }
                    yestodayRoseText.setTextColor(dayReColor);
                    sumEarnText.setTextColor(accumDReColor);

                }
            }

            // INVISIBLE rather than GONE keeps the row layout the same height for securities rows.
            byTime.setVisibility(bean.typeId.equals("3") ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            // A recycled header view keeps its holder in the tag, so only the title is reset.
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_hold_fund_title, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.item_hold_fund_title);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            // Position is a data position, so this reads the row the header sits over; the three
            // fixed groups get their titles during parsing.
            holder.titleText.setText(holdings.get(position).typeTitle);
            return convertView;
        }
    }

    /**
     * Holds the title view of a recycled sticky header.
     */
    class HeaderViewHolder {
        TextView titleText;
    }

    /**
     * 设置自选理财列表适配器
     */
    private void setupListAdapter() {
        // A new adapter over the freshly parsed holdings is set on every load; the previous one is
        // not refreshed.
        SelfListAdapter adapter = new SelfListAdapter(UIUtils.getAppContext(), holdings, R.layout.item_self_licai_listview);
        listView.setAdapter(adapter);
        // The footer is built and added only on the first bind, so repeated loads don't stack
        // footers and initView toggles the attached one. It sits after the last holding row.
        if (firstBind) {
            yingmiFooterView = View.inflate(UIUtils.getAppContext(), R.layout.item_gray_bg_yingmi_msg, null);
            ((LinearLayout) yingmiFooterView.findViewById(R.id.item_market_fund_yingmi_msg)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                    startActivity(intent);
                }
            });
            listView.addFooterView(yingmiFooterView);
            adapter.notifyDataSetChanged();
            // bottomLayout is hidden only here, on the first bind.
            bottomLayout.setVisibility(View.GONE);
            firstBind = false;//更改标识
        }
    }

    /**
     * 初始化Header VIew
     */
    private void initHeaderView() {
        activity = (SelfLiCaiAccountUI) getActivity();// 获取挂载它的Activity
        activity.setTitleBar("自选理财账户", R.color.self_red_bg);//设置头的样式
        emptyHeadLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.self_red_bg));
        // The robot icon belongs to the activity's layout, not this fragment's, so it is looked up
        // there and hidden again in onDestroyView.
        robotChatIcon = (ImageView) activity.findViewById(R.id.common_robot_chat);
        robotChatIcon.setVisibility(View.VISIBLE);
        View headerView = View.inflate(UIUtils.getAppContext(), R.layout.item_self_header_layout, null);
        chart = (LineChart) headerView.findViewById(R.id.chart_self_licai);
        // An empty no-data text keeps the chart blank until data arrives.
        chart.setNoDataText("");
        yesterdayEarnText = (TextView) headerView.findViewById(R.id.frg_self_yesterday_earn);
        yesterdayRoseText = (TextView) headerView.findViewById(R.id.frg_self_yesterday_rose);
        sumEarnText = (TextView) headerView.findViewById(R.id.frg_self_sum_earn);
        earningWarningIcon = (ImageView) headerView.findViewById(R.id.frg_latest_earning_warning);
        earningWarningIcon.setVisibility(View.GONE);
        listView.addHeaderView(headerView);//设置Listview的头，只有添加给ListVIew才能用      
    }


    /**
     * 解析持有列表和基金列表，解析账户信息
     *
     * @param jsonStr
     */
    private void parseAccountJson(String jsonStr) {
        try {
            Gson gson = new Gson();
            JSONObject mJsonObject = new JSONObject(jsonStr);
            // Each call builds new lists, so a parse replaces the previous holdings and chart
            // values instead of appending. If it fails partway, the lists keep only what was added
            // before the exception.
            holdings = new ArrayList<MyHoldPoAndFundBean>();
            chartValues = new ArrayList<>();
            // data and its funds, account and values entries are required and throw when missing,
            // which the catch swallows; allots, poList and securities are optional. Funds are read
            // first, so a missing funds array leaves holdings empty.
            JSONObject accountObject = mJsonObject.getJSONObject("data");
            //解析基金
            JSONArray fundsArray = accountObject.getJSONArray("funds");
            // Allot rows keep the typeId and typeTitle from the JSON itself; the three groups
            // below get the fixed ids 1, 2 and 3.
            if (accountObject.has("allots")) {
                JSONArray array = accountObject.getJSONArray("allots");
                for (int i = 0; i < array.length(); i++) {
                    MyHoldPoAndFundBean b = gson.fromJson((array.get(i)).toString(), MyHoldPoAndFundBean.class);
                    holdings.add(b);
                }
            }

            //解析自选组合
            if (accountObject.has("poList")) {
                JSONArray poListArray = accountObject.getJSONArray("poList");
                for (int i = 0; i < poListArray.length(); i++) {
                    MyHoldPoAndFundBean b = gson.fromJson((poListArray.get(i)).toString(), MyHoldPoAndFundBean.class);
                    b.typeId = "1";
                    b.typeTitle = "自选组合";
                    holdings.add(b);
                }
            }

            //解析基金
            for (int i = 0; i < fundsArray.length(); i++) {
                // Append order matters because sticky headers group consecutive rows, so
                // portfolios, funds and securities stay in contiguous blocks in that order.
                MyHoldPoAndFundBean b = gson.fromJson((fundsArray.get(i)).toString(), MyHoldPoAndFundBean.class);
                b.typeId = "2";
                b.typeTitle = "自选基金";
                holdings.add(b);
            }

            //解析券商
            if (accountObject.has("securities")) {
                JSONArray securitiesArray = accountObject.getJSONArray("securities");
                for (int i = 0; i < securitiesArray.length(); i++) {
                    MyHoldPoAndFundBean b = gson.fromJson((securitiesArray.get(i)).toString(), MyHoldPoAndFundBean.class);
                    b.typeId = "3";
                    b.typeTitle = "自选券商";
                    holdings.add(b);
                }
            }

            account = gson.fromJson(accountObject.getJSONObject("account").toString(), SelfAccountBean.class);

            JSONArray valuesArray = accountObject.getJSONArray("values");
            for (int i = 0; i < valuesArray.length(); i++) {
                // Each value is narrowed from double to float for the chart.
                chartValues.add((float) valuesArray.getDouble(i));
            }


        } catch (Exception e) {
            // Errors are only printed; callers still go on to build the adapter and views from
            // whatever state is left.
            e.printStackTrace();
        }
    }


    @Override
    protected CacheLoadingPager.LoadedResult getLoadedResult() {
        // Starts the asynchronous request and reports SUCCESS at once; the data arrives later
        // through messageHandler, if at all.
        requestAccountData();
        return CacheLoadingPager.LoadedResult.SUCCESS;
    }


    /**
     * 请求自选账户 图表接口
     */
    private void requestAccountData() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuidStr = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // The stored port and host strings are joined as they are in front of the path, so
        // together they must form the URL prefix.
        String url = port
                + host
                + "/v3/account/fund/get_fund_all";

        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // A failed request only closes the dialog and stops the spinner, and the screen
                // keeps its current data. swipeContainer is null after unbind, hence the check.
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(loadingDialog);
                if (swipeContainer != null && swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int code = jsonObj.getInt("code");//得到的数字
                    if (200 == code) {
                        // Cached under the key createContentView reads, so the next start renders
                        // this response immediately.
                        CacheUtils.putString(UIUtils.getAppContext(), "my_self_licai_account_cache", response);
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = MSG_DATA_LOADED;
                        // Hands the response to messageHandler so parsing and view updates run on
                        // its thread.
                        messageHandler.sendMessage(msg);

                    } else {
                        // These two codes post "reloading" on EventBus; this fragment's own
                        // onEvent receives it too but ignores anything other than "update".
                        if (code == 70001 || code == 70002) {
                            EventBus.getDefault().post("reloading");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every success callback, including non-200 codes and parse errors.
                    ToolsUtils.dismissProgressDialog(loadingDialog);
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuidStr));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 位置0是列表头，超出列表长度的是底部视图
        if (position < 1 || position > holdings.size()) {
            parent.requestDisallowInterceptTouchEvent(false);
        } else {
            ToolsUtils.logUmengEvent("zhanghu_zx_chicang");
            // Subtracts the list header. With three holdings, positions 1 to 3 map to indices 0 to
            // 2 and position 4 is the footer.
            MyHoldPoAndFundBean bean = holdings.get(position - 1);
            String typeId = bean.typeId;
            Intent intent=null;
            // Portfolios (1) open the portfolio page flagged as self-held, and securities (3) open
            // the trade page. Every other type, funds and allot rows included, opens the fund
            // page.
            if("1".equals(typeId)){
                intent = new Intent(getActivity(), SingePoMessageUI.class);
                bean.isSelfPo = true;
                intent.putExtra("myPoBean", bean);
            } else if("3".equals(typeId)) {
                intent = new Intent(activity, TradeMessageUI.class);
                intent.putExtra("fundBean", bean);
            } else{
                intent = new Intent(activity, SelfFundMessageUI.class);
                intent.putExtra("fundBean", bean);
            }

            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; other directions do nothing here.
        if(direction==SwipyRefreshLayoutDirection.TOP){
            requestAccountData();
        }
    }

    /**
     * 收到更新通知后，重新加载数据
     *
     * @param message
     */
    @Subscribe
    public void onEvent(String message) {
        if (message.equals("update")) {
            // The request is started from a new thread; the success path still reaches the views
            // through messageHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    requestAccountData();
                }
            }).start();
        }
    }
}

/*
 * Shows a user's current-account wallets: a header with yesterday's and accumulated earnings and a
 * rate chart, a list of card accounts with deposit, withdraw, record and plan actions, and an
 * empty state with its own chart. createContentView binds the views, registers for EventBus and
 * builds the list header. It then renders at once from the response cached under
 * huo_qi_bao_account_cache, or shows a progress dialog when there is none. requestWalletList posts
 * to get_wallet_list; a code 200 reply is cached and sent to messageHandler, which runs
 * parseWalletJson, setupList, initView and bindListeners in that order. The parsed data lives in
 * fields shared by these steps and by the list adapter. The same request runs on a pull from the
 * top, on the huoqibao_update event and from getLoadedResult.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.CacheBaseFragment;
import com.jallerex.plan.base.CacheLoadingPager;
import com.jallerex.plan.utils.AnswerOrNoImpl;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowAnswerOrNotDialogUilts;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.HuoQiBean;
import com.jallerex.plan.v2.bean.NoOpenHuoQiBean;
import com.jallerex.plan.v2.bean.WalletAccountBean;
import com.jallerex.plan.v2.bean.WalletLineBean;
import com.jallerex.plan.v2.bean.WalletPlanBean;
import com.jallerex.plan.v2.ui.GetYingMiBaoUI;
import com.jallerex.plan.v2.ui.HuoQiAccountUI;
import com.jallerex.plan.v2.ui.PlanBuyHuoQiBaoUI;
import com.jallerex.plan.v2.ui.TradeRecordUI;
import com.jallerex.plan.v2.ui.WalletDayRoeUI;
import com.jallerex.plan.v2.ui.WalletPlanDetailUI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//活期理财账户fragment
public class HuoQiAccountFragment extends CacheBaseFragment implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
    @Bind(R.id.frg_sum_huoqi_account)
    TextView sumHuoqiAccountTv;
    @Bind(R.id.frg_see_detail_tv)
    TextView seeDetailTv;
    @Bind(R.id.frg_huoqi_account)
    LinearLayout huoqiAccountLl;
    @Bind(R.id.frg_huoqi_licai_account_listview)
    ListView huoqiListView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout yingmiMsgLl;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;

    @Bind(R.id.frg_parent_ll)
    LinearLayout parentLl;
    @Bind(R.id.frg_mid_text)
    TextView midText;

    //空布局控件
    @Bind(R.id.view_empty_head)
    LinearLayout emptyHeadLl;
    @Bind(R.id.empty_iv_image)
    ImageView emptyIvImage;
    @Bind(R.id.empty_tv_rase)
    TextView emptyRaseTv;
    @Bind(R.id.empty_tv_hongbao_text)
    TextView emptyHongbaoTv;
    @Bind(R.id.empty_tv_text)
    TextView emptyTextTv;
    /**
     * Footer holding the info link, inflated in setupList. initView toggles its visibility, so
     * setupList must run before initView.
     */
    private View yingmiMsgView;
    @Bind(R.id.empty_tv_btn)
    Button emptyTvBtn;
    @Bind(R.id.empty_jihuo_btn)
    Button emptyJihuoBtn;
    @Bind(R.id.empty_ll_view)
    LinearLayout emptyLl;

    /**
     * The dialog is created only when there is no cached response. The handler dismisses it on the
     * first successful load, and onError on a network failure.
     */
    ProgressDialog progressDialog;
    /**
     * Row in the list header, found by initHeader; initView shows it only when isPo is 0.
     */
    LinearLayout poLl;//是否已经完成p0指标

    @Bind(R.id.huo_qi_empty_chart)
    LineChart emptyChart;
    /**
     * Found in the header inflated by initHeader. setupList fills it only while it has no data.
     */
    private LineChart selfChart;
    private TextView yesterdayEarnTv;//昨日收益
    private TextView yesterdayRoseTv;//7日年化收益
    private TextView sumEarnTv;//累计收益
    private TextView selfMidTv;
    private LinearLayout selfAccountLl;//自有账户部分
    /**
     * Copied from the wallet's isPo value; 0 shows poLl and any other value hides it. It keeps its
     * last value when a response lacks the key.
     */
    private int isPo = 0;//是否完成p0指标
    /**
     * Set by the adapter to the paymentMethodId of the first activity order. Only the row with
     * this id shows the bonus text.
     */
    private String activityPaymentMethodId = "";
    private ImageView robotChatIv;

    /**
     * Read from the fund and account objects of the wallet. Each keeps its old value when a later
     * response lacks that key.
     */
    private NoOpenHuoQiBean noOpenFundBean;
    private WalletAccountBean accountBean;
    private ImageView earningWarningIv;
    private TextView leftTv;


    /**
     * Orders from data.activityOrders. convert sums their tradeAmount values for the bonus line.
     */
    private JSONArray activityOrders;

    /**
     * Replaced by new lists on each parseWalletJson call. huoQiBeans drives the list and the empty
     * state, lineBeans is passed to the daily earnings screen, and valueList feeds both charts.
     */
    private List<HuoQiBean> huoQiBeans;
    private List<WalletLineBean> lineBeans;
    private List<Float> valueList;
    /**
     * The host activity, cast in initHeader; the header and click code need it to be a
     * HuoQiAccountUI.
     */
    private HuoQiAccountUI huoQiUi;
    private String unusedStr;

    /**
     * The what value messageHandler expects for a successful wallet response.
     */
    private static final int MSG_LOAD_COMPLETE = 1;
    /**
     * True until the info footer has been added to the list; only setupList clears it.
     */
    private boolean footerPending = true;
    private TextView titleTv;

    /**
     * Writes the parsed figures into the header and picks between the list and the empty layout.
     * It reads views set up by initHeader and the footer made by setupList, so both must have run
     * first. When noOpenFundBean and accountBean are both set, the account values win because they
     * are written second. Example: a yearlyRoe of 0.0345 becomes 3.45 before formatting, then gets
     * a percent sign.
     */
    private void initView() {
        selfAccountLl.setBackgroundColor(getResources().getColor(R.color.green_color));
        selfMidTv.setText("7日年化收益");
        leftTv.setText("昨日收益(元)");
        earningWarningIv.setVisibility(View.GONE);

        if (noOpenFundBean != null) {
            yesterdayEarnTv.setText("--");
            yesterdayRoseTv.setText(UIUtils.format3Decimals(noOpenFundBean.getYearlyRoe() * 100.0));
            emptyRaseTv.setText(UIUtils.format3Decimals(noOpenFundBean.getYearlyRoe() * 100.0));
            sumEarnTv.setText("--");
            sumHuoqiAccountTv.setText("--");
        }

        if (accountBean != null) {
            yesterdayEarnTv.setText(UIUtils.format2Decimals(accountBean.dayRoe.doubleValue()));
            yesterdayRoseTv.setText(UIUtils.format3Decimals(accountBean.yearlyRoe.doubleValue() * 100.0) + "%");
            emptyRaseTv.setText(UIUtils.format3Decimals(accountBean.yearlyRoe.doubleValue() * 100.0) + "%");
            sumEarnTv.setText(UIUtils.format2Decimals(accountBean.accumulatedRoe.doubleValue()));
            sumHuoqiAccountTv.setText(UIUtils.format2Decimals(accountBean.wallet.doubleValue()));
        }

        // Only isPo 0 shows the row and sets its click handler. The handler opens ZhinengLiCaiUI
        // directly when have_answer is stored as true, and otherwise only after the questionnaire
        // dialog calls back.
        if (isPo == 0) {
            poLl.setVisibility(View.VISIBLE);
            poLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolsUtils.logUmengEvent("newer_hqb_zh");
                    boolean is_have_answer_questionnaire = CacheUtils.getBoolean(UIUtils.getAppContext(), "have_answer");
                    if (is_have_answer_questionnaire) {
                        //问卷已经填写
                        Intent intent = new Intent(huoQiUi, ZhinengLiCaiUI.class);
                        startActivity(intent);
                    } else {
                        //问卷还没有填写
                        ShowAnswerOrNotDialogUilts.show(huoQiUi, new AnswerOrNoImpl(huoQiUi) {
                            @Override
                            public void onAccountSettingsSaved() {
                                Intent intent = new Intent(huoQiUi, ZhinengLiCaiUI.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            });
        } else {
            poLl.setVisibility(View.GONE);
        }
        //判断是否有账户
        if (huoQiBeans.size() == 0) {
            emptyLl.setVisibility(View.VISIBLE);
            yingmiMsgView.setVisibility(View.INVISIBLE);
            emptyTvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(ToolsUtils.loadUserBean().identityNo)) {
                        //显示开户的dialog
                        ShowYingmiDialogUtils.showOpenAccountDialog(huoQiUi, new ShowYingmiDialogUtils.AfterDismissInterface() {
                            @Override
                            public void onDismiss() {
                                //去开户的页面
                                Intent intent = new Intent(getActivity(), TrueNameIdentify.class);
                                intent.setFlags(15);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ShowYingmiDialogUtils.showDialogOnce(huoQiUi, "item_chong_zhi", new ShowYingmiDialogUtils.AfterDismissInterface() {
                            @Override
                            public void onDismiss() {
                                //跳转到充值页面
                                Intent intent = new Intent(UIUtils.getAppContext(), CurrentBaoPayUI.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            });
        } else {
            emptyLl.setVisibility(View.INVISIBLE);
            yingmiMsgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts the wallets by total share, largest first, binds a new adapter, then decides where the
     * info link goes. When ToolsUtils.isListOverflow reports the list as overflowing, the link is
     * added once as a footer and bottomLl is hidden. Otherwise bottomLl is shown with the layout's
     * own link. Both charts are filled from valueList only while they are empty, so a later load
     * leaves the drawn data in place.
     */
    private void setupList() {
        Collections.sort(huoQiBeans, new MyComparator());
        BaseAdapter adapter = new HuoQiListAdapter<>(getActivity(), huoQiBeans, R.layout.item_huoqi_account_listview);
        huoqiListView.setAdapter(adapter);

        //设置显示yingmiview
        // Once attached, the footer is kept, so later loads toggle the one the list shows.
        if (footerPending) {
            yingmiMsgView = View.inflate(UIUtils.getAppContext(), R.layout.item_gray_bg_yingmi_msg, null);
            LinearLayout yingMiLl = (LinearLayout) yingmiMsgView.findViewById(R.id.item_market_fund_yingmi_msg);
            yingMiLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                    startActivity(intent);
                }
            });
        }
        //判断是否需要添加
        if (ToolsUtils.isListOverflow(huoQiUi, huoqiListView)) {
            // Checking footerPending again means the footer is added once, however many later
            // loads overflow.
            if (footerPending) {
                huoqiListView.addFooterView(yingmiMsgView);
                adapter.notifyDataSetChanged();
                bottomLl.setVisibility(View.GONE);
                footerPending = false;
            }
        } else {
            bottomLl.setVisibility(View.VISIBLE);
            bottomLl.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_bg_gray));
            yingmiMsgLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                    startActivity(intent);
                }
            });
        }
        //设置图表
        if (selfChart.isEmpty()) {
            LineData chartData = ChartUtils.createLineData(valueList);
            ChartUtils.setChartData(selfChart, chartData);
        }
        // The empty-state chart gets the same values, with its no-data text blanked.
        if (emptyChart != null) {
            emptyChart.setNoDataText("");
            if (emptyChart.isEmpty()) {
                LineData chartData = ChartUtils.createLineData(valueList);
                ChartUtils.setChartData(emptyChart, chartData);
            }
        }
    }

    /**
     * Called after each render; setting a listener again replaces the previous one.
     */
    private void bindListeners() {
        //设置列表点击和刷新监听
        huoqiListView.setOnItemClickListener(this);
        swipeContainer.setOnRefreshListener(this);
    }

    /**
     * Sets the title and robot icon on the host activity, then inflates the header row and adds it
     * to the list. The header views it stores are read by initView and setupList, so it must run
     * before them; createContentView calls it right after binding. A tap on the header opens
     * WalletDayRoeUI only when lineBeans holds data.
     */
    private void initHeader() {
        huoQiUi = (HuoQiAccountUI) getActivity();
        String walletName = ToolsUtils.getWalletName();
        huoQiUi.applyTitleBar(walletName + "理财账户", R.color.green_color);

        emptyHeadLl.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        //机器人
        robotChatIv = (ImageView) huoQiUi.findViewById(R.id.common_robot_chat);
        robotChatIv.setVisibility(View.VISIBLE);
        View headerView = View.inflate(UIUtils.getAppContext(), R.layout.item_self_header_layout, null);
        selfChart = (LineChart) headerView.findViewById(R.id.chart_self_licai);
        selfChart.setNoDataText("");
        selfAccountLl = (LinearLayout) headerView.findViewById(R.id.frg_self_account);

        poLl = (LinearLayout) headerView.findViewById(R.id.frg_huoqi_licai_account_is_po);
        yesterdayEarnTv = (TextView) headerView.findViewById(R.id.frg_self_yesterday_earn);
        yesterdayRoseTv = (TextView) headerView.findViewById(R.id.frg_self_yesterday_rose);
        sumEarnTv = (TextView) headerView.findViewById(R.id.frg_self_sum_earn);
        selfMidTv = (TextView) headerView.findViewById(R.id.frg_mid_text);
        leftTv = (TextView) headerView.findViewById(R.id.frg_left_text);
        earningWarningIv = (ImageView) headerView.findViewById(R.id.frg_latest_earning_warning);

        // The header is added here, before setupList sets any adapter, which keeps the order that
        // older ListView versions require.
        huoqiListView.addHeaderView(headerView);
        selfAccountLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsUtils.logUmengEvent("hanghu_hqb_meirishouyi");
                if (lineBeans == null) {
                    return;
                }
                if (lineBeans.size() == 0) {
                    return;
                }
                Intent intent = new Intent(huoQiUi, WalletDayRoeUI.class);
                // The cast holds because parseWalletJson always builds lineBeans as an ArrayList.
                intent.putExtra("valueList", (Serializable) lineBeans);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //在这里第一次重载加载
        reload();
    }

    //本页面布局的点击
    @OnClick(R.id.frg_huoqi_account)
    public void onClick(View view) {
        // Reached through the debounced listener set by the ViewBinder. It mirrors the header tap
        // and does nothing until lineBeans has at least one entry.
        switch (view.getId()) {
            case R.id.frg_huoqi_account:
                ToolsUtils.logUmengEvent("hanghu_hqb_meirishouyi");
                if (lineBeans == null) {
                    return;
                }
                if (lineBeans.size() == 0) {
                    return;
                }
                Intent intent = new Intent(huoQiUi, WalletDayRoeUI.class);
                intent.putExtra("valueList", (Serializable) lineBeans);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the robot icon on the activity, which outlives this view. It then nulls the bound
        // fields and unregisters from EventBus, matching the bind and register calls in
        // createContentView.
        super.onDestroyView();
        robotChatIv.setVisibility(View.GONE);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads port, host, token, uid and device_id from CacheUtils and joins port and host directly
     * with the path. It sends token, uid and uuid as request parameters. A code 200 body is cached
     * and handed to messageHandler. Codes 70001 and 70002 post the string reloading on EventBus.
     * Any other code or a parse error is only printed.
     */
    private void requestWalletList() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String url = port + host + "/v2/trade/wallet/get_wallet_list";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The error is printed, and the progress dialog and refresh indicator cleared.
                System.out.println(e);
                if (showProgress) {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                    showProgress = false;
                }
                // swipeContainer is null once ButterKnife.unbind has run, so the check covers a
                // failure that arrives after the view is gone.
                if (swipeContainer != null && swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        // The raw body is cached before rendering, so the next createContentView
                        // can render it at once.
                        CacheUtils.putString(UIUtils.getAppContext(), "huo_qi_bao_account_cache", response);
                        // Rendering goes through messageHandler instead of running here, so the
                        // view work runs on the thread messageHandler was created on.
                        Message message = Message.obtain();
                        message.obj = response;
                        message.what = MSG_LOAD_COMPLETE;
                        messageHandler.sendMessage(message);
                    } else if (code == 70001 || code == 70002) {
                        // This string also reaches onHuoQiUpdate in this fragment, which ignores
                        // it.
                        EventBus.getDefault().post("reloading");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("uuid", uuid));

    }

    /**
     * True only from the uncached start in createContentView until the first success or failure
     * dismisses the dialog.
     */
    private boolean showProgress = false;

    @Override
    protected CacheLoadingPager.LoadedResult getLoadedResult() {
        requestWalletList();
        //直接返回一个成功，对数据进行缓存处理
        return CacheLoadingPager.LoadedResult.SUCCESS;
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_LOAD_COMPLETE: {
                        if (showProgress) {
                            ToolsUtils.dismissProgressDialog(progressDialog);
                            showProgress = false;
                        }
                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }
                        String content = (String) msg.obj;
                        parseWalletJson(content);
                        setupList();
                        initView();
                        bindListeners();
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtils.log("这个不是问题");
            }

        }
    };

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_huo_qi_account, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initHeader();
        String walletListCache = CacheUtils.getString(UIUtils.getAppContext(), "huo_qi_bao_account_cache");
        if (!TextUtils.isEmpty(walletListCache)) {
            parseWalletJson(walletListCache);
            setupList();
            initView();
            bindListeners();
        } else {
            //说明首次使用这个功能，没有缓存,第一次进来显示refresh
            showProgress = true;
            progressDialog = new ProgressDialog(huoQiUi);
            ToolsUtils.showProgressDialog(progressDialog, huoQiUi);
            emptyLl.setVisibility(View.VISIBLE);
            emptyTvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolsUtils.logUmengEvent("newer_hqb_mashangchongzhi");
                    if (TextUtils.isEmpty(ToolsUtils.loadUserBean().identityNo)) {
                        //显示开户的dialog
                        ShowYingmiDialogUtils.showOpenAccountDialog(huoQiUi, new ShowYingmiDialogUtils.AfterDismissInterface() {
                            @Override
                            public void onDismiss() {
                                //去开户的页面
                                Intent intent = new Intent(getActivity(), TrueNameIdentify.class);
                                intent.setFlags(15);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ShowYingmiDialogUtils.showDialogOnce(huoQiUi, "item_chong_zhi", new ShowYingmiDialogUtils.AfterDismissInterface() {
                            @Override
                            public void onDismiss() {
                                //跳转到充值页面
                                Intent intent = new Intent(UIUtils.getAppContext(), CurrentBaoPayUI.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            });
        }

        return view;
    }

    /**
     * Fills the shared fields from a get_wallet_list body. data.wallet and its wallets array are
     * required. yearRoe, values, account, fund and isPo inside wallet, and activityOrders inside
     * data, are read only when present. A missing required key or a bad value stops parsing at
     * that point: the exception is printed and the lists keep what was added so far.
     */
    private void parseWalletJson(String content) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(content);
            // New lists on each call, so a list already held by an adapter or passed in an intent
            // is not changed.
            huoQiBeans = new ArrayList<>();
            lineBeans = new ArrayList<>();
            valueList = new ArrayList<>();
            JSONObject dataJson = jsonObject.getJSONObject("data");
            JSONObject walletJsonObject = dataJson.getJSONObject("wallet");
            JSONArray walletJsonArray = walletJsonObject.getJSONArray("wallets");
            if (walletJsonObject.has("yearRoe")) {
                JSONArray walletLineJsonArray = walletJsonObject.getJSONArray("yearRoe");
                for (int i = 0; i < walletLineJsonArray.length(); i++) {
                    WalletLineBean lineBean = gson.fromJson(walletLineJsonArray.get(i).toString(), WalletLineBean.class);
                    lineBeans.add(lineBean);
                }
            }
            if (walletJsonObject.has("values")) {
                JSONArray walletValuesJsonArray = walletJsonObject.getJSONArray("values");
                // Each entry is read as a string and parsed to a float, so ["1.2","1.5"] gives
                // 1.2f and 1.5f.
                for (int i = 0; i < walletValuesJsonArray.length(); i++) {
                    String value = walletValuesJsonArray.getString(i);
                    valueList.add(Float.parseFloat(value));
                }
            }
            if (walletJsonObject.has("account")) {
                accountBean = gson.fromJson(walletJsonObject.getJSONObject("account").toString(), WalletAccountBean.class);
            }
            if (walletJsonObject.has("fund")) {
                noOpenFundBean = gson.fromJson(walletJsonObject.getJSONObject("fund").toString(), NoOpenHuoQiBean.class);
            }
            if (walletJsonObject.has("isPo")) {
                isPo = walletJsonObject.getInt("isPo");
            }
            // Wallet rows are parsed after the optional fields, so a failure among those leaves
            // huoQiBeans empty and initView shows the empty layout.
            for (int i = 0; i < walletJsonArray.length(); i++) {
                HuoQiBean huoQiBean = gson.fromJson(walletJsonArray.get(i).toString(), HuoQiBean.class);
                huoQiBeans.add(huoQiBean);
            }
            if (dataJson.has("activityOrders")) {
                activityOrders = dataJson.getJSONArray("activityOrders");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按总份额从大到小排序
    class MyComparator implements Comparator<HuoQiBean> {
        @Override
        public int compare(HuoQiBean lhs, HuoQiBean rhs) {
            if (lhs.totalShare > rhs.totalShare) {
                return -1;
            } else {
                return 1;
            }
        }
    }


    /**
     * The class's own type parameter is named HuoQiBean, so the bean type is written with its full
     * package name inside this class.
     */
    class HuoQiListAdapter<HuoQiBean> extends CommonAdapter<com.jallerex.plan.v2.bean.HuoQiBean> {

        public HuoQiListAdapter(Context context, List<com.jallerex.plan.v2.bean.HuoQiBean> huoQiBean, int itemLayoutId) {
            super(context, huoQiBean, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, final com.jallerex.plan.v2.bean.HuoQiBean item) {
            helper.setText(R.id.item_huoqi_account_bankname, ToolsUtils.getBankName(item.paymentType));
            String paymentNo = item.paymentNo;
            helper.setText(R.id.item_huoqi_account_banknum, "尾号" + paymentNo.substring(paymentNo.length() - 4, item.paymentNo.length()));

            double totalShare = item.totalShare;
            helper.setText(R.id.item_huoqi_account_money, UIUtils.format2Decimals(totalShare));

            double outputShare = item.outputShare;
            helper.setText(R.id.item_huoqi_account_useable_money, String.format("可用余额%s", UIUtils.format2Decimals(outputShare)));

            final TextView activityMoneyView = helper.getView(R.id.item_huoqi_account_activity_money);
            // The bonus is the sum of tradeAmount across all activity orders, shown only on the
            // row whose paymentMethodId matches the first order. Example: amounts 50 and 30.5 give
            // 80.5, shown as 80.5元活动奖金发放中. A total of 0 hides the line.
            if (activityOrders != null && activityOrders.length() != 0) {
                try {
                    activityPaymentMethodId = activityOrders.getJSONObject(0).getString("paymentMethodId");
                    double activityMoney = 0d;
                    for (int i = 0; i < activityOrders.length(); i++) {
                        String tradeAmount = activityOrders.getJSONObject(i).getString("tradeAmount");
                        activityMoney += Double.parseDouble(tradeAmount);
                    }
                    if (activityMoney != 0) {
                        if (item.paymentMethodId.equals(activityPaymentMethodId)) {
                            activityMoneyView.setVisibility(View.VISIBLE);
                            activityMoneyView.setText(String.format("%s元活动奖金发放中", activityMoney));
                        } else {
                            activityMoneyView.setVisibility(View.GONE);
                        }
                    } else {
                        activityMoneyView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            TextView put = helper.getView(R.id.item_huoqi_account_put);
            TextView get = helper.getView(R.id.item_huoqi_account_get);
            TextView record = helper.getView(R.id.item_huoqi_account_record);
            TextView planBuy = helper.getView(R.id.item_huoqi_plan_buy);
            TextView dayToPay = helper.getView(R.id.item_huoqi_day_to_pay);
            final ArrayList<WalletPlanBean> planBeans = item.invsetPlan;
            // The selected state of planBuy marks whether the wallet has a plan, and only the
            // first plan is described. Example: sendDay 5 and tradeAmount 100 give 每月5号投100.00元,
            // prefixed with ( 已暂停 ) when statusPlan is P.
            if (planBeans == null || planBeans.size() == 0) {
                planBuy.setSelected(false);
                dayToPay.setVisibility(View.GONE);
            } else {
                planBuy.setSelected(true);
                WalletPlanBean planBean = planBeans.get(0);
                String status = planBean.statusPlan;
                if (status.equals("P")) {
                    dayToPay.setText(String.format("( 已暂停 ) 每月%d号投%.2f元", planBean.sendDay, planBean.tradeAmount));
                } else {
                    dayToPay.setText(String.format("每月%d号投%.2f元", planBean.sendDay, planBean.tradeAmount));
                }
                dayToPay.setVisibility(View.VISIBLE);
            }

            // Deposit and withdraw go through showDialogOnce with their own keys. The screen
            // opens, and the event is logged, only in the dismiss callback.
            put.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowYingmiDialogUtils.showDialogOnce(huoQiUi, "item_chong_zhi", new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            ToolsUtils.logUmengEvent("zhanghu_hqb_chongzhi");
                            Intent intent = new Intent(getActivity(), CurrentBaoPayUI.class);
                            intent.putExtra("huoQiBean", item);
                            startActivity(intent);
                        }
                    });
                }
            });
            get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowYingmiDialogUtils.showDialogOnce(huoQiUi, "item_qu_xian", new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            ToolsUtils.logUmengEvent("zhanghu_hqb_quxian");
                            Intent intent = new Intent(getActivity(), GetYingMiBaoUI.class);
                            Bundle extras = new Bundle();
                            extras.putSerializable("huoQiBean", item);
                            intent.putExtras(extras);
                            startActivity(intent);
                        }
                    });
                }
            });
            record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolsUtils.logUmengEvent("zhanghu_hqb_jiaoyi");
                    Intent intent = new Intent(getActivity(), TradeRecordUI.class);
                    intent.putExtra("paymentMethodId", item.paymentMethodId);
                    startActivity(intent);
                }
            });
            planBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a plan it opens PlanBuyHuoQiBaoUI after the dialog keyed
                    // item_chong_zhi. With a plan it copies the wallet's paymentNo and paymentType
                    // into the first plan bean before opening that plan's detail screen.
                    if (item.invsetPlan == null || item.invsetPlan.size() == 0) {
                        //没有定投计划
                        ShowYingmiDialogUtils.showDialogOnce(huoQiUi, "item_chong_zhi", new ShowYingmiDialogUtils.AfterDismissInterface() {
                            @Override
                            public void onDismiss() {
                                Intent intent = new Intent(huoQiUi, PlanBuyHuoQiBaoUI.class);
                                intent.putExtra("huoQiBean", item);
                                startActivity(intent);
                            }
                        });
                    } else {
                        //有定投计划
                        WalletPlanBean planBean = item.invsetPlan.get(0);
                        planBean.paymentNo = item.paymentNo;
                        planBean.paymentType = item.paymentType;
                        Intent intent = new Intent(huoQiUi, WalletPlanDetailUI.class);
                        intent.putExtra("bean", planBean);
                        startActivity(intent);
                    }
                }
            });

            // Tapping the bonus line shows a fixed explanation with a single confirm button that
            // closes it.
            activityMoneyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("活动奖金将在5个工作日内到账,可用于投资享定投及自选基金,具体到账情况请查看交易记录")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        }
    }

    @Subscribe
    public void onHuoQiUpdate(String info) {
        if (info.equals("huoqibao_update")) {
            //刷新数据
            requestWalletList();
        }
    }

    //swipe监听
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads. The indicator is cleared in the handler after a
        // successful load, or in onError after a network failure.
        switch (direction) {
            case BOTTOM:
                break;
            case TOP:
                requestWalletList();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}

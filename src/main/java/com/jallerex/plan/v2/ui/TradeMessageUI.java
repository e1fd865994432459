/*
 * Shows one held fund's position. The activity takes a MyHoldPoAndFundBean from its launching
 * intent, tints the title and status bars, and hosts a fragment that fetches the fund's account
 * and product data. The fragment's loadFundData posts a form built from cached session values and
 * the bean, parses the JSON reply into detailBean and fundMsgBean, and signals refreshHandler,
 * which redraws the views on the main thread. Loads start from getLoadedResult, from a pull-down
 * refresh on a new thread, or from an "update" string event on EventBus. Taps on the fragment's
 * rows and buttons open trade-record, detail-page, info and purchase screens fed by the parsed
 * beans.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DialogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.bean.QuanShangDetailBean;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单只基金持仓详情界面
 */
public class TradeMessageUI extends BaseActivity {

    /**
     * Filled by the generated ViewBinder in onCreate, which also gives commonBack and
     * commonRobotChat click listeners that call onClick.
     */
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_self_fund_msg_container)
    FrameLayout actSelfFundMsgContainer;

    /**
     * Set by initView from the "fundBean" extra and copied by the fragment in onAttach; stays null
     * when the extra is missing.
     */
    MyHoldPoAndFundBean fundBean;


    private void initView() {
        fundBean = (MyHoldPoAndFundBean) getIntent().getSerializableExtra("fundBean");
        if (fundBean != null)
            updateTitleBar(fundBean.fundName, R.color.self_red_bg);
    }

    private SystemBarTintManager tintManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setupSystemBar() {
        // Translucent bars let content draw behind them. The tint manager then paints self_red_bg
        // behind the status bar, so it matches the title-bar colour set in updateTitleBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.self_red_bg));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * color is a resource id passed to setBackgroundResource, not a colour value. INVISIBLE hides
     * commonGo but keeps its space in the layout.
     */
    public void updateTitleBar(String name, int color) {
        commonTitle.setText(name);
        commonGo.setVisibility(View.INVISIBLE);
        commonLlBg.setBackgroundResource(color);
    }

    @OnClick({R.id.common_back, R.id.common_robot_chat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();//返回键
                break;
            case R.id.common_robot_chat:
                startActivity(new Intent(this, RegisterOrLogin.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_message_ui);
        // Binding must come after setContentView, since the lookups search the view tree it
        // creates; updateTitleBar relies on these fields.
        ButterKnife.bind(this);

        setupSystemBar();

        // Puts the fund detail fragment into act_self_fund_msg_container. The fragment copies this
        // activity's fundBean when it attaches.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_self_fund_msg_container, new selfMsgFragment()).commit();

        // Running after commit is fine because commit only schedules the transaction. The fragment
        // attaches after onCreate returns, once fundBean is set.
        initView();
    }

    /**
     * A static fragment, as androidx requires; it copies the activity's fundBean when it attaches.
     */
    public static class selfMsgFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
        /**
         * The fragment's copy of the activity's bean reference. loadFundData reads
         * paymentMethodId, fundCode and accountId from it, and the detail row reads fundCode.
         */
        private MyHoldPoAndFundBean fundBean;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The cast requires the fragment to be hosted in TradeMessageUI; any other host throws
            // ClassCastException here.
            fundBean = ((TradeMessageUI) context).fundBean;
        }

        /**
         * Both beans are replaced on every successful parse, which may happen on a worker thread.
         * They are read on the main thread by updateViews and onClick.
         */
        private QuanShangDetailBean detailBean;//查单只基金的泉商bean
        private SelfFundMsgBean fundMsgBean;//单只基金的详情Msg两个页面都要用的

        @Bind(R.id.item_sum_money)
        TextView itemSumMoney;
        @Bind(R.id.item_left_value)
        TextView itemLeftValue;
        @Bind(R.id.frg_left_text)
        TextView frgLeftText;
        @Bind(R.id.frg_latest_earning_warning)
        ImageView frgLatestEarningWarning;
        @Bind(R.id.item_right_value)
        TextView itemRightValue;
        @Bind(R.id.frg_right_text)
        TextView frgRightText;
        @Bind(R.id.item_right_iv)
        ImageView itemRightIv;
        @Bind(R.id.item_cycle)
        TextView itemCycle;
        @Bind(R.id.frg_self_fund_msg_tv_trade_record)
        TextView frgTradeRecordText;
        @Bind(R.id.item_trade_record)
        LinearLayout itemTradeRecord;
        @Bind(R.id.frg_self_look_fund_msg)
        RelativeLayout frgSelfLookFundMsg;
        @Bind(R.id.swipe_container)
        SwipyRefreshLayout swipeContainer;
        @Bind(R.id.item_market_fund_yingmi_msg)
        LinearLayout itemMarketFundYingmiMsg;
        @Bind(R.id.bottom_ll)
        LinearLayout bottomLl;
        @Bind(R.id.item_left_btn)
        TextView itemLeftBtn;
        @Bind(R.id.item_right_btn)
        TextView itemRightBtn;

        /**
         * 请求单只基金持仓数据，返回接口状态码
         */
        private int loadFundData() {
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            // The URL prefix is the cached port string followed by the host string, in that order,
            // with the endpoint path appended after it.
            String urlHeader = port + host;
            String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
            String response;
            // Stays 0 if the request or JSON parsing throws before the code is read, and
            // getLoadedResult maps 0 to ERROR.
            int code = 0;
            try {
                // Reading body().string() blocks until the whole reply has arrived, so this call
                // must not run on the main thread; onRefresh starts a new thread for it.
                response = OkHttpClientManager.postForm(urlHeader + "/v3/account/securities/single",
                        new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid),
                        new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("paymentMethodId", fundBean.paymentMethodId),
                        new OkHttpClientManager.Param("fundCode", fundBean.fundCode), new OkHttpClientManager.Param("accountId", fundBean.accountId))
                        .body()
                        .string();
                Gson gson = new Gson();
                JSONObject object = new JSONObject(response);
                // The code is read before data. A reply such as {"code":70001} with no data object
                // therefore returns 70001, while the handler gets the failure message from the
                // JSONException.
                code = (Integer) object.get("code");
                detailBean = gson.fromJson(object.getJSONObject("data").toString(), QuanShangDetailBean.class);
                // A fresh SelfFundMsgBean holds the fields this fragment passes to the purchase
                // and trade-record screens as the "selfFundMsgBean" extra.
                fundMsgBean = new SelfFundMsgBean();
                fundMsgBean.fundCode = detailBean.getAccount().getFundCode();//基金代码
                fundMsgBean.fundName = detailBean.getAccount().getFundName();//基金名称
                fundMsgBean.amacRisk5Level = detailBean.getDetail().getAmacRisk5Level();
                fundMsgBean.personalLowestAllotAmountFirstTime = detailBean.getDetail().getMinIndividualAllotAmount();//首次认购最低金额
                fundMsgBean.paymentMethodId = detailBean.getAccount().getPaymentMethodId();//支付方式id
                //通知主线程刷新界面
                Message msg = Message.obtain();
                // 1 equals refreshMessageWhat, so handleMessage stops the spinner and calls
                // updateViews.
                msg.what = 1;
                refreshHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                // Only these two exception types lead to the failure message, and the toast for it
                // appears only if a pull refresh is spinning.
                refreshHandler.sendEmptyMessage(refreshFailedWhat);
            } catch (JSONException e) {
                e.printStackTrace();
                refreshHandler.sendEmptyMessage(refreshFailedWhat);
            }
            return code;
        }

        /**
         * 更新界面数据
         */
        private void updateViews() {
            // Double.valueOf followed by %.2f rounds to two decimals, so a total of 1234.5 shows
            // as ￥1234.50.
            itemSumMoney.setText(String.format("￥%.2f", Double.valueOf(detailBean.getAccount().getTotalShareAsset())));//单只基金持有总资产
            itemLeftValue.setText(detailBean.getDetail().getExpectedReturnDes());//预期年化收益
            itemRightValue.setText(String.format("￥%.2f", Double.valueOf(detailBean.getAccount().getEstimatedProfit())));//预估收益
            // The account duration is the number of days left. With product term T and account
            // duration "12", the text is T(12天后到期); with "0" or an empty value it is T alone.
            if (!TextUtils.isEmpty(detailBean.getAccount().getDuration()) && !detailBean.getAccount().getDuration().equals("0")) {
                itemCycle.setText(String.format("%s(%s天后到期)", detailBean.getDetail().getDuration(), detailBean.getAccount().getDuration()));//投资期限
            } else {
                itemCycle.setText(String.format("%s", detailBean.getDetail().getDuration()));//投资期限
            }
            // Buy type 1 labels the button for buying. Buy type 5 marks it sold out with the
            // less_blue_color background. Any other value leaves the button's text and background
            // as they were.
            if (detailBean.getDetail().getBuyType() == 1) {
                itemRightBtn.setText("买入");
            } else if (detailBean.getDetail().getBuyType() == 5) {
                itemRightBtn.setText("已售罄");
                itemRightBtn.setBackgroundColor(UIUtils.getResources().getColor(R.color.less_blue_color));
            }
        }

        //使swipeContainer 支持下拉刷新功能
        private void setupRefresh() {
            // A pull calls onRefresh on this fragment, which reloads only for a pull from the top.
            swipeContainer.setOnRefreshListener(this);
        }

        //创建页面
        @Override
        protected View createContentView() {
            View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_trade_msg, null);
            ButterKnife.bind(this, view);
            // Pairs with the unregister in onDestroyView, so onUpdateEvent only hears events while
            // this view exists.
            EventBus.getDefault().register(this);//让界面更新
            setupRefresh();
            return view;
        }

        @Override
        protected LoadingPager.LoadedResult getLoadedResult() {
            // Results are picked by index from this array: index 2 is SUCCESS and index 1 is
            // ERROR.
            LoadingPager.LoadedResult[] type = new LoadingPager.LoadedResult[]{LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,
                    LoadingPager.LoadedResult.SUCCESS};
            int code = loadFundData();
            // A 200 code gives SUCCESS. 70001 or 70002 first posts the string "reloading" on
            // EventBus, which onUpdateEvent ignores because it reacts only to "update". Every
            // other code, including 0 after a failure, gives ERROR.
            if (code == 200) {
                return type[2];
            } else if (code == 70001 || code == 70002) {
                EventBus.getDefault().post("reloading");
                return type[1];
            }
            return type[1];
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // onActivityCreated comes after onAttach, so fundBean is already copied when this
            // first load starts.
            reload();//加载网络数据
        }

        @OnClick({R.id.frg_self_look_fund_msg, R.id.item_left_btn,
                R.id.item_market_fund_yingmi_msg, R.id.item_right_btn, R.id.item_right_iv,
                R.id.item_trade_record})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_left_btn://赎回
                    ToolsUtils.showToast("该基金当前未开放卖出");
                    break;
                case R.id.item_right_iv:
                    DialogUtils.showTipDialog(getActivity(), "", UIUtils.getString(R.string.borker_notice));
                    break;
                case R.id.item_right_btn:
                    // These branches read detailBean or fundMsgBean, which exist only after
                    // loadFundData has parsed a reply. Only buy type 1 acts; a sold-out fund (type
                    // 5) ignores the tap.
                    if (detailBean.getDetail().getBuyType() == 1) {
                        ShowYingmiDialogUtils.showDialogOnce(getActivity(), "item_buy_fund_and_po"
                                , new ShowYingmiDialogUtils.AfterDismissInterface() {
                                    @Override
                                    public void onDismiss() {
                                        // The purchase screen opens from the dialog helper's
                                        // dismiss callback, carrying the parsed bean, type 1 and
                                        // the "isBroker" marker.
                                        Intent iFundMarkFundMessage = new Intent(getActivity(), FundMarkFundMessage.class);
                                        iFundMarkFundMessage.putExtra("selfFundMsgBean", fundMsgBean);
                                        iFundMarkFundMessage.putExtra("type", 1);
                                        iFundMarkFundMessage.putExtra("isBroker", "isBroker");//标识从券商持仓页面进入
                                        startActivity(iFundMarkFundMessage);
                                    }
                                });
                    }
                    break;
                case R.id.item_trade_record://交易记录
                    Intent intent = new Intent(UIUtils.getAppContext(), SingleFundTradeUI.class);
                    intent.putExtra("selfFundMsgBean", fundMsgBean);
                    startActivity(intent);
                    break;
                case R.id.frg_self_look_fund_msg://查看详情
                    Intent intent1 = new Intent(getActivity(), OnlyH5UI.class);
                    // The fund code is appended to the returned page URL with no separator, so
                    // that URL must already end where the code belongs.
                    intent1.putExtra("url", detailBean.getDetail().getH5PageUrl() + fundBean.fundCode);
                    intent1.putExtra("title", "产品详情");
                    startActivity(intent1);
                    break;
                case R.id.item_market_fund_yingmi_msg:
                    Intent iFundMarkFundMessage = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                    startActivity(iFundMarkFundMessage);
                    break;
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // unbind nulls the views, and refreshHandler checks for that null so late replies are
            // dropped.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        }

        private static final int refreshMessageWhat = 1;

        /**
         * Sent by loadFundData when the request or parsing fails; stops a refresh with a toast.
         */
        private static final int refreshFailedWhat = 2;

        /**
         * Created with no Looper argument, the handler uses the looper of the thread that builds
         * the fragment, here the main thread in onCreate. handleMessage can therefore touch views
         * even when the load ran on a worker thread.
         */
        @SuppressLint("HandlerLeak")
        private Handler refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The views are unbound once onDestroyView has run.
                if (swipeContainer == null) {
                    return;
                }
                // A failure toasts only while a pull refresh is spinning; a failure during the
                // first load leaves the views as they are.
                if (msg.what == refreshFailedWhat) {
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                        ToolsUtils.showToast("网络异常，请稍后重试");
                    }
                } else if (msg.what == refreshMessageWhat) {
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    updateViews();//更新界面数据
                }
            }
        };

        /**
         * Each pull from the top starts its own thread, and its result reaches the views only
         * through refreshHandler.
         */
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadFundData();//获取网络数据
                    }
                }).start();
            }
        }

        /**
         * Receives every String posted on the default bus, including this fragment's own
         * "reloading", but loads only for "update". The reply again comes back through
         * refreshHandler.
         */
        @Subscribe
        public void onUpdateEvent(String title) {
            if (title.equals("update")) {
                loadFundData();//获取网络数据
            }
        }
    }

}

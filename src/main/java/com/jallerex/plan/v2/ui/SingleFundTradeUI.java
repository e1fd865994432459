/*
 * Shows the trade records of one holding in a paged list, queried by fundCode or, when that is
 * empty, by poCode. The activity reads a SelfFundMsgBean from its intent, derives the ids and
 * account type, and hosts SingleFundTradeFragment, which copies those values in onAttach. The
 * fragment requests records on load, on a pull from the bottom and on a "msg_update" event; the
 * latter two run loadTradeRecords on worker threads. Results go to messageHandler, which swaps in
 * the new list and rebuilds the adapter on the handler's thread. Tapping a row opens a detail
 * screen chosen by the record's trade type and codes.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.jallerex.plan.v2.bean.TradeRecordBean;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持仓—单只基金或理财产品交易记录
 */

public class SingleFundTradeUI extends BaseActivity {

    /**
     * When this intent extra is missing, the ids below stay null and accountType stays 0.
     */
    private SelfFundMsgBean fundMsg;
    private TextView titleView;
    private TextView backButton;
    private String paymentMethodId;
    private String fundCode;
    private String poCode;
    private int accountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fund_trade_ui);
        titleView = (TextView) findViewById(R.id.common_title);
        backButton = (TextView) findViewById(R.id.common_back);
        titleView.setText("交易记录");
        fundMsg = (SelfFundMsgBean) getIntent().getSerializableExtra("selfFundMsgBean");
        if (fundMsg != null) {
            paymentMethodId = fundMsg.paymentMethodId;
            fundCode = fundMsg.fundCode;
            poCode = fundMsg.poCode;
            // An empty fundCode sends accountType 3 with the order_po_list request in
            // loadTradeRecords; otherwise 2 goes with order_fund_list.
            accountType = TextUtils.isEmpty(fundCode) ? 3 : 2;
        }
        // The fields above are set before this transaction, so they are ready when the fragment
        // copies them in onAttach.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_single_fund_trade_contianer, new SingleFundTradeFragment()).commit();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * A static fragment, as androidx requires; it copies the activity's fields and views it uses
     * when it attaches.
     */
    public static class SingleFundTradeFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
        private SelfFundMsgBean fundMsg;
        private TextView backButton;
        private String paymentMethodId;
        private String fundCode;
        private String poCode;
        private int accountType;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The cast requires the host to be this activity type. The values are copied once at
            // attach time, so later reassignments of the activity's fields are not seen here.
            SingleFundTradeUI host = (SingleFundTradeUI) context;
            fundMsg = host.fundMsg;
            backButton = host.backButton;
            paymentMethodId = host.paymentMethodId;
            fundCode = host.fundCode;
            poCode = host.poCode;
            accountType = host.accountType;
        }

        @Bind(R.id.act_single_fund_trade_listview)
        ListView recordList;
        @Bind(R.id.act_fund_name)
        TextView fundNameView;
        @Bind(R.id.swipe_container)
        SwipyRefreshLayout refreshLayout;
        @Bind(R.id.item_market_fund_yingmi_msg)
        LinearLayout yingmiMsgContainer;
        @Bind(R.id.bottom_ll)
        LinearLayout bottomBar;
        /**
         * Last page loaded, starting at 0; onRefresh advances it and onMsgUpdate resets it.
         */
        private int pageIndex = 0;
        /**
         * Replaced as a whole by initView and messageHandler; loadTradeRecords reads it only to
         * copy it.
         */
        private List<TradeRecordBean> records;
        private View footerView;
        private static final int MSG_DATA_LOADED = 1;
        private static final int MSG_NO_MORE_DATA = 2;
        /**
         * Stays true until the first load that overflows the list, when the footer is added.
         */
        private boolean footerPending = true;

        @SuppressLint("HandlerLeak")
        private Handler messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                backButton.setClickable(true);
                int what = msg.what;
                switch (what) {
                    case MSG_DATA_LOADED:
                        // msg.obj is the newly loaded list; showRecords hands it to a new adapter,
                        // so the adapter and onItemClick see the same list.
                        records = (List<TradeRecordBean>) msg.obj;
                        if (recordList != null) showRecords();
                        break;
                    // Sent when the server answers 200 with an empty data array; records keeps its
                    // current contents.
                    case MSG_NO_MORE_DATA:
                        ToolsUtils.showToast("没有更多数据了");
                        break;
                }
            }
        };

        public SingleFundTradeFragment() {}

        /**
         * Runs after each loaded page and builds a new adapter over the current records, so the
         * whole list is redrawn. It then decides where the link to YingMiMsgUI goes: a list footer
         * once the list reports overflow, otherwise bottomBar below the list.
         */
        private void showRecords() {
            BaseAdapter adpter = new ListAdapter<>(getActivity(), records, R.layout.item_single_fund_trade_listview);
            recordList.setAdapter(adpter);
            recordList.setOnItemClickListener(this);
            //向recordList中添加脚布局
            footerView = View.inflate(UIUtils.getAppContext(), R.layout.item_gray_bg_yingmi_msg, null);
            LinearLayout footYingMiMsgContainer = (LinearLayout) footerView.findViewById(R.id.item_market_fund_yingmi_msg);
            footYingMiMsgContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                    startActivity(it);
                }
            });
            boolean listOverflow = ToolsUtils.isListOverflow(getActivity(), recordList);
            if (listOverflow) {
                // Only the first overflowing load adds the footer and hides bottomBar. On later
                // overflowing loads footerView is inflated again but not added, and bottomBar
                // keeps its state.
                if (footerPending) {
                    recordList.addFooterView(footerView);
                    adpter.notifyDataSetChanged();
                    bottomBar.setVisibility(View.GONE);
                    footerPending = false;
                }
            } else {
                //隐藏，显示bottom
                bottomBar.setVisibility(View.VISIBLE);
                bottomBar.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_bg_gray));
                yingmiMsgContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                        startActivity(it);
                    }
                });
            }
        }

        /**
         * Runs from createContentView after binding. The title shows poName when there is no
         * fundCode, matching the query loadTradeRecords builds.
         */
        private void initView() {
            backButton.setClickable(false);
            records = new ArrayList<>();
            refreshLayout.setOnRefreshListener(this);
            fundNameView.setText(TextUtils.isEmpty(fundCode) ? fundMsg.poName : fundMsg.fundName);
        }


        @Override
        protected LoadingPager.LoadedResult getLoadedResult() {
            // Code 200 maps to SUCCESS; every other code, including 0 for a network or JSON
            // failure, maps to ERROR.
            LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
            int code = loadTradeRecords(pageIndex, paymentMethodId, fundCode, accountType);
            // On code 200 loadTradeRecords has already posted a message. For other codes this
            // what-0 message matches no case, but handleMessage still re-enables the back button.
            if (code != 200) messageHandler.sendEmptyMessage(0);
            if (code == 200) {
                return results[2];
            } else if (code == 70001 || code == 70002) {
                EventBus.getDefault().post("reloading");
                return results[1];
            } else {
                return results[1];
            }
        }

        @Override
        protected View createContentView() {
            View contentView = View.inflate(UIUtils.getAppContext(), R.layout.fragment_single_fund_trade, null);
            // Views must be bound before initView, which uses refreshLayout and fundNameView. The
            // registration is undone in onDestroyView.
            ButterKnife.bind(this, contentView);
            EventBus.getDefault().register(this);
            initView();
            return contentView;
        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            reload();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // After unbind the bound fields are null. The delayed and worker-thread callbacks
            // check recordList and refreshLayout for null before touching them.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions at or past records.size() belong to the footer added in showRecords. For
            // example, with 10 records the footer is position 10, so no record is opened.
            if (position >= records.size()) {
                parent.requestDisallowInterceptTouchEvent(false);
                return;
            }
            TradeRecordBean recordBean = records.get(position);
            Intent intent;
            // D01 and PD01 open the bonus detail screen with the whole record. All other types
            // open TradeRecordMsgUI.
            if ("D01".equals(recordBean.tradeType) || "PD01".equals(recordBean.tradeType)) {
                intent = new Intent(getActivity(), TraderRecordBonusMsgUI.class);
                intent.putExtra("recordBean", recordBean);
            } else {
                intent = new Intent(getActivity(), TradeRecordMsgUI.class);
                if (TextUtils.isEmpty(recordBean.poCode)) {
                    ToolsUtils.logUmengEvent("zhanghu_zx_chicang_jiaoyi_xiangqing");
                    intent.putExtra("recordBean", recordBean);
                } else {
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_jiaoyi_xiangqing");
                    if (TextUtils.isEmpty(recordBean.orderId)) {
                        intent.putExtra("recordBean", recordBean);
                    } else {
                        intent.putExtra("orderId", recordBean.orderId);
                    }
                }
            }
            startActivity(intent);
        }

        @Subscribe
        public void onMsgUpdate(String s) {
            // Restarts from page 0, whose load starts a new list, so the reload replaces the list
            // instead of appending. The result comes back through messageHandler.
            if (s.equals("msg_update")) {
                //消息状态已更新  刷新
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting here also makes the next bottom pull request page 1.
                        pageIndex = 0;
                        loadTradeRecords(pageIndex, paymentMethodId, fundCode, accountType);
                    }
                }).start();
            }
        }

        /**
         * Appends parsed records to a copy of the records list (page 0 to a new list) and returns
         * the server code, or 0 on network or JSON failure. It posts a message only when the code
         * is 200: MSG_DATA_LOADED with that copy, or MSG_NO_MORE_DATA when the page is empty.
         */
        private int loadTradeRecords(int pageIndex, String paymentMethodId, String fundCode, int accountType) {
            int code = 0;
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
            String baseUrl;
            // An empty fundCode selects order_po_list and sends poCode; otherwise order_fund_list
            // is used with fundCode. The URL is the cached port, then host, then the path.
            if (TextUtils.isEmpty(fundCode)) {
                baseUrl = port + host + "/v2/trade/order/order_po_list";
            } else {
                baseUrl = port + host + "/v2/trade/order/order_fund_list";
            }
            OkHttpClientManager.Param param = null;
            if (TextUtils.isEmpty(fundCode)) {
                param = new OkHttpClientManager.Param("poCode", poCode);
            } else {
                param = new OkHttpClientManager.Param("fundCode", fundCode);
            }
            try {
                String tradeRecords = OkHttpClientManager.postForm(baseUrl,
                        new OkHttpClientManager.Param("token", token),
                        new OkHttpClientManager.Param("uid", uid),
                        new OkHttpClientManager.Param("uuid", device_id),
                        new OkHttpClientManager.Param("paymentMethodId", paymentMethodId),
                        new OkHttpClientManager.Param("page", String.valueOf(pageIndex)),
                        new OkHttpClientManager.Param("tradeStatus", String.valueOf(0)),
                        new OkHttpClientManager.Param("tradeType", String.valueOf(0)),
                        new OkHttpClientManager.Param("accountType", String.valueOf(accountType)),
                        param
                ).body().string();
                Gson gson = new Gson();
                JSONObject json = new JSONObject(tradeRecords);
                code = (int) json.get("code");
                if (200 == code) {
                    JSONArray data = json.getJSONArray("data");
                    if (data.length() > 0) {
                        // Page 0 starts over; later pages copy the current records and append, so
                        // this thread never alters the list the adapter holds. Example: 10 records
                        // held and a page of 10 returned gives a 20-item list in the message.
                        List<TradeRecordBean> loaded = pageIndex == 0
                                ? new ArrayList<TradeRecordBean>() : new ArrayList<>(records);
                        for (int i = 0; i < data.length(); i++) {
                            TradeRecordBean tradeRecord = gson.fromJson(data.get(i).toString(), TradeRecordBean.class);
                            loaded.add(tradeRecord);
                        }
                        Message message = Message.obtain();
                        message.obj = loaded;
                        message.what = MSG_DATA_LOADED;
                        messageHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = MSG_NO_MORE_DATA;
                        messageHandler.sendMessage(message);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return code;
        }

        /**
         * Drops everything up to and including the first dash, so "ab-cd-ef" becomes "cd-ef". With
         * no dash indexOf gives -1, and the whole string is returned. A null time throws
         * NullPointerException.
         */
        public String trimBeforeDash(String time) {
            return time.substring(time.indexOf("-") + 1);
        }

        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            // A pull from the top does not reload; it only stops the spinner after 2000 ms, and
            // does nothing if the view is gone by then.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                }, 2000);
            } else {
                // Disabled while the next page loads. It is re-enabled whatever that page returns,
                // and pageIndex advances only on code 200.
                recordList.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //加载数据，append
                        final int code = loadTradeRecords(pageIndex + 1, paymentMethodId, fundCode, accountType);
                        if (code == 200) {
                            pageIndex++;
                        }
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (recordList == null || refreshLayout == null) {
                                    return;
                                }
                                recordList.setEnabled(true);
                                if (code == 200) {
                                    // Scrolls toward the new rows using records as it stands when
                                    // this runs. With more than 9 records it selects the middle,
                                    // so 20 records select row 10; otherwise it selects row
                                    // records.size(), so 8 selects 8.
                                    int selection = records.size() > 9 ? records.size() / 2 : records.size();
                                    recordList.setSelection(selection);
                                }
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }).start();
            }
        }

        /**
         * The class's own type parameter is named TradeRecordBean and hides the bean class, so the
         * bean is written fully qualified inside.
         */
        class ListAdapter<TradeRecordBean> extends CommonAdapter<com.jallerex.plan.v2.bean.TradeRecordBean> {

            /**
             * Trade types whose amount is shown as a share count instead of money.
             */
            private String[] shareTypeCodes = {"024", "W03", "W05"};

            public ListAdapter(Context context, List<com.jallerex.plan.v2.bean.TradeRecordBean> data, int layoutId) {
                super(context, data, layoutId);
            }

            @Override
            public void convert(ViewHolder viewHolder, com.jallerex.plan.v2.bean.TradeRecordBean tradeRecord) {
                TextView tradeFundName = (TextView) viewHolder.getView(R.id.item_trade_fundname);
                TextView tradeMoney = (TextView) viewHolder.getView(R.id.item_trade_money);
                viewHolder.setText(R.id.item_trade_time, trimBeforeDash(tradeRecord.createTime));
                viewHolder.setText(R.id.item_trade_type, tradeRecord.statusInfo);
                tradeFundName.setText(tradeRecord.tradeTypeName);
                TextView itemTradeType = (TextView) viewHolder.getView(R.id.item_trade_type);
                TextView tradeExpectTime = (TextView) viewHolder.getView(R.id.item_trade_expect_time);
                // The amount text is set in steps, each later one overriding. Share types show
                // tradeShare with "份" and others show "¥ " with tradeAmount. D01 and PD01 then
                // show the share only when it is nonzero, and P04 hides the amount.
                if (Arrays.asList(shareTypeCodes).contains(tradeRecord.tradeType)) {
                    tradeMoney.setText(UIUtils.format2Decimals(tradeRecord.tradeShare) + "份");
                } else {
                    tradeMoney.setText("¥ " + UIUtils.format2Decimals(tradeRecord.tradeAmount));
                }
                if ("D01".equals(tradeRecord.tradeType) || "PD01".equals(tradeRecord.tradeType)) {
                    if (tradeRecord.tradeShare != 0) {
                        tradeMoney.setText(UIUtils.format2Decimals(tradeRecord.tradeShare) + "份");
                    } else {
                        tradeMoney.setText("¥ " + UIUtils.format2Decimals(tradeRecord.tradeAmount));
                    }
                }
                // Visibility is set in both branches, so a row view reused for another record does
                // not keep the earlier state.
                if ("P04".equals(tradeRecord.tradeType)) {
                    tradeMoney.setVisibility(View.GONE);
                } else {
                    tradeMoney.setVisibility(View.VISIBLE);
                }
                // The expected-confirmation text shows only when confirmStatus is not 2, status is
                // 1 or 2 and orderConfirmDate is set; the date goes through trimBeforeDash. For
                // status 1 or 2 with no date, the view's visibility is left as it was.
                if (2 != tradeRecord.confirmStatus) {
                    switch (tradeRecord.status) {
                        case 1:
                        case 2:
                            if (!TextUtils.isEmpty(tradeRecord.orderConfirmDate)) {
                                tradeExpectTime.setVisibility(View.VISIBLE);
                                tradeExpectTime.setText("预计" + trimBeforeDash(tradeRecord.orderConfirmDate) + "确认");
                            }
                            break;
                        case 3:
                            tradeExpectTime.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            tradeExpectTime.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    tradeExpectTime.setVisibility(View.INVISIBLE);
                }

                // statusColour must be a string Color.parseColor accepts, such as "#RRGGBB";
                // otherwise parseColor throws IllegalArgumentException.
                itemTradeType.setTextColor(Color.parseColor(tradeRecord.statusColour));
            }
        }
    }
}

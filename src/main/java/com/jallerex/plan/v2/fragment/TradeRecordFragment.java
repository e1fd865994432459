/*
 * Shows a paged, filterable list of trade records inside the host TradeRecordUI screen. Pages come
 * from the order_list endpoint in two ways: fetchRecords blocks and is used by getLoadedResult, by
 * a bottom pull and by the "msg_update" event, while fetchRecordsAsync runs after the filter popup
 * is committed. Both hand the parsed page to the handler as a MSG_RECORDS_LOADED message, and only
 * the handler changes records: page 0 replaces its contents, later pages are appended, and the
 * adapter reads the same list. The popup's radio listeners write statusFilter, typeFilter and
 * accountFilter, and later requests read those fields. createContentView must run before anything
 * else, since it binds the views, registers for events and calls initView, which creates records.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.TradeRecordBean;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.jallerex.plan.v2.ui.TradeRecordUI;
import com.jallerex.plan.v2.ui.TraderRecordBonusMsgUI;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeRecordFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {

    /**
     * The only message code the handler acts on; its messages carry a page list in obj and, from
     * fetchRecords, the page number in arg1.
     */
    private static final int MSG_RECORDS_LOADED = 1;
    /**
     * These five fields are set by the generated ViewBinder and become null after
     * ButterKnife.unbind in onDestroyView, so late callbacks check them first.
     */
    @Bind(R.id.frg_trade_record_listview)
    ListView recordListView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeRefreshLayout;
    @Bind(R.id.empty_iv_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv_text)
    TextView emptyText;
    @Bind(R.id.empty_ll_view)
    LinearLayout emptyLayout;
    /**
     * Set by a cast in initView, so the fragment must be hosted by a TradeRecordUI or that cast
     * throws.
     */
    private TradeRecordUI activity;
    /**
     * This same list instance is passed to ListAdapter, so the handler clears and appends in place
     * and a notifyDataSetChanged call is enough to redraw.
     */
    private List<TradeRecordBean> records;
    /**
     * The title bar views come from the activity, not from Butter Knife, so unbind does not null
     * them.
     */
    private TextView filterView;
    private TextView backView;
    private LinearLayout backgroundLayout;
    private boolean hasPendingLoad;
    /**
     * 弹出等待对话框
     */
    private ProgressDialog progressDialog;
    /**
     * Created on the first showFilterPopup call and kept for later calls; onDestroyView dismisses
     * it if it is still showing.
     */
    private PopupWindow filterPopup;
    /**
     * Read once in initView; rows with trade type W01, W02 or W03 show this name instead of their
     * own.
     */
    private String defaultFundName;
    /**
     * 第一页
     */
    private int pageIndex = 0;
    /**
     * 默认为0;
     */
    private int statusFilter = 0;
    /**
     * 默认为0：全部
     */
    private int typeFilter = 0;
    /**
     * 默认为0;
     */
    private int accountFilter = 0;
    /**
     * Stays "" unless the host activity supplies an id; fetchRecords always sends it as the
     * paymentMethodId form field.
     */
    private String paymentMethodId = "";

    /**
     * Lets the header be added only once, on the first non-empty page; from then on list position
     * 0 is the header, which is why onItemClick subtracts one.
     */
    private boolean needsHeader = true;
    /**
     * True while the list has no adapter; it is set back to true when the list empties, because
     * the adapter is detached then and must be rebuilt for the next rows.
     */
    private boolean needsAdapter = true;

    ListAdapter<TradeRecordBean> adapter = null;

    /**
     * Built with the thread's default looper, so messages sent from the worker threads in
     * fetchRecords and from the async callback are handled on the thread that created the
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The back button stays disabled from initView until the first result message arrives,
            // even one that is later dropped.
            backView.setClickable(true);
            // Bound views are null once onDestroyView has unbound them.
            if (emptyLayout == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RECORDS_LOADED:
                    // msg.obj holds one fetched page and arg1 its number. Page 0 starts the list
                    // again; both happen here, on the main thread.
                    if (msg.arg1 == 0) {
                        records.clear();
                        pageIndex = 0;
                    }
                    records.addAll((List<TradeRecordBean>) msg.obj);
                    // An empty result, including an empty page 0, shows the empty view and
                    // detaches the adapter instead of showing a blank list.
                    if (records.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("暂无交易记录");
                        recordListView.setAdapter(null);
                        needsAdapter = true;
                    } else {
                        emptyLayout.setVisibility(View.GONE);

                        // A header view is inflated for every non-empty page but is only attached
                        // while needsHeader is true; otherwise the new view is thrown away.
                        View headerView = View.inflate(UIUtils.getAppContext(), R.layout.item_ying_mi_msg_text, null);
                        LinearLayout header = (LinearLayout) headerView.findViewById(R.id.item_yingmi_msg);
                        header.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                                startActivity(intent);
                            }
                        });
                        // The header is added before the adapter is first set on the same pass, so
                        // it is present as position 0 once rows appear.
                        if (needsHeader) {
                            recordListView.addHeaderView(headerView);
                            needsHeader = false;
                        }

                        // Example: first non-empty page creates the adapter; page 1 only notifies
                        // it; after an empty result it is recreated on the next non-empty one.
                        if (needsAdapter) {
                            needsAdapter = false;
                            adapter = new ListAdapter<TradeRecordBean>(getActivity(), records, R.layout.item_trade_record_listview);
                            recordListView.setAdapter(adapter);
                        } else {
                            if (null != adapter) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        recordListView.setOnItemClickListener(TradeRecordFragment.this);
                    }
                    break;
            }
        }
    };

    /**
     * 初始化视图
     */
    private void initView() {
        // Runs from createContentView after Butter Knife binding, since swipeRefreshLayout is used
        // below.
        activity = (TradeRecordUI) getActivity();
        progressDialog = new ProgressDialog(activity);
        activity.showTitleBar("交易记录", "筛选", R.color.main_title_bg, true);
        defaultFundName = ToolsUtils.getWalletName();
        /*
         * 指定了支付方式时使用固定的筛选条件
         */
        paymentMethodId = activity.getPaymentMethodId();
        // TextUtils.isEmpty covers both null and "", so a missing id is sent as "" rather than
        // null.
        if (TextUtils.isEmpty(paymentMethodId)) {
            paymentMethodId = "";
        } else {
            // With a payment method the filters are fixed at type 5 and account 1 before any
            // request is made.
            activity.showTitleBar("交易记录", "筛选", R.color.main_title_bg, false);
            typeFilter = 5;
            accountFilter = 1;
        }

        backgroundLayout = (LinearLayout) activity.findViewById(R.id.common_ll_bg);
        filterView = (TextView) activity.findViewById(R.id.common_go);
        backView = (TextView) activity.findViewById(R.id.common_back);
        filterView.setOnClickListener(this);
        backView.setOnClickListener(this);
        // Back clicks are ignored until the handler re-enables the button on the first result.
        backView.setClickable(false);

        // Created before any fetch can finish, because the handler writes to it unchecked.
        records = new ArrayList<>();

        //设置刷新
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // reload comes from BaseFragment; the fetch itself runs in getLoadedResult below, with the
        // current page and filters.
        reload();
    }

    @Override
    public void onClick(View v) {
        // Only the two title bar views are registered with this listener; any other view does
        // nothing.
        if (v == backView) {
            activity.onBackPressed();
        } else if (v == filterView) {
            showFilterPopup();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed so it does not stay on screen after the fragment's view is gone.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        // Unbinding nulls the bound views, which the handler and refresh callbacks test before
        // touching them.
        ButterKnife.unbind(this);
        // Pairs with the register call in createContentView, so onMessageEvent stops receiving
        // events for a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // Position 0 is the header, which leaves touch interception to the parent instead of
            // opening a screen.
            if(position == 0){
                parent.requestDisallowInterceptTouchEvent(false);
            }else{

                // Rows are shifted by the header; for example, position 3 opens records.get(2). An
                // out-of-range index falls into the catch below and only prints a stack trace.
                TradeRecordBean recordBean = records.get(position - 1);

                Intent intent;
                // Bonus types D01 and PD01 open the bonus screen with the whole record; other
                // types pass only orderId when present, else the whole record.
                if ("D01".equals(recordBean.tradeType) || "PD01".equals(recordBean.tradeType)) {
                    intent = new Intent(getActivity(), TraderRecordBonusMsgUI.class);
                    intent.putExtra("recordBean", recordBean);
                } else {
                    intent = new Intent(getActivity(), TradeRecordMsgUI.class);
                    if (TextUtils.isEmpty(recordBean.orderId)) {
                        intent.putExtra("recordBean", recordBean);
                    } else {
                        intent.putExtra("orderId", recordBean.orderId);
                    }
                }
                startActivity(intent);

                if (!TextUtils.isEmpty(paymentMethodId)) {
                    // The analytics event is logged only when the list was opened for a payment
                    // method.
                    ToolsUtils.logUmengEvent("zhanghu_hqb_jiaoyi_xiangqing");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description : 显示交易记录筛选条件的弹出窗
     */
    private void showFilterPopup() {
        // The popup content is inflated fresh on every call, and the listeners below are bound to
        // this new view.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.item_record_filter, null);
        Button commit = (Button) view.findViewById(R.id.frg_trade_record_commit);
        View transparentArea = view.findViewById(R.id.frg_transparent_container);
        final RadioGroup recordStateGroup = (RadioGroup) view.findViewById(R.id.frg_record_state_group);
        final RadioGroup recordTypeGroup = (RadioGroup) view.findViewById(R.id.frg_record_type_group);
        final RadioGroup recordBuyTypeGroup = (RadioGroup) view.findViewById(R.id.frg_record_type2_group);
        final RadioGroup accountTypeGroup = (RadioGroup) view.findViewById(R.id.frg_account_type_group);

        final RadioButton bonusBtn = (RadioButton) view.findViewById(R.id.frg_record_type_bonus);
        RadioButton otherBtn = (RadioButton) view.findViewById(R.id.frg_record_type_other);
        final RadioButton unlimitedBtn = (RadioButton) view.findViewById(R.id.frg_record_type_unlimited);
        final RadioButton buyBtn = (RadioButton) view.findViewById(R.id.frg_record_type_buy);
        final RadioButton planBuyBtn = (RadioButton) view.findViewById(R.id.frg_record_type_plan_buy);
        final RadioButton getbackBtn = (RadioButton) view.findViewById(R.id.frg_record_type_getback);
        final RadioButton tiaocangBtn = (RadioButton) view.findViewById(R.id.frg_record_type_tiaocang);
        RadioButton huoqibao = (RadioButton) view.findViewById(R.id.frg_account_type_huoqibao);
        huoqibao.setText(ToolsUtils.getWalletName());

        //默认选中的项目
        recordStateGroup.check(R.id.frg_record_state_unlimited);
        recordTypeGroup.check(R.id.frg_record_type_unlimited);
        accountTypeGroup.check(R.id.frg_account_type_unlimited);

        if (null != filterPopup) {
            filterPopup.showAsDropDown(backgroundLayout);
        } else {
            // Full width and content height; outside touches and focus are enabled so a tap
            // outside the popup closes it.
            filterPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            filterPopup.setOutsideTouchable(true);
            filterPopup.setFocusable(true);
        /*
         * 设置背景后才能够点击区域外id
		 */
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.showAsDropDown(backgroundLayout);
        }

        // Status and account groups map checked ids to numbers in bindFilterListeners; the type
        // buttons are wired one by one below.
        bindFilterListeners(recordStateGroup, accountTypeGroup);
        /**
         * 复选框选择的时候，取消其他的某些选项
         */
        unlimitedBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recordBuyTypeGroup.clearCheck();
                if (isChecked) {
                    typeFilter = 0;
                }
            }
        });

        buyBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recordBuyTypeGroup.clearCheck();
                if (isChecked) {
                    typeFilter = 1;
                }
            }
        });

        planBuyBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recordBuyTypeGroup.clearCheck();
                if (isChecked) {
                    typeFilter = 2;
                }
            }
        });

        getbackBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recordBuyTypeGroup.clearCheck();
                if (isChecked) {
                    typeFilter = 3;
                }
            }
        });

        tiaocangBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recordBuyTypeGroup.clearCheck();
                if (isChecked) {
                    typeFilter = 4;
                }
            }
        });

        bonusBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recordTypeGroup.clearCheck();
                if (isChecked) {
                    typeFilter = 6;
                }
            }
        });

        otherBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recordTypeGroup.clearCheck();
                if (isChecked) {
                    typeFilter = 7;
                }
            }
        });

        // The progress dialog shown here is dismissed by fetchRecordsAsync in both its error and
        // success paths.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToolsUtils.showProgressDialog(progressDialog, activity);

                // A new filter starts again from page 0. The handler empties records in place and
                // resets pageIndex when that page arrives, so a failed request leaves the rows on
                // screen and records in step.
                fetchRecordsAsync(0, statusFilter, typeFilter, accountFilter);

                filterPopup.dismiss();
            }
        });

        // Dismissing here sends no request, but values already written by the listeners stay and
        // are used by the next fetch, such as a bottom pull.
        transparentArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
            }
        });

    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        int result = fetchRecords(pageIndex, statusFilter, typeFilter, accountFilter);
        if(200 == result){
            return results[2];
        }else if(70001 == result || 70002 == result){
            //通知重新加载
            EventBus.getDefault().post("reloading");
            return results[1];
        }else{
            return results[1];
        }
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(UIUtils.getAppContext()).inflate(R.layout.fragment_trade_record, getContainer(), false);
        ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    /**
     * Description : 同步向后台请求交易记录
     *
     * @param tradeType   0为全部，1买入，2定投，3赎回，4调仓，6分红，7其他
     * @param tradeStatus 0为全部，1失败，2进行中，3成功，4撤单
     * @param accountType    0为全部，1活期宝，2自选，3智能
     */
    private int fetchRecords(int pageIndex, int tradeStatus, int tradeType, int accountType) {
        int code = 0;
        // The URL is port and host from CacheUtils joined directly with the path, so their stored
        // values must already form a full prefix.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        try {
            Response response = OkHttpClientManager.postForm(port + host + "/v2/trade/order/order_list", new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("paymentMethodId", paymentMethodId), new OkHttpClientManager.Param("page", String.valueOf(pageIndex)), new OkHttpClientManager.Param("tradeStatus", String.valueOf(tradeStatus)), new OkHttpClientManager.Param("tradeType", String.valueOf(tradeType)), new OkHttpClientManager.Param("accountType", String.valueOf(accountType)));
            String responseString = response.body().string();

            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(responseString);

            code = (int) jsonObject.get("code");

            // Only code 200 sends a message; any other code leaves records untouched and is just
            // returned to the caller.
            if (200 == code) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                List<TradeRecordBean> page = new ArrayList<>();

                // This runs on a worker thread, so the toast is posted to the UI thread; the empty
                // page is still sent below, which makes an empty page 0 show the empty view.
                if(jsonArray.length() == 0){
                    UIUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToolsUtils.showToast("没有更多数据了");
                        }
                    });
                }else{
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TradeRecordBean record = gson.fromJson(jsonArray.get(i).toString(), TradeRecordBean.class);
                        // The page is handed to the handler, which empties records for page 0
                        // and appends the page on the main thread.
                        page.add(record);
                    }
                }

                Message msg = Message.obtain();
                msg.obj = page;
                // arg1 tells the handler which page this is; page 0 makes it clear records and
                // reset pageIndex before appending.
                msg.arg1 = pageIndex;
                msg.what = MSG_RECORDS_LOADED;
                handler.sendMessage(msg);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 异步向后台请求交易记录，完成后关闭等待对话框
     */
    private void fetchRecordsAsync(int pageIndex, int tradeStatus, int tradeType, int accountType) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        OkHttpClientManager.postAsync(port + host + "/v2/trade/order/order_list", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 updates the list. Any other code leaves the list as it was,
                    // and no message is sent.
                    if (200 == (int) jsonObject.get("code")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<TradeRecordBean> page = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TradeRecordBean record = gson.fromJson(jsonArray.get(i).toString(), TradeRecordBean.class);
                            page.add(record);
                        }
                        // arg1 is not set, and Message.obtain returns it as 0, so the handler
                        // treats every result from this path as page 0 and replaces the list.
                        Message msg = Message.obtain();
                        msg.obj = page;
                        msg.what = MSG_RECORDS_LOADED;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("page", String.valueOf(pageIndex)), new OkHttpClientManager.Param("tradeStatus", String.valueOf(tradeStatus)), new OkHttpClientManager.Param("tradeType", String.valueOf(tradeType)), new OkHttpClientManager.Param("accountType", String.valueOf(accountType)));
    }


    /**
     * 绑定筛选框的事件监听器
     */
    private void bindFilterListeners(RadioGroup recordStateGroup, RadioGroup accountTypeGroup) {
        // Checked ids map to statusFilter as in fetchRecords' notes; an id not listed falls back
        // to 0, meaning all.
        recordStateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.frg_record_state_unlimited:
                        //为0时表示 统一用全部；
                        statusFilter = 0;
                        break;
                    case R.id.frg_record_state_succeed:
                        statusFilter = 3;
                        break;
                    case R.id.frg_record_state_doing:
                        statusFilter = 2;
                        break;
                    case R.id.frg_record_state_fail:
                        statusFilter = 1;
                        break;
                    case R.id.frg_record_state_undo:
                        statusFilter = 4;
                        break;
                    default:
                        statusFilter = 0;
                        break;
                }
            }
        });

		/*
         * 选择账户类型
		 */
        accountTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.frg_account_type_unlimited:
                        accountFilter = 0;
                        break;
                    case R.id.frg_account_type_huoqibao:
                        accountFilter = 1;
                        break;
                    case R.id.frg_account_type_self:
                        accountFilter = 2;
                        break;
                    case R.id.frg_account_type_zhineng:
                        accountFilter = 3;
                        break;
                    default:
                        accountFilter = 0;
                        break;
                }
            }
        });

    }//绑定筛选项监听器


    @Subscribe
    public void onMessageEvent(String event) {
        if (event.equals("msg_update")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // For page 0 the handler clears the list in place rather than replacing it, so
                    // the existing adapter still holds it and notifyDataSetChanged shows the
                    // refetched rows.
                    fetchRecords(0, statusFilter, typeFilter, accountFilter);
                }
            }).start();
        }
    }

    /**
     * 顶部下拉只结束刷新动画，底部上拉加载下一页
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        try {
            if(direction == SwipyRefreshLayoutDirection.TOP){
               new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been unbound during the delay, which would
                                // make this field null.
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                }, 2000);
            }else{
                // Incremented on the main thread before the worker starts; example: pageIndex 2
                // requests page 3 and captures nextPage = 3.
                final int nextPage = ++pageIndex;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // pageIndex is incremented before the request, so a pull from the bottom
                        // after page 0 asks for page 1. A failed page is stepped back on the main
                        // thread, and the spinner is stopped whatever the call returns.
                        final int code = fetchRecords(nextPage, statusFilter, typeFilter, accountFilter);
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Steps back only if nothing moved pageIndex meanwhile: if a page
                                // 0 result reset it to 0 during the request, 0 != 3 and no step
                                // back happens.
                                if (200 != code && pageIndex == nextPage) {
                                    pageIndex--;
                                }
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The type parameter named TradeRecordBean hides the bean class inside this adapter, so the
     * bean is written out by its full name.
     */
    class ListAdapter<TradeRecordBean> extends CommonAdapter<com.jallerex.plan.v2.bean.TradeRecordBean> {

            /**
             * Trade types whose amount column shows tradeShare instead of tradeAmount.
             */
            private String[] shareTypeCodes = {"024", "W03", "W05"};

            public ListAdapter(Context context, List items, int itemLayoutId) {
                super(context, items, itemLayoutId);
            }

            @Override
            public void convert(ViewHolder holder, com.jallerex.plan.v2.bean.TradeRecordBean t) {
                TextView typeIcon = holder.getView(R.id.item_trade_type_icon);
                TextView tradefundName = holder.getView(R.id.item_trade_fundname);
                TextView tradeAmount = holder.getView(R.id.item_trade_money);
                holder.setText(R.id.item_trade_time, DataUtils.removeLeadingSegment(t.createTime));
                holder.setText(R.id.item_trade_type, t.statusInfo);
                TextView buyTypeView = holder.getView(R.id.item_trade_type);
                TextView expectConfirmTime = holder.getView(R.id.item_trade_expect_time);

                typeIcon.setText(t.tradeTypeName);
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse, and the cast below requires the icon's background to be a
                // GradientDrawable.
                typeIcon.setTextColor(Color.parseColor(t.showColour));
                GradientDrawable background = (GradientDrawable) typeIcon.getBackground();
                background.setStroke(1, Color.parseColor(t.showColour));
                // Name rule: W01, W02 and W03 always show the wallet name; other types show
                // fundName, or poName when fundName is empty. The AC001 and D01/PD01 checks below
                // override it.
                if (!TextUtils.isEmpty(t.fundName)) {
                    if (t.tradeType.equals("W01") || t.tradeType.equals("W02") || t.tradeType.equals("W03")) {
                        tradefundName.setText(defaultFundName);
                    } else {
                        tradefundName.setText(t.fundName);
                    }
                } else {
                    if (t.tradeType.equals("W01") || t.tradeType.equals("W02") || t.tradeType.equals("W03")) {
                        tradefundName.setText(defaultFundName);
                    } else {
                        tradefundName.setText(t.poName);
                    }
                }

                if (t.tradeType.equals("AC001")) {
                    tradefundName.setText(t.activityTitle);
                }

                // Example: type 024 shows the formatted share count followed by 份, while W03 shows
                // the share count after ¥ instead.
                if (Arrays.asList(shareTypeCodes).contains(t.tradeType)) {
                    if ("W03".equals(t.tradeType)) {
                        tradeAmount.setText("¥ " + UIUtils.format2Decimals((double) t.tradeShare));
                    } else {
                        tradeAmount.setText(UIUtils.format2Decimals((double) t.tradeShare) + "份");
                    }
                } else {
                    tradeAmount.setText("¥ " + UIUtils.format2Decimals((double) t.tradeAmount));
                }

                // Bonus rows override the earlier amount and name: shares when tradeShare is
                // non-zero, else the money amount, and poName in place of fundName when present.
                if ("D01".equals(t.tradeType) || "PD01".equals(t.tradeType)) {

                    if (t.tradeShare != 0) {
                        tradeAmount.setText(UIUtils.format2Decimals((double) t.tradeShare) + "份");
                    } else {
                        tradeAmount.setText("¥ " + UIUtils.format2Decimals((double) t.tradeAmount));
                    }
                    tradefundName.setText(TextUtils.isEmpty(t.poName) ? t.fundName : t.poName);
                }

                // Visibility is set in both branches, so a reused row that was hidden for P04
                // shows its amount again.
                if ("P04".equals(t.tradeType)) {
                    tradeAmount.setVisibility(View.GONE);
                } else {
                    tradeAmount.setVisibility(View.VISIBLE);
                }

                //根据交易状态
                if (2 != t.confirmStatus) {
                    if (t.status == 1 || t.status == 2) {
                        if (!TextUtils.isEmpty(t.orderConfirmDate)) {
                            if (!t.tradeType.equals("W02")) {
                                expectConfirmTime.setVisibility(View.VISIBLE);
                                expectConfirmTime.setText("预计" + DataUtils.removeLeadingSegment(t.orderConfirmDate) + "确认");
                            }
                        }
                    } else if (t.status == 3) {
                        expectConfirmTime.setVisibility(View.INVISIBLE);
                    } else {
                        expectConfirmTime.setVisibility(View.INVISIBLE);
                    }
                } else {
                    expectConfirmTime.setVisibility(View.INVISIBLE);
                }
                // The status text colour comes from the record, with the same parseColor rule as
                // showColour.
                buyTypeView.setTextColor(Color.parseColor(t.statusColour));
            }
        }
}

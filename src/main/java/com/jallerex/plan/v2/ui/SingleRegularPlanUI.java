/*
 * Shows the regular investment plans for one fund or one portfolio, chosen by the codes in the
 * bean passed in the launching intent. The activity reads that bean, sets the title and hosts a
 * fragment, which copies the activity's values when it attaches. The fragment fetches plans with a
 * blocking form post, hands the parsed list to its main-thread handler, and the handler rebuilds
 * the adapter, footer and listeners. Pull-to-refresh and an "update" string on EventBus run the
 * same fetch on a new thread. Tapping a row opens that plan's detail screen, and the add button
 * opens a purchase screen once a dialog from ShowYingmiDialogUtils.showDialogOnce is dismissed.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only parses the intent and hosts the fragment; the fragment reads the fields below directly in
 * onAttach, so they must be set by the end of onCreate.
 */
public class SingleRegularPlanUI extends BaseActivity {

    private TextView titleView;
    /**
     * Kept as a field so the fragment can re-enable it when a load finishes.
     */
    private TextView backView;
    private SelfFundMsgBean selfFundMsg;
    private String paymentMethodId;
    private String fundCode;
    private String poCode;
    private String shareType;
    /**
     * Defaults to 0.0 so the fragment copies a non-null value when the intent carries no bean or
     * no allotRate; it is later written onto each plan opened for detail.
     */
    private Double feeRatio = 0.0;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_regular_plan_ui);
        titleView = (TextView) findViewById(R.id.common_title);
        backView = (TextView) findViewById(R.id.common_back);
        // The bean may be absent; then every code stays null, and the fragment's
        // TextUtils.isEmpty(fundCode) check picks the portfolio endpoint.
        selfFundMsg = (SelfFundMsgBean) getIntent().getSerializableExtra("selfFundMsgBean");
        if (selfFundMsg != null) {
            paymentMethodId = selfFundMsg.paymentMethodId;
            fundCode = selfFundMsg.fundCode;
            poCode = selfFundMsg.poCode;
            shareType = selfFundMsg.shareType;
            if (selfFundMsg.allotRate != null) {
                feeRatio = selfFundMsg.allotRate.feeRatio;
            }
        }
        titleView.setText("定投管理");

        // The commit runs after onCreate returns, so bankName, assigned below, is already set when
        // the fragment's onAttach copies it.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.act_single_regular_plan_contianer, new SingleRegularPlanFragment()).commit();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Used as the account label on rows paid from a wallet.
        bankName = ToolsUtils.getWalletName();
    }


    /**
     * A static fragment, as androidx requires; it copies the activity's fields and views it uses
     * when it attaches.
     */
    public static class SingleRegularPlanFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
        private TextView backView;
        private SelfFundMsgBean selfFundMsg;
        private String paymentMethodId;
        private String fundCode;
        private String poCode;
        private String shareType;
        private Double feeRatio;
        private String bankName;

        /**
         * The cast means this fragment can only be hosted by SingleRegularPlanUI; the values are
         * copied once, so later changes to the activity's fields are not seen here.
         */
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            SingleRegularPlanUI host = (SingleRegularPlanUI) context;
            backView = host.backView;
            selfFundMsg = host.selfFundMsg;
            paymentMethodId = host.paymentMethodId;
            fundCode = host.fundCode;
            poCode = host.poCode;
            shareType = host.shareType;
            feeRatio = host.feeRatio;
            bankName = host.bankName;
        }

        /**
         * Marks a message from loadPlans whose obj is the parsed plan list.
         */
        private static final int MSG_DATA_LOADED = 0x0001;
        @Bind(R.id.frg_type_listview)
        ListView listView;
        /**
         * Replaced only by messageHandler on the main thread; PlanAdapter and onItemClick read it,
         * so it is null until the first successful load.
         */
        private List<FixBuyFundBean> planList;
        private PlanAdapter adapter;
        @Bind(R.id.swipe_container)
        SwipyRefreshLayout refreshLayout;
        @Bind(R.id.item_market_fund_yingmi_msg)
        LinearLayout yingMiMsgLayout;
        @Bind(R.id.bottom_ll)
        LinearLayout bottomLayout;
        private View footerView;
        /**
         * Stays true until a footer has been added, so later reloads do not add a second footer
         * row.
         */
        private boolean isFirst = true;
        @Bind(R.id.frg_single_regular_add_plan)
        TextView addPlanButton;


        /**
         * Created along with the fragment on the main thread, so messages sent from the worker
         * threads that run loadPlans are handled where views may be touched.
         */
        @SuppressLint("HandlerLeak")
        private Handler messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Back navigation is re-enabled on every message, even one that arrives after the
                // view was unbound.
                backView.setClickable(true);
                // ButterKnife.unbind in onDestroyView sets listView to null, so a load that
                // finishes after the view is gone stops here.
                if (listView == null) {
                    return;
                }
                if (msg.what == MSG_DATA_LOADED) {
                    planList = (List<FixBuyFundBean>) msg.obj;
                    // A new adapter is built for each load instead of updating the old one, so the
                    // rows always match the planList just assigned.
                    adapter = new PlanAdapter();
                    listView.setAdapter(adapter);
                }
                // Runs after the adapter is set because refreshFooter measures the filled list and
                // calls adapter.notifyDataSetChanged.
                refreshFooter();
                bindListeners();
            }
        };


        /**
         * Fetches the plans synchronously and returns the reply's "code" field, or 0 if the
         * request or its JSON fails before that field is read; because it blocks, its callers here
         * run it on a new thread. Only a 200 reply posts a list to messageHandler, so on any other
         * code the shown rows are left as they were.
         */
        private int loadPlans() {

            // Connection and session values come from CacheUtils; the request URL is port, then
            // host, then the path, joined in that order.
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            String deviceid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
            // An empty or null fundCode means a portfolio: the portfolio endpoint is called with
            // poCode, otherwise the fund endpoint with fundCode.
            String url = TextUtils.isEmpty(fundCode) ? "/v2/trade/po/plan/list" : "/v2/trade/plan/fund_list";
            OkHttpClientManager.Param code = TextUtils.isEmpty(fundCode) ? new OkHttpClientManager.Param("poCode", poCode) : new OkHttpClientManager.Param("fundCode", fundCode);


            String bodyStr;
            int codeNumber = 0;

            try {
                bodyStr = OkHttpClientManager.postForm(port + host + url, new OkHttpClientManager.Param("token", token),
                        new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", deviceid), new OkHttpClientManager.Param("paymentMethodId", paymentMethodId),
                        new OkHttpClientManager.Param("shareType", shareType), code).body().string();
                JSONObject info = new JSONObject(bodyStr);
                codeNumber = (int) info.get("code");
                if (200 == codeNumber) {
                    Gson gson = new Gson();
                    JSONObject data = (JSONObject) info.get("data");
                    // Plans from "po" come first, then plans from "fund"; either key may be
                    // absent, and if both are, the handler still receives an empty list.
                    List<FixBuyFundBean> datas = new ArrayList<FixBuyFundBean>();
                    //po
                    if (data.has("po")) {
                        JSONArray jsonArray = data.getJSONArray("po");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            FixBuyFundBean fundBean = gson.fromJson(jsonArray.get(i).toString(), FixBuyFundBean.class);
                            datas.add(fundBean);
                        }
                    }
                    //fund
                    if (data.has("fund")) {
                        JSONArray jsonArray = data.getJSONArray("fund");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            FixBuyFundBean fundBean = gson.fromJson(jsonArray.get(i).toString(), FixBuyFundBean.class);
                            datas.add(fundBean);
                        }
                    }
                    Message message = Message.obtain();
                    message.obj = datas;
                    message.what = MSG_DATA_LOADED;
                    messageHandler.sendMessage(message);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return codeNumber;

        }

        /**
         * Shows the message link either as a list footer, when ToolsUtils.isListOverflow reports
         * the list as overflowing, or as the fixed bottom layout otherwise; both open YingMiMsgUI.
         * A fresh footer view is inflated on each call but is added only the first time the
         * overflow branch runs.
         */
        private void refreshFooter() {

            footerView = View.inflate(UIUtils.getAppContext(), R.layout.item_gray_bg_yingmi_msg, null);
            LinearLayout footer = (LinearLayout) footerView.findViewById(R.id.item_market_fund_yingmi_msg);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                    startActivity(intent);
                }
            });
            if (ToolsUtils.isListOverflow(getActivity(), listView)) {
                if (isFirst) {
                    bottomLayout.setVisibility(View.GONE);
                    // The footer becomes one more row after the plans, which is why onItemClick
                    // ignores positions at or past planList.size().
                    listView.addFooterView(footerView);
                    adapter.notifyDataSetChanged();
                    isFirst = false;
                }
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_bg_gray));
                yingMiMsgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                        startActivity(intent);
                    }
                });
            }

        }

        /**
         * Called only from the handler, so rows cannot be tapped and a pull does not refresh until
         * a list has loaded successfully once.
         */
        private void bindListeners() {
            listView.setOnItemClickListener(this);
            refreshLayout.setOnRefreshListener(this);
        }

        @Override
        protected LoadingPager.LoadedResult getLoadedResult() {
            LoadingPager.LoadedResult[] values = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,
                    LoadingPager.LoadedResult.SUCCESS};
            int code = loadPlans();
            if (code == 200) {
                return values[2];
            } else if (code == 70001 || code == 70002) {
                EventBus.getDefault().post("reloading");
                return values[1];
            } else {
                return values[1];
            }
        }

        /**
         * Binds the annotated fields through the ViewBinder and subscribes to EventBus strings;
         * the binding is undone in onDestroyView and the subscription in onDestroy.
         */
        @Override
        protected View createContentView() {
            View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_single_regular_plan, null);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);

            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // reload() comes from BaseFragment; by now onAttach has copied the codes the request
            // needs.
            reload();
        }

        /**
         * Reached through the ViewBinder's debounced listener.
         */
        @OnClick({R.id.frg_single_regular_add_plan})
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.frg_single_regular_add_plan:

                    ShowYingmiDialogUtils.showDialogOnce(getActivity(), "item_buy_fund_and_po", new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            // Uses poCode from the bean rather than the copied field; the
                            // portfolio path forwards the "myGroupBean" string from the host's own
                            // intent with switchBuy 3, and the fund path passes the whole bean
                            // with type 2.
                            if (!TextUtils.isEmpty(selfFundMsg.poCode)) {
                                ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtoujihua_xinzeng");
                                Intent myGroupIntent = getActivity().getIntent();
                                String myGroupBean = myGroupIntent.getStringExtra("myGroupBean");

                                Intent intent = new Intent(getActivity(), BuyGroupUI.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("myGroupBean", myGroupBean);
                                bundle.putInt("switchBuy", 3);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToolsUtils.logUmengEvent("zhanghu_zx_chicang_dingtoujihua_xinzeng");
                                Intent intent = new Intent(getActivity(), FundMarkFundMessage.class);
                                intent.putExtra("selfFundMsgBean", selfFundMsg);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }
                    });

                    break;
            }

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Unregistering here rather than in onDestroyView keeps the subscription across view
            // recreation; a load triggered while the view is gone is stopped by the handler's null
            // check.
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.unbind(this);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions at or past the plan count belong to the footer, so they open nothing.
            if (position >= planList.size()) {
                parent.requestDisallowInterceptTouchEvent(false);
            } else {
                // The analytics event logged depends on whether a fund code is set.
                if (TextUtils.isEmpty(fundCode))
                    ToolsUtils.logUmengEvent("zhanghu_zh_chicang_dingtoujihua_xiangqing");
                else
                    ToolsUtils.logUmengEvent("zhanghu_zx_chicang_dingtoujihua_xiangqing");
                FixBuyFundBean fixBuyFundBean = planList.get(position);
                // The host's feeRatio is written onto the very bean held in planList before it is
                // serialized for RegulartPlanMsgUI.
                fixBuyFundBean.feeRatio = feeRatio;
                Intent intent = new Intent(getActivity(), RegulartPlanMsgUI.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("fixBuyFundBean", fixBuyFundBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }

        @Subscribe
        public void onUpdateEvent(String s) {
            // Every String posted on the default EventBus arrives here, including the "reloading"
            // this fragment posts itself; only "update" starts a fetch, and its result reaches the
            // list through messageHandler.
            if(s.equals("update")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadPlans();
                    }
                }).start();
            }
        }

        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            // Only a pull from the top reloads. The spinner is stopped once the load returns; on
            // success the handler swaps in the newly built list, otherwise the old rows stay.
            if(direction == SwipyRefreshLayoutDirection.TOP) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadPlans();
                        // setRefreshing must run on the UI thread; the null check covers a view
                        // unbound while the load was running.
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                        });


                    }
                }).start();
            }
        }

        /**
         * Caches a row's child views and is stored as the row's tag, so a recycled row skips the
         * findViewById lookups.
         */
        class ViewHolder {
            private ImageView iconView;
            private TextView fundNameText;
            private TextView statusText;
            private TextView sendDayText;
            private TextView bankNameText;
            private TextView moneyText;
            private TextView buyTimeText;
            private TextView extraText1;
            private TextView extraText2;
            private TextView extraText3;
            private TextView nextCostTimeText;
            private LinearLayout firstRowLayout;
            private LinearLayout secondRowLayout;
            private LinearLayout thirdRowLayout;
            private LinearLayout fourthRowLayout;
            private LinearLayout fifthRowLayout;
            private String investPlanId = "";
        }

        private class PlanAdapter extends BaseAdapter {

            @Override
            public int getCount() {

                // The adapter is created only after the handler sets planList, so the list is not
                // null here; both branches return planList.size().
                if (planList.size() != 0)
                    return planList.size();
                else
                    return 0;
            }

            @Override
            public Object getItem(int position) {
                return planList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FixBuyFundBean fixBuyFundBean = planList.get(position);
                ViewHolder holder = null;
                // Views are inflated and looked up only when the list offers no row to recycle; a
                // recycled row's holder comes back through its tag.
                if (convertView == null) {
                    convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_new_regular_plan, null);
                    holder = new ViewHolder();
                    holder.fundNameText = (TextView) convertView.findViewById(R.id.item_plan_fundname);
                    holder.statusText = (TextView) convertView.findViewById(R.id.item_plan_state);
                    holder.bankNameText = (TextView) convertView.findViewById(R.id.item_plan_bandname);
                    holder.moneyText = (TextView) convertView.findViewById(R.id.item_plan_money);
                    holder.buyTimeText = (TextView) convertView.findViewById(R.id.item_plan_buy_time);
                    holder.nextCostTimeText = (TextView) convertView.findViewById(R.id.item_plan_next_cost_time);
                    holder.extraText1 = (TextView) convertView.findViewById(R.id.item_tv1);
                    holder.extraText2 = (TextView) convertView.findViewById(R.id.item_tv2);
                    holder.extraText3 = (TextView) convertView.findViewById(R.id.item_tv3);
                    holder.investPlanId = fixBuyFundBean.investPlanId;
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Portfolio plans show "poName(poCode)" and fund plans "fundName(fundCode)"; for
                // example, an empty poCode with fundName "Alpha" and fundCode "000001" shows
                // "Alpha(000001)".
                if (TextUtils.isEmpty(fixBuyFundBean.poCode))
                    holder.fundNameText.setText(String.format("%s(%s)", fixBuyFundBean.fundName, fixBuyFundBean.fundCode));
                else
                    holder.fundNameText.setText(String.format("%s(%s)", fixBuyFundBean.poName, fixBuyFundBean.poCode));
                holder.moneyText.setText(fixBuyFundBean.tradeAmount + "元");
                // Statuses "A", "P" and "T" each set every text color, because a recycled row
                // would otherwise keep the previous plan's colors; only "A" shows nextTriggerDate,
                // the others show "--". A status outside these three changes neither the label nor
                // the colors.
                if ("A".equals(fixBuyFundBean.statusPlan)) {
                    holder.statusText.setText("活跃");
                    holder.statusText.setTextColor(UIUtils.getResources().getColor(R.color.green_color));
                    holder.fundNameText.setTextColor(UIUtils.getResources().getColor(R.color.main_text_3color));
                    holder.bankNameText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.moneyText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.buyTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.extraText1.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.extraText2.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.extraText3.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.nextCostTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.nextCostTimeText.setText(fixBuyFundBean.nextTriggerDate);

                } else if ("P".equals(fixBuyFundBean.statusPlan)) {
                    holder.statusText.setText("暂停");
                    holder.statusText.setTextColor(UIUtils.getResources().getColor(R.color.question_rb_color));
                    holder.fundNameText.setTextColor(UIUtils.getResources().getColor(R.color.main_text_3color));
                    holder.bankNameText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.moneyText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.buyTimeText.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.extraText1.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.extraText2.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.extraText3.setTextColor(UIUtils.getResources().getColor(R.color.part_text_6color));
                    holder.nextCostTimeText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.nextCostTimeText.setText("--");
                } else if ("T".equals(fixBuyFundBean.statusPlan)) {
                    holder.statusText.setText("终止");

                    holder.statusText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.statusText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.fundNameText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.bankNameText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.moneyText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.buyTimeText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.extraText1.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.extraText2.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.extraText3.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.nextCostTimeText.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                    holder.nextCostTimeText.setText("--");

                }


                // With a walletId the row shows the host's wallet name plus the last four
                // characters of paymentNo, e.g. paymentNo "12345678" gives "(尾号5678)"; otherwise
                // ToolsUtils.setBankCardView fills the text from paymentType and paymentNo.
                if (!TextUtils.isEmpty(fixBuyFundBean.walletId)) {
                    String decimalNumber = "";
                    if (fixBuyFundBean.paymentNo.length() != 0)
                        decimalNumber = fixBuyFundBean.paymentNo.substring(fixBuyFundBean.paymentNo.length() - 4, fixBuyFundBean.paymentNo.length());

                    holder.bankNameText.setText(String.format(bankName + "(尾号%s)", decimalNumber));
                    Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.ying_mi_bao_money_icon);
                    // setCompoundDrawables draws a drawable only within its bounds, so the 20dp
                    // square bounds are set before it is attached.
                    drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
                    holder.bankNameText.setCompoundDrawables(drawable, null, null, null);//只放左边
                    holder.bankNameText.setCompoundDrawablePadding(UIUtils.dp2px(7));
                } else {
                    ToolsUtils.setBankCardView(holder.bankNameText, fixBuyFundBean.paymentType, fixBuyFundBean.paymentNo);
                }

                // intervalTimeUnit 1 gives "每周" followed by sendDay, 0 gives "每日", and any other
                // value is monthly; e.g. unit 2 with sendDay 15 gives "每月15日".
                if (fixBuyFundBean.intervalTimeUnit == 1) {
                    holder.buyTimeText.setText("每周" + fixBuyFundBean.sendDay);
                } else if (fixBuyFundBean.intervalTimeUnit == 0) {
                    holder.buyTimeText.setText("每日");
                } else {
                    holder.buyTimeText.setText("每月" + fixBuyFundBean.sendDay + "日");
                }


                return convertView;
            }
        }
    }
}

/*
 * Shows a held fund's value history. getLoadedResult posts the fund keys to the fund_history
 * endpoint and turns the JSON data into HistoryFundBean records. The handler then fills the list
 * and draws a line chart of daily return percentages. createContentView must run before any fetch,
 * because initView records the host activity that fetchFundHistory reads its parameters from.
 * initView also disables the host's back button until the handler receives a message. The two
 * buttons open add-purchase or redemption pages in the host's container, and a swipe only shows
 * the spinner for two seconds without refetching.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.HistoryFundBean;
import com.jallerex.plan.chart.LineChartFragment;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.HaveBuyFundMessageUI;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValueOfFundFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
    @Bind(R.id.value_of_fund_btn_redeem_fund)
    Button redeemFundButton;
    @Bind(R.id.value_of_fund_btn_add_input)
    Button addInputButton;
    @Bind(R.id.value_of_fund_lv)
    ListView fundListView;//历史记录listview
    @Bind(R.id.value_of_fund_swipy)
    SwipyRefreshLayout swipeRefresh;//下拉刷新容器
    @Bind(R.id.value_of_fund_contain)
    FrameLayout containerFrame;

    /**
     * Set only when the host is a MyExpressionUI; null makes every branch that reads it treat the
     * host as a HaveBuyFundMessageUI instead.
     */
    private MyExpressionUI expressionUi;
    /**
     * Replaced wholesale by the fetch and again by the handler; the adapter reads this field live
     * on every getCount and getView call.
     */
    private List<HistoryFundBean> historyList;//历史数据
    /**
     * Distinguishes the data message from the plain message 0 that getLoadedResult sends, which
     * only re-enables the back button.
     */
    private static final int MSG_DATA_LOADED = 0x0001;
    private TextView titleView;
    private TextView backButtonView;
    private LineChartFragment lineChartFragment;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message re-enables the back button, so both the data message and
            // getLoadedResult's status message undo the setClickable(false) from initView.
            backButtonView.setClickable(true);//点亮左上角返回按钮
            if (msg.what == MSG_DATA_LOADED) {
                historyList = (List<HistoryFundBean>) msg.obj;
                ValueAdapter adapter = new ValueAdapter();
                if (fundListView != null) {
                    fundListView.setAdapter(adapter);
                }
                // historyList is in reverse server order, so walking it backwards restores server
                // order for the chart: server data [a, b, c] becomes historyList [c, b, a] and
                // returnRates [a.dayRoePer, b.dayRoePer, c.dayRoePer].
                ArrayList<Double> returnRates = new ArrayList<>();
                for (int i = historyList.size() - 1; i >= 0; i--) {
                    returnRates.add(historyList.get(i).dayRoePer);
                }
                LogUtils.log(new Gson().toJson(returnRates));
                // The list adapter is set before this check, but the child fragment transaction is
                // only attempted while the fragment still has an activity; a message arriving
                // after detachment just skips the chart.
                if (getActivity() == null) {
                    return;
                }
                lineChartFragment = new LineChartFragment(returnRates, 5, false, UIUtils.getResources().getColor(R.color.white_font));
                // replace swaps out the chart from any earlier load instead of stacking a second
                // one in the container.
                getChildFragmentManager().beginTransaction().replace(R.id.value_of_fund_contain, lineChartFragment).commit();
            }
        }
    };


    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Indexing this array maps the response to a pager state: 200 gives SUCCESS, and every
        // other code, including 0 after a network or parse failure, gives ERROR.
        LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        int responseCode = fetchFundHistory();
        // Message 0 does not match MSG_DATA_LOADED. On success, the list is filled by the data
        // message fetchFundHistory already queued to the same handler, which is handled before
        // this one.
        handler.sendEmptyMessage(0);//无论结果如何都点亮返回按钮
        if (responseCode == 200) {

            return results[2];
        } else if (responseCode == 70001 || responseCode == 70002) {
            // Codes 70001 and 70002 also broadcast the string "reloading" on the default EventBus;
            // the pager still receives ERROR for them.
            EventBus.getDefault().post("reloading");
        }
        return results[1];
    }


    @Override
    protected View createContentView() {
        // ButterKnife must bind before initView, because initView sets a listener on swipeRefresh;
        // initView also calls getActivity, so this must run while the fragment is attached.
        View contentView = View.inflate(UIUtils.getAppContext(), R.layout.fragment_value_of_fund, null);
        ButterKnife.bind(this, contentView);
        initView();

        return contentView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    private int fetchFundHistory() {
        // All connection and identity values come from the CacheUtils store, read fresh on each
        // fetch.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // Hosted by the old MyExpressionUI or by the v2 HaveBuyFundMessageUI, which keeps the same values under other names.
        HaveBuyFundMessageUI haveBuyUi = expressionUi == null ? (HaveBuyFundMessageUI) getActivity() : null;
        // Each parameter comes from haveBuyUi when the host is the v2 activity and from
        // expressionUi otherwise; a host of neither type fails at the cast above.
        String paymentMethodId = haveBuyUi != null ? haveBuyUi.getPaymentMethodId() : expressionUi.getCode();//交易支付组合号
        String shareType = haveBuyUi != null ? haveBuyUi.getShareType() : expressionUi.getCurrency();
        String fundCode = haveBuyUi != null ? haveBuyUi.getFundCode() : expressionUi.getPositionId();//基金代码
        // The cached port string is placed first, then host, then the path, with nothing inserted
        // between them.
        String url = port + host + "/account/fund_history";
        // Stays 0 when the request or the JSON parsing throws, and getLoadedResult reports 0 as
        // ERROR.
        int statusCode = 0;
        try {
            String contentsInString = OkHttpClientManager.postForm(url, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("paymentMethodId", paymentMethodId), new OkHttpClientManager.Param
                    ("shareType", shareType), new OkHttpClientManager.Param("fundCode", fundCode)).body().string();
            JSONObject fundHistory = new JSONObject(contentsInString);
            // The response must carry an integer code and an array under data; data is read before
            // the code is compared.
            statusCode = (int) fundHistory.get("code");
            JSONArray dataArray = (JSONArray) fundHistory.get("data");
            if (200 == statusCode) {
                Gson gson = new Gson();
                historyList = new ArrayList<>();
                // Walks data from its last element to its first, so with three entries the indexes
                // read are 2, 1, 0 and historyList holds the server's entries reversed.
                for (int i = dataArray.length(); i > 0; i--) {
                    HistoryFundBean historyFundBean = gson.fromJson(dataArray.get(i - 1).toString(), HistoryFundBean.class);
                    historyList.add(historyFundBean);
                }
                // The message carries the same list reference just stored in historyList, so the
                // handler binds exactly this data on its own thread.
                Message msg = Message.obtain();
                msg.obj = historyList;
                msg.what = MSG_DATA_LOADED;
                handler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statusCode;
    }


    private void initView() {
        // instanceof leaves expressionUi null for the v2 host, and that null is what every later
        // branch tests to pick the HaveBuyFundMessageUI path.
        expressionUi = getActivity() instanceof MyExpressionUI ? (MyExpressionUI) getActivity() : null;
        // The title and back views are looked up in the host activity's layout, not in this
        // fragment's inflated view.
        titleView = (TextView) getActivity().findViewById(R.id.common_title);
        backButtonView = (TextView) getActivity().findViewById(R.id.common_back);
        // It is re-enabled when the handler gets a message, which is sent after every history
        // request.
        backButtonView.setClickable(false);//关闭点击事件
        // Reset to empty on every view creation; the fetch and the handler replace it with loaded
        // records.
        historyList = new ArrayList<>();
        titleView.setText(expressionUi != null ? expressionUi.getStockName() : ((HaveBuyFundMessageUI) getActivity()).getFundName());
        // Only the pull gesture is wired here; onRefresh decides what a pull does.
        swipeRefresh.setOnRefreshListener(this);

    }

    /**
     * A fresh fragment instance is built on every click and placed in act_my_expression_container (act_self_licai_container under the v2 host).
     */
    @OnClick({R.id.value_of_fund_btn_add_input, R.id.value_of_fund_btn_redeem_fund})
    public void onClick(View view) {
        if (expressionUi == null) { // the v2 host opens its own pages
            // The v2 page depends only on whether the add button was tapped; any other id opens
            // the redemption page, which is added to the back stack without a name.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_self_licai_container, view.getId() == R.id.value_of_fund_btn_add_input
                    ? new com.jallerex.plan.v2.fragment.AppendBuyFragment() : new com.jallerex.plan.v2.fragment.RedeemFundFragment()).addToBackStack(null).commit();
            return;
        }
        switch (view.getId()) {
            case R.id.value_of_fund_btn_add_input:
                AppendBuyFragment fragment = new AppendBuyFragment();
                // The named back-stack entry lets Back return to this history page from the opened
                // page.
                expressionUi.getSupportFragmentManager().beginTransaction().replace(R.id.act_my_expression_container, fragment).addToBackStack("AppendBuyFragment").commit();
                break;
            case R.id.value_of_fund_btn_redeem_fund:
                RedeemFundFragment redeemFundFragment = new RedeemFundFragment();
                expressionUi.getSupportFragmentManager().beginTransaction().replace(R.id.act_my_expression_container, redeemFundFragment).addToBackStack("RedeemFundFragment").commit();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the delayed refresh callbacks test before
        // touching swipeRefresh.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Both directions behave the same: nothing is refetched, and the spinner just stops two
        // seconds after the pull.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The two-second delay can outlast the fragment or its view, so a missing
                    // activity or an unbound swipeRefresh ends the callback here.
                    if (getActivity() == null || swipeRefresh == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                }
            }, 2000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || swipeRefresh == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                }
            }, 2000);
        }
    }


    class ViewHolder {
        private TextView totalMoneyView;//总金额
        private TextView timeView;//时间
        private TextView todayRoseView;//今日涨跌幅
        private TextView earningView;//收益
    }

    private class ValueAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Both branches return the list size, so an empty list gives zero rows.
            if (historyList.size() != 0) {
                return historyList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row shows totalShare times tradeNav as its total, e.g. 1000 shares at 1.25
            // gives 1250.
            ViewHolder viewHolder;
            // A recycled row reuses the ViewHolder stored in its tag and skips the four
            // findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_fund_history_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.totalMoneyView = (TextView) convertView.findViewById(R.id.item_fund_history_total_money);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.item_fund_history_time);
                viewHolder.todayRoseView = (TextView) convertView.findViewById(R.id.item_fund_history_taday_rose);
                viewHolder.earningView = (TextView) convertView.findViewById(R.id.item_fund_history_earning);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //总金额
            double totalMoney = historyList.get(position).totalShare * historyList.get(position).tradeNav;
            //收益
            double earningMoney = historyList.get(position).successConfirmAmount - historyList.get(position)
                    .cashAmount;
            //填充数据
            viewHolder.totalMoneyView.setText(UIUtils.formatMoney(totalMoney));
            // todayRoseView receives successConfirmAmount minus cashAmount, e.g. 1050 confirmed
            // against 1000 cash shows 50.
            viewHolder.todayRoseView.setText(UIUtils.formatMoney(earningMoney));
            String oldDate = historyList.get(position).tradeDay;
            // tradeDay must have at least six characters; an eight-digit value such as 20150613 is
            // split after the fourth and sixth characters into 2015-06-13.
            viewHolder.timeView.setText(oldDate.substring(0, 4) + "-" + oldDate.substring(4, 6) + "-" + oldDate.substring(6));
            // dayRoePer is shown as a percentage already: formatted to two decimals with a % sign
            // appended, the same value the handler feeds to the chart.
            viewHolder.earningView.setText(UIUtils.format2Decimals(historyList.get(position).dayRoePer) + "%");
            ToolsUtils.setTrendArrow(viewHolder.earningView);
            return convertView;
        }
    }


}

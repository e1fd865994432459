/*
 * Shows a line chart and a list of per-day amounts. The chart's yearlyRoe points and date labels
 * come from the serialized valueList extra, and the chart sits in a list header. The rows come
 * from a POST to get_wallet_day. The response callback parses the data array into dayValueBeans
 * and sends ROE_REFRESH to the handler, which then builds a DayRoeAdapter over that list and sets
 * it on the ListView. Response codes 70001 and 70002 instead post "reloading" on the default
 * EventBus.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.WalletDayRoeBean;
import com.jallerex.plan.v2.bean.WalletLineBean;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletDayRoeUI extends BaseActivity {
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
    @Bind(R.id.act_single_po_dayroe_listview)
    ListView actSinglevalueListview;
    /**
     * Holds the points passed in through the intent and is read only by the fill steps in
     * onCreate; a missing extra leaves it null, and fillRoeData then fails.
     */
    private List<WalletLineBean> valueList;
    private List<Float> roeList;
    private List<String> dateList;
    private LineChart roeChart;
    /**
     * Replaced by a fresh list on every response and read by the handler when it builds the
     * adapter.
     */
    private List<WalletDayRoeBean> dayValueBeans;
    private static final int ROE_REFRESH = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case ROE_REFRESH:
                        // Each refresh builds a new adapter over the list current at that moment
                        // instead of updating the old one.
                        DayRoeAdapter dayRoeAdapter = new DayRoeAdapter(WalletDayRoeUI.this, dayValueBeans, R.layout.item_day_roe_listview);
                        actSinglevalueListview.setAdapter(dayRoeAdapter);
                        break;
                }
            } catch (Exception e) {
                LogUtils.error("fht", "这个不是问题", e);
            }
        }
    };

    @OnClick({R.id.common_back})
    public void onClick(View view) {
        if (view.getId() == R.id.common_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_day_roe_ui);
        // Binding must come before addRoeChart, which uses actSinglevalueListview.
        ButterKnife.bind(this);
        valueList = (List<WalletLineBean>) getIntent().getSerializableExtra("valueList");
        roeList = new ArrayList<>();
        dateList = new ArrayList<>();
        // roeList and dateList must be filled before addRoeChart reads them; both follow
        // valueList's order, so index i in each belongs to the same point.
        fillRoeData();
        fillDateData();
        commonTitle.setText("每日收益");
        addRoeChart();
        // The request starts after the header is in place; older platform ListViews reject
        // addHeaderView once an adapter is set, and here the adapter only arrives later through
        // the handler.
        getDayValue();
    }

    private void fillRoeData() {
        for (int i = 0; i < valueList.size(); i++) {
            WalletLineBean bean = valueList.get(i);
            double yearlyRoe = bean.yearlyRoe;
            roeList.add((float) yearlyRoe);
        }
    }

    private void fillDateData() {
        for (int i = 0; i < valueList.size(); i++) {
            WalletLineBean bean = valueList.get(i);
            String date = bean.date;
            dateList.add(date);
        }
    }

    /**
     * 填充日收益数据
     */
    private void getDayValue() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // The URL is plain concatenation of the cached port, host and path, in that order, with no
        // separators added.
        String url = port + host + "/v2/trade/wallet/get_wallet_day";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
            }

            @Override
            public void onSuccess(String value) {
                Gson gson = new Gson();
                WalletDayRoeBean bean;
                dayValueBeans = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    int code = jsonObject.getInt("code");
                    // Only code 200 fills the list and refreshes the screen; any other code except
                    // the two below leaves the screen unchanged.
                    if (200 == code) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is turned back into a string and parsed by Gson
                            // into one bean, so the server's order is kept.
                            bean = gson.fromJson(jsonArray.get(i).toString(), WalletDayRoeBean.class);
                            dayValueBeans.add(bean);
                        }
                        Message msg = Message.obtain();
                        msg.what = ROE_REFRESH;
                        handler.sendMessage(msg);
                    } else if (code == 70001 || code == 70002) {
                        EventBus.getDefault().post("reloading");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid));
    }

    private void addRoeChart() {
        View headRoeView = View.inflate(UIUtils.getAppContext(), R.layout.item_fund_day_roe_head, null);
        // Because the chart is a header, it scrolls with the list rows.
        actSinglevalueListview.addHeaderView(headRoeView);
        RadioGroup rgContent = (RadioGroup) headRoeView.findViewById(R.id.account_mid_rg_content);
        rgContent.setVisibility(View.GONE);
        TextView slTitleTv = (TextView) headRoeView.findViewById(R.id.account_title);
        LinearLayout titleContainer = (LinearLayout) headRoeView.findViewById(R.id.title_contianer);
        titleContainer.setVisibility(View.GONE);
        slTitleTv.setText("七日年化收益");
        roeChart = (LineChart) headRoeView.findViewById(R.id.chart_self_licai);
        // The x labels come from formatDate, so each label is a date string without its first five
        // characters.
        LineData lineData = ChartUtils.createLineData(roeList, formatDate(dateList));
        ChartUtils.setChartData(roeChart, lineData);
    }

    public List<String> formatDate(List<String> list) {
        List<String> res = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i);
                // Drops the first five characters, so a yyyy-MM-dd value keeps only MM-dd; a
                // string shorter than five characters throws StringIndexOutOfBoundsException.
                s = s.substring(5);
                res.add(s);
            }
        }
        return res;
    }

    class DayRoeAdapter<T> extends CommonAdapter<WalletDayRoeBean> {

        public DayRoeAdapter(Context context, List<WalletDayRoeBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, WalletDayRoeBean item) {
            helper.setText(R.id.item_day_roe_time, DataUtils.formatDate(DataUtils.parseDate(item.tradeDate)));
            double amount = item.payShare;
            TextView fund_day_roe = (TextView) helper.getView(R.id.item_day_roe_money);
            fund_day_roe.setText(UIUtils.format2Decimals(amount) + "元");
            // The sign test parses the same rounded text that is displayed, so the color matches
            // the shown amount; text of 0.00 or -0.00 parses to zero and gets up_red_color.
            double amountDouble = Double.parseDouble(UIUtils.format2Decimals(amount));
            if (amountDouble >= 0) {
                fund_day_roe.setTextColor(UIUtils.getResources().getColor(
                        R.color.up_red_color));
            } else {
                fund_day_roe.setTextColor(UIUtils.getResources().getColor(R.color.down_green_color));
            }

        }
    }
}

/*
 * Shows a paged list of funds fetched from the server's fund list endpoint, filtered by the
 * fundType, cycle, index and mode given to the constructor. getLoadedResult resets to page 0 and
 * loads it on the calling thread, while onRefresh loads page + 1 on a new thread. Both go through
 * requestPage, which parses the reply and sends the rows to the handler. The handler appends them
 * to equities and either builds the adapter with a header (first page) or notifies it (later
 * pages). The server code that requestPage returns decides the LoadingPager result and whether the
 * page counter advances.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.EquityBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquityFundFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SwipyRefreshLayout.OnRefreshListener {

    private static final String TAG = "EquityFundFragment";
    /**
     * fundType, cycle, index and mode are sent unchanged as form parameters on every request;
     * cycle and mode also pick which return field and label each row shows.
     */
    private String fundType;
    private String cycle;
    private String mode;
    private ListView listView;
    private SwipyRefreshLayout refreshLayout;
    /**
     * Message types for the handler: requestPage sends MSG_INIT_ADAPTER when refresh is false
     * (first page) and MSG_NOTIFY_CHANGED when it is true (later pages).
     */
    private static final int MSG_INIT_ADAPTER = 1;
    private static final int MSG_NOTIFY_CHANGED = 2;
    /**
     * Changed only on the UI thread through the handler, where the adapter also reads it. The
     * list is cleared only when getLoadedResult starts a reload.
     */
    private List<EquityBean> equities = new ArrayList<>();
    /**
     * Index of the last page whose request returned 200; getLoadedResult resets it to 0 and
     * onRefresh increments it.
     */
    private int page = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_INIT_ADAPTER:
                    // The unchecked cast relies on requestPage always putting a List of EquityBean
                    // in msg.obj.
                    equities.addAll((List<EquityBean>) msg.obj);
                    adapter = new EquityAdapter();
                    View headerView = View.inflate(UIUtils.getAppContext(), R.layout.item_ying_mi_msg_text, null);
                    LinearLayout layoutRight = (LinearLayout) headerView.findViewById(R.id.item_yingmi_msg);
                    layoutRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UIUtils.getAppContext() ,YingMiMsgUI.class);
                            startActivity(intent);
                        }
                    });
                    // The header goes in before setAdapter, which older ListView versions require;
                    // it occupies list position 0, which onItemClick accounts for.
                    listView.addHeaderView(headerView);
                    listView.setAdapter(adapter);
                    break;
                    // If no first page has reached 200, adapter is still null, so the rows are
                    // appended but nothing is notified until MSG_INIT_ADAPTER creates the adapter.
                    case MSG_NOTIFY_CHANGED:
                        equities.addAll((List<EquityBean>) msg.obj);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    break;
            }
        }
    };

    EquityAdapter adapter;
    private String index;

    View footerView;
    boolean footerShown = true;

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        LoadingPager.LoadedResult unknown = LoadingPager.LoadedResult.EMPTY;
        LoadingPager.LoadedResult error = LoadingPager.LoadedResult.ERROR;
        LoadingPager.LoadedResult success = LoadingPager.LoadedResult.SUCCESS;

        // Only array[2] (SUCCESS) and array[1] (ERROR) are returned by the switch; the EMPTY entry
        // is never chosen.
        LoadingPager.LoadedResult[] array = {unknown, error, success};
        // The clear is posted to the same handler that requestPage later sends the page-0 rows to,
        // so it is queued ahead of them and old rows are dropped before the new ones are appended.
        handler.post(new Runnable() {
            @Override
            public void run() {
                equities.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        page = 0;
        // requestPage blocks on the network here and returns 0 when the request or JSON parsing
        // fails, which falls into the default case and gives ERROR.
        int code = requestPage(page,false);

            switch (code) {
                case 200:
                    return array[2];
                // 70001 and 70002 also post the string "reloading" on the default EventBus for its
                // subscribers, then report ERROR like any other non-200 code.
                case 70001:
                    EventBus.getDefault().post("reloading");
                    return array[1];
                case 70002:
                    EventBus.getDefault().post("reloading");
                    return array[1];
                default:
                    return array[1];
            }
    }

    @SuppressLint("ValidFragment")
    public EquityFundFragment(String fundType) {
        this.fundType = fundType;
    }

    public EquityFundFragment() {
    }

    @SuppressLint("ValidFragment")
    public EquityFundFragment(String fundType, String cycle, String index, String mode) {
        this.fundType = fundType;
        this.cycle = cycle;
        this.mode = mode;
        this.index = index;
    }

    @Override
    protected View createContentView() {

        // This assigns listView and refreshLayout, which setListeners, the handler and onRefresh
        // all dereference, so it has to run before any of them.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_equity_fund, null);

        refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipe_container);
        
        listView = (ListView) view.findViewById(R.id.frg_equity_fund_listview);
        
        this.setListeners();
        
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view, positions past the data are the footer
        if (position > equities.size() || position == 0) {
            parent.requestDisallowInterceptTouchEvent(false);
        } else {
            ToolsUtils.logUmengEvent("licai_zx_xiangqing");
            // Data rows start at position 1, so the row index is position - 1: with three rows
            // loaded, position 3 opens equities.get(2), while position 4 (the footer) only
            // releases touch interception. An analytics event is logged before the detail screen
            // opens.
            Intent intent = new Intent(getActivity(), FundMarkFundMessage.class);
            intent.putExtra("fundCode", equities.get(position - 1).fundCode);
            intent.putExtra("fundName", equities.get(position - 1).fundName);
            startActivity(intent);
        }
    }

    /**
     * Blocking call: reads the connection values and credentials from CacheUtils on each call and
     * posts the form. On code 200 it converts each element of data to an EquityBean with Gson and
     * hands the list to the handler, with refresh choosing the message type. It returns the server
     * code, or 0 if an IOException or JSONException was thrown; a non-200 code sends nothing to
     * the handler.
     */
    private int requestPage(int page, boolean refresh) {
        final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        final String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        final String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        final String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        final String pageStr = String.valueOf(page);
        int code = 0;
        try {
            // The URL is the cached port value followed by host and then the path, concatenated in
            // that order.
            String url = port + host + "/v2/market/fund/list";
            Response response = OkHttpClientManager.postForm(url,
                                        new OkHttpClientManager.Param("token", token),
                                        new OkHttpClientManager.Param("uid", uid),
                                        new OkHttpClientManager.Param("uuid", uuid),
                                        new OkHttpClientManager.Param("fundType", fundType),
                                        new OkHttpClientManager.Param("cycle", cycle),
                                        new OkHttpClientManager.Param("index", this.index),
                                        new OkHttpClientManager.Param("mode", mode),
                                        new OkHttpClientManager.Param("page", pageStr));
            Gson gson = new Gson();
            // The body is read fully into a string before parsing; both network and parse errors
            // end in the catch blocks below with code left at its last value.
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            code = (int) jsonObject.get("code");
            if (200 == code) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                List<EquityBean> beans = new ArrayList<>();
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        EquityBean bean = gson.fromJson(jsonArray.get(i).toString(), EquityBean.class);

                        beans.add(bean);
                    }
                } else {
                    // An empty data array shows a toast and adds the footer on the UI thread.
                    // footerShown stays true until the footer is added and then becomes false, so
                    // later empty pages only toast and never add a second footer.
                    UIUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToolsUtils.showToast("没有更多数据了");
                            if (footerShown) {
                                footerView = View.inflate(UIUtils.getAppContext(), R.layout.item_market_fund_msg_yingmi, null);
                                LinearLayout layoutRight = (LinearLayout) footerView.findViewById(R.id.item_market_fund_yingmi_msg);
                                layoutRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(UIUtils.getAppContext() ,YingMiMsgUI.class);
                                        startActivity(intent);
                                    }
                                });
                                listView.addFooterView(footerView);
                                footerShown = false;
                            }
                        }
                    });
                }
                // The list is sent even when it is empty, so an empty first page still builds the
                // adapter and adds the header.
                Message msg = Message.obtain();
                msg.obj = beans;
                msg.what = refresh ? MSG_NOTIFY_CHANGED : MSG_INIT_ADAPTER;
                handler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    private class EquityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Both branches return equities.size(); an empty list yields 0 either way.
            return equities.size() == 0 ? 0 : equities.size();
        }

        @Override
        public Object getItem(int position) {
            return equities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            ViewHolder viewHolder;

            // A new row inflates the layout and caches its TextViews in a ViewHolder tag; a
            // recycled row reuses that holder, so every field below must be set on every bind.
            if (convertView == null) {
                view = View.inflate(UIUtils.getAppContext(), R.layout.item_equity_fund_listview, null);
                viewHolder = new ViewHolder();

                viewHolder.risk = (TextView) view.findViewById(R.id.item_equity_fund_tv_risk);
                viewHolder.title = (TextView) view.findViewById(R.id.item_equity_fund_tv_title);
                viewHolder.earning = (TextView) view.findViewById(R.id.item_equity_fund_tv_earning);
                viewHolder.charge = (TextView) view.findViewById(R.id.item_equity_fund_tv_charge);
                viewHolder.percent = (TextView) view.findViewById(R.id.item_equity_fund_tv_precent);
                viewHolder.discount = (TextView) view.findViewById(R.id.item_equity_fund_tv_discount);
                viewHolder.tradingDay = (TextView) view.findViewById(R.id.item_equity_fund_tv_trading_day);
                viewHolder.moneyUp = (TextView) view.findViewById(R.id.item_equity_fund_tv_money_up);
                viewHolder.leftValue = (TextView) view.findViewById(R.id.item_equity_fund_left_tv_value);

                view.setTag(viewHolder);
            } else {
                view = convertView;

                viewHolder = (ViewHolder) view.getTag();
            }

            String allotRate = equities.get(position).allotRate;
            int rebate = equities.get(position).rebate;
            double feeRate = equities.get(position).feeRate;


            // feeRadio stays 0.0 when allotRate has no feeRatio or is not valid JSON, which hides
            // the struck-through rate and the discount further down.
            double feeRadio = 0.0d;
            try {
                JSONObject object = new JSONObject(allotRate);
                if (object.has("feeRatio")) {
                    feeRadio = object.getDouble("feeRatio");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            viewHolder.title.setText(equities.get(position).fundName + "(" + equities.get(position).fundCode + ")");

            double value = 0;
            String charTitle = "";
            // mode picks the group of fields and cycle picks the period: mode "invest" with cycle
            // "year3" shows investYear3Roe under "近3年定投排名". An unknown cycle falls back to the
            // one-year field, "year0" exists only for "nature", and any other mode leaves value at
            // 0 with an empty label.
            if ("nature".equals(mode)) {
                switch (cycle) {
                    case "year0":
                        value = equities.get(position).natureYear0Roe;
                        charTitle = "今年来收益";
                        break;
                    case "year1":
                        value = equities.get(position).natureYear1Roe;
                        charTitle = "近1年收益";
                        break;
                    case "year2":
                        value = equities.get(position).natureYear2Roe;
                        charTitle = "近2年收益";
                        break;
                    case "year3":
                        value = equities.get(position).natureYear3Roe;
                        charTitle = "近3年收益";
                        break;
                    case "year5":
                        value = equities.get(position).natureYear5Roe;
                        charTitle = "近5年收益";
                        break;
                    default:
                        value = equities.get(position).natureYear1Roe;
                        charTitle = "近1年收益";
                        break;
                }
            } else if ("mult".equals(mode)) {
                switch (cycle) {
                    case "year1":
                        value = equities.get(position).multYear1Roe;
                        charTitle = "1年综合排名";
                        break;
                    case "year2":
                        value = equities.get(position).multYear2Roe;
                        charTitle = "2年综合排名";
                        break;
                    case "year3":
                        value = equities.get(position).multYear3Roe;
                        charTitle = "3年综合排名";
                        break;
                    case "year5":
                        value = equities.get(position).multYear5Roe;
                        charTitle = "5年综合排名";
                        break;
                    default:
                        value = equities.get(position).multYear1Roe;
                        charTitle = "1年综合排名";
                        break;
                }
            } else if ("invest".equals(mode)) {
                switch (cycle) {
                    case "year1":
                        value = equities.get(position).investYear1Roe;
                        charTitle = "近1年定投排名";
                        break;
                    case "year2":
                        value = equities.get(position).investYear2Roe;
                        charTitle = "近2年定投排名";
                        break;
                    case "year3":
                        value = equities.get(position).investYear3Roe;
                        charTitle = "近3年定投排名";
                        break;
                    case "year5":
                        value = equities.get(position).investYear5Roe;
                        charTitle = "近5年定投排名";
                        break;
                    default:
                        value = equities.get(position).investYear1Roe;
                        charTitle = "近1年定投排名";
                        break;
                }
            }

            viewHolder.leftValue.setText(charTitle);

            // -1000.00 marks a missing value
            if (UIUtils.format2Decimals(value).equals("-1000.00")) {
                viewHolder.earning.setText("--");
                viewHolder.earning.setTextColor(getResources().getColor(R.color.line_color_99));
            } else {
                String labelStr ;
                // In "mult" mode the label is the row's rank, position + 1, not the value: the
                // third row shows "第3名". Other modes show the value with two decimals and a
                // percent sign.
                labelStr = "mult".equals(mode) ? String.format("第%s名", position + 1) : UIUtils.format2Decimals(value) + "%";
                viewHolder.earning.setText(labelStr);
                // The colour still follows value in every mode: negative is green, zero or
                // positive is red.
                viewHolder.earning.setTextColor(value < 0.0 ? getResources().getColor(R.color.down_green_color) :
                        getResources().getColor(R.color.up_red_color));
            }


            viewHolder.risk.setText(ToolsUtils.getRiskLevelText(equities.get(position).amacRisk5Level));

            // feeRate is scaled by 0.01 before formatting: a feeRate of 150 becomes 1.5, then goes
            // through format2Decimals with "%" appended.
            viewHolder.charge.setText(UIUtils.format2Decimals(0.01 * feeRate) + "%");

            if (feeRadio == 0.0) {
                viewHolder.percent.setVisibility(View.INVISIBLE);
                viewHolder.discount.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.percent.setVisibility(View.VISIBLE);
                viewHolder.discount.setVisibility(View.VISIBLE);
                // The flags are set on each bind of a visible row and replace the paint's flags,
                // keeping anti-aliasing along with the strike-through.
                viewHolder.percent.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHolder.percent.setText(feeRadio + "%");

                // The division is reached only when feeRadio is non-zero. feeRate 120 with
                // feeRadio 1.5 gives 120 * 0.1 / 1.5 = 8.0, which formatIntegerDown turns into the
                // shown number before "折".
                viewHolder.discount.setText(UIUtils.formatIntegerDown(feeRate * 0.1 / feeRadio) + "折");
            }

            viewHolder.tradingDay.setText("T+" + equities.get(position).confirmDays + "日确定");

            viewHolder.moneyUp.setText(equities.get(position).personalLowestAllotAmountFirstTime + "元起投");


            return view;
        }
    }
    
    /**
     * Holds the TextViews looked up once per inflated row and stored as that row's tag; image is
     * never assigned by the adapter.
     */
    class ViewHolder {
        TextView title;
        TextView charge;
        TextView tradingDay;
        TextView moneyUp;
        TextView risk;
        TextView discount;
        TextView earning;
        TextView percent;
        TextView leftValue;
        ImageView image;
    }

    /**
     * Each pull, in either direction, fetches the next page on a new thread. The page counter
     * advances only when the server returns 200.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Taps are blocked while rows are being appended. The list is enabled again, and the
        // spinner stopped, once the request ends.
        listView.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Requests the page after the current one with refresh true, so the rows are
                // appended through MSG_NOTIFY_CHANGED. A 200 reply with an empty data array still
                // advances page.
                int code = requestPage(page + 1, true);
                if (code == 200) {
                    page++;
                }
                // Runs whatever code came back, so a failed request also re-enables the list and
                // stops the spinner.
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setEnabled(true);
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        }).start();
    }
}

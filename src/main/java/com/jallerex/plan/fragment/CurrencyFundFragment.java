/*
 * Lists funds fetched page by page from the server's market fund list and opens
 * FundMarkFundMessage for a tapped row. fetchPage posts a form with the cached host, port and
 * token, parses each entry of data into an EquityBean and sends the page to handler. The handler
 * appends the page to equityList and installs a new CurrencyAdapter. getLoadedResult loads the
 * current page and maps its code to a pager state. Pulling up loads the next page on a worker
 * thread and scrolls to it, while pulling down only hides the refresh indicator. equityList is
 * shared by the handler, the adapter and the click listener, and it only grows.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.EquityBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyFundFragment extends BaseFragment implements AdapterView.OnItemClickListener, com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener {
    private static final String TAG = "CurrencyFundFragment";
    /**
     * This is the only what value the handler acts on; it ignores any other value.
     */
    private static final int MSG_DATA_LOADED = 0x005;

    private SwipyRefreshLayout refreshLayout;

    private ListView listView;
    //基金数据
    private List<EquityBean> equityList = new ArrayList<>();
    //翻页
    private int page = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_DATA_LOADED:
                    //加载信息
                    equityList.addAll((List<EquityBean>) msg.obj);

                    // A fresh adapter is set after each page instead of notifying the old one.
                    // Setting an adapter returns the list to the top, which is why the load-more
                    // path calls setSelection afterwards.
                    listView.setAdapter(new CurrencyAdapter());

                    break;
            }

        }
    };

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // A response code of 200 gives SUCCESS. Any other code, including the 0 that fetchPage
        // returns when the request or parsing throws, gives ERROR.
        LoadingPager.LoadedResult[] loadedResult = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        // Uses the current page, which is 0 unless load-more has advanced it.
        int result = fetchPage(page);
        if (result == 200) {
            return loadedResult[2];
        }
        return loadedResult[1];
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_currency_fund, null);
        //刷新控件

        refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipe_container);
        listView = (ListView) view.findViewById(R.id.frg_currency_fund_listview);

        // Listeners are attached here because both views exist only once the layout has been
        // inflated.
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //进入当加载服务器端数据
        reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), FundMarkFundMessage.class);
        // position indexes straight into equityList, in the same order the adapter shows its rows.
        intent.putExtra("fundCode", equityList.get(position).fundCode);
        startActivity(intent);
    }

    /**
     * Blocks until the HTTP response arrives. It returns the server's code field once that has
     * been read, and 0 if the request or parsing throws before then.
     */
    private int fetchPage(int page) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String pageString = String.valueOf(page);
        int code = 0;
        try {
            // The URL is port and host from CacheUtils joined in that order, followed by the path.
            // The form carries the token, type 4 and the page number.
            Response response = OkHttpClientManager.postForm(port + host + "/market/fund/list", new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("type", "4"), new OkHttpClientManager.Param("page", pageString));
            Gson gson = new Gson();
            String result = response.body().string();
            Log.d(TAG, result.toString() + "");
            JSONObject jsonObject = new JSONObject(result);
            code = (int) jsonObject.get("code");
            // Only a 200 response is parsed further. For any other code nothing is sent to
            // handler, and equityList stays as it was.
            if (200 == code) {
                List<EquityBean> loaded = new ArrayList<>();
                JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    //每次定义一个实体类的基金bean
                    EquityBean equityBean = gson.fromJson(jsonArray.get(i).toString(), EquityBean.class);
                    // Each page is collected here and appended to equityList by the handler; that
                    // list is never cleared. It holds every page loaded so far, and adapter
                    // positions index straight into it.
                    loaded.add(equityBean);
                }
                // Message.obtain takes a message from the shared pool. The page list travels in
                // obj and is cast back in handleMessage.
                Message message = Message.obtain();
                message.obj = loaded;
                message.what = MSG_DATA_LOADED;
                handler.sendMessage(message);

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A pull from the top does not reload anything. It only hides the indicator after 2000 ms,
        // and skips even that if the fragment is no longer attached.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            }, 2000);
        } else {
            // A pull from the bottom runs on a new thread, because fetchPage blocks on the network
            // call.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // page is incremented before the request and is restored when the request
                    // fails.
                    final boolean loaded = fetchPage(++page) == 200;
                    if (!loaded) {
                        page--;
                    }
                    // getActivity returns null once the fragment is detached, and then the UI
                    // update is skipped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //如果成功的话
                            if (loaded) {
                                // Jumps to row page * 10. For example, after the second extra
                                // page, page is 2 and row 20 is selected.
                                listView.setSelection(page * 10);
                            }
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            }).start();
        }
    }

    private class CurrencyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count equals the size of equityList, and is 0 when the list is empty.
            if (equityList.size() != 0)
                return equityList.size();
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            return equityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is given. The holder stored as the tag
            // saves repeated findViewById calls when a view is reused.
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_equity_fund_listview, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_title);
                holder.earningView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_earning);
                holder.chargeView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_charge);
                holder.percentView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_precent);
                holder.discountView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_discount);
                //折扣
                holder.tradingDayView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_trading_day);
                //交易的天数
                holder.moneyUpView = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_money_up);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //具体设置数据
            holder.titleView.setText(equityList.get(position).fundName + "(" + equityList.get(position).fundCode + ")");
            holder.earningView.setText(equityList.get(position).roe3Year + "%");
            holder.chargeView.setText(UIUtils.format2Decimals(equityList.get(position).tagRate) + "%");
            // The strike-through marks srcRate, the rate the discount below is measured against,
            // next to the charged tagRate in chargeView.
            holder.percentView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            holder.percentView.setText(UIUtils.format2Decimals(equityList.get(position).srcRate) + "%");
            // The charged rate over the original, times ten, truncated to a whole number. For
            // example, srcRate 1.5 and tagRate 0.6 give 4, shown as "4折".
            holder.discountView.setText((int) (equityList.get(position).tagRate * 10 / equityList.get(position).srcRate) + "折");
            holder.tradingDayView.setText(equityList.get(position).confirmDays + "个交易日");
            holder.moneyUpView.setText(equityList.get(position).personalLowestAllotAmountFirstTime + "元起投");
            return convertView;
        }
    }

    //组件的类
    class ViewHolder {
        TextView titleView;
        TextView earningView;
        TextView chargeView;
        TextView percentView;
        TextView discountView;
        //折扣
        TextView tradingDayView;
        //交易的天数
        TextView moneyUpView;
        ImageView imageView;
    }
}

/*
 * Shows a paged list of funds fetched from the server, appends each further page when the user
 * pulls up from the bottom, and opens a detail screen for the tapped fund. fetchPage posts the
 * form request and parses the reply into EquityBean rows. On a 200 code it hands those rows to the
 * handler, which appends them to equities and sets a fresh MixAdapter on the list. getLoadedResult
 * reports the outcome of the current page to the LoadingPager. The load-more path calls fetchPage
 * on its own thread and advances page only after a 200 code.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class MixFundFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SwipyRefreshLayout.OnRefreshListener {

    private static final String TAG = "MixFundFragment";
    /**
     * Every row loaded so far, across all pages, in arrival order. Only the handler appends to it,
     * and MixAdapter and onItemClick read it directly by list position.
     */
    private List<EquityBean> equities = new ArrayList<>();
    /**
     * Index of the last page that loaded with code 200. It starts at 0, and only the load-more
     * runnable in onRefresh increments it.
     */
    private int page = 0;
    /**
     * The only message code the handler acts on; any other what value is ignored.
     */
    private static final int MSG_UPDATE_LIST = 3;
    private ListView listView;
    private SwipyRefreshLayout swipeRefresh;

    private void bindListeners() {
        swipeRefresh.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Maps the server code for the current page to a pager state: 200 gives SUCCESS, and
        // anything else gives ERROR. That includes the 0 that fetchPage returns when the request
        // or the parsing throws.
        LoadingPager.LoadedResult[] values = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS};
        int status = fetchPage(page);
        if (200 == status) {
            return values[2];
        } else {
            return values[1];
        }
    }

    @Override
    protected View createContentView() {
        // Inflates the layout with the application context and binds both listeners before
        // returning, so swipeRefresh and listView are set once the content view exists.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_mix_fund, null);
        swipeRefresh = (SwipyRefreshLayout) view.findViewById(R.id.swipe_container);
        listView = (ListView) view.findViewById(R.id.frg_mix_fund_listview);
        bindListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), FundMarkFundMessage.class);
        // The position is used straight as an index into equities, which matches the adapter
        // because getItem reads the same list.
        String fundCode = equities.get(position).fundCode;
        intent.putExtra("fundCode", fundCode);
        startActivity(intent);
    }

    /**
     * Requests the given page and returns the server's "code" field, or 0 if the request or the
     * JSON parsing threw. The parsed rows are only posted to the handler on a 200 code; this
     * method never touches equities itself. The page parameter shadows the field of the same name.
     */
    private int fetchPage(int page) {
        int code = 0;
        //获取之前存储的端口、用户token、用户id、和用户设备id
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        try {
            // The URL is a plain concatenation with no separators added, so the cached port and
            // host values must already join into a valid prefix.
            String url = port + host + "/market/fund/list";
            // postForm returns the Response itself, so the caller waits for the reply. The "type"
            // parameter is always "3" here.
            Response response = OkHttpClientManager.postForm(url,
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("type", "3"),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", device_id),
                    new OkHttpClientManager.Param("page", String.valueOf(page))
            );
            //json数据转换为bean类
            Gson gson = new Gson();
            String body = response.body().string();
            JSONObject jsonObject = new JSONObject(body);
            // Overwrites the default 0 only after the body has been read and parsed as a JSON
            // object.
            code = (Integer) jsonObject.get("code");
            if (200 == code) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                List<EquityBean> fetched = new ArrayList<>();
                // Each element of "data" is turned back into a JSON string and mapped onto
                // EquityBean by Gson, one row at a time. An empty array therefore still posts an
                // empty list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String json = jsonArray.get(i).toString();
                    EquityBean equityBean = gson.fromJson(json, EquityBean.class);
                    fetched.add(equityBean);
                }
                // The handler appends the rows in obj to equities and rebuilds the adapter. This
                // moves the list update onto the handler's thread.
                Message message = Message.obtain();
                message.obj = fetched;
                message.what = MSG_UPDATE_LIST;
                handler.sendMessage(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    // The cast holds because the only sender of MSG_UPDATE_LIST, fetchPage, always
                    // sets obj to a List of EquityBean.
                    equities.addAll((List<EquityBean>) msg.obj);
                    // Each new adapter resets the list to its top. That is why the load-more path
                    // calls setSelection after a page arrives.
                    MixAdapter mixAdapter = new MixAdapter();
                    listView.setAdapter(mixAdapter);
                    break;
            }
        }
    };

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Pulling down from the top fetches nothing; it only clears the spinner after 2000 ms.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Activity activity = getActivity();
                    // Once the fragment is detached getActivity returns null, so the callback
                    // stops there instead of throwing.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                }
            }, 2000);
        } else {
            // Pulling up from the bottom runs fetchPage on a new thread, because the request waits
            // for its reply.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The page counter advances only when the next page loads successfully.
                    final int status = fetchPage(page + 1);
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (200 == status) {
                                page++;
                                // With pages of ten rows, the first successful load moves page
                                // from 0 to 1 and scrolls to row 10, where the new rows begin. The
                                // second load scrolls to row 20.
                                listView.setSelection(page * 10);
                            }
                            // The spinner is cleared whether or not the page loaded.
                            swipeRefresh.setRefreshing(false);

                        }
                    });
                }
            }).start();
        }
    }


    private class MixAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns the list size; the zero branch gives the same value as size on an empty
            // list.
            if (equities.size() != 0) {
                return equities.size();
            }
            return 0;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_equity_fund_listview, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_title);
                holder.earning = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_earning);
                holder.charge = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_charge);
                holder.percent = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_precent);
                holder.discount = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_discount);
                holder.tradingDay = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_trading_day);
                holder.moneyUp = (TextView) convertView.findViewById(R.id.item_equity_fund_tv_money_up);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(equities.get(position).fundName +
                                 "(" + equities.get(position).fundCode + ")");
            holder.earning.setText(equities.get(position).roe3Year + "%");
            holder.charge.setText(UIUtils.format2Decimals(equities.get(position).tagRate) + "%");
            //添加删除线
            holder.percent.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.percent.setText(UIUtils.format2Decimals(equities.get(position).srcRate) + "%");
            // tagRate over srcRate, times ten, truncated toward zero. For example, 0.6 of 1.5 shows
            // "4折" and 0.5 of 1.5 shows "3折".
            holder.discount.setText((int) (equities.get(position).tagRate * 10 / equities.get(position).srcRate) + "折");
            // confirmDays is shown as a count of trading days, and the next line shows the
            // first-purchase minimum in yuan.
            holder.tradingDay.setText(equities.get(position).confirmDays + "个交易日");
            holder.moneyUp.setText(equities.get(position).personalLowestAllotAmountFirstTime + "元起投");
            return convertView;
        }
    }

    /**
     * Holds the row's views so a recycled row, found again through getTag, can be refilled without
     * another findViewById.
     */
    class ViewHolder {
        TextView title;
        TextView earning;
        TextView charge;
        TextView percent;
        TextView discount;
        TextView tradingDay;
        TextView moneyUp;
        ImageView icon;
    }
}

/*
 * Shows a paged list of funds, requested with type "2" from the market/fund/list endpoint, inside
 * BaseFragment's loading pager. getLoadedResult fetches the current page with a blocking call. A
 * page that comes back with code 200 is posted to the handler, which appends it to fundList and
 * sets a fresh adapter. Pulling from the bottom loads the next page on a new thread and keeps the
 * page index only on success; pulling from the top just ends the spinner after two seconds.
 * Tapping a row opens FundMarkFundMessage with that row's fund code. fundList is shared by the
 * handler, the adapter and item clicks, and it is only ever appended to.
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
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description bondfund frament
 */
public class BondFundFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
    private static final String TAG = "BondFundFragment";
    private SwipyRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Grows by one page per successful load; row positions in the ListView index straight into it.
     */
    private List<EquityBean> fundList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested successfully. onRefresh moves it forward before
     * each bottom load and back again if the load fails.
     */
    private int page = 0;
    /**
     * The message code that marks a loaded page for the handler.
     */
    private static final int LOAD_DONE_WHAT = 4;

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Only SUCCESS (index 2) and ERROR (index 1) are picked. ERROR also covers a request that
        // threw, since code then stays 0.
        LoadingPager.LoadedResult[] loadedresults = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        //得到产品列表的请求返回值
        int code = loadFundPage(page);
        return code == 200 ? loadedresults[2] : loadedresults[1];
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent; the loading pager decides where the view goes.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_bond_fund, null);
        refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipe_container);
        listView = (ListView) view.findViewById(R.id.frg_bond_fund_listview);
        setListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    //点击条目，我们跳转到FundMarkFundMessage展示该基金信息
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), FundMarkFundMessage.class);
        // The row position is used as a fundList index, which holds because the list adds no
        // header rows.
        intent.putExtra("fundCode", fundList.get(i).fundCode);
        startActivity(intent);
    }

    /**
     * Blocks until the response arrives. It returns the server's code, or 0 after an IO or JSON
     * failure, and posts the page only when the code is 200.
     */
    private int loadFundPage(int page) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String pageStr = String.valueOf(page);
        int code = 0;
        try {
            Response response = OkHttpClientManager.postForm(port + host + "/market/fund/list",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("type", "2"),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid),
                    new OkHttpClientManager.Param("page", pageStr));
            Gson gson = new Gson();
            //得到后台返回的所有基金信息
            String res = response.body().string();
            LogUtils.log(TAG, res.toString());
            JSONObject jsonObject = new JSONObject(res);
            // The cast expects an integer "code"; any other type throws ClassCastException, which
            // neither catch block handles.
            code = (Integer) jsonObject.get("code");
            if (200 == code) {
                JSONArray array = (JSONArray) jsonObject.get("data");
                List<EquityBean> pageList = new ArrayList<>();
                for (int a = 0; a < array.length(); a++) {
                    EquityBean fundBean = gson.fromJson(array.get(a).toString(), EquityBean.class);
                    pageList.add(fundBean);
                }
                Message message = Message.obtain();
                message.obj = pageList;
                message.what = LOAD_DONE_WHAT;
                // The list and adapter are changed only on the handler's thread, never on the
                // thread that made the request.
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
        // A top pull does not reload any data; after 2000 ms it only stops the refresh indicator.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay; without an activity
                    // there is nothing left to update.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            }, 2000);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Pre-increment: from page 0 this requests page 1. On failure the index goes
                    // back to 0, so the next pull asks for page 1 again.
                    final int code = loadFundPage(++page);
                    if (code != 200) {
                        page--;
                    }
                    final android.app.Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 200) {
                                    // Jumps to row page*10. After page 1 loads that is row 10, the
                                    // first row of the new page when each page has ten items.
                                    listView.setSelection(page * 10);
                                }
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_DONE_WHAT) {
                fundList.addAll((List<EquityBean>) msg.obj);
                // A new adapter is set for every page, which rebinds the whole list and resets its
                // scroll; onRefresh then repositions it.
                listView.setAdapter(new BondAdapter());
            }
        }
    };

    private class BondAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fundList.size() != 0 ? fundList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return fundList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (view == null) {
                view = View.inflate(UIUtils.getAppContext(), R.layout.item_equity_fund_listview, null);
                holder = new ViewHolder();
                holder.titleText = (TextView) view.findViewById(R.id.item_equity_fund_tv_title);
                holder.earningText = (TextView) view.findViewById(R.id.item_equity_fund_tv_earning);
                holder.chargeText = (TextView) view.findViewById(R.id.item_equity_fund_tv_charge);
                holder.percentText = (TextView) view.findViewById(R.id.item_equity_fund_tv_precent);
                holder.discountText = (TextView) view.findViewById(R.id.item_equity_fund_tv_discount);
                holder.tradingDayText = (TextView) view.findViewById(R.id.item_equity_fund_tv_trading_day);
                holder.moneyUpText = (TextView) view.findViewById(R.id.item_equity_fund_tv_money_up);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.titleText.setText(fundList.get(i).fundName + "(" + fundList.get(i).fundCode + ")");
            holder.earningText.setText(fundList.get(i).roe3Year + "%");
            holder.chargeText.setText(UIUtils.format2Decimals(fundList.get(i).tagRate) + "%");
            // setFlags replaces all paint flags, so anti-aliasing is set along with the
            // strike-through; it runs on every bind, and recycled rows keep the flag.
            holder.percentText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置文本中间横线
            holder.percentText.setText(UIUtils.format2Decimals(fundList.get(i).srcRate) + "%");
            // The charged rate over the original, times ten, truncated by the int cast. With rates
            // 1.5 and 0.6, the result 4 shows as "4折".
            holder.discountText.setText((int) (fundList.get(i).tagRate * 10 / fundList.get(i).srcRate) + "折");
            holder.tradingDayText.setText(fundList.get(i).confirmDays + "个交易日");
            holder.moneyUpText.setText(fundList.get(i).personalLowestAllotAmountFirstTime + "元起投");
            return view;
        }
    }

    /**
     * One holder per inflated row, holding that row's seven text views.
     */
    class ViewHolder {
        TextView titleText;//数据标题
        TextView earningText;//三年年化
        TextView chargeText;  //手续费
        TextView percentText; //原始折扣率
        TextView discountText; //打折(根据上面两个计算而来)
        TextView tradingDayText; //T+?
        TextView moneyUpText; //起投金额
    }
}

/*
 * Shows a recommendation list fetched by a form POST, split into securities entries and the rest,
 * with pull to refresh. fetchRecommend blocks on the request and on code 200 fills the shared
 * recommends field, then sends an empty message; the handler reads that field, sorts entries by
 * type and installs a new adapter. getLoadedResult turns the returned code into a loading state,
 * and onRefresh reruns the fetch on a new thread.
 */
package com.jallerex.plan.v3.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v3.adapter.RecommendNewAdapter;
import com.jallerex.plan.v3.bean.RecommendNewBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendV3NewFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    @Bind(R.id.v3_recommend_recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.swipe_container)
    SwipyRefreshLayout refreshLayout;

    /**
     * Replaced by a new list on each successful fetch and read by the handler, whose message
     * carries no payload.
     */
    private List<RecommendNewBean> recommends;

    private static final int MSG_DATA_LOADED = 0x01;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DATA_LOADED) {
                // Returns before reading recommends when the view is gone, so nothing is built
                // after onDestroyView.
                if (recyclerView == null) {
                    return;
                }
                List<RecommendNewBean> securities = new ArrayList<>();
                List<RecommendNewBean> other = new ArrayList<>();
                // Only a type exactly "securities" goes to the first list; null, empty and other
                // types go to other. E.g. securities, fund, empty give 1 and 2.
                if (recommends != null && recommends.size() > 0) {
                    for (RecommendNewBean bean : recommends) {
                        if ("securities".equals(bean.getType())) {
                            securities.add(bean);
                        } else {
                            other.add(bean);
                        }
                    }
                }

                RecommendNewAdapter adapter = new RecommendNewAdapter(getContext(), recommends, securities, other);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                adapter.setData(recommends, securities, other);
            }
        }
    };

    /**
     * Waits for the response and returns the server's code, or 0 when the request or parsing
     * throws before the code is read.
     */
    private int fetchRecommend() {
        // The URL joins the cached port, host and endpoint path in that order, with no separator
        // added.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        int retCode = 0;

        try {
            String jsonStr = OkHttpClientManager.postForm(
                    port + host + "/v3/fund_market/getFinancialAdvicePlus",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid)
            ).body().string();

            Gson gson = new Gson();

            JSONObject jsonObject = new JSONObject(jsonStr);
            // getInt also accepts a numeric string or a long or double value, converting it to
            // int.
            retCode = jsonObject.getInt("code");
            if (200 == retCode) {
                // A fresh list is assigned before parsing, so a failure partway leaves recommends
                // holding only the entries parsed so far.
                recommends = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    RecommendNewBean bean = gson.fromJson(obj.toString(), RecommendNewBean.class);
                    // listType is 0 for a null or empty type and 1 otherwise; e.g. type
                    // "securities" gives 1, type "" gives 0.
                    bean.setListType(TextUtils.isEmpty(bean.getType()) ? 0 : 1);
                    recommends.add(bean);
                }

                Message msg = Message.obtain();
                msg.what = MSG_DATA_LOADED;
                handler.sendMessage(msg);
            } // end success
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retCode;
    }

    /**
     * 返回数据加载的状态
     */
    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Code 200 maps to SUCCESS; 70001 and 70002 post "reloading" to the default EventBus and
        // map to ERROR, as does any other code, including 0 after a failure.
        LoadingPager.LoadedResult[] style = {
                LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS
        };
        int code = fetchRecommend();
        if (code == 200) {
            return style[2];
        } else if (code == 70001 || code == 70002) {
            EventBus.getDefault().post("reloading");
            return style[1];
        } else {
            return style[1];
        }
    }

    @Override
    protected View createContentView() {
        View rootView = View.inflate(getActivity(), R.layout.fragment_recommend_v3_new, null);
        ButterKnife.bind(this, rootView);
        // refreshLayout is only set once ButterKnife.bind has run, so the listener must be
        // attached after it.
        refreshLayout.setOnRefreshListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Touch input stays off until the fetch finishes. Then input and the spinner are reset,
        // on the UI thread.
        recyclerView.setEnabled(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The current list is emptied on the worker thread; a successful fetch then
                // assigns a new one and notifies the handler.
                recommends.clear();
                int code = fetchRecommend();
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView == null) {
                            return;
                        }
                        // Input and the spinner are reset whether the fetch succeeded or not.
                        recyclerView.setEnabled(true);
                        refreshLayout.setRefreshing(false);
                    }
                });

            }
        }).start();
    }
}

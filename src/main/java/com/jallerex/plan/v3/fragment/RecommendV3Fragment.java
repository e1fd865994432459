/*
 * Shows recommended products fetched by a form POST and lets the user pull to refresh them.
 * fetchRecommend blocks on the request and, on code 200, posts the parsed bean to the handler,
 * which flattens its three groups into prods and installs a fresh adapter. getLoadedResult maps
 * the same call's code to a loading state, while onRefresh reruns the fetch on a new thread and
 * resets the controls on the UI thread. onDestroyView nulls the bound views, so the UI callbacks
 * check recyclerView first.
 */
package com.jallerex.plan.v3.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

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
import com.jallerex.plan.v3.adapter.RecommendAdapter;
import com.jallerex.plan.v3.bean.RecommendBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecommendV3Fragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    @Bind(R.id.v3_recommend_recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.swipe_container)
    SwipyRefreshLayout refreshLayout;

    TextView textView;

    /**
     * Flattened product list, rebuilt on each successful load; onRefresh empties it before
     * fetching again.
     */
    List<RecommendBean.ProdsBean> prods;

    private static final int MSG_DATA_LOADED = 0x01;

    /**
     * Built without a Looper, so it runs on the looper of the thread that creates the fragment,
     * letting background fetches hand results to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DATA_LOADED) {
                RecommendBean rb = (RecommendBean) msg.obj;
                List<RecommendBean.ProdsBean> longterm = new ArrayList<>();
                List<RecommendBean.ProdsBean> coins = new ArrayList<>();
                List<RecommendBean.ProdsBean> steady = new ArrayList<>();
                // A missing group keeps the empty list above; e.g. longterm with 2 products, no
                // coins and steady with 3 give prods of 5, longterm first.
                longterm = rb.getLongterm() != null ? rb.getLongterm().getProds() : longterm;
                coins = rb.getCoins() != null ? rb.getCoins().getProds() : coins;
                steady = rb.getSteady() != null ? rb.getSteady().getProds() : steady;
                prods = new ArrayList<>();
                prods.addAll(longterm);prods.addAll(coins);prods.addAll(steady);

                // Unbind nulls the views once the view is destroyed, so a late result stops here,
                // though prods is already updated.
                if (recyclerView == null) {
                    return;
                }
                // A new adapter and layout manager are set on every load, replacing whatever the
                // previous load installed.
                RecommendAdapter adapter = new RecommendAdapter(getContext(), rb);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                adapter.setProds(prods);
            }
        }
    };

    /**
     * Waits for the response; returns the server's code, or 0 when the request or parsing throws
     * first.
     */
    private int fetchRecommend() {
        // Settings and credentials come from the cache; the URL is the cached port, then host,
        // then the endpoint path, joined as stored.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        int retCode = 0;

        try {
            String jsonStr = OkHttpClientManager.postForm(
                    port + host + "/v3/fund_market/getFinancialRecommend",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid)
            ).body().string();

            Gson gson = new Gson();

            JSONObject jsonObject = new JSONObject(jsonStr);
            retCode = (int)jsonObject.get("code");
            if (200 == retCode) {
                RecommendBean rb = gson.fromJson(jsonObject.getJSONObject("data").toString(), RecommendBean.class);
                Message msg = Message.obtain();
                msg.what = MSG_DATA_LOADED;
                msg.obj = rb;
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
        // Example: 200 gives SUCCESS; 70001 or 70002 post "reloading" on the default EventBus and
        // give ERROR; 0 or any other code also gives ERROR.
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
        View rootView = View.inflate(getActivity(), R.layout.fragment_recommend_v3, null);
        ButterKnife.bind(this, rootView);
        // Must follow bind, because refreshLayout is null until the view is bound.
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
        // Nulls recyclerView and refreshLayout, which the handler and refresh callback check
        // before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Touch input stays off until the fetch returns. Then input and the spinner are reset,
        // on the UI thread.
        recyclerView.setEnabled(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Emptied on the worker thread; a successful fetch then replaces it through the
                // handler.
                prods.clear();
                int code = fetchRecommend();
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView == null) {
                            return;
                        }
                        recyclerView.setEnabled(true);
                        refreshLayout.setRefreshing(false);
                    }
                });

            }
        }).start();
    }

    private void setListSelfType(List<RecommendBean.ProdsBean> prods, String selftype) {
        if(prods == null || prods.size() == 0){
            return;
        }
        for (RecommendBean.ProdsBean pb : prods) {
            pb.setSelfType(selftype);
        }
    }
}

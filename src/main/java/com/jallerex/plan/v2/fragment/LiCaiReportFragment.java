/*
 * Lists articles of one type, fetched page by page by form POST, and opens a web screen for a
 * tapped row. getLoadedResult fetches the first page through the blocking fetchArticles, which
 * appends rows to tabBeans and then has the handler build the adapter over that list. A pull from
 * the bottom raises pageNo and calls loadArticles, whose asynchronous callback appends more rows
 * and notifies that adapter. tabBeans is created in createContentView, which must run before
 * either fetch. hasMore stops further pulls after an empty page until onActivityCreated resets it.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.CommonTabBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.ui.CommonH5UI;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投资理财
 */
public class LiCaiReportFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * The handler builds the adapter from tabBeans, not from the JSON string placed in msg.obj.
     */
    private static final int MSG_BIND_ADAPTER = 1;
    @Bind(R.id.frg_listview)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;
    /**
     * Holds every loaded row; both fetch paths append to it and the adapter shows it directly, so
     * the positions in onItemClick index it.
     */
    private List<CommonTabBean> tabBeans;
    ReportAdapter adapter;
    /**
     * Sent as the type form parameter; it is null when the no-argument constructor is used.
     */
    private String articleType ;
    /**
     * Page last requested; it is raised before each bottom pull and lowered again by onError.
     */
    private int pageNo = 0;
    /**
     * Kept as a string because it goes straight into the form.
     */
    private String pageSize = "10";
    /**
     * Cleared by an empty page; while it is false, bottom pulls send no request.
     */
    private boolean hasMore = true;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // listView is null after unbind, so a late message is ignored; each message builds a
            // new adapter over the same tabBeans list.
            if (msg.what == MSG_BIND_ADAPTER && listView != null) {
                adapter = new ReportAdapter(getActivity(), tabBeans, R.layout.layout_common_article_item);
                listView.setAdapter(adapter);
            }

        }
    };

    /**
     * Blocking POST for the page in pageNo; returns the server code, or 0 if the request or
     * parsing throws before the code is read.
     */
    private int fetchArticles() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        int code = 0;

        try {
            String response = OkHttpClientManager.postForm(port + host + "/app_discover/article",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("type", articleType),
                    new OkHttpClientManager.Param("pageNo", pageNo + ""),
                    new OkHttpClientManager.Param("pageSize", pageSize),
                    new OkHttpClientManager.Param("uuid", uuid)
            ).body().string();
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(response);
            // The cast needs code to parse as an Integer; any other JSON type throws and is
            // caught, so the method returns 0.
            code = (int) jsonObject.get("code");
            if (200 == code) {
                JSONArray dataList = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataList.length(); i++) {
                    CommonTabBean tabBean = gson.fromJson(dataList.get(i).toString(), CommonTabBean.class);
                    tabBeans.add(tabBean);
                }
                Message msg = Message.obtain();
                msg.what = MSG_BIND_ADAPTER;
                msg.obj = dataList.toString();
                handler.sendMessage(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return code;
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Indexed by position: 0 is EMPTY, 1 is ERROR and 2 is SUCCESS; index 0 is never returned.
        LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY,
                LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};

        int code = fetchArticles();
        if (code == 200) {

            return results[2];
        } else if(code ==70001 || code ==70002){
            // Codes 70001 and 70002 also post "reloading" on the default EventBus before reporting
            // ERROR.
            EventBus.getDefault().post("reloading");
            return results[1];
        }else {
            return results[1];
        }
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_li_cai_report, null);
        ButterKnife.bind(this, view);
        // Each new content view starts with an empty list; both fetch paths add to it without a
        // null check, so this must come first.
        tabBeans = new ArrayList<>();
        swipeContainer.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        return view;
    }

    /**
     * 加载网络数据
     */
    public void loadArticles() {
        // Requests page pageNo asynchronously; the caller has already raised it. On success, rows
        // are appended and the handler-built adapter is notified; on error, pageNo drops back by
        // one.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        OkHttpClientManager.postAsync(port + host + "/app_discover/article",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Example: a pull raised pageNo from 1 to 2; a failed request sets it back
                        // to 1, so the next pull asks for page 2 again.
                        if (swipeContainer != null && swipeContainer.isRefreshing()) swipeContainer.setRefreshing(false);
                        pageNo--;
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The indicator stops whatever code comes back.
                            if (swipeContainer.isRefreshing()) swipeContainer.setRefreshing(false);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = (int) jsonObject.get("code");
                            if (200 == code) {
                                Gson gson = new Gson();
                                JSONArray dataJson = jsonObject.getJSONArray("data");
                                // An empty page sets hasMore to false and shows a toast; a code
                                // other than 200 changes no list and leaves pageNo as raised.
                                if (dataJson.length() != 0) {
                                    for (int i = 0; i < dataJson.length(); i++) {
                                        CommonTabBean tabBean = gson.fromJson(dataJson.get(i).toString(), CommonTabBean.class);
                                        tabBeans.add(tabBean);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToolsUtils.showToast("没有更多数据了");
                                    hasMore = false;
                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("pageSize", pageSize),
                new OkHttpClientManager.Param("type", articleType),
                new OkHttpClientManager.Param("pageNo", pageNo + ""),
                new OkHttpClientManager.Param("uuid", uuid));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paging restarts at page 0, with more pages assumed, before the first load.
        pageNo = 0;
        hasMore = true;
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class ReportAdapter extends CommonAdapter<CommonTabBean> {
        public ReportAdapter(Context mContext, List<CommonTabBean> mDatas, int resId) {
            super(mContext, mDatas, resId);
        }

        @Override
        public void convert(ViewHolder viewHolder, CommonTabBean tabBean) {
            ImageView imageView = (ImageView) viewHolder.getView(R.id.frg_iv_icon);
            // articleUrl is loaded as the row icon and is also passed as imgUrl when the row is
            // tapped.
            Picasso.with(getActivity())
                    .load(tabBean.getArticleUrl())
                    .into(imageView);
            //标题
            viewHolder.setText(R.id.frg_tv_title, tabBean.getTitle());
            String time = tabBean.getBeginTime();
            // Only the date part of beginTime is shown.
            time = DataUtils.getDatePart(time);
            viewHolder.setText(R.id.frg_tv_time, time);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // textUrl becomes the page address and articleUrl the image address handed to CommonH5UI.
        openWebPage(tabBeans.get(i).getTextUrl(), tabBeans.get(i).getArticleUrl());
    }


    private void openWebPage(String url, String imgUrl) {
        Intent intent = new Intent(getActivity(), CommonH5UI.class);
        intent.putExtra("url", url);
        intent.putExtra("imgUrl", imgUrl);
        startActivity(intent);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the bottom is handled.
        if (direction.equals(SwipyRefreshLayoutDirection.BOTTOM)) {
            if (hasMore) {
                // pageNo advances before the request and is rolled back if the request fails on the network.
                pageNo++;
                loadArticles();
            } else if (swipeContainer.isRefreshing()) {
                // If the indicator is still spinning, it is stopped and the toast shown; no
                // request is made.
                swipeContainer.setRefreshing(false);
                ToolsUtils.showToast("没有更多数据了");
            }
        }
    }

    /**
     * Stores the article type sent with every request; the no-argument constructor below leaves it
     * null.
     */
    @SuppressLint("ValidFragment")
    public LiCaiReportFragment(String articleType) {
        super();
        this.articleType = articleType;
    }

    public LiCaiReportFragment() {
        super();
    }
}

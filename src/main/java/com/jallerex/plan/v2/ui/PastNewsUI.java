/*
 * Shows a paged list of calendar entries from the server in one fragment, under a header with
 * dates and a title. Tapping a row opens its url in CommonH5UI. The activity sets up the title bar
 * and puts PastNewsFragment into R.id.container. The fragment's first page comes from a blocking
 * request in getLoadedResult, which stores the header strings and posts MSG_UPDATE to handler,
 * which then builds the list. Later pages come from bottom pulls on the SwipyRefreshLayout, which
 * raise pageNo and call loadMore asynchronously. timeList is shared by the adapter, the sort and
 * the click handler.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.TimeData;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PastNewsUI extends BaseActivity {

    /**
     * The only message code handler acts on; requestCalendar sends it after a page with code 200
     * has parsed.
     */
    private static final int MSG_UPDATE = 1;

    /**
     * Must run after setContentView, since it looks up container, common_title and common_back in
     * that layout. On recreation the restored fragment is replaced by a new one, so paging starts
     * again from pageNo 0.
     */
    private void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new PastNewsFragment()).commit();
        final TextView tvTitle = (TextView) findViewById(R.id.common_title);
        final TextView tvBack = (TextView) findViewById(R.id.common_back);
        tvTitle.setText("理财周报");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PastNewsUI.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_news_ui);
        initView();
    }

    /**
     * A static fragment, as androidx requires. It uses its host activity for the layout manager,
     * the adapter and the H5 launch.
     */
    public static class PastNewsFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
        @Bind(R.id.frg_tv_date)
        TextView tvDate;
        @Bind(R.id.frg_tv_day)
        TextView tvDay;
        @Bind(R.id.frg_tv_big_date)
        TextView tvBigDate;
        @Bind(R.id.frg_tv_title)
        TextView tvTitle;
        @Bind(R.id.frg_recycler)
        RecyclerView recycler;
        /**
         * Built anew by setupList each time MSG_UPDATE is handled; loadMore only notifies it, so
         * it has to exist before a bottom pull succeeds.
         */
        TimeAdapter adapter;

        @Bind(R.id.swipe_container)
        SwipyRefreshLayout swipeContainer;

        /**
         * Header strings from the latest successful requestCalendar; a key missing from data
         * leaves the previous value in place.
         */
        private String lunarCalendar, newCalendar, title;

        /**
         * Positions reported by the RecyclerView index straight into this list, so the adapter and
         * the click handler must see the same list in the same order.
         */
        List<TimeData> timeList = new ArrayList<>();
        private final String pageSize = "10";
        /**
         * Page index sent with each request, starting at 0. onRefresh raises it before loadMore,
         * and each failure path in loadMore lowers it again, so the next pull asks for the same
         * page.
         */
        private int pageNo = 0;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            reload();
        }

        /**
         * ButterKnife.unbind nulls the bound views here; handler checks recycler for null, so a
         * message that arrives later is dropped.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.unbind(this);
        }

        /**
         * Sends the current pageNo with the cached token, uid and device id as form fields, and
         * waits for the response. It returns the server's code, or 0 if the request, the body read
         * or the JSON parse throws. On code 200 it stores the header strings, appends the page to
         * timeList and sends MSG_UPDATE; any other code changes none of them.
         */
        private int requestCalendar() {
            int code = 0;
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
            // The url is the cached port string followed directly by the host string and the path,
            // with nothing inserted between them.
            String url = port + host + "/app_discover/calendar";
            try {
                Response response = OkHttpClientManager.postForm(url, new OkHttpClientManager.Param("token", token),
                        new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("pageNo",
                                String.valueOf(pageNo)),
                        new OkHttpClientManager.Param("pageSize", pageSize),
                        new OkHttpClientManager.Param("uuid", uuid));
                String string = response.body().string();
                Gson gson = new Gson();
                JSONObject jsonObject = new JSONObject(string);
                // The cast needs get to return an Integer; any other type throws
                // ClassCastException, which the catch below turns into code 0.
                code = (int) jsonObject.get("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray detail = data.getJSONArray("detail");
                    // The page joins timeList only once it has parsed whole, so a retry after an
                    // error does not add its rows twice.
                    List<TimeData> page = new ArrayList<>();
                    for (int i = 0; i < detail.length(); i++) {
                        Object dta = detail.get(i);
                        TimeData timeData = gson.fromJson(dta.toString(), TimeData.class);
                        page.add(timeData);
                    }
                    if (data.has("lunarCalendar")) {
                        lunarCalendar = data.getString("lunarCalendar");
                    }
                    if (data.has("title")) {
                        title = data.getString("title");
                    }
                    if (data.has("newCalendar")) {
                        newCalendar = data.getString("newCalendar");
                    }
                    Message msg = Message.obtain();
                    msg.what = MSG_UPDATE;
                    msg.obj = data.toString();
                    // The rows join timeList before the message is sent, so setupList sees them
                    // when handler runs.
                    timeList.addAll(page);
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = 0;
            }
            return code;
        }

        /**
         * Sorts timeList in place so the greatest publishTime comes first, then sets a fresh
         * layout manager and a fresh TimeAdapter over that same list. Sorting before binding keeps
         * the adapter positions that a tap reports matched to timeList indices. The cast of
         * getActivity ties the fragment to PastNewsUI as host.
         */
        private void setupList() {
            TimeComparator comparator = new TimeComparator();
            Collections.sort(timeList, comparator);
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new TimeAdapter((PastNewsUI) getActivity(), timeList);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new TimeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    int pos = recycler.getChildAdapterPosition(view);
                    String url = timeList.get(pos).getUrl();
                    openUrl(url);
                }
            });
        }

        /**
         * Handler() with no Looper argument binds to the thread that constructs the fragment, so
         * handleMessage runs on that thread.
         */
        @SuppressLint("HandlerLeak")
        private Handler handler = new Handler() {


            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_UPDATE:
                        // recycler is null once onDestroyView has unbound the views, so a late
                        // message changes nothing.
                        if (recycler == null) {
                            break;
                        }
                        setupList();
                        tvBigDate.setText(lunarCalendar);
                        tvTitle.setText(title);
                        // The formatted string is split at its last hyphen: "x-y-z" gives tvDate
                        // "x-y" and tvDay "z". An empty or null result leaves both views as they
                        // were.
                        String time = DataUtils.formatDate(newCalendar);
                        if (!TextUtils.isEmpty(time)) {
                            int idx = time.lastIndexOf("-");
                            String date = time.substring(0, idx);
                            String day = time.substring(idx + 1, time.length());
                            tvDate.setText(date);
                            tvDay.setText(day);
                        }
                        break;
                }
            }
        };

        private void bindRefreshListener() {
            swipeContainer.setOnRefreshListener(this);
        }

        /**
         * Maps requestCalendar's code onto a pager state: 200 gives SUCCESS (index 2) and every
         * other code gives ERROR (index 1). EMPTY is never returned, not even for a page with no
         * rows. Codes 70001 and 70002 also post the string "reloading" on the default EventBus.
         */
        @Override
        protected LoadingPager.LoadedResult getLoadedResult() {
            LoadingPager.LoadedResult loadedResults[] = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
            int code = requestCalendar();
            if (200 == code) {
                return loadedResults[2];
            } else if (70001 == code || 70002 == code) {
                EventBus.getDefault().post("reloading");
                return loadedResults[1];
            }
            return loadedResults[1];
        }

        /**
         * Inflates with the application context rather than the activity. ButterKnife.bind must
         * come before bindRefreshListener, which reads swipeContainer.
         */
        @Override
        protected View createContentView() {
            View view = View.inflate(UIUtils.getAppContext(), R.layout.past_news_fragment, null);
            ButterKnife.bind(this, view);
            bindRefreshListener();
            return view;
        }

        /**
         * Turns false the first time loadMore gets a 200 response with an empty detail array.
         * Nothing here sets it back to true, so later bottom pulls stop in onRefresh.
         */
        private boolean hasMore = true;

        /**
         * Asynchronous fetch of the current pageNo. A failed page steps pageNo back, and the
         * refresh spinner is stopped whatever the outcome.
         */
        public void loadMore() {
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
            final String url = port + host + "/app_discover/calendar";
            // The params are built when this call is made, so pageNo is the value onRefresh has
            // just raised.
            OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    pageNo--;
                    if (swipeContainer != null && swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(String strRes) {
                    try {
                        JSONObject jsonObject = new JSONObject(strRes);
                        int code = (int) jsonObject.get("code");

                        if (200 == code) {
                            Object data = jsonObject.get("data");
                            JSONObject detailObj = (JSONObject) data;


                            Gson gson = new Gson();
                            JSONArray detail = detailObj.getJSONArray("detail");
                            // New rows go after the sorted ones without a new sort, and the
                            // adapter is notified once for each row.
                            if (detail.length() != 0) {
                                for (int i = 0; i < detail.length(); i++) {
                                    Object dta = detail.get(i);
                                    TimeData timeData = gson.fromJson(dta.toString(), TimeData.class);
                                    timeList.add(timeData);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page keeps pageNo where it is, because that page number
                                // returned no rows.
                                ToolsUtils.showToast("没有更多数据了");
                                hasMore = false;
                            }
                            if (swipeContainer.isRefreshing()) {
                                swipeContainer.setRefreshing(false);
                            }
                        } else {
                            pageNo--;
                            if (swipeContainer.isRefreshing()) {
                                swipeContainer.setRefreshing(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pageNo--;
                        if (swipeContainer != null && swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }
                    }
                }
            }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid",
                    uid), new OkHttpClientManager.Param("pageNo",
                    String.valueOf(pageNo)), new OkHttpClientManager.Param("pageSize", pageSize),
                    new OkHttpClientManager.Param("uuid", uuid));
        }

        /**
         * Starts CommonH5UI with the row's url under the extra key "url".
         */
        private void openUrl(String url) {
            Intent intent = new Intent(getActivity(),
                    CommonH5UI.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            // Only bottom pulls are handled. pageNo advances before loadMore is sent and is stepped
            // back if that request fails.
            if (direction.equals(SwipyRefreshLayoutDirection.BOTTOM)) {
                if (hasMore) {
                    pageNo++;
                    loadMore();
                } else {
                    // With no more pages, the spinner is stopped and the toast shown only while a
                    // refresh is in progress.
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                        ToolsUtils.showToast("没有更多数据了");
                    }
                }
            }
        }

        /**
         * Reverses the natural order of publishTime by comparing rhs against lhs, so the greatest
         * value sorts first.
         */
        public class TimeComparator implements Comparator<TimeData> {

            @Override
            public int compare(TimeData lhs, TimeData rhs) {
                return rhs.getPublishTime().compareTo(lhs.getPublishTime());
            }
        }
    }
}

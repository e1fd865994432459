/*
 * Shows the user's invitation records as a paged list, with each status text colored by its
 * outcome. fetchInvitedList blocks on the network, parses one page and posts it to a handler. For
 * page 0 the handler builds a new ItemAdapter over the shared items list; later pages are appended
 * and the existing adapter is notified. getLoadedResult fetches page pageNo for the initial load.
 * Swipe pulls fetch pageNo + 1 on a worker thread and advance pageNo on success.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager.LoadedResult;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.OkHttpClientManager.Param;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.InvestBean;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的邀请列表界面
 *
 */
public class InvestListFragment extends BaseFragment implements
        SwipyRefreshLayout.OnRefreshListener {

    /**
     * Message codes that fetchInvitedList chooses according to whether the fetched page is 0.
     */
    private static final int MSG_LOAD_MORE = 2;
    private static final int MSG_REFRESH = 1;

    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;

    /**
     * Created only for a page-0 message; later-page messages expect it to exist already.
     */
    ItemAdapter adapter;
    private int pageNo = 0;
    /**
     * Sent to the server as the "size" parameter.
     */
    private int pageSize = 15;
    /**
     * The handler appends each page posted in msg.obj to this list on the UI thread.
     */
    private List<InvestBean> items = new ArrayList<InvestBean>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            try {
                // MSG_REFRESH replaces the adapter with a new one over items; MSG_LOAD_MORE keeps
                // it and only notifies. Any exception from either branch is caught and dropped.
                if (msg.what == MSG_REFRESH) {
                    items.addAll((List<InvestBean>) msg.obj);
                    adapter = new ItemAdapter(getActivity(), items,
                            R.layout.item_invest_listview);
                    listView.setAdapter(adapter);
                } else if (msg.what == MSG_LOAD_MORE) {
                    items.addAll((List<InvestBean>) msg.obj);
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
            }

        };
    };

    /**
     * 给swipyRefreshLayout增加刷新的触发器
     */
    private void bindRefreshListener() {
        swipeContainer.setOnRefreshListener(this);
    }

    @Override
    protected LoadedResult getLoadedResult() {
        LoadedResult[] results = {LoadedResult.EMPTY, LoadedResult.ERROR,
                LoadedResult.SUCCESS};
        // Uses the current pageNo, which is 0 unless a pull has advanced it. 200 gives SUCCESS.
        // 70001 and 70002 post "reloading" on the default EventBus and still return ERROR. Any
        // other code, including 0 from a failure, returns ERROR.
        int reCode = fetchInvitedList(pageNo, pageSize);
        if (reCode == 200) {
            return results[2];
        } else if (reCode == 70001 || reCode == 70002) {
            EventBus.getDefault().post("reloading");
        } else {
            return results[1];
        }
        return results[1];
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(),
                R.layout.fragment_invest_list, null);
        // Binding must come first, because bindRefreshListener reads the bound swipe container.
        ButterKnife.bind(this, view);
        bindRefreshListener();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the pull callback checks for this before touching them.
        ButterKnife.unbind(this);

    }

    /**
     * 查询邀请列表
     */
    private int fetchInvitedList(int pageNo, int pageSize) {

        // The parameters shadow the fields, so this method reads no paging state of its own; the
        // caller decides which page to ask for.
        String port = CacheUtils
                .getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils
                .getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(),
                "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(),
                "device_id");
        String json = "";
        int code = 0;
        try {
            Response res = OkHttpClientManager.postForm(port + host
                            + "/app/activity/score/invitedList", new Param("token",
                            token), new Param("uid", uid), new Param("pageNo",
                            String.valueOf(pageNo)), new Param("size", String
                            .valueOf(pageSize)),

                    new Param("uuid", device_id));
            // Reads the whole body synchronously on the calling thread.
            json = res.body().string();

			/**
             * 解析
			 */
            JSONObject jsonObject = new JSONObject(json);
            Gson gson = new Gson();
            // getInt also accepts a numeric string. A missing code throws into the catch and
            // leaves code at 0.
            code = jsonObject.getInt("code");
            if (200 == code) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                List<InvestBean> page = new ArrayList<InvestBean>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    InvestBean item = gson.fromJson(jsonArray.get(i)
                            .toString(), InvestBean.class);
                    page.add(item);
                }
                // An empty page beyond the first shows the end-of-data toast; the message is still
                // posted, carrying the empty list.
                if (jsonArray.length() == 0 && pageNo != 0) {
                    ToolsUtils.showToast("没有更多数据了");
                }
                Message msg = Message.obtain();
                // Page 0 is treated as a fresh load and later pages as appends. For example, a
                // pull from pageNo 0 fetches page 1 and posts MSG_LOAD_MORE.
                if (pageNo != 0) {
                    msg.what = MSG_LOAD_MORE;
                } else {

                    msg.what = MSG_REFRESH;
                }
                msg.obj = page;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return code;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The fetch blocks, so it runs on a new thread. UI updates go back through the handler.
        listView.setEnabled(false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Pulls in either direction request the next page. From 0, the first pull sends 1.
                // The page number advances only when the code is 200; the list is re-enabled and
                // the spinner cleared either way.
                if (200 == fetchInvitedList(pageNo + 1, pageSize)) {
                    pageNo++;
                }
                // Queued on the same handler after the page message already sent, so the list is
                // re-enabled only after the new rows are added.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The views may have been unbound while the fetch ran.
                        if (listView != null && swipeContainer != null) {
                            listView.setEnabled(true);
                            swipeContainer.setRefreshing(false);
                        }
                    }
                });

            }
        }).start();

    }

    /**
     * 适配器
     *
     */
    class ItemAdapter extends CommonAdapter<InvestBean> {

        public ItemAdapter(Context context, List<InvestBean> datas,
                           int itemLayoutId) {
            super(context, datas, itemLayoutId);

        }

        @Override
        public void convert(ViewHolder holder, InvestBean item) {

            holder.setText(R.id.item_tv_phone, item.getSourceName());
            holder.setText(R.id.item_tv_time,
                    DataUtils.getDatePart(item.getDate()));
            TextView state = holder.getView(R.id.item_tv_state);
            state.setText(item.getStatus());
            // Only an exact match of this status text turns red; any other status, including null,
            // is shown in green.
            if ("邀请失败".equals(item.getStatus())) {
                state.setTextColor(UIUtils.getResources().getColor(
                        R.color.red_color));

            } else {
                state.setTextColor(UIUtils.getResources().getColor(
                        R.color.green_color));

            }
        }

    }
}

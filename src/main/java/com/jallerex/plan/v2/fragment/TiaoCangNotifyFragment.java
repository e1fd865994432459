/*
 * Shows a paged list of adjustment records fetched from the server, with an empty-state block and
 * pull-up paging. BaseFragment's loading flow calls createContentView, which binds the views and
 * creates the empty list, and then getLoadedResult, which fetches the current pageIndex; reload is
 * started from onActivityCreated. fetchPage makes a blocking request and hands a grown copy of the
 * list to messageHandler, which swaps it into messages and rebuilds the adapter. Pulling up
 * fetches the next page on a new thread; pulling down only stops the spinner after two seconds.
 * Tapping a row opens that record's URL in SchoolWebUI.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.TiaoCangListBean;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TiaoCangNotifyFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * Only this what value carries a list. After an IOException or JSONException, fetchPage sends
     * what 0 with no object, which the handler uses only to re-enable back.
     */
    private static final int WHAT_LOADED = 1;
    @Bind(R.id.frg_zhineng_notify_listview)
    ListView listView;
    private List<TiaoCangListBean> messages;
    /**
     * Last page appended successfully; starts at 0 and is advanced only by onRefresh after a 200
     * response.
     */
    private int pageIndex = 0;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeRefresh;
    /**
     * Not bound by ButterKnife. It is looked up in the host activity's layout and kept unclickable
     * until a fetch result reaches the handler.
     */
    TextView backButton;
    @Bind(R.id.empty_iv_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv_text)
    TextView emptyText;
    @Bind(R.id.empty_ll_view)
    LinearLayout emptyLayout;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, success or failure, so back is re-enabled even when the
            // fetch failed.
            backButton.setClickable(true);
            if (msg.what == WHAT_LOADED) {
                Map<String, List<TiaoCangListBean>> map = (Map<String, List<TiaoCangListBean>>) msg.obj;
                // fetchPage appends to a copy of the previous list, so the contents build up
                // across pages instead of being replaced.
                messages = map.get("msgBeanList");
                // unbind nulls emptyLayout, so a result arriving after onDestroyView stops here;
                // messages has already been replaced by then.
                if (emptyLayout == null) {
                    return;
                }
                int size = messages.size();
                // Example: page 0 returns 200 with no data array, so the copy stays empty and the
                // empty-state text appears. bindListeners is not reached in that case, so neither
                // pull-up nor row taps are wired.
                if (size == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("暂无调仓记录");
                } else {
                    emptyLayout.setVisibility(View.INVISIBLE);
                    // Each delivery builds a new adapter over the whole accumulated list rather
                    // than notifying the old one.
                    showList();
                    bindListeners();
                }
            }
        }
    };

    private void showList() {
        listView.setAdapter(new TiaoCangMsgAdapter(getActivity(), messages, R.layout.item_tiao_cang_msg));
    }

    private void bindListeners() {
        swipeRefresh.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Entries 0, 1 and 2 are EMPTY, ERROR and SUCCESS. Entry 0 is never returned, so a 200
        // with no items still counts as SUCCESS and the handler shows the empty state.
        LoadingPager.LoadedResult[] loadedResult = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS};
        int rspCode = fetchPage(pageIndex);
        if (rspCode == 200) {
            return loadedResult[2];
        } else if (rspCode == 70001 || rspCode == 70002) {
            EventBus.getDefault().post("reloading");
            return loadedResult[1];
        }
        return loadedResult[1];
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_tiao_cang_notify, null);
        ButterKnife.bind(this, view);
        // Must exist before the first fetch, because fetchPage copies it.
        messages = new ArrayList<>();
        // Requires the attached activity's layout to contain common_back; if the lookup returns
        // null, the next line throws.
        backButton = (TextView) getActivity().findViewById(R.id.common_back);
        backButton.setClickable(false);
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
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logs an analytics event first. position then indexes messages, the list the current
        // adapter was built from, and passes that record's openUrl to SchoolWebUI.
        ToolsUtils.logUmengEvent("zhanghu_xiaoxi_tiaocang_gengduo");
        Intent intent = new Intent(getActivity(), SchoolWebUI.class);
        intent.putExtra("url", messages.get(position).openUrl);
        intent.putExtra("name", "调仓详情");
        intent.putExtra("treaty", "1");
        startActivity(intent);

    }

    /**
     * Posts the cached credentials with the page number and appends decoded items to a copy of
     * messages, which the handler then assigns to messages.
     * Returns the response code, or 0 when the request or JSON parsing throws; an empty message
     * then only re-enables back.
     */
    private int fetchPage(final int pageIndex) {
        // Address pieces and credentials come from CacheUtils; the URL is port followed by host
        // exactly as stored, then the endpoint path.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String apk_token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String apk_uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String apk_uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String url = port + host + "/systemMessage/get_adjust_message";
        int rspCode = 0;
        try {
            // Blocks until the whole response body has been read, so the caller waits for the
            // network round trip.
            String result = OkHttpClientManager.postForm(url,
                    new OkHttpClientManager.Param("token", apk_token),
                    new OkHttpClientManager.Param("uid", apk_uid),
                    new OkHttpClientManager.Param("uuid", apk_uuid),
                    new OkHttpClientManager.Param("page", String.valueOf(pageIndex))
            ).body().string();
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(result);
            rspCode = (Integer) jsonObject.get("code");
            // messages itself is never changed here; the handler assigns the grown copy. Example:
            // with 10 items shown, a page of 10 yields a 20-item copy.
            List<TiaoCangListBean> loaded = new ArrayList<>(messages);
            // A non-200 code still sends WHAT_LOADED with an unchanged copy, so the handler
            // redraws the existing list.
            if (rspCode == 200) {
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TiaoCangListBean messageBean = gson.fromJson(jsonArray.get(i).toString(), TiaoCangListBean.class);
                        loaded.add(messageBean);
                    }
                }
            }
            // The map key must match the "msgBeanList" key the handler reads.
            Message message = Message.obtain();
            Map<String, List<TiaoCangListBean>> map = new HashMap<>();
            map.put("msgBeanList", loaded);
            message.obj = map;
            message.what = WHAT_LOADED;
            messageHandler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
            messageHandler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            messageHandler.sendEmptyMessage(0);
        }
        // rspCode stays 0 if the request throws before code is read. If parsing throws after code
        // was read, that code (for example 200) is returned, although only an empty message
        // reached the handler.
        return rspCode;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        // TOP does not refetch; it only clears the spinner 2000 ms later. The null check covers a
        // view unbound during the delay.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // 下拉刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UIUtils.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (swipeRefresh != null) {
                                        swipeRefresh.setRefreshing(false);
                                    }
                                }
                            });
                }
            }, 2000);
        } else {
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The first bottom pull asks for page 1. The index advances only
                            // when the fetch returns 200; the spinner is stopped either way.
                            final int code = fetchPage(TiaoCangNotifyFragment.this.pageIndex + 1);
                            if (code == 200) {
                                TiaoCangNotifyFragment.this.pageIndex++;
                            }
                            UIUtils.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listView == null || swipeRefresh == null) {
                                                return;
                                            }
                                            if (code == 200) {
                                                // Example: with 20 accumulated items this selects
                                                // row 12, leaving the last 8 rows below it.
                                                listView.setSelection(messages.size() - 8);
                                            }
                                            swipeRefresh.setRefreshing(false);
                                        }
                                    });
                        }
                    }).start();
        }
    }

    /**
     * The class's own type parameter is named TiaoCangListBean and shadows the bean class, so the
     * superclass and convert spell out the full package name.
     */
    class TiaoCangMsgAdapter<TiaoCangListBean> extends CommonAdapter<com.jallerex.plan.v2.bean.TiaoCangListBean> {

        public TiaoCangMsgAdapter(Context context, List items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final com.jallerex.plan.v2.bean.TiaoCangListBean msg) {
            // The title is the date part of createTime prefixed to the record title, and the full
            // createTime is shown again in the time field.
            holder.setText(R.id.item_msg_title, DataUtils.getDatePart(msg.createTime) + msg.title);
            holder.setText(R.id.item_msg_content, msg.content);
            holder.setText(R.id.item_msg_time, msg.createTime);
        }
    }
}

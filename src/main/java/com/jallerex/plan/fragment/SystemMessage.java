/*
 * Shows the user's system messages as a swipeable list with paging. A load posts the page number
 * with the cached token, uid and device id to the systemMessage/getMessage endpoint and turns each
 * row of data into a SysMessageBean. It then hands the page to messageHandler, which appends it to
 * the shared messages list and rebuilds the adapter. Pulling from the top only hides the spinner
 * after two seconds, while pulling from the bottom loads the next page on a new thread. Rows can
 * be swiped open to show a delete button, which removes them locally.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.SysMessageBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.OkHttpClientManager.Param;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.BaseSwipeListViewListener;
import com.jallerex.plan.widget.SwipeListView;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 系统消息界面
public class SystemMessage extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * The message kind that messageHandler treats as a loaded page. Other kinds are ignored.
     */
    private final static int MSG_LOAD = 1;

    private SwipeListView listView;
    private TextView emptyText;

    private List<SysMessageBean> messages;

    private LinearLayout emptyLayout;
    private SwipyRefreshLayout refreshLayout;

    /**
     * The last page requested, starting at 0. A bottom refresh advances it and rolls it back when
     * the load fails.
     */
    private int page = 0;

    /**
     * Whether a row has been swiped open. The next swipe start uses it to close the open row
     * first.
     */
    private boolean hasSwiped;
    /**
     * Builds the list and the empty-state views. messages is created here, and messageHandler
     * appends each loaded page to it.
     */
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_system_message, null);

        messages = new ArrayList<SysMessageBean>();
        refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipe_container);
        listView = (SwipeListView) view.findViewById(R.id.frg_system_message_sv);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_ll_view);
        emptyText = (TextView) view.findViewById(R.id.empty_tv_text);
        refreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    //加载当前页面数据
    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        int loadCode;
        LoadingPager.LoadedResult[] loadingResults = {
                LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS
        };

        // Maps the result of loadPage onto the loading states: 200 gives SUCCESS, and every other
        // code gives ERROR.
        loadCode = loadPage(page);
        if (loadCode == 200) { //连接成功
            return loadingResults[2];
        } else if (loadCode == 70001 || loadCode == 70002) {//uuid有错
            EventBus.getDefault().post("reloading");
        }
        return loadingResults[1];
    }

    //加载当前页面数据
    private int loadPage(int page) {

        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String strUuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String strToken = CacheUtils.getString(UIUtils.getAppContext(), "token");
        // The URL is built by joining port, then host, then the path, exactly as they are stored
        // in the cache.
        String prefix = port + host + "/systemMessage";
        String postUrl = prefix + "/getMessage";
        String currentPage = String.valueOf(page);
        // Stays 0 when the request or the JSON parsing throws, so callers see a non-200 code and
        // treat the load as failed.
        int code = 0; //默认请求失败
        try {
            Response response = OkHttpClientManager.postForm(postUrl,
                    new Param("page", currentPage),
                    new Param("token", strToken),
                    new Param("uid", uid),
                    new Param("uuid", strUuid));


            Gson gson = new Gson();
            String str = response.body().string();
            JSONObject obj = new JSONObject(str);
            code = (Integer) obj.get("code");
            if (200 == code) {
                JSONArray jsonArray = (JSONArray) obj.get("data");
                List<SysMessageBean> loaded = new ArrayList<SysMessageBean>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    SysMessageBean message = gson.fromJson(jsonArray.get(j).toString(), SysMessageBean.class);
                    // Rows of this page are collected here and appended to the shared list by
                    // messageHandler, so later pages extend earlier ones rather than replace them.
                    loaded.add(message);
                }
                // The page goes to the handler instead of touching the list here, because
                // onRefresh calls loadPage on a separate thread.
                Message msg = Message.obtain();
                msg.obj = loaded;
                msg.what = MSG_LOAD;  //更新ListView
                messageHandler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 根据编号获取信息发布方
     */
    private String senderLabel(String number) {
        // Maps the sender code to a display label. "1" and "2" get their own labels, while "0",
        // null or any other value falls back to the system label.
        String typeName = "星帆定投系统";
        if ("0".equals(number)) {
            typeName = "星帆定投系统";
        } else if ("1".equals(number)) {
            typeName = "理财师";
        } else if ("2".equals(number)) {
            typeName = "理财助理";
        }
        return typeName;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull does not reload. It hides the spinner after 2000 ms, and returns early if the
        // fragment has been detached by then.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            Log.d("EquityFundFragment", "Refresh triggered at " + ((direction == SwipyRefreshLayoutDirection.TOP) ? "top" : "bottom"));
                        }
                    });
                }
            }, 2000);
        } else {
            // 加载下一页
            new Thread(new Runnable() {
                public void run() {
                    // page is advanced before the request. If the load is not 200, page is
                    // rolled back. The spinner is hidden either way.
                    page++;
                    // From page 0, a bottom pull requests page 1. A code such as 500 returns page
                    // to 0, so the next pull asks for page 1 again.
                    int code = loadPage(page);
                    if (code != 200) {
                        page--;
                    }
                    // getActivity returns null once the fragment is detached, and in that case the
                    // spinner reset is skipped.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            }).start();
        }
    }


    //用于更新ListView
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        //用于更新ListView
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD:
                    // msg.obj holds the rows of the loaded page, appended here so the
                    // accumulated rows are kept.
                    messages.addAll((List<SysMessageBean>) msg.obj);

                    // The empty state depends on the whole list, not on this page, so an empty
                    // later page leaves the existing rows visible.
                    if (messages.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("暂无消息");
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    // A new adapter and a new listener are set on each load, so the list redraws
                    // all the accumulated rows.
                    listView.setAdapter(new SwipeAdapter());
                    listView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                        @Override
                        public void onClickFrontView(int position) {
                            String openUrl = messages.get(position).openUrl;
                            if (TextUtils.isEmpty(openUrl)) {
                            }
                        }

                        @Override
                        public void onStartOpen(int position, int action, boolean right) {
                            super.onStartOpen(position, action, right);
                            // The first swipe only sets hasSwiped. Each later swipe start first
                            // closes the opened rows, so a new swipe shuts the one opened before.
                            if (hasSwiped) {
                                listView.closeOpenedItems();
                            } else {
                                hasSwiped = true;
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 消息列表adapter
     */
    private class SwipeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (messages.size() != 0) {
                return messages.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Holder reuse: a fresh row is inflated and its four labels are cached in the tag,
            // while a recycled row reads them back from the tag.
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_system_message_swipelistview, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.item_system_msg_title);
                holder.content = (TextView) convertView.findViewById(R.id.item_system_msg_content);
                holder.date = (TextView) convertView.findViewById(R.id.item_system_msg_date);
                holder.sender = (TextView) convertView.findViewById(R.id.item_system_msg_who);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(messages.get(position).title);
            holder.content.setText(messages.get(position).content);
            // Only the text before the first space of createTime is shown, so a value made of a
            // date followed by a time shows just the date part.
            holder.date.setText(messages.get(position).createTime.split(" ")[0]);
            holder.sender.setText(senderLabel(messages.get(position).sender));

            // The delete listener is set again on every getView, so it captures the position this
            // row currently shows.
            Button btnDelete = (Button) convertView.findViewById(R.id.id_remove);
            btnDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removal is local only: the item leaves the list and the view refreshes, with
                    // no request sent. Opened rows then close, and hasSwiped is cleared so the
                    // next swipe is treated as the first.
                    messages.remove(position);
                    notifyDataSetChanged();
                    listView.closeOpenedItems();
                    hasSwiped = false;

                }
            });
            return convertView;
        }
    }


    /**
     * Caches a row's four labels so that getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        private TextView title;
        private TextView content;
        private TextView date;
        private TextView sender;

    }

}

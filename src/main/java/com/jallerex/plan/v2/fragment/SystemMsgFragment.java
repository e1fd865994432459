/*
 * Shows a paged list of system messages from the server, with an empty-state view when none come
 * back, and opens a message according to its afterOpen value when it is tapped. The first page is
 * fetched by getLoadedResult, whose response code chooses the loading state; later pages come from
 * a bottom pull that runs requestMessages on a new thread. requestMessages does a blocking form
 * post and hands the accumulated list to the handler. The handler swaps that list into messages,
 * rebuilds the adapter and re-enables the host activity's back button. The handler and the refresh
 * callback both check for views already cleared by ButterKnife.unbind.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.SystemMsgBean;
import com.jallerex.plan.v2.ui.SystemFullMsgUI;
import com.jallerex.plan.v2.ui.SystemMsgWebUI;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Looked up in the host activity rather than in this fragment's layout, so ButterKnife.unbind
     * does not clear it.
     */
    private TextView backButton;

    @Bind(R.id.frg_system_msg_listview)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout refreshLayout;
    @Bind(R.id.empty_iv_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv_text)
    TextView emptyText;
    @Bind(R.id.empty_ll_view)
    LinearLayout emptyLayout;

    /**
     * Created in createContentView. Each page requestMessages fetches is appended to a copy of this
     * list, which the handler then assigns here.
     */
    private List<SystemMsgBean> messages;
    private static final int MSG_WHAT_LOAD = 1;
    /**
     * The first load asks for page 0. Each bottom pull increments this before requesting, and steps
     * it back if the request fails, so later pulls ask for 1, 2 and so on.
     */
    private int page = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Re-enables back on every result, including a failed request.
            backButton.setClickable(true);
            switch (msg.what) {
                case MSG_WHAT_LOAD:
                    // The map holds the copy requestMessages appended to, so this assignment keeps
                    // the accumulated pages.
                    Map<Object, Object> map = (Map<Object, Object>) msg.obj;
                    messages = (List<SystemMsgBean>) map.get("msgBeanList");
                    // emptyLayout is null once onDestroyView has unbound the views; the new list
                    // is still kept in messages, but nothing is drawn.
                    if (emptyLayout == null) {
                        break;
                    }
                    if (messages.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("暂无系统信息");
                    } else {
                        emptyLayout.setVisibility(View.INVISIBLE);
                        // A new adapter wrapping the new list is set each time, which resets the
                        // list position; a bottom pull restores a position afterwards with
                        // setSelection.
                        initAdapter();
                        // Listeners are attached only on a non-empty result, so an empty first
                        // page leaves both pull-to-refresh and item clicks unwired.
                        initListeners();
                    }
                    break;
            }
        }
    };

    private void initAdapter() {
        listView.setAdapter(new SystemMsgAdapter<SystemMsgBean>(getActivity(), messages, R.layout.item_zhi_neng_msg));
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }


    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Index 2 is SUCCESS and index 1 is ERROR. Code 200 gives SUCCESS; any other code gives
        // ERROR, including 0 from a failed request or parse.
        LoadingPager.LoadedResult[] loadedResult = {
                LoadingPager.LoadedResult.EMPTY,
                LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS};

        int initResult = requestMessages(page);

        if (initResult == 200) {
            return loadedResult[2];
        } else if (initResult == 70001 || initResult == 70002) {
            // For 70001 and 70002, the string "reloading" is posted on the default EventBus before
            // ERROR is returned; what follows depends on its subscribers.
            EventBus.getDefault().post("reloading");
            return loadedResult[1];
        } else {
            return loadedResult[1];
        }
    }

    /**
     * Binds one message per row: title, content and createTime go into the three text views of
     * item_zhi_neng_msg.
     */
    class SystemMsgAdapter<T> extends CommonAdapter<SystemMsgBean> {

        public SystemMsgAdapter(Context context, List list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, SystemMsgBean item) {
            helper.setText(R.id.item_msg_title, item.title);
            helper.setText(R.id.item_msg_content, item.content);
            helper.setText(R.id.item_msg_time, item.createTime);
        }
    }

    @Override
    protected View createContentView() {
        View rootView = View.inflate(UIUtils.getAppContext(), R.layout.fragment_system_msg, null);
        ButterKnife.bind(this, rootView);
        messages = new ArrayList<>();
        // The host activity's layout must contain common_back. It is made unclickable until the
        // first result arrives.
        backButton = (TextView) getActivity().findViewById(R.id.common_back);
        backButton.setClickable(false);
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
        try {
            // A top pull fetches nothing. It only clears the spinner after 2000 ms, and it checks
            // refreshLayout because the view may be gone by then.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                }, 2000);
            } else {
                // A bottom pull runs the blocking request off the main thread. The handler
                // receives the new list, and UIUtils.runOnUiThread does the scroll and spinner
                // work.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request and steps back if it fails.
                        int newPage = ++page;
                        final int result = requestMessages(newPage);
                        // Any code other than 200 counts as failure here, including 0 from an IO
                        // or JSON error.
                        if (result != 200) {
                            page--;
                        }
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshLayout == null) {
                                    return;
                                }
                                // Rows before the new adapter were the older pages. With 20
                                // messages loaded, row 12 goes to the top. The spinner is
                                // cleared whatever the result.
                                if (result == 200) {
                                    listView.setSelection(messages.size() - 8);
                                }
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logged for every tap, before the afterOpen value is checked.
        ToolsUtils.logUmengEvent("zhanghu_xiaoxi_xitong_gengduo");
        // The adapter was built from messages with no header row, so the row position indexes
        // messages directly.
        SystemMsgBean bean = messages.get(position);
        // go_app shows the content in SystemFullMsgUI, go_url loads openUrl in SystemMsgWebUI, and
        // go_out_url hands openUrl to the system through ACTION_VIEW. Any other value does nothing
        // beyond the logged event.
        if (bean.afterOpen.equals("go_app")) {
            Intent intent = new Intent(UIUtils.getAppContext(), SystemFullMsgUI.class);
            intent.putExtra("title", "系统消息");
            intent.putExtra("content", bean.content);
            startActivity(intent);
        } else if (bean.afterOpen.equals("go_url")) {
            Intent intent = new Intent(UIUtils.getAppContext(), SystemMsgWebUI.class);
            intent.putExtra("url", bean.openUrl);
            intent.putExtra("type", 2);
            intent.putExtra("name", "系统消息");
            startActivity(intent);
        } else if (bean.afterOpen.equals("go_out_url")) {
            Uri uri = Uri.parse(bean.openUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * Blocking request for one page. It appends page results to a copy of messages and returns the
     * response code, or 0 if the request or parsing fails before the code is read.
     */
    private int requestMessages(int page) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // Stays 0 if postForm or reading the body throws before the code is parsed, and every
        // caller treats 0 as failure.
        int code = 0;
        try {
            Response response = OkHttpClientManager.postForm(port + host + "/systemMessage/getMessage",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", deviceId),
                    new OkHttpClientManager.Param("ver", "v2"),
                    new OkHttpClientManager.Param("page", String.valueOf(page)));
            String resultJson = response.body().string();
            Gson gson = new Gson();
            JSONObject jsonGson = new JSONObject(resultJson);
            code = (int) jsonGson.get("code");
            // The copy is taken before the code check, so a non-200 code still sends the unchanged
            // list to the handler, which redraws what was already shown.
            List<SystemMsgBean> loaded = new ArrayList<>(messages);
            if (code == 200) {
                JSONArray array = jsonGson.getJSONArray("data");
                if (array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        SystemMsgBean bean = gson.fromJson(array.get(i).toString(), SystemMsgBean.class);
                        loaded.add(bean);
                    }
                }
            }
            Message message = Message.obtain();
            Map<Object, Object> map = new HashMap<>();
            map.put("msgBeanList", loaded);
            message.obj = map;
            message.what = MSG_WHAT_LOAD;
            // The handler swaps messages on its own thread; this method returns the code without
            // waiting for that to happen.
            handler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
            // what 0 matches no case in the handler, so a failure only re-enables the back button.
            handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
        return code;
    }

}

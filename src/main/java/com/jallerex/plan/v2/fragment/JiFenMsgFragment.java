/*
 * Shows a paged list of score records fetched by form POST, and opens a trade-record screen when a
 * wallet row is tapped. getLoadedResult loads the first page, and onRefresh loads each later page
 * on a new thread. Both call fetchScores, which blocks on the network and sends the parsed page to
 * the handler in a Message. The handler alone appends pages to jifenList and creates or refreshes
 * the adapter that shows that list. pageNo holds the last page loaded and moves forward only after
 * a 200 response.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.JifenListBean;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的积分
 */
public class JiFenMsgFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * MSG_LOAD builds a new adapter over the whole list.
     * MSG_NOTIFY only refreshes the adapter that already exists.
     */
    private static final int MSG_LOAD = 1;
    private static final int MSG_NOTIFY = 2;
    @Bind(R.id.listview)
    ListView listView;
    /**
     * Null until a non-empty page has arrived; while it is null, the handler treats every message
     * as a first load.
     */
    ItemAdapter adapter;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;
    /**
     * Last page loaded; it starts at 0, so the first load asks for page 0 and the first pull asks
     * for page 1.
     */
    private int pageNo = 0;
    private int pageSize = 10;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.ll_invest)
    LinearLayout llInvest;
    @Bind(R.id.empty_container)
    RelativeLayout emptyContainer;
    /**
     * Every fetched page is appended here. The handler appends each page it receives through
     * msg.obj.
     */
    private List<JifenListBean> jifenList = new ArrayList<>();

    /**
     * Needs swipeContainer bound, so it is called only after ButterKnife.bind in
     * createContentView.
     */
    private void bindRefreshListener() {

        swipeContainer.setOnRefreshListener(this);
    }

    /**
     * Built with the no-argument constructor, so it delivers to the looper of the thread that
     * constructs the fragment; fetchScores reaches the views only through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The adapter == null test sends a MSG_NOTIFY here when no adapter exists yet.
                // Example: page 0 comes back empty, emptyContainer shows and adapter stays null;
                // page 1 then brings 3 rows as MSG_NOTIFY, lands here, and those 3 rows get a new
                // adapter.
                if (msg.what == MSG_LOAD || adapter == null) {
                    jifenList.addAll((List<JifenListBean>) msg.obj);
                    if (jifenList.size() != 0) {
                        emptyContainer.setVisibility(View.GONE);
                        adapter = new ItemAdapter(getActivity(), jifenList, R.layout.item_jifen_msg_listview);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(JiFenMsgFragment.this);
                    } else {
                        emptyContainer.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == MSG_NOTIFY) {
                    // The adapter holds jifenList itself, so rows appended here appear
                    // after this notify.
                    jifenList.addAll((List<JifenListBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A failing cast, or a view already nulled by unbind, is only logged, so a message
                // that arrives after onDestroyView does not crash.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Indexed by position: 0 is EMPTY, 1 is ERROR and 2 is SUCCESS. Only 1 and 2 are returned,
        // so an empty first page still counts as SUCCESS and the handler shows emptyContainer.
        LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY,
                LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};

        int code = fetchScores(pageNo,pageSize);
        if (code == 200) {

            return results[2];
        } else if(code ==70001 || code ==70002){
            // Codes 70001 and 70002 also post the string "reloading" on the default EventBus
            // before reporting ERROR; any other code, including 0, just reports ERROR.
            EventBus.getDefault().post("reloading");
            return results[1];
        }else {
            return results[1];
        }
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_ji_fen_msg, null);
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
        // Nulls the bound views; for this reason onRefresh's posted runnable checks swipeContainer
        // and the handler's catch absorbs null views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //type=wallet 的记录可查看交易详情
        if ("wallet".equals(jifenList.get(i).getType())) {
            // i indexes jifenList directly, the list handed to the adapter; only wallet rows get
            // here, and they pass their orderId.
            Intent intent = new Intent(getActivity(), TradeRecordMsgUI.class);
            intent.putExtra("orderId", jifenList.get(i).getOrderId());
            startActivity(intent);
        }
    }

    /**
     * The type parameter named JifenListBean hides the imported bean class inside this body, so
     * the bean is written with its full package name.
     */
    public class ItemAdapter<JifenListBean> extends CommonAdapter<com.jallerex.plan.v2.bean.JifenListBean> {

        public ItemAdapter(Context context, List<com.jallerex.plan.v2.bean.JifenListBean> datas ,
                                                        int layoutId)
        {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, com.jallerex.plan.v2.bean.JifenListBean listBean) {
            //标题
            helper.setText(R.id.item_title, listBean.getDescribe());
            //时间
            helper.setText(R.id.item_time, DataUtils.getDatePart(listBean.getDate()));
            TextView itemTextView= (TextView) helper.getView(R.id.item_jifen);
            // The score is a string, and anything that does not start with "-" gets a "+" prefix,
            // so "5" shows as "+5" and "-3" stays "-3".
            if (listBean.getScore().startsWith("-")){
                itemTextView.setText(listBean.getScore());
            }else{
                itemTextView.setText("+"+listBean.getScore());
            }
            TextView typeTextView= (TextView) helper.getView(R.id.item_type);
            String type=listBean.getType();
            // user rows show the phone value after the prefix, wallet rows show success or
            // failure, and any other type hides the line with INVISIBLE, which keeps its space in
            // the row.
            if ("user".equals(type)){
                typeTextView.setVisibility(View.VISIBLE);
                typeTextView.setText("来自:"+listBean.getPhone());

            }else if ("wallet".equals(type)){
                typeTextView.setVisibility(View.VISIBLE);
                // Any other status, null included, is shown as failure in red.
                if ("success".equals(listBean.getStatus())){
                    typeTextView.setText("成功");
                    typeTextView.setTextColor(UIUtils.getResources().getColor(R.color.green_color));
                }else{
                    typeTextView.setText("失败");
                    typeTextView.setTextColor(UIUtils.getResources().getColor(R.color.red_color));
                }
            }else{
                typeTextView.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Blocking network call; must not run on the main thread. Returns the server code, or 0 if the
     * request or parsing throws. On 200 it posts the page in a message.
     */
    private int fetchScores(int pageNo,int pageSize) {
        // Settings and credentials are read from CacheUtils on every call; the URL begins with
        // port followed by host.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

        // Stays 0 if the request or JSON parsing throws before code is read, and callers treat 0
        // as a failure.
        int code = 0;
        try {
            String response = OkHttpClientManager.postForm(port + host + "/app/activity/score/scoreList",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("pageNo", pageNo + ""),
                    new OkHttpClientManager.Param("size", pageSize + ""),
                    new OkHttpClientManager.Param("uuid", uuid)
            )
                    .body()
                    .string();
            JSONObject jsonObject = new JSONObject(response);

            Gson gson = new Gson();
            code = jsonObject.getInt("code");
            if (200 == code) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // An empty later page only shows a toast; a message is still sent, so the handler
                // appends nothing.
                if (jsonArray.length() == 0 && pageNo != 0) {
                    ToolsUtils.showToast("没有更多数据了");
                }
                List<JifenListBean> page = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JifenListBean jifenListBean = gson.fromJson(jsonArray.get(i).toString(), JifenListBean.class);
                    page.add(jifenListBean);
                }
                Message msg = Message.obtain();
                // Page 0 is a fresh load and any later page is an append. Example: a pull with
                // pageNo at 2 fetches page 3 and sends MSG_NOTIFY.
                if (pageNo != 0) {
                    msg.what = MSG_NOTIFY;
                } else {
                    msg.what = MSG_LOAD;
                }
                msg.obj = page;
                handler.sendMessage(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return code ;
    }

    /**
     * Any pull direction loads the next page on a worker thread. pageNo advances only when
     * the fetch succeeds.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // fetchScores blocks, so the request runs on a new thread rather than on the refresh
        // callback's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: with pages 0 and 1 loaded, pageNo is 1 and this asks for page 2; a 200
                // makes pageNo 2, while any other code leaves it at 1, so the next pull retries
                // page 2.
                int code = fetchScores(pageNo + 1,pageSize);
                if(code ==200){
                    pageNo++;
                }
                // setRefreshing must run on the UI thread. The indicator is stopped whatever
                // the code.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeContainer != null) {
                            swipeContainer.setRefreshing(false);
                        }
                    }
                });
            }
        }
        ) .start();
    }

}

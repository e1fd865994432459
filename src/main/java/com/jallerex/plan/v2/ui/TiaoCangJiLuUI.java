/*
 * Shows a portfolio's adjustment history, with one expandable group per record, fetched from the
 * server ten records at a time. The activity reads poCode from its intent and hosts the fragment,
 * which copies that code and the start page when it attaches. loadPage makes a blocking POST,
 * posts the parsed records into groupNames and childrenMap through the fragment's handler, and
 * then sends a message. That message either builds the adapter on the first load or refreshes it
 * after a bottom pull. The adapter reads those two collections directly, and the shown code
 * changes them only inside a handler callback.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.TiaoCangJiLuBean;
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

/**
 * Holds the poCode and the starting page that its fragment reads back in onAttach.
 */
public class TiaoCangJiLuUI extends BaseActivity {
    private TextView backButton;
    private TextView titleView;
    /**
     * Starts at 1, so the first load asks for page 1. Each pull from the bottom asks for the next
     * page and raises it by one only when the reply code is 200.
     */
    private int currentPage=1;//当前显示的是那一页
    /**
     * Set from the intent extra "poCode" in onCreate; it is null when the extra is missing and is
     * passed on unchanged.
     */
    private String poCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiao_cang_ji_lu_ui);
        poCode = getIntent().getStringExtra("poCode");
        backButton = (TextView) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        // poCode is assigned above, before this transaction commits, so the fragment finds it set
        // when it attaches.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,new TiaoCangJiLuFragment()).commit();
        titleView.setText("调仓记录");
        backButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * A static fragment, as androidx requires; it copies the activity's poCode and currentPage when
     * it attaches.
     */
    public static class TiaoCangJiLuFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener{
        /**
         * These are private copies taken in onAttach. Only the fragment's currentPage is advanced
         * by bottom pulls; nothing shown changes the activity's field after its initializer.
         */
        private String poCode;
        private int currentPage;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The host must be a TiaoCangJiLuUI, or these casts throw ClassCastException.
            poCode = ((TiaoCangJiLuUI) context).poCode;
            currentPage = ((TiaoCangJiLuUI) context).currentPage;
        }

        /**
         * 每页条数
         */
        private final static String PAGE_SIZE = "10";

        /**
         * 刷新Adapter
         */
        private final static int MSG_REFRESH_ADAPTER = 2;
        /**
         * 初始化view
         */
        private static final int MSG_INIT_VIEW = 1;

        @Bind(R.id.ex_list_view)
        ExpandableListView exListView;

        @Bind(R.id.swipe_container)
        SwipyRefreshLayout swipeContainer;//刷新控件

        /**
         * Built in initView when the first load's message arrives and null before that, which is
         * why the refresh branch checks it.
         */
        private MyBaseExpandableListAdapter adapter;
        /**
         * This is the next childrenMap key and grows by one for each record added, so it stays
         * equal to groupNames.size() and key i matches group title i.
         */
        private int itemIndex = 0;
        /**
         * The adapter keeps these same two instances, not copies, so anything added here shows
         * after the next notify.
         */
        private List<String> groupNames = new ArrayList<>();
        private Map<Integer,List<TiaoCangJiLuBean>> childrenMap = new HashMap<>();

        /**
         * 利用handler处理
         */
        @SuppressLint("HandlerLeak")
        private Handler handler = new Handler(){

            // The handler was made with the no-argument constructor, so it runs on the looper of
            // the thread that built the fragment. loadPage's posted runnable and its message pass
            // through this one queue in order.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Any exception from building or refreshing the list is caught here and only
                // logged, not rethrown.
                try {
                    // A what of 1 builds a new adapter and a what of 2 only refreshes the existing
                    // one; any other value does nothing.
                    if (msg.what==MSG_INIT_VIEW){
                        initView();
                    } else if (msg.what == MSG_REFRESH_ADAPTER) {
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                    }

                }catch (Exception e){
                    LogUtils.log("这个不是问题");
                }



            }
        };

        /**
         * 初始化下拉刷新控件
         */
        private void setupRefresh() {
            // swipeContainer must already be bound, so this runs after ButterKnife.bind in
            // createContentView.
            swipeContainer.setOnRefreshListener(this);
        }

        private void initView() {
            // A new adapter over the same shared lists is made each time MSG_INIT_VIEW arrives.
            // Rows are inflated with the app context.
            adapter = new MyBaseExpandableListAdapter(UIUtils.getAppContext(),groupNames,childrenMap);
            // Null removes the default indicator; getGroupView draws its own up or down icon
            // instead.
            exListView.setGroupIndicator(null);
            exListView.setAdapter(adapter);
            //设置默认展开第一项
            exListView.expandGroup(0);
        }

        @Override
        protected LoadingPager.LoadedResult getLoadedResult() {
            // Index 0 is EMPTY, 1 is ERROR and 2 is SUCCESS; only indexes 1 and 2 are returned
            // below.
            LoadingPager.LoadedResult[] datas = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
            // isRefresh is false, so the message sent by a 200 reply builds the adapter instead of
            // refreshing it.
            int code = loadPage(currentPage,false);

            if (code == 200) {
                return datas[2];
            } else if (code == 70001 || code == 70002){
                EventBus.getDefault().post("reloading");
                return datas[1];
            }
            return datas[1];
        }

        @Override
        protected View createContentView() {
            View view = View.inflate(getActivity(), R.layout.fragment_tiao_can_ji_lu, null);
            // Binding must come before setupRefresh, which dereferences swipeContainer.
            ButterKnife.bind(this, view);
            setupRefresh();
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
            // This nulls the bound views, so a background load that finishes later finds
            // swipeContainer null.
            ButterKnife.unbind(this);
        }

        /**
         * Returns the server's code, or 0 when the request or the JSON parsing throws. The
         * currentPage parameter shadows the field, so the caller picks the page. On a 200 reply it
         * queues the page's groups and then a message, and isRefresh chooses MSG_REFRESH_ADAPTER
         * over MSG_INIT_VIEW.
         */
        private int loadPage(int currentPage,boolean isRefresh) {
            // The address pieces and the credentials all come from CacheUtils. The URL is port,
            // then host, then the path, joined with no separator.
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
            Response response = null;
            int resultCode=0;
            try {
                response = OkHttpClientManager.postForm(port + host + "/v2/trade/po/get_po_adjustments"
                        , new OkHttpClientManager.Param[]{
                                new OkHttpClientManager.Param("token", token),
                                new OkHttpClientManager.Param("uid", uid),
                                new OkHttpClientManager.Param("uuid", uuid),
                                new OkHttpClientManager.Param("poCode",poCode),
                                new OkHttpClientManager.Param("size", PAGE_SIZE),
                                new OkHttpClientManager.Param("page", String.valueOf(currentPage))});
                Gson gson = new Gson();
                String json = response.body().string();
                JSONObject jsonObject = new JSONObject(json);
                // The cast expects "code" to parse as an Integer; any other type throws
                // ClassCastException, which the two catches below do not handle.
                int code = (int) jsonObject.get("code");
                resultCode=code;
                if (200==code) {
                    JSONArray dataJSONArray = jsonObject.getJSONArray("data");
                    // An empty page only shows the toast and adds no group, but the message below
                    // is still sent.
                    if (dataJSONArray.length() == 0) {
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToolsUtils.showToast("没有更多数据了");
                            }
                        });
                    }else {
                        // Each record becomes its own group, titled by getAdjustedOn. After two
                        // full pages of 10, the groups are 0 to 19. They are added on the main
                        // thread, before the message below, as the adapter reads these lists.
                        final List<TiaoCangJiLuBean> pageBeans = new ArrayList<>();
                        for (int i = 0; i < dataJSONArray.length(); i++) {
                            // Parsing happens on the calling thread; only the changes to the
                            // shared lists are handed to the handler.
                            pageBeans.add(gson.fromJson(dataJSONArray.get(i).toString(), TiaoCangJiLuBean.class));
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (TiaoCangJiLuBean itemBean : pageBeans) {
                                    List<TiaoCangJiLuBean> childrenList = new ArrayList<>();
                                    groupNames.add(itemBean.getAdjustedOn());
                                    childrenList.add(itemBean);
                                    childrenMap.put(itemIndex, childrenList);
                                    itemIndex++;
                                }
                            }
                        });
                    }
                    // This is sent after the post above on the same handler, so the new groups
                    // already exist when initView or notifyDataSetChanged runs.
                    Message msg = Message.obtain();
                    msg.what = isRefresh ? MSG_REFRESH_ADAPTER : MSG_INIT_VIEW;
                    handler.sendMessage(msg);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Still 0 if an IOException or JSONException was thrown before the code was read.
            return resultCode;
        }
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            try {
                // The load runs on a new thread because loadPage blocks on the network. With
                // currentPage at 1, it asks for page 2, and a 200 reply moves currentPage to 2.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    //上拉加载下一页
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //请求网络数据
                            int code = loadPage(currentPage + 1,true);
                            // The page advances only on 200; the spinner is stopped either way.
                            if (code == 200){
                                currentPage++;
                            }
                            UIUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view may already be unbound when the thread finishes,
                                    // since onDestroyView nulls it.
                                    if (swipeContainer != null) {
                                        swipeContainer.setRefreshing(false);
                                    }
                                }
                            });
                        }
                    }).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows one group per record, keyed by position: group i takes its title from
     * groupTitles.get(i) and its children from childrenMap.get(i). A position with no key in
     * childrenMap makes the child lookups throw NullPointerException.
     */
    static class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
        private List<String> groupTitles;
        private Map<Integer,List<TiaoCangJiLuBean>> childrenMap;
        private Context context;
        public MyBaseExpandableListAdapter(Context context,List<String> groupTitles,Map<Integer,List<TiaoCangJiLuBean>> childrenMap) {
            this.groupTitles = groupTitles;
            this.childrenMap = childrenMap;
            this.context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Each group that loadPage builds holds exactly one record, so childPosition is 0 for
            // those groups.
            return childrenMap.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            ChildHolder childHolder;
            // Rows are recycled through the holder kept in the view's tag; only a new row is
            // inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ex_list_child, null);
                childHolder = new ChildHolder();
                childHolder.listView = (ListView) convertView.findViewById(R.id.item_listview);
                childHolder.commentView = (TextView) convertView.findViewById(R.id.item_comment);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // An empty or null comment is replaced by the fixed placeholder text.
            String comment = childrenMap.get(groupPosition).get(childPosition).getComment();
            childHolder.commentView.setText(TextUtils.isEmpty(comment) ? "暂无调仓说明" : comment);

            // A new ChildItemAdapter is made on every bind and lists this record's adjust details
            // in the nested ListView.
            ChildItemAdapter adapter = new ChildItemAdapter(context, childrenMap.get(groupPosition).get(childPosition).getAdjustDetails(), R.layout.item_self_po_tiao_cang_listview);
            childHolder.listView.setAdapter(adapter);

            //调整listView的高度用于适应scrollerView的parent中
            int htight = ToolsUtils.getListViewHeight(childHolder.listView);
            // The nested list gets the height that ToolsUtils measures for its rows. This is
            // redone on each bind because records have different numbers of details.
            ViewGroup.LayoutParams lp = childHolder.listView.getLayoutParams();
            lp.height = htight;
            childHolder.listView.setLayoutParams(lp);

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 1 for every group that loadPage built.
            return childrenMap.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupTitles.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, and groups are only appended, so a position keeps its id; this is
            // what hasStableIds below reports.
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ex_list_group, null);
                groupHolder = new GroupHolder();
                groupHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                groupHolder.arrowView = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }

            // The title is the record's adjustedOn followed by the suffix "调仓".
            groupHolder.titleView.setText(groupTitles.get(groupPosition) + "调仓");
            //判断组里是否展开设定其值
            if (isExpanded) {
                groupHolder.arrowView.setBackgroundResource(R.drawable.v2_up_icon);
            } else {
                groupHolder.arrowView.setBackgroundResource(R.drawable.v2_down_icon);
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Fills one row per AdjustDetailsEntity with the product name and the ratios before and
         * after the adjustment.
         */
        class ChildItemAdapter<AdjustDetailsEntity> extends CommonAdapter<TiaoCangJiLuBean.AdjustDetailsEntity>{

            public ChildItemAdapter(Context context, List<TiaoCangJiLuBean.AdjustDetailsEntity> datas, int layoutId) {
                super(context, datas, layoutId);
            }

            @Override
            public void convert(ViewHolder helper, TiaoCangJiLuBean.AdjustDetailsEntity item) {
                helper.setText(R.id.item_adjustion_fundname,item.getProdName());
                // fromPercent and toPercent are fraction strings scaled by 100. For example,
                // "0.125" becomes 12.5 before format2Decimals, and then "%" is appended. A
                // non-numeric string makes Double.parseDouble throw NumberFormatException.
                helper.setText(R.id.item_adjustion_before_ratio,  com.jallerex.plan.utils.UIUtils.format2Decimals(Double.parseDouble(item.getFromPercent())*100)+"%");
                helper.setText(R.id.item_adjustion_after_ratio, com.jallerex.plan.utils.UIUtils.format2Decimals(Double.parseDouble(item.getToPercent())*100)+"%");

            }
        }

        private class GroupHolder {
            TextView titleView;
            ImageView arrowView;
        }

        private class ChildHolder {
            ListView listView;
            TextView commentView;
        }
    }
}

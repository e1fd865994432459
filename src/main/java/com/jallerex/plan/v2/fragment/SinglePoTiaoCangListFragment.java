/*
 * Shows the adjustment history of one product as a paged list that loads more when pulled from the
 * bottom, and opens the detail fragment for a tapped row. loadPage posts a form request built from
 * cached values and the product code, then parses the rows. It sends them through handler, which
 * appends them to beans on the main thread and rebuilds the adapter. The first page comes through
 * getLoadedResult, which maps the server code to a pager state. Later pages come from bottom pulls
 * in onRefresh on a new thread, and createContentView must run first because initView fills ui,
 * poCode and beans.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.SinglePoTiaoCangBean;
import com.jallerex.plan.v2.ui.SinglePoTiaoCangUI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单个产品的组合调仓列表
 */

public class SinglePoTiaoCangListFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * Host activity: supplies the product code and name, and holds the tapped row for the detail
     * fragment.
     */
    private SinglePoTiaoCangUI ui;
    @Bind(R.id.frg_po_name)
    TextView poNameView;
    @Bind(R.id.frg_single_po_tiao_cang_listview)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout refreshLayout;
    /**
     * Rows of every page loaded so far, in arrival order; the handler only appends, so nothing
     * here clears the list.
     */
    private List<SinglePoTiaoCangBean> beans;
    /**
     * Last page loaded. It starts at 0 and advances only when a bottom pull gets code 200, so a
     * failed page is asked for again by the next pull.
     */
    private int page = 0;
    private String poCode;
    private String poTitle;
    private final static int MSG_DATA_LOADED = 1;

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail fragment reads this bean back from the activity, so it must be set
                // before the transaction; the back stack entry keeps this list underneath, and
                // Back returns to it.
                ui.setPoBean(beans.get(position));
                ui.getSupportFragmentManager().beginTransaction().add(R.id.act_single_po_tiao_cang_container, new SinglePoTiaoCangMsgFragment())
                        .addToBackStack("SinglePoTiaoCangMsgFragment").commit();
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    private void initView() {
        ui = (SinglePoTiaoCangUI) getActivity();
        poCode = ui.getPoCode();
        poTitle = ui.getPoName();
        poNameView.setText(poTitle);
        beans = new ArrayList<>();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DATA_LOADED) {
                // Rows are appended before the view check, so a page that arrives after
                // onDestroyView stays in beans for the next adapter built.
                beans.addAll((List<SinglePoTiaoCangBean>) msg.obj);
                if (listView == null) {
                    return;
                }
                // A fresh adapter over all of beans is set for every page, even an empty one, and
                // the listeners are bound again; setAdapter also resets the scroll position, which
                // onRefresh then corrects.
                poListAdapter adapter = new poListAdapter(getActivity(), beans, R.layout.item_po_tian_cang_listview);
                listView.setAdapter(adapter);
                bindListeners();
            }
        }
    };


    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Only SUCCESS and ERROR are returned: code 200 gives SUCCESS, and any other code,
        // including 0 from a failed request, gives ERROR.
        LoadingPager.LoadedResult[] state = new LoadingPager.LoadedResult[]{LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS};
        int code = loadPage(page);
        if (code == 200) {
            return state[2];
        } else if ((code == 70001) || (code == 70002)){
            // Codes 70001 and 70002 also post the string "reloading" on the default EventBus
            // before ERROR is returned.
            EventBus.getDefault().post("reloading");
        }
        return state[1];
    }

    @Override
    protected View createContentView() {
        // Binding comes before initView because initView writes to poNameView.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_single_po_tiao_cang_list, null);
        ButterKnife.bind(this, view);
        initView();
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
        // Nulls the bound views; the handler and the refresh callback check listView and
        // refreshLayout for this.
        ButterKnife.unbind(this);
    }

    /**
     * Posts the given page for poCode and hands the parsed rows to the handler, which appends
     * them to beans on the main thread. Returns the server code, or 0 when the request, the
     * parsing or the code cast throws.
     */
    private int loadPage(int page) {
        // The URL joins port, host and the path directly, with no separator added.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        int result = 0;
        try {
            String json = OkHttpClientManager.postForm(port + host + "/v2/trade/po/get_po_adjust",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid),
                    new OkHttpClientManager.Param("poCode", poCode),
                    new OkHttpClientManager.Param("page", String.valueOf(page))).body().string();
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(json);
            // The cast expects an Integer; any other JSON type for code throws and leaves result
            // at 0.
            result = (int)jsonObject.get("code");
            // result keeps whatever it held when an exception hits, so if the data part fails
            // after code 200 was read, 200 is returned and no message is sent.
            if (200 == result) {
                JSONObject adjustList = jsonObject.getJSONObject("data").getJSONObject("adjustList");
                List<SinglePoTiaoCangBean> loaded = new ArrayList<>();
                // A data object without content still sends a message, carrying an empty list.
                if (adjustList.has("content")) {
                    JSONArray jsonArray = adjustList.getJSONArray("content");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SinglePoTiaoCangBean bean = gson.fromJson(jsonArray.get(i).toString(), SinglePoTiaoCangBean.class);
                        loaded.add(bean);
                    }
                }
                Message msg = Message.obtain();
                msg.what = MSG_DATA_LOADED;
                msg.obj = loaded;
                // The caller gets the code back without waiting for the handler to append the
                // rows.
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //刷新
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // Only a pull from the bottom loads anything; other directions do nothing here.
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.BOTTOM) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The first pull fetches page 1 after the initial page 0.
                    final int code = loadPage(page + 1);
                // The page advances only on 200; the refresh indicator is stopped either way.
                if (code == 200) {
                    page++;
                }
                    UIUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listView == null || refreshLayout == null) {
                                return;
                            }
                            if (code == 200) {
                                // With 25 rows the list jumps to row 16, so the last nine rows
                                // start at the top; with 6 rows the index is 6, one past the last
                                // row.
                                int index = beans.size() > 9 ? beans.size() -9 : beans.size();
                                listView.setSelection(index);
                            }
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            }).start();
        }

    }

    /**
     * The type parameter named SinglePoTiaoCangBean hides the bean class inside this class, so the
     * bean type is written with its full package name.
     */
    class poListAdapter<SinglePoTiaoCangBean> extends CommonAdapter<com.jallerex.plan.v2.bean.SinglePoTiaoCangBean> {

        public poListAdapter(Context context, List<com.jallerex.plan.v2.bean.SinglePoTiaoCangBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, com.jallerex.plan.v2.bean.SinglePoTiaoCangBean bean) {
            // Each row shows only the adjustedOn text of its bean.
            holder.setText(R.id.item_po_tian_cang_time, bean.adjustedOn);
        }
    }
}

/*
 * Shows one author's profile as a list header above a paged list of that author's articles, and
 * opens an article in CommonH5UI when its row is tapped. onCreateView binds the views, resets the
 * paging state and the header in initView, then starts loadFinancialList. That async callback
 * fills articles and has the handler create the adapter over that same list. Bottom pulls advance
 * pageNo and call loadPage, which appends to articles and notifies the adapter, steps pageNo back
 * on failure and clears hasMore on an empty page. The author comes from the fragment arguments,
 * read in onCreate before onCreateView uses it.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.CommonTabBean;
import com.jallerex.plan.bean.DiscoverMsgBean;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherMsgFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.frg_listview)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout refreshLayout;


    /**
     * Shared by both loaders and the adapter. The adapter wraps this list itself, so loadPage's
     * appends appear after notifyDataSetChanged; initView replaces the list each time the view is
     * built.
     */
    private List<CommonTabBean> articles;
    private static final int MSG_WHAT_LOAD = 1;
    private DiscoverMsgBean.FinancialBean.AuthorMsgBean author;
    /**
     * Set when the first load succeeds or fails at the network. loadPage calls
     * notifyDataSetChanged on it.
     */
    TeacherAdapter adapter;
    private String url;

    /**
     * Raised before each bottom-pull request and lowered by any failed load. pageSize goes out as
     * the fixed string 10 with every request.
     */
    private int pageNo = 0;
    private String pageSize = "10";
    /**
     * Becomes false after the first empty page and is reset when the view is built again.
     */
    private boolean hasMore = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_LOAD:
                    //初始化adapter
                    if (listView != null) {
                        adapter = new TeacherAdapter(getActivity(), articles, R.layout.layout_common_article_item);
                        listView.setAdapter(adapter);
                    }
                    break;
            }
        }
    };

    public TeacherMsgFragment() {
    }

    /**
     * Callers must pass an author here, as initView and both loaders dereference it. It is kept in
     * the arguments, so a fragment the system recreates gets it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public TeacherMsgFragment(DiscoverMsgBean.FinancialBean.AuthorMsgBean author) {
        Bundle args = new Bundle();
        args.putSerializable("author", author);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        author = (DiscoverMsgBean.FinancialBean.AuthorMsgBean) getArguments().getSerializable("author");
    }

    /**
     * 请求服务器，获取内容列表信息
     */
    private void loadFinancialList() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String url = port + host + "/app_discover/financial";
        // Posted asynchronously, so onCreateView returns before the first page arrives.
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                // An empty adapter is set, and the next bottom pull asks for page 0 again.
                pageNo--;
                handler.sendEmptyMessage(MSG_WHAT_LOAD);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonGson = new JSONObject(response);
                    if (200 == (jsonGson.getInt("code"))) {
                        Gson gson = new Gson();
                        JSONArray array = jsonGson.getJSONArray("data");
                        if (array.length() != 0) {
                            for (int i = 0; i < array.length(); i++) {
                                CommonTabBean commonTabBean = gson.fromJson(array.get(i).toString(), CommonTabBean.class);
                                articles.add(commonTabBean);
                            }
                        }
                        // Sent for code 200 here and by onError; another code leaves no adapter.
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = MSG_WHAT_LOAD;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("pageSize", pageSize), new OkHttpClientManager.Param("aid", author.getAid())
        , new OkHttpClientManager.Param("pageNo", String.valueOf(pageNo)));
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Each view build starts over from page 0 with an empty list and hasMore set, ready for
        // loadFinancialList.
        articles = new ArrayList<>();
        pageNo = 0;
        hasMore = true;
        TextView title;
        TextView label;
        TextView description;
        ImageView imageView;
        // Inflated without a parent and added as a list header, so it takes position 0 ahead of
        // every article row.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_teacher_msg_header, null, false);
        title = (TextView) view.findViewById(R.id.item_title);
        label = (TextView) view.findViewById(R.id.item_label);
        imageView = (ImageView) view.findViewById(R.id.item_header_img);
        description = (TextView) view.findViewById(R.id.item_description);
        title.setText(author.getName());
        label.setText(author.getLabel());
        description.setText(author.getDescription());
        Picasso.with(getActivity()).load(author.getPicUrl()).into(imageView);
        listView.addHeaderView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teacher_msg, container, false);
        ButterKnife.bind(this, view);
        // initView must run before loadFinancialList, because it creates the articles list that
        // the callback appends to, and before initListeners touches the bound views.
        initView();
        initListeners();
        loadFinancialList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header from initView; row n maps to articles index n - 1, so position
        // 3 opens the third article.
        if (position == 0) {
            //DO NOTHING
        } else {
            // textUrl is opened as the page URL, while articleUrl, the same URL the adapter loads
            // as the row icon, is passed as imgUrl.
            openArticle(articles.get(position - 1).getTextUrl(), articles.get(position - 1).getArticleUrl());
        }
    }

    class TeacherAdapter extends CommonAdapter<CommonTabBean> {

        public TeacherAdapter(Context context, List<CommonTabBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, CommonTabBean item) {
            helper.setText(R.id.frg_tv_title, item.getTitle());
            helper.setText(R.id.frg_tv_time, DataUtils.getDatePart(item.getBeginTime()));
            ImageView imageView = (ImageView) helper.getView(R.id.frg_iv_icon);
            Picasso.with(getActivity()).load(item.getArticleUrl()).into(imageView);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only bottom pulls are handled; a top pull does nothing in this method.
        if (direction.equals(SwipyRefreshLayoutDirection.BOTTOM)) {
            // Once loadPage has cleared hasMore after an empty page, a pull only stops the spinner
            // and shows a toast, without making a request.
            if (hasMore) {
                // Raised before the request and lowered again by loadPage's failure paths, so a
                // failed pull for page 2 leaves pageNo at 1 and the next pull retries page 2.
                pageNo++;
                loadPage(pageNo);
            } else {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                    ToolsUtils.showToast("没有更多数据了");
                }
            }
        }
    }

    private void openArticle(String url, String articleUrl) {
        Intent intent = new Intent(getActivity(), CommonH5UI.class);
        intent.putExtra("url", url);
        intent.putExtra("imgUrl", articleUrl);
        startActivity(intent);
    }

    /**
     * Appends one more page to articles through the adapter set by the first load, and also sends
     * the device id as uuid, which loadFinancialList does not send.
     */
    public void loadPage(final int pageNo) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        OkHttpClientManager.postAsync(port + host + "/app_discover/financial", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Written through the outer instance because the parameter pageNo shadows the
                // field.
                TeacherMsgFragment.this.pageNo--;
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonGson = new JSONObject(response);
                    int code = (int) jsonGson.get("code");
                    if (200 == code) {
                        Gson gson = new Gson();
                        JSONArray array = jsonGson.getJSONArray("data");
                        // The spinner is cleared here for a 200 response. The other paths clear it
                        // as well.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (array.length() != 0) {
                            for (int i = 0; i < array.length(); i++) {
                                CommonTabBean commonTabBean = gson.fromJson(array.get(i).toString(), CommonTabBean.class);
                                articles.add(commonTabBean);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToolsUtils.showToast("没有更多数据了");
                            // pageNo is left at the empty page; with hasMore false, onRefresh
                            // makes no more requests until initView resets both.
                            hasMore = false;
                        }
                    } else {
                        // A non-200 code is handled like onError: the page is stepped back so that
                        // the next pull asks for it again.
                        TeacherMsgFragment.this.pageNo--;
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("pageSize", pageSize), new OkHttpClientManager.Param("aid", author.getAid()), new OkHttpClientManager.Param("pageNo", String.valueOf(this.pageNo)), new OkHttpClientManager.Param("uuid", deviceId));
    }

}

/*
 * Shows one tab of article summaries inside a shared custom pager and loads further pages of
 * articles from the server. The parent passes in a refresh layout, the pager, the tab type and the
 * list of articles. onCreateView binds the list, fills it through TabMsgAdapter and registers its
 * view with the pager at the slot for its type. loadArticles appends each fetched article to that
 * same list and rebuilds the list, and tapping a row opens the article's page in CommonH5UI. The
 * list object is the one the caller passed, so additions here are visible to the caller too.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.CommonTabBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.ui.CommonH5UI;
import com.jallerex.plan.v2.widget.CustomViewPager;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DiscoverTabFragment extends Fragment implements AdapterView.OnItemClickListener {

    private String type;
    private List<CommonTabBean> articles;
    private CustomViewPager viewPager;
    /**
     * Page size sent with every article request, as a string parameter.
     */
    private final String pageSize = "5";
    @Bind(R.id.frg_listview)
    ListView listView;
    SwipyRefreshLayout refreshLayout;


    /**
     * Leaves type null, and onCreateView treats such an instance as one to discard.
     */
    public DiscoverTabFragment() {

    }

    private void registerListeners() {
        listView.setOnItemClickListener(this);
    }

    /**
     * Keeps references to the given objects rather than copies, so articles is the caller's list
     * itself.
     */
    public DiscoverTabFragment(SwipyRefreshLayout refreshLayout, CustomViewPager viewPager, String type, List<CommonTabBean> articles) {
        this.articles = articles;
        this.type = type;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;

    }

    private void initView() {
        // A new adapter is built over articles on each call, so the rows reflect the list as it is
        // at that moment.
        TabMsgAdapter tabMsgAdapter = new TabMsgAdapter(getActivity(), articles, R.layout.layout_common_article_item);
        listView.setAdapter(tabMsgAdapter);
        // The list height is fixed to the value ToolsUtils computes from its rows, and it is
        // recomputed on each call as rows are added.
        int height = ToolsUtils.getListViewHeight(listView);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = height;
        listView.setLayoutParams(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page the system recreates has no list or pager, so it removes itself, and
        // DiscoverFragment makes new pages once it has loaded again.
        if (type == null) {
            getFragmentManager().beginTransaction().remove(this).commit();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_discover_tab, container, false);
        ButterKnife.bind(this, view);
        initView();
        registerListeners();
        // hotspot, pushBook and college take pager slots 0, 1 and 2. Any other type leaves the
        // view unregistered with the pager.
        if (type.equals("hotspot")) {
            viewPager.putPageView(view, 0);
        } else if (type.equals("pushBook")) {
            viewPager.putPageView(view, 1);
        } else if (type.equals("college")) {
            viewPager.putPageView(view, 2);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes straight into articles, so the adapter rows must match the list order.
        String textUrl = articles.get(position).getTextUrl();
        String imgUrl = articles.get(position).getCoverUrl();
        Intent intent = new Intent(getActivity(), CommonH5UI.class);
        intent.putExtra("url", textUrl);
        intent.putExtra("imgUrl", imgUrl);
        startActivity(intent);
    }

    class TabMsgAdapter extends CommonAdapter<CommonTabBean> {

        public TabMsgAdapter(Context context, List<CommonTabBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, CommonTabBean articleBean) {
            // Each row shows the title, the date part of the begin time, and an image loaded from
            // the article URL into the icon.
            viewHolder.setText(R.id.frg_tv_title, articleBean.getTitle());
            viewHolder.setText(R.id.frg_tv_time, DataUtils.getDatePart(articleBean.getBeginTime()));
            ImageView imageView = (ImageView) viewHolder.getView(R.id.frg_iv_icon);
            Picasso.with(getActivity()).load(articleBean.getArticleUrl()).into(imageView);
        }
    }


    /**
     * Requests the given page number for this tab's type and appends the results. For example,
     * page 2 with five items grows a list of five to ten. Nothing is replaced, so requesting the
     * same page twice adds its articles twice.
     */
    public void loadArticles(int page) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        OkHttpClientManager.postAsync(port + host + "/app_discover/article",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = (Integer) jsonObject.get("code");
                            if (200 == code) {
                                Gson gson = new Gson();
                                JSONArray data = (JSONArray) jsonObject.getJSONArray("data");
                                // Stops the pull-to-refresh spinner once a reply with code 200
                                // arrives, whether or not it holds any articles.
                                boolean isSilent = refreshLayout.isRefreshing();
                                if (isSilent) {
                                    refreshLayout.setRefreshing(false);
                                }
                                if (data.length()!= 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        // Each array element is turned back into JSON text and
                                        // parsed by Gson into a CommonTabBean. The list is rebuilt
                                        // after every single addition.
                                        CommonTabBean tabBean = gson.fromJson(data.get(i).toString(), CommonTabBean.class);
                                        articles.add(tabBean);
                                        initView();
                                    }
                                } else {
                                    // An empty page is treated as the end of the feed and only
                                    // shows a toast.
                                    ToolsUtils.showToast("没有更多数据了");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while reading the reply also stops the spinner.
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        // Network errors stop the spinner without showing a toast.
                        refreshLayout.setRefreshing(false);
                    }
                }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("type", type),
                new OkHttpClientManager.Param("pageNo", String.valueOf(page)),
                new OkHttpClientManager.Param("pageSize", pageSize),
                new OkHttpClientManager.Param("uuid", uuid));
    }
}

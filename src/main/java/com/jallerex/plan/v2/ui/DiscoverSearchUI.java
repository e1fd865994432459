/*
 * Searches discovery articles by keyword, keeps a history of past searches, and pages in more
 * results when the user pulls up at the bottom of the list. While the input is empty the screen
 * shows stored history from DatabaseAdapter. A search records the words, asks the server for page
 * 0 and hands the parsed list to updateHandler, which builds the result adapter and swaps the
 * visible views. Later pages come through loadArticles, which appends to the same articles list;
 * pageNo, hasMore and searchWords carry the state between these calls, and the cancel button's
 * label serves as a mode flag that onClick reads.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.CommonTabBean;
import com.jallerex.plan.db.DatabaseAdapter;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoverSearchUI extends BaseActivity implements TextWatcher, SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Message code that search's callback sends to tell the handler that articles now holds fresh
     * results.
     */
    private static final int MSG_RESULTS = 1;

    @Bind(R.id.act_search_et_input)
    EditText searchInput;
    @Bind(R.id.act_search_tv_cancel)
    TextView cancelButton;
    @Bind(R.id.view_iv)
    ImageView clearIcon;
    @Bind(R.id.act_no_history)
    RelativeLayout noHistoryLayout;
    @Bind(R.id.act_delete_history_btn)
    TextView deleteHistoryButton;
    @Bind(R.id.act_tv_no_history)
    TextView noHistoryText;
    @Bind(R.id.act_history_listview)
    ListView historyListView;
    @Bind(R.id.act_history_ll)
    LinearLayout historyLayout;
    @Bind(R.id.act_search_listview)
    ListView searchListView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout refreshLayout;
    HistoryListAdapter historyAdapter;
    private List<String> historyWords;
    /**
     * search replaces its contents and loadArticles appends to it; the result adapter and the item
     * click handler read from it by position.
     */
    private List<CommonTabBean> articles;
    SearchAdapter searchAdapter;
    /**
     * Sent as the page size on every request.
     */
    private final String pageSize = "10";
    /**
     * Zero-based index of the last page requested; search resets it to 0, and each bottom pull
     * adds one before its request.
     */
    private int pageNo = 0;
    /**
     * Turns false once a page comes back empty; after that, bottom pulls only stop the spinner.
     */
    private boolean hasMore = true;
    // The words of the search the list shows; later pages ask for the same words.
    private String searchWords = "";

    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RESULTS:
                    // An empty result shows the no-result layout in place of the list; a non-empty
                    // one gets a new adapter, so the list starts over with the new articles.
                    if (articles.size() != 0) {
                        searchAdapter = new SearchAdapter(DiscoverSearchUI.this, articles, R.layout.layout_common_article_item);
                        searchListView.setAdapter(searchAdapter);
                        noHistoryLayout.setVisibility(View.GONE);
                        historyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        searchListView.setVisibility(View.VISIBLE);
                    } else {
                        noHistoryLayout.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        searchListView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Starts a new search from the trimmed input, for example "  java " becomes "java", which is
     * kept in searchWords for later pages and added to the history table before the request.
     */
    private void search() {
        cancelButton.setText("取消");
        String search = searchInput.getText().toString().trim();
        searchWords = search;
        DatabaseAdapter databaseHelper = DatabaseAdapter.create(UIUtils.getAppContext());
        databaseHelper.addDiscoverHistory(search);
        // Reset before the params are built, so a new search always asks for page 0 and paging can
        // start again.
        pageNo = 0;
        hasMore = true;
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        // The base address is the cached "port" string followed directly by the cached "host"
        // string.
        OkHttpClientManager.postAsync(port + host + "/app_discover/search", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String adverJson) {
                try {
                    JSONObject jsonObject = new JSONObject(adverJson);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        Gson gson = new Gson();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Cleared only once a 200 response has arrived, so a failed or rejected
                        // search leaves the previous results in place.
                        articles.clear();
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommonTabBean bean = gson.fromJson(jsonArray.get(i).toString(), CommonTabBean.class);
                                articles.add(bean);
                            }
                        }
                        // The view changes go through updateHandler; msg.what picks the branch
                        // there.
                        Message msg = Message.obtain();
                        msg.obj = adverJson;
                        msg.what = MSG_RESULTS;
                        updateHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("pageSize", pageSize),
                new OkHttpClientManager.Param("words", search),
                new OkHttpClientManager.Param("pageNo", pageNo + ""));
    }


    private void bindListeners() {
        searchInput.addTextChangedListener(this);
        refreshLayout.setOnRefreshListener(this);
        searchListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        cancelButton.setText("取消");
        // The article's text url becomes the page to open, and its article url, the same one the
        // row shows as its icon, becomes the share image.
        openDetail(articles.get(position).getTextUrl(), articles.get(position).getArticleUrl());
    }

    private void openDetail(String url, String imgUrl) {
        // No "title" extra is sent, so CommonH5UI shows its default title and its share button.
        Intent intent = new Intent(this, CommonH5UI.class);
        intent.putExtra("url", url);
        intent.putExtra("imgUrl", imgUrl);
        startActivity(intent);
    }


    /**
     * Rebuilds the lists and the history view from the database; runs on create and whenever the
     * input is cleared. With stored history it shows the history list and makes each row fill the
     * input and search; with none it shows the no-history text and hides the delete button.
     */
    private void initView() {
        // Both lists start empty here, so results from an earlier search are dropped when the
        // input is cleared.
        historyWords = new ArrayList<>();
        articles = new ArrayList<>();
        DatabaseAdapter databaseHelper = DatabaseAdapter.create(UIUtils.getAppContext());
        historyWords = databaseHelper.getDiscoverHistory();
        if (historyWords.size() > 0) {
            searchListView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            noHistoryText.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.GONE);
            historyListView.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            final List<HistoryBean> histories = new ArrayList<>();
            for (int i = 0; i < historyWords.size(); i++) {
                HistoryBean bean = new HistoryBean(historyWords.get(i));
                histories.add(bean);
            }
            historyAdapter = new HistoryListAdapter(DiscoverSearchUI.this, histories, R.layout.item_discover_history_listview);
            historyListView.setAdapter(historyAdapter);
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    searchInput.setText(histories.get(position).getWord());
                    // The cursor goes to the end of the filled-in word before search reads the
                    // input.
                    searchInput.setSelection(histories.get(position).getWord().length());
                    search();
                }
            });
        } else {
            noHistoryText.setVisibility(View.VISIBLE);
            deleteHistoryButton.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches page pageNo of searchWords and appends it to articles; onRefresh raises pageNo
     * first. It relies on a searchAdapter that updateHandler built for an earlier non-empty
     * result.
     */
    public void loadArticles() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        OkHttpClientManager.postAsync(port + host + "/app_discover/search", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // Undoing the increment makes the next pull ask for the same page: after a search
                // pageNo is 0, a pull raises it to 1, a failure drops it back to 0, and the next
                // pull asks for page 1 again.
                pageNo--;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String adverJson) {
                try {
                    JSONObject jsonObject = new JSONObject(adverJson);
                    Integer code = (Integer) jsonObject.get("code");
                    if (200 == code) {
                        Gson gson = new Gson();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommonTabBean bean = gson.fromJson(jsonArray.get(i).toString(), CommonTabBean.class);
                                articles.add(bean);
                                // The adapter holds the same articles list, so notifying it makes
                                // the appended rows appear.
                                searchAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToolsUtils.showToast("没有更多数据了");
                            // An empty page ends paging until the next search sets hasMore back to
                            // true.
                            hasMore = false;
                        }
                    } else {
                        pageNo--;
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("pageSize", pageSize),
                new OkHttpClientManager.Param("words", searchWords),
                new OkHttpClientManager.Param("pageNo", String.valueOf(pageNo)),
                new OkHttpClientManager.Param("uuid", device_id));
    }


    @Override
    public void afterTextChanged(Editable s) {
        String inputText = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            pageNo = 0;
            cancelButton.setText("取消");
            initView();
        } else {
            cancelButton.setText("搜索");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnClick({R.id.act_search_tv_cancel, R.id.act_delete_history_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_search_tv_cancel:
                // The label decides the action: "取消" closes the screen and anything else runs a
                // search. search sets the label back to "取消", so a second tap closes.
                if (cancelButton.getText().toString().equals("取消")) {
                    finish();
                } else {
                    search();
                }
                break;
            case R.id.act_delete_history_btn:
                DatabaseAdapter databaseHelper = DatabaseAdapter.create(UIUtils.getAppContext());
                // Removes the stored history, then hides the history list and shows the no-history
                // text in its place.
                databaseHelper.clearDiscoverHistory();
                historyLayout.setVisibility(View.VISIBLE);
                noHistoryText.setVisibility(View.VISIBLE);
                historyWords.clear();
                historyListView.setVisibility(View.GONE);
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_search_ui);
        // Must follow setContentView so the views exist before the generated binder looks them up.
        ButterKnife.bind(this);
        DatabaseAdapter databaseHelper = DatabaseAdapter.create(this);
        databaseHelper.logTables();
        // initView creates articles and historyWords, which the listeners wired afterwards in
        // bindListeners rely on.
        initView();
        initData();
        bindListeners();
    }

    private void initData() {
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only pulls from the bottom page in results; a pull from the top is ignored here.
        if (direction.equals(SwipyRefreshLayoutDirection.BOTTOM)) {
            if (hasMore) {
                pageNo++;
                loadArticles();
            } else if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
                ToolsUtils.showToast("没有更多数据了");
            }
        }

    }

    class SearchAdapter extends CommonAdapter<CommonTabBean> {

        public SearchAdapter(Context context, List<CommonTabBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final CommonTabBean bean) {
            TextView typeView = (TextView) holder.getView(R.id.frg_tv_type);
            TextView titleView = (TextView) holder.getView(R.id.frg_tv_title);
            // Highlights the current input text, not searchWords, inside the title in the main
            // title color.
            CharSequence ssb = ToolsUtils.highlightText(bean.getTitle(), R.color.main_title_bg, new String[]{searchInput.getText().toString()});
            titleView.setText(ssb);
            holder.setText(R.id.frg_tv_time, DataUtils.getDatePart(bean.getBeginTime()));
            ImageView icon = (ImageView) holder.getView(R.id.frg_iv_icon);
            // Picasso loads the article image url into the row icon.
            Picasso.with(DiscoverSearchUI.this).load(bean.getArticleUrl()).into(icon);
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(bean.getTypeName());
        }
    }

    /**
     * Wraps one history word as a row item for HistoryListAdapter.
     */
    class HistoryBean {
        private String word;

        public HistoryBean(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }
    }


    class HistoryListAdapter extends CommonAdapter<HistoryBean> {

        public HistoryListAdapter(Context context, List<HistoryBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final HistoryBean discoverHistory) {
            // Each history row shows only its word.
            holder.setText(R.id.item_value, discoverHistory.getWord());
        }
    }

}

/*
 * Searches funds and shows the answers in one paged list. A search, from the button or from any
 * keyboard action, stores the trimmed words and loads page 0. The scroll listener loads the next
 * page when the list reaches its last row. The fields words, pageNo and lastPage are shared by the
 * search, the scroll listener and the network callbacks. lastPage also keeps a second page request
 * from starting while one is running, and answers asked for other words are dropped.
 */
package com.jallerex.plan.v3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.EquityBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索 of the v3 market tab: the search button or the keyboard's search key asks the fund list
 * (/v2/market/fund/list) for the funds whose code or name contains the words; more pages load at
 * the end of the list. A row opens FundMarkFundMessage.
 */
public class SearchV3UI extends BaseActivity {

    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.v3_search_et_input)
    EditText searchInput;
    @Bind(R.id.v3_search_tv_empty)
    TextView emptyText;
    @Bind(R.id.v3_search_recycler_view)
    RecyclerView recyclerView;

    /**
     * Rows of every page loaded for the current words, in page order. The adapter reads this list
     * directly.
     */
    private final List<EquityBean> results = new ArrayList<>();
    /**
     * The current search. Each request keeps its own copy, so a late answer can be matched against
     * it.
     */
    private String words = "";
    /**
     * Last page whose answer was added, so a scroll load asks for pageNo + 1.
     */
    private int pageNo;
    /**
     * True while no page may load: before any search, while a page request runs and after an empty
     * page. It starts true, so scrolling before the first search loads nothing.
     */
    private boolean lastPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_v3_ui);
        ButterKnife.bind(this);
        commonTitle.setText("搜索");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ResultAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is in view. lastPage is set
                // before loading so further scroll events cannot start the same page again before
                // its answer or error arrives.
                if (!lastPage && !view.canScrollVertically(1)) {
                    lastPage = true;
                    loadPage(pageNo + 1);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // v is the input field, whose id is not common_back, so every editor action runs a
                // search. Returning true consumes the action.
                onClick(v);
                return true;
            }
        });
    }

    @OnClick({R.id.common_back, R.id.v3_search_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.common_back) {
            onBackPressed();
            return;
        }
        // Trimming makes blank input count as empty: "  " gives "", a toast and no request. words
        // is still replaced, so a late answer for the previous words no longer matches and is
        // dropped.
        words = searchInput.getText().toString().trim();
        if (words.isEmpty()) {
            ToolsUtils.showToast("请输入基金代码或名称");
            return;
        }
        // Stops scroll loads for the old words until page 0's answer sets lastPage.
        lastPage = true;
        loadPage(0);
    }

    private void loadPage(final int page) {
        // Captured when the request starts. If "abc" page 1 arrives after a new search for "xyz",
        // asked and words differ and the answer changes nothing.
        final String asked = words;
        // The base address is the cached "port" value followed by the "host" value, the order
        // WelcomeUI writes them in.
        String base = CacheUtils.getString(UIUtils.getAppContext(), "port") + CacheUtils.getString(UIUtils.getAppContext(), "host");
        OkHttpClientManager.postAsync(base + "/v2/market/fund/list", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                // Only the current search reacts. For a later page, lastPage goes back to false
                // and pageNo is unchanged, so the next scroll retries that page. For page 0,
                // lastPage stays true, so nothing pages until a new search.
                if (asked.equals(words)) {
                    if (page > 0) {
                        lastPage = false;
                    }
                    ToolsUtils.showToast("网络异常，请稍后重试");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    // A 200 answer for older words matches none of the branches below and is
                    // ignored without a toast.
                    if (code == 200 && asked.equals(words)) {
                        JSONArray data = json.getJSONArray("data");
                        // Page 0 replaces the list; later pages append to it.
                        if (page == 0) {
                            results.clear();
                        }
                        for (int i = 0; i < data.length(); i++) {
                            results.add(new Gson().fromJson(data.getJSONObject(i).toString(), EquityBean.class));
                        }
                        pageNo = page;
                        // A non-empty page allows one more load, so paging stops only after the
                        // server returns an empty page.
                        lastPage = data.length() == 0;
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // The empty text shows only when the whole list is empty, in practice
                        // after an empty page 0.
                        emptyText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                    } else if (code == 70001 || code == 70002) {
                        // These two codes only post the string "reloading" on the EventBus; the
                        // list is left as it is.
                        EventBus.getDefault().post("reloading");
                    } else if (code != 200) {
                        ToolsUtils.showToast(json.getString("msg"));
                    }
                } catch (Exception e) {
                    // An answer that is not valid JSON, or lacks a field, is logged and leaves the
                    // list unchanged.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", CacheUtils.getString(UIUtils.getAppContext(), "token")),
                new OkHttpClientManager.Param("uid", CacheUtils.getString(UIUtils.getAppContext(), "uid")),
                new OkHttpClientManager.Param("uuid", CacheUtils.getString(UIUtils.getAppContext(), "device_id")),
                new OkHttpClientManager.Param("keyword", asked), new OkHttpClientManager.Param("page", String.valueOf(page)));
    }

    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultHolder> {

        @NonNull
        @Override
        public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
            return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_search_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
            final EquityBean bean = results.get(position);
            holder.name.setText(bean.fundName);
            holder.code.setText(bean.fundCode);
            // A natureYear1Roe of -1000 shows as "--". Any other value is formatted by
            // UIUtils.format2Decimals with "%" appended.
            holder.roe.setText(bean.natureYear1Roe == -1000 ? "--" : UIUtils.format2Decimals(bean.natureYear1Roe) + "%");
            // Holders are reused, so the listener is set again on every bind. It captures this
            // position's bean, so a tap opens the fund shown in the row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchV3UI.this, FundMarkFundMessage.class);
                    intent.putExtra("fundCode", bean.fundCode);
                    intent.putExtra("fundName", bean.fundName);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        class ResultHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView code;
            final TextView roe;

            ResultHolder(View view) {
                super(view);
                // The three views are looked up once, when the holder is created, not on every
                // bind.
                name = (TextView) view.findViewById(R.id.v3_search_item_name);
                code = (TextView) view.findViewById(R.id.v3_search_item_code);
                roe = (TextView) view.findViewById(R.id.v3_search_item_roe);
            }
        }
    }
}

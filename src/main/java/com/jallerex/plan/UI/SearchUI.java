/*
 * Searches funds as the user types: each edit clears the results and, for a non-empty trimmed
 * keyword, posts page 0; scrolling to the end of the list posts the next page. The text watcher,
 * the scroll listener and the response callback share keyword, page, loading and hasMore. keyword
 * tells which answers are current, loading allows one paging request at a time, and hasMore stops
 * paging after an empty page. Tapping a row opens the fund's detail with its code and name.
 */
package com.jallerex.plan.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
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
 * 基金搜索 (from SelfMarketUI): each change of the input asks the market's fund list
 * (/v2/market/fund/list) for the funds whose code or name contains it, page by page as the list is
 * scrolled to its end; a result opens the fund's page FundMarkFundMessage.
 */
public class SearchUI extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    @Bind(R.id.act_search_et_input)
    EditText searchInput;
    @Bind(R.id.act_search_tv_cancel)
    TextView cancelButton;
    @Bind(R.id.act_search_tv_empty)
    TextView emptyText;
    @Bind(R.id.act_search_listview)
    ListView resultListView;

    /**
     * Backs the adapter; the row at a position is the fund at the same index, which onItemClick
     * relies on.
     */
    private final List<EquityBean> funds = new ArrayList<>();
    private final FundAdapter adapter = new FundAdapter();
    private String keyword = "";
    /**
     * Index of the last page applied to funds: after pages 0 and 1 have arrived it is 1, so the
     * next scroll asks for page 2.
     */
    private int page = 0;
    /**
     * Set from sending a request until its answer is handled or fails; onScroll sends nothing
     * while it is true.
     */
    private boolean loading;
    /**
     * False until a page has arrived, then true as long as the last page had rows.
     */
    private boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ui);
        ButterKnife.bind(this);
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(this);
        resultListView.setOnScrollListener(this);
        searchInput.addTextChangedListener(this);
    }

    /** Asks for one page of the funds matching keyword; page 0 replaces the list. */
    private void search(final String word, final int pageNo) {
        // Set before the request so onScroll cannot send the same page again while this one is
        // under way.
        loading = true;
        // The address is the cached "port" value, then the cached "host" value, then the path. The
        // session values token, uid and device id are sent along with keyword and page.
        OkHttpClientManager.postAsync(CacheUtils.getString(UIUtils.getAppContext(), "port") + CacheUtils.getString(UIUtils.getAppContext(), "host") + "/v2/market/fund/list", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loading = false;
                System.out.println(e);
                // The failure toast appears only if the input still holds the word this request
                // was for.
                if (word.equals(keyword)) {
                    ToolsUtils.showToast("网络异常，请稍后重试");
                }
            }

            @Override
            public void onSuccess(String response) {
                // An answer for an older input is dropped; the newer request is on its way.
                if (!word.equals(keyword)) {
                    return;
                }
                loading = false;
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    if (code == 200) {
                        JSONArray data = json.getJSONArray("data");
                        // Page 0 replaces the list and any later page appends to it, so scrolling
                        // builds pages 0, 1, 2 in order.
                        if (pageNo == 0) {
                            funds.clear();
                        }
                        for (int i = 0; i < data.length(); i++) {
                            funds.add(new Gson().fromJson(data.get(i).toString(), EquityBean.class));
                        }
                        page = pageNo;
                        // Paging continues until a page comes back empty: 20 rows on page 1 keep
                        // hasMore true, while 0 rows on page 2 set it false and leave the list
                        // unchanged.
                        hasMore = data.length() > 0;
                        adapter.notifyDataSetChanged();
                        // The empty text shows only when the whole result is empty, not when a
                        // later page adds nothing.
                        emptyText.setVisibility(funds.isEmpty() ? View.VISIBLE : View.GONE);
                    } else if (code == 70001 || code == 70002) {
                        // These two codes show no message to the user; the "reloading" event goes
                        // on the EventBus for whatever handles it.
                        EventBus.getDefault().post("reloading");
                    } else {
                        ToolsUtils.showToast(json.getString("msg"));
                    }
                } catch (Exception e) {
                    // A reply that is not the expected JSON is only logged, and the list keeps its
                    // rows.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", CacheUtils.getString(UIUtils.getAppContext(), "token")),
                new OkHttpClientManager.Param("uid", CacheUtils.getString(UIUtils.getAppContext(), "uid")),
                new OkHttpClientManager.Param("uuid", CacheUtils.getString(UIUtils.getAppContext(), "device_id")),
                new OkHttpClientManager.Param("keyword", word), new OkHttpClientManager.Param("page", String.valueOf(pageNo)));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // keyword is updated before the request, so any answer still due for the previous text no
        // longer matches and is dropped. For example, typing "00" then "001" ignores the late
        // answer for "00".
        keyword = s.toString().trim();
        // The list is cleared at once so rows for the old text never show under the new text.
        // Input of only spaces trims to "" and sends nothing.
        funds.clear();
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(View.GONE);
        if (keyword.length() > 0) {
            search(keyword, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible, e.g. first 12 plus 8 visible reaches a total of 20.
        // totalItemCount > 0 keeps it quiet on an empty list. That also stops a new keyword from
        // paging with the old keyword's page and hasMore before its own page 0 arrives.
        if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            search(keyword, page + 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, FundMarkFundMessage.class);
        // position indexes funds directly because the list is given no header rows.
        intent.putExtra("fundCode", funds.get(position).fundCode);
        intent.putExtra("fundName", funds.get(position).fundName);
        startActivity(intent);
    }

    @OnClick(R.id.act_search_tv_cancel)
    public void onClick(View view) {
        finish();
    }

    private class FundAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return funds.size();
        }

        @Override
        public Object getItem(int position) {
            return funds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the list passes one, and inflates a new row only
            // otherwise.
            View view = convertView != null ? convertView : View.inflate(SearchUI.this, R.layout.item_search_fund, null);
            // Each row shows the fund name with its code in brackets, and the text ToolsUtils
            // gives for its risk level.
            EquityBean bean = funds.get(position);
            ((TextView) view.findViewById(R.id.item_search_fund_name)).setText(bean.fundName + "(" + bean.fundCode + ")");
            ((TextView) view.findViewById(R.id.item_search_fund_risk)).setText(ToolsUtils.getRiskLevelText(bean.amacRisk5Level));
            return view;
        }
    }
}

/*
 * Shows the details of one fund inside a portfolio. The activity reads fundCode and poCode from
 * its intent extras, wires the back view and places a fragment in group_container. In onAttach the
 * fragment copies those codes and the title and back views from the activity. getLoadedResult
 * calls loadFundData, which posts a form request, parses the JSON reply and hands the results to
 * messageHandler in a Message. handleMessage then fills the views through bindFundData and sets up
 * the chart and the period tabs. createContentView makes the back view unclickable, and
 * handleMessage makes it clickable again when the reply arrives.
 */
package com.jallerex.plan.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.GroupFundMsgBean;
import com.jallerex.plan.bean.TenAwkwardness;
import com.jallerex.plan.chart.LineChartFragment;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.CircleProgressBar;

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
 * Hosts the fragment and holds the state it copies: the two codes and the title and back views.
 */
public class GroupFundMessageUI  extends BaseActivity {

    /**
     * Stays null when the intent has no extras. The fragment copies it in onAttach, so it must be
     * set before the fragment attaches, and initView sets it before committing the fragment.
     */
    private String fundCode;
    /**
     * The only message type the handler binds data for. The parse-failure path in loadFundData
     * sends what 0 instead.
     */
    private static final int MSG_LOAD_DONE = 1;
    private TextView common_title;
    private TextView common_back;
    private String poCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_fund_message_ui);
        initView();
    }


    /**
     * 初始化View
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast throws ClassCastException if the "fundCode" extra is not a String, while
            // getString on the next line returns null in that case.
            fundCode = (String) bundle.get("fundCode");
            poCode = bundle.getString("poCode");
        }
        common_title = (TextView) findViewById(R.id.common_title);
        common_back = (TextView) findViewById(R.id.common_back);
        common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupFundMessageUI.this.onBackPressed();
            }
        });
        // The fragment is created only after the fields above are set, because its onAttach reads
        // them straight from this activity.
        GroupFundMessageFragment groupFundMessageFragment = new GroupFundMessageFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.group_container, groupFundMessageFragment).commit();
    }


    /**
     * A static fragment, as androidx requires; it copies the activity's common_title, common_back,
     * fundCode and poCode when it attaches.
     */
    public static class GroupFundMessageFragment extends BaseFragment {
        private String fundCode;
        private String poCode;
        private TextView common_title;
        private TextView common_back;
        private GroupFundMsgBean fundMsgBean;
        private List<TenAwkwardness> awkwardnessList;
        private List<Double> historyList;
        private LineChartFragment lineChartFragment;

        /**
         * The cast requires the host to be a GroupFundMessageUI; any other host throws here. The
         * two views are shared references, so the fragment changes the activity's own title and
         * back views.
         */
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            GroupFundMessageUI host = (GroupFundMessageUI) context;
            fundCode = host.fundCode;
            poCode = host.poCode;
            common_title = host.common_title;
            common_back = host.common_back;
        }

        /**
         * These fields have no access modifier so that the generated binder can assign them. The
         * binder sets them in createContentView and clears them in onDestroyView.
         */
        @Bind(R.id.frg_fund_msg_cpb)
        CircleProgressBar progressBar;
        @Bind(R.id.view_line)
        View dividerLine;
        @Bind(R.id.frg_fund_msg_value)
        TextView valueView;
        @Bind(R.id.view_rl)
        RelativeLayout contentLayout;
        @Bind(R.id.view_line2)
        View dividerLine2;
        @Bind(R.id.frg_fund_msg_iv_star_1)
        ImageView star1;
        @Bind(R.id.frg_fund_msg_iv_star_2)
        ImageView star2;
        @Bind(R.id.frg_fund_msg_iv_star_3)
        ImageView star3;
        @Bind(R.id.frg_fund_msg_iv_star_4)
        ImageView star4;
        @Bind(R.id.frg_fund_msg_iv_star_5)
        ImageView star5;
        @Bind(R.id.frg_fund_msg_tv_reason)
        TextView reasonView;
        @Bind(R.id.frg_fund_msg_tv_see_more)
        TextView seeMoreView;
        @Bind(R.id.frg_fund_msg_tv_up_thrid)
        TextView upThirdView;
        @Bind(R.id.frg_fund_msg_tv_first)
        TextView firstView;
        @Bind(R.id.frg_fund_msg_tv_second)
        TextView secondView;
        @Bind(R.id.frg_fund_msg_tv_thrid)
        TextView thirdView;
        @Bind(R.id.frg_fund_msg_ll_compare_first)
        LinearLayout compareFirstLayout;
        @Bind(R.id.frg_fund_msg_tv_first_summary)
        TextView firstSummaryView;
        @Bind(R.id.frg_fund_msg_tv_compare_first_under)
        TextView compareFirstUnderView;
        @Bind(R.id.frg_fund_msg_tv_compare_first)
        TextView compareFirstView;
        @Bind(R.id.frg_fund_msg_tv_compare_thrid)
        TextView compareThirdView;
        @Bind(R.id.frg_fund_msg_ll_compare_second)
        LinearLayout compareSecondLayout;
        @Bind(R.id.frg_fund_msg_tv_second_summary)
        TextView secondSummaryView;
        @Bind(R.id.frg_fund_msg_tv_compare_second)
        TextView compareSecondView;
        @Bind(R.id.item_fund_choose_reason_ll)
        LinearLayout chooseReasonLayout;
        @Bind(R.id.view_tv_01)
        TextView label01;
        @Bind(R.id.frg_fund_msg_tv_fund_type)
        TextView fundTypeView;
        @Bind(R.id.view_tv_02)
        TextView label02;
        @Bind(R.id.frg_fund_msg_tv_asset_type)
        TextView assetTypeView;
        @Bind(R.id.view_tv_03)
        TextView label03;
        @Bind(R.id.frg_fund_msg_tv_xiapu)
        TextView xiapuView;
        @Bind(R.id.view_tv_04)
        TextView label04;
        @Bind(R.id.frg_fund_msg_tv_risk_level)
        TextView riskLevelView;
        @Bind(R.id.tab_weekend)
        RadioButton weekTab;
        @Bind(R.id.tab_one_mouth)
        RadioButton monthTab;
        @Bind(R.id.tab_three_mouth)
        RadioButton quarterTab;
        @Bind(R.id.tab_year)
        RadioButton yearTab;
        @Bind(R.id.tab_all)
        RadioButton allTab;
        @Bind(R.id.fund_msg_rg_content)
        RadioGroup tabGroup;
        @Bind(R.id.fund_msg_chart_content)
        FrameLayout chartContainer;
        @Bind(R.id.frg_fund_msg_tv_left_vola)
        TextView leftVolaView;
        @Bind(R.id.view_tv)
        TextView labelView;
        @Bind(R.id.frg_fund_msg_tv_right_vola)
        TextView rightVolaView;
        @Bind(R.id.frg_fund_msg_gv)
        GridView awkwardnessGrid;
        @Bind(R.id.item_market_fund_yingmi_msg)
        LinearLayout yingmiLayout;
        @Bind(R.id.frg_tv_no_awkwardness)
        TextView noAwkwardnessView;




        /**
         * 加载基金数据
         *
         * @return
         */
        private int loadFundData() {
            // All request settings come from the cache. The URL is built as port + host + path in
            // that order.
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            // Stays 0 when the request fails or the reply cannot be parsed. Otherwise it holds the
            // "code" value the server returned.
            int code = 0;
            try {
                OkHttpClientManager.Param uidParam = new OkHttpClientManager.Param("uid", uid);
                OkHttpClientManager.Param uuidParam = new OkHttpClientManager.Param("uuid", uuid);
                OkHttpClientManager.Param oauthToken = new OkHttpClientManager.Param("token", token);
                // String.valueOf turns a null poCode into the text "null" rather than passing
                // null.
                OkHttpClientManager.Param poCodeParam = new OkHttpClientManager.Param("poCode",String.valueOf(poCode));
                OkHttpClientManager.Param fundCodeParam = new OkHttpClientManager.Param("fundCode", fundCode);

                // postForm returns the response, and body().string() reads the whole reply before
                // parsing begins.
                String result = OkHttpClientManager.postForm(port + host + "/v2/trade/po/fund", uidParam, uuidParam, oauthToken, poCodeParam,fundCodeParam).body().string();
                JSONObject member = new JSONObject(result);
                code = (Integer) member.get("code");
                if (200 == code) {
                    JSONObject data = (JSONObject) member.get("data");
                    Gson gson = new Gson();
                    // Fresh lists are created on every successful call, so a reload does not add
                    // to the previous results.
                    awkwardnessList = new ArrayList<>();
                    historyList = new ArrayList<>();
                    String stocksStr = "stocks";
                    // get throws JSONException when "stocks" or "history" is missing, and the
                    // catch below handles it.
                    JSONArray stocks = (JSONArray) data.get(stocksStr);
                    JSONArray history = (JSONArray) data.get("history");
                    // Gson maps the whole data object onto the bean. The separate stocks and
                    // history lists are built next.
                    fundMsgBean = gson.fromJson(data.toString(), GroupFundMsgBean.class);
                    // With an empty stocks array the list stays empty, and the handler then shows
                    // noAwkwardnessView.
                    if (data.has(stocksStr) && stocks.length() != 0) {
                        for (int i = 0; i < stocks.length(); i++) {
                            TenAwkwardness tenAwkwardness = gson.fromJson(stocks.get(i).toString(), TenAwkwardness.class);
                            awkwardnessList.add(tenAwkwardness);
                        }
                    }
                    for (int i = 0; i < history.length(); i++) {
                        // getDouble accepts numbers and numeric strings. Any other value throws
                        // JSONException.
                        historyList.add((Double) history.getDouble(i));
                    }

                    // These keys must match the ones handleMessage reads back out of the map.
                    Map<String, Object> map = new HashMap<>();
                    map.put("mList", awkwardnessList);
                    map.put("bean", fundMsgBean);
                    map.put("historyList", historyList);
                    // Message.obtain takes a message from the shared pool instead of allocating
                    // one.
                    Message message = Message.obtain();
                    message.obj = map;
                    message.what = MSG_LOAD_DONE;
                    messageHandler.sendMessage(message);
                }
            } catch (JSONException e) {
                // A parse failure reports code 0 and sends an empty message with what 0, which
                // only makes the back view clickable again.
                code = 0;
                messageHandler.sendEmptyMessage(0);
                e.printStackTrace();
            } catch (IOException e) {
                // A network failure sends no message, so handleMessage does not run for this path.
                e.printStackTrace();
            }
            // Returns 200 on success, the server's own code on other replies, and 0 on failure.
            return code;

        }


        /**
         * Handler() binds to the Looper of the thread that builds the fragment. The activity
         * builds it in initView, so handleMessage runs there.
         */
        @SuppressLint("HandlerLeak")
        private Handler messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Undoes the setClickable(false) from createContentView. MSG_LOAD_DONE is sent for
                // code 200, and an empty message when that answer can't be read.
                common_back.setClickable(true);
                if (msg.what == MSG_LOAD_DONE) {
                    Map<String, Object> map = (HashMap<String, Object>) msg.obj;
                    awkwardnessList = (List<TenAwkwardness>) map.get("mList");
                    noAwkwardnessView.setVisibility(awkwardnessList.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                    fundMsgBean = (GroupFundMsgBean) map.get("bean");
                    historyList = (List<Double>) map.get("historyList");
                    // bindFundData checks the year tab before the listener below is set, so that
                    // first check does not trigger showPeriodData. The year values and a period
                    // type of 4 are applied directly instead.
                    bindFundData();
                    //LineChart
                    lineChartFragment = new LineChartFragment(historyList, 4);
                    getChildFragmentManager().beginTransaction().replace(R.id.fund_msg_chart_content, lineChartFragment).commit();

                    tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Each tab passes its own roe and volatility and a fixed number from 1
                            // for week to 5 for all. The same number goes to the new
                            // LineChartFragment.
                            switch (checkedId) {
                                case R.id.tab_weekend:
                                    showPeriodData(fundMsgBean.roes.week.roe, fundMsgBean.roes.week.volatility, 1);
                                    break;
                                case R.id.tab_one_mouth:
                                    showPeriodData(fundMsgBean.roes.month.roe, fundMsgBean.roes.month.volatility, 2);
                                    break;
                                case R.id.tab_three_mouth:
                                    showPeriodData(fundMsgBean.roes.quarter.roe, fundMsgBean.roes.quarter.volatility, 3);
                                    break;
                                case R.id.tab_year:
                                    showPeriodData(fundMsgBean.roes.year.roe, fundMsgBean.roes.year.volatility, 4);
                                    break;
                                case R.id.tab_all:
                                    showPeriodData(fundMsgBean.roes.all.roe, fundMsgBean.roes.all.volatility, 5);
                                    break;
                            }
                        }
                    });

                }
            }
        };

        /**
         * Caches the two text views of a grid cell in the cell's tag, so a recycled cell skips
         * findViewById.
         */
        class ViewHolder {
            TextView nameView;
            TextView valueView;
        }

        /**
         * EMPTY at index 0 is never returned; the result is SUCCESS for code 200 and ERROR for any
         * other code. Codes 70001 and 70002 also post the event "reloading" on the default
         * EventBus before returning ERROR.
         */
        @Override
        protected LoadingPager.LoadedResult getLoadedResult() {
            LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
            int code = loadFundData();
            int codeSUCCESS = 200;
            if (code == codeSUCCESS) {
                return results[2];
            } else if (code == 70001 || code == 70002) {
                EventBus.getDefault().post("reloading");
            }
            return results[1];
        }

        /**
         * 成功的布局
         *
         * @return
         */
        @Override
        protected View createContentView() {
            // Binding happens right after inflation, so every bound field exists before loading
            // results arrive.
            View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_group_fund_message, null);
            ButterKnife.bind(this, view);
            // common_back was copied in onAttach, which runs before view creation. It becomes
            // clickable again in handleMessage.
            common_back.setClickable(false);
            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // reload is called once the host activity exists, after onAttach has copied the codes
            // it needs.
            super.onActivityCreated(savedInstanceState);
            reload();
        }

        /**
         * 绑定基金数据
         */
        private void bindFundData() {
            common_title.setText(fundMsgBean.poFund.fundName);

            // The year values appear first, which matches the year tab that is checked at the end
            // of this method.
            leftVolaView.setText(UIUtils.format2Decimals(fundMsgBean.roes.year.roe) + "%");
            rightVolaView.setText(UIUtils.format2Decimals(fundMsgBean.roes.year.volatility) + "%");
            // percent is scaled to a whole-number progress and truncated by the cast. For example,
            // 0.256 becomes 25.6 and then 25.
            progressBar.setProgress((int) (fundMsgBean.poFund.percent * 100));
            valueView.setText(UIUtils.format2Decimals(fundMsgBean.roes.all.roe) + "%");
            reasonView.setText(fundMsgBean.poFund.reason);
            // An empty common1 hides both comparison blocks, and an empty common2 hides only the
            // second one. Neither branch sets any view back to VISIBLE. For example, with common1
            // empty and common2 set, thirdView receives text but stays hidden.
            if (TextUtils.isEmpty(fundMsgBean.poFund.common1)) {
                upThirdView.setVisibility(View.GONE);
                firstView.setVisibility(View.GONE);
                secondView.setVisibility(View.GONE);
                thirdView.setVisibility(View.GONE);
                compareFirstLayout.setVisibility(View.GONE);
                firstSummaryView.setVisibility(View.GONE);
                compareSecondLayout.setVisibility(View.GONE);
                secondSummaryView.setVisibility(View.GONE);
            } else {
                firstView.setText(fundMsgBean.poFund.fundName);
                secondView.setText(fundMsgBean.poFund.common1);
                compareFirstView.setText(fundMsgBean.poFund.fundName);
                compareSecondView.setText(fundMsgBean.poFund.common1);
                firstSummaryView.setText(fundMsgBean.poFund.review1);
            }
            if (TextUtils.isEmpty(fundMsgBean.poFund.common2)) {
                thirdView.setVisibility(View.GONE);
                compareSecondLayout.setVisibility(View.GONE);
                secondSummaryView.setVisibility(View.GONE);
            } else {
                thirdView.setText(fundMsgBean.poFund.common2);
                compareFirstUnderView.setText(fundMsgBean.poFund.fundName);
                compareThirdView.setText(fundMsgBean.poFund.common2);
                secondSummaryView.setText(fundMsgBean.poFund.review2);
            }
            fundTypeView.setText(ToolsUtils.getFundTypeName(fundMsgBean.poFund.fundType));
            assetTypeView.setText(ToolsUtils.getAssetTypeName(fundMsgBean.poFund.assetType));

            // A level outside 1 to 3 leaves riskLevelView with the text the layout gave it.
            if (fundMsgBean.poFund.level == 1) {
                riskLevelView.setText("低");
            } else if (fundMsgBean.poFund.level == 2) {
                riskLevelView.setText("中");
            } else if (fundMsgBean.poFund.level ==3) {
                riskLevelView.setText("高");
            }
            xiapuView.setText(UIUtils.format2Decimals(fundMsgBean.roes.all.roe) + "%");

            // The adapter reads awkwardnessList as it is now, and the height adjustment right
            // after depends on that adapter being set.
            awkwardnessGrid.setAdapter(new FundMsgAdapter());
            adjustGridHeight(awkwardnessGrid);
            //聚焦到seeMore
            seeMoreView.setFocusable(true);
            seeMoreView.setFocusableInTouchMode(true);
            seeMoreView.requestFocus();

            // getBottom and getHeight are 0 until seeMoreView has been laid out, so the fixed
            // height is computed on the first layout pass. For example, a bottom of 300 and a
            // height of 40 give 300 + 80 = 380. The listener then removes itself so that the later
            // WRAP_CONTENT set in onClick is not overwritten.
            seeMoreView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int mRightTop = seeMoreView.getBottom();
                    int mHeight = seeMoreView.getHeight();
                    LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) chooseReasonLayout.getLayoutParams();
                    linearParam.height = mRightTop + mHeight * 2;
                    chooseReasonLayout.setLayoutParams(linearParam);
                    seeMoreView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // Checking the year tab after all other views are filled makes that tab show as
            // selected. The listener for it is attached afterwards in handleMessage.
            tabGroup.check(R.id.tab_year);

        }

        /**
         * Serves awkwardnessList to the grid, one cell per entry. The list must be set before the
         * grid asks for views.
         */
        private class FundMsgAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                if (awkwardnessList.size() == 0) {
                    return 0;
                }
                return awkwardnessList.size();
            }

            @Override
            public Object getItem(int position) {
                return awkwardnessList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }


            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_fund_grid, null);
                    viewHolder.nameView = (TextView) convertView.findViewById(R.id.frg_fund_msg_tv_awkwardness_name);
                    viewHolder.valueView = (TextView) convertView.findViewById(R.id.frg_fund_msg_tv_awkwardness_value);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                int color = UIUtils.getResources().getColor(R.color.fp_line_color);
                // Positions 0 and 1 use the line colour and positions 2 and 3 use white, repeating
                // every four cells. With two cells per row, as adjustGridHeight assumes, rows
                // alternate in colour. For example, position 5 gives 1 and gets the line colour.
                switch (position % 4) {
                    case 0:
                    case 1:
                        convertView.setBackgroundColor(color);
                        break;
                    case 2:
                    case 3:
                        convertView.setBackgroundColor(Color.WHITE);
                        break;
                }
                if (awkwardnessList.size() != 0) {
                    viewHolder.nameView.setText(awkwardnessList.get(position).stockName);
                    // The "%" sign is appended to stockValueToNavPercentage as it arrives, with no
                    // formatting.
                    viewHolder.valueView.setText(awkwardnessList.get(position).stockValueToNavPercentage + "%");
                }
                return convertView;
            }

        }


        /**
         * 修改大小view
         */
        private void adjustGridHeight(GridView gridView) {
            ListAdapter listAdapter = gridView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            //确定行数
            int rows;
            int totalHeight = 0;
            // Rows are counted as two cells per row, rounded up, with at least one row. For example,
            // 10 items give 5, 9 give 5, and 0 give 1. Only the first `rows` cells are measured, and
            // each one's height counts as one row.
            rows = Math.max(1, (listAdapter.getCount() + 1) / 2);

            for (int i = 0; i < rows; i++) {
                // Passing null makes the adapter inflate a separate view that is never added to
                // the grid. It is used only to measure height. With an empty list, rows is 1 and
                // getView(0) still returns a cell with no text, so the grid keeps one row of
                // height.
                View listItem = listAdapter.getView(i, null, gridView);
                //计算子项view 的宽高
                listItem.measure(0, 0);
                //统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }

            // The summed height, in pixels, replaces the grid's layout height so the grid shows
            // all its rows at once.
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight;
            gridView.setLayoutParams(params);

        }


        /**
         * Runs through the binder's debouncing listeners. The view id decides the action.
         */
        @OnClick({R.id.frg_fund_msg_tv_see_more, R.id.item_market_fund_yingmi_msg})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.frg_fund_msg_tv_see_more:
                    // Hides the link but keeps its space, and lets chooseReasonLayout wrap its
                    // content, which undoes the height set in the layout listener in bindFundData.
                    seeMoreView.setVisibility(View.INVISIBLE);
                    LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) chooseReasonLayout.getLayoutParams();
                    linearParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    chooseReasonLayout.setLayoutParams(linearParam);
                    break;
                case R.id.item_market_fund_yingmi_msg:
                    // Opens YingMiMsgUI and passes no extras.
                    Intent intent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                    startActivity(intent);
                    break;


            }
        }

        /**
         * 根据不同时间段更新基金数据
         *
         * @param roe
         * @param volatility
         */
        private void showPeriodData(double roe, double volatility, int periodType) {
            // Called when the checked tab changes. It rebuilds the chart with a new
            // LineChartFragment over the same historyList, and only periodType differs between
            // tabs.
            leftVolaView.setText(UIUtils.format2Decimals(roe) + "%");
            rightVolaView.setText(UIUtils.format2Decimals(volatility) + "%");

            lineChartFragment = new LineChartFragment(historyList, periodType);
            getChildFragmentManager().beginTransaction().replace(R.id.fund_msg_chart_content, lineChartFragment).commit();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unbinding after super clears every bound field through the binder's unbind.
            ButterKnife.unbind(this);
        }
    }
}

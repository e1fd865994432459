/*
 * Shows one held fund: it loads that holding's account data from the server, fills the headline
 * figures, a stock-holdings grid and a history line chart, and opens other screens from its
 * buttons. createContentView binds the views and takes the hosting activity, which initData then
 * reads for the fund code and share id, so it must run before any load. getLoadedResult runs
 * initData, which parses into locals and posts them to the handler. The handler copies them into
 * the bean, mList and historyList fields, builds the views and chart, and wires the period tabs.
 * Those fields stay null until the first successful message, and initView and FundMsgAdapter read
 * them only after it.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.HoldFundMsgBean;
import com.jallerex.plan.bean.TenAwkwardness;
import com.jallerex.plan.chart.LineChartFragment;
import com.jallerex.plan.fragment.ValueOfFundFragment;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.HaveBuyFundMessageUI;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HaveBuyFundMessage extends BaseFragment implements View.OnClickListener {

    /**
     * Message codes for the handler; only the success message carries data, as a map in
     * Message.obj.
     */
    private static final int WHAT_LOAD_SUCCESS = 1;
    private static final int WHAT_LOAD_FAILED = 2;
    /**
     * Set only by the handler on success; initView skips all work while it is null.
     */
    private HoldFundMsgBean bean;

    private LineChartFragment lineChartFragment;
    /**
     * History points shared by every chart built here; each tab change makes a new
     * LineChartFragment over this same list.
     */
    private List<Double> historyList;
    private HaveBuyFundMessageUI activity;
    private TextView common_title;
    private LinearLayout extraLayout;
    private TextView common_back;
    private TextView common_go;

    TextView frg_have_buy_fund_money;
    TextView frg_have_buy_fund_tv_yesterday;
    TextView frg_have_buy_fund_tv_total;
    TextView frg_have_buy_fund_summoney;
    LinearLayout detailLayout;
    TextView frg_fund_msg_tv_fund_type;
    TextView frg_fund_msg_tv_asset_type;
    TextView frg_fund_msg_tv_xiapu;
    TextView frg_fund_msg_tv_risk_level;
    RadioButton tab_all;
    RadioButton tab_one_mouth;
    RadioButton tab_three_mouth;
    RadioButton tab_weekend;
    RadioButton tab_year;
    RadioGroup fund_msg_rg_content;
    TextView frg_fund_msg_tv_left_vola;
    TextView frg_fund_msg_tv_right_vola;
    GridView frg_fund_msg_gv;
    LinearLayout frg_have_buy_fund_btn_redeem;
    LinearLayout frg_have_buy_fund_btn_input;

    FrameLayout fund_msg_chart_content;

    TextView emptyTextView;

    /**
     * Rows for the holdings grid; FundMsgAdapter reads this field directly, so it must be assigned
     * before the adapter is set.
     */
    private List<TenAwkwardness> mList;
    LinearLayout item_market_fund_yingmi_msg;


    /**
     * Returns 200 on success, the server's code on a non-200 reply, and 0 on an I/O failure or a JSON parse error. It
     * needs activity set, so createContentView must run before a load.
     */
    private int initData() {
        // Connection settings and credentials come from CacheUtils; the URL is joined as port,
        // then host, then the path, in that order.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String fundcode = activity.getFundCode();
        String shareID = activity.getShareId();
        // Stays 0 unless the reply is parsed, so any failure before the code is read reports 0.
        int code = 0;
        // These locals shadow the fields of the same names, so nothing on screen changes until the
        // handler copies them over.
        List<TenAwkwardness> mList = new ArrayList<>();
        List<Double> historyList = new ArrayList<>();
        HoldFundMsgBean bean = null;
        try {
            String url = "/account/fund";
            url = port + host + url;
            String fundJsonData = OkHttpClientManager.postForm(url,
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid",uid),
                    new OkHttpClientManager.Param("fundCode", fundcode),            // fundcode
                    new OkHttpClientManager.Param("shareId", shareID)                 // shareID
            ).body().string();
            JSONObject fundJson = new JSONObject(fundJsonData);
            code = (int) fundJson.get("code");
            // Any code other than 200 posts a failure message and returns that code, so the handler
            // only ever sees complete data.
            if (200 != code) {
                handler.sendEmptyMessage(WHAT_LOAD_FAILED);
                return code;
            }
            // Gson maps the whole data object to the bean, while stocks and history are read again
            // below as raw arrays.
            JSONObject data = (JSONObject) fundJson.get("data");
            Gson gson = new Gson();
            bean = gson.fromJson(data.toString(), HoldFundMsgBean.class);

            // Copies the detail figures onto the hosting activity; showDividendPopup later reads
            // the dividend method back from it.
            activity.setPaymentMethodId(bean.detail.paymentMethodId);        // PaymentMethodId
            activity.setShareType(bean.detail.shareType);              // ShareType
            activity.setDividendMethod(bean.detail.dividendMethod);         // DividendMethod
            activity.setHoldAmount(bean.detail.accumulatedAmount);      // AccumulatedAmount
            activity.setLowestAppendAmount(bean.detail.personalLowestAllotAmountLater);  // PersonalLowestAllotAmountLater
            activity.setFundCode(bean.detail.fundCode);               // fundCode
            activity.setShareId(bean.detail.shareId);                // shareID
            activity.setShare(bean.detail.totalShare);             // 总份额
            activity.setFundName(bean.detail.fundName);               // 名字
            activity.setSourceAmount(bean.detail.sourceAmount);


            // 10大股权分配
            JSONArray stocks = (JSONArray) data.get("stocks");
            // History holds plain numbers, kept in reply order; an empty array leaves historyList
            // empty rather than null.
            JSONArray history = (JSONArray) data.get("history"); // 走势图
            if (history.length() != 0) {
                for (int i = 0; i < history.length(); i++) {
                    historyList.add(history.getDouble(i));
                }
            }

            if (stocks.length() != 0) {
                for (int i = 0; i < stocks.length(); i++) {
                    // Each stock element is turned back into a string and parsed alone by Gson
                    // into a TenAwkwardness row.
                    TenAwkwardness awkwardness = gson.fromJson(stocks.get(i).toString(), TenAwkwardness.class);
                    mList.add(awkwardness);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(WHAT_LOAD_FAILED);
            return 0;
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(WHAT_LOAD_FAILED);
            return 0;
        }
        // 交给主线程刷新界面
        Map<String, Object> map = new HashMap<>();
        map.put("mList", mList);
        map.put("bean", bean);
        map.put("historyList", historyList);
        Message message = Message.obtain();
        message.obj = map;
        message.what = WHAT_LOAD_SUCCESS;
        handler.sendMessage(message);
        return code;

    }


    /**
     * Handles load results on the thread the handler was created on; both success and failure
     * reach it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // setListener disables the back button, and any result message, success or failure,
            // enables it again.
            common_back.setClickable(true);
            switch (msg.what) {
                case WHAT_LOAD_SUCCESS:
                    Map<String, Object> m = (HashMap<String, Object>) msg.obj;
                    mList = (List<TenAwkwardness>) m.get("mList");
                    // The empty label shows only when the reply had no stock rows.
                    emptyTextView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.INVISIBLE);

                    bean = (HoldFundMsgBean) m.get("bean");
                    historyList = (List<Double>) m.get("historyList");
                    initView();
                    // The first chart is built with period 4, the year value, to match the year
                    // tab that initView checks.
                    lineChartFragment = new LineChartFragment(historyList, 4);
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fund_msg_chart_content, lineChartFragment).commit();
                    // The listener is attached after initView checks tab_year, so that first check
                    // calls no updateRoeChart. Later taps pass 1 for week, 2 month, 3 quarter, 4
                    // year and 5 all, with that period's roe and volatility.
                    fund_msg_rg_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            switch (checkedId) {
                                case R.id.tab_weekend:
                                    updateRoeChart(bean.roes.week.roe, bean.roes.week.volatility, 1);
                                    break;
                                case R.id.tab_one_mouth:
                                    updateRoeChart(bean.roes.month.roe, bean.roes.month.volatility, 2);
                                    break;
                                case R.id.tab_three_mouth:
                                    updateRoeChart(bean.roes.quarter.roe, bean.roes.quarter.volatility, 3);
                                    break;
                                case R.id.tab_year:
                                    updateRoeChart(bean.roes.year.roe, bean.roes.year.volatility, 4);
                                    break;
                                case R.id.tab_all:
                                    updateRoeChart(bean.roes.all.roe, bean.roes.all.volatility, 5);
                                    break;
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };


	/**
	 * Fills every label from bean, sets the grid adapter and selects the year tab; it does nothing
	 * while bean is null.
	 */
	private void initView() {

        if (bean != null ) {
            common_title.setText(bean.detail.fundName);
            // The two rate labels start with the year figures; a tab change replaces them through
            // updateRoeChart.
            frg_fund_msg_tv_left_vola.setText(UIUtils.format2Decimals(bean.roes.year.roe) + "%");
            frg_fund_msg_tv_right_vola.setText(UIUtils.format2Decimals(bean.roes.year.volatility) + "%");
            frg_have_buy_fund_money.setText("¥" + UIUtils.formatMoney(bean.detail.accumulatedAmount));
            //本金
            frg_have_buy_fund_summoney.setText(UIUtils.format2Decimals(bean.detail.sourceAmount)+"");
            frg_have_buy_fund_tv_total.setText(UIUtils.format2Decimals(bean.detail.accumulatedReturn));

            ToolsUtils.setTrendArrow(frg_have_buy_fund_tv_total);
            // 昨日收益
            frg_have_buy_fund_tv_yesterday.setText(UIUtils.format2Decimals((bean.detail.dayRoe * 100.0))+"%");
            ToolsUtils.setTrendArrow(frg_have_buy_fund_tv_yesterday);

            // 资产分布的类型
            frg_fund_msg_tv_asset_type.setText(ToolsUtils.getAssetTypeName(bean.detail.assetType));
            //基金类型
            frg_fund_msg_tv_fund_type.setText(ToolsUtils.getFundTypeName(bean.detail.fundType));
            // This label always shows the all-period roe, whichever tab is selected.
            frg_fund_msg_tv_xiapu.setText(UIUtils.format2Decimals(bean.roes.all.roe) + "%");
            // The adapter must be set before adjustGridHeight, which returns at once when the grid
            // has none.
            frg_fund_msg_gv.setAdapter(new FundMsgAdapter());
            adjustGridHeight(frg_fund_msg_gv);
            frg_fund_msg_tv_fund_type.setFocusable(true);
            frg_fund_msg_tv_fund_type.setFocusableInTouchMode(true);
            frg_fund_msg_tv_fund_type.requestFocus();
            fund_msg_rg_content.check(R.id.tab_year);
        }
    }

    /**
     * Rewrites both rate labels and swaps in a new chart over the full historyList; lastDays is
     * the period code from the tab listener, 1 to 5.
     */
    private void updateRoeChart(double left_vol, double right_vol, int lastDays) {

        frg_fund_msg_tv_left_vola.setText(UIUtils.format2Decimals(left_vol) + "%");
        frg_fund_msg_tv_right_vola.setText(UIUtils.format2Decimals(right_vol) + "%");
        lineChartFragment = new LineChartFragment(historyList, lastDays);

        // replace removes the previous chart from the container, so only one chart fragment is
        // ever held there.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fund_msg_chart_content, lineChartFragment)
                .commit();

    }


    @Override
    protected View createContentView() {
        // Inflates the page and binds each view by id; fields not looked up here stay null.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_have_buy_fund_message, null);
        frg_have_buy_fund_money = (TextView)view.findViewById(R.id.frg_have_buy_fund_money);
        frg_have_buy_fund_tv_yesterday = (TextView)view.findViewById(R.id.frg_have_buy_fund_tv_yesterday);
        frg_have_buy_fund_tv_total = (TextView)view.findViewById(R.id.frg_have_buy_fund_tv_total);
        frg_have_buy_fund_summoney = (TextView)view.findViewById(R.id.frg_have_buy_fund_summoney);
        frg_fund_msg_tv_fund_type = (TextView)view.findViewById(R.id.frg_fund_msg_tv_fund_type);
        frg_fund_msg_tv_asset_type = (TextView)view.findViewById(R.id.frg_fund_msg_tv_asset_type);
        frg_fund_msg_tv_xiapu = (TextView)view.findViewById(R.id.frg_fund_msg_tv_xiapu);
        frg_fund_msg_tv_left_vola = (TextView)view.findViewById(R.id.frg_fund_msg_tv_left_vola);
        frg_fund_msg_tv_right_vola =(TextView)view.findViewById(R.id.frg_fund_msg_tv_right_vola);
        frg_fund_msg_tv_risk_level = (TextView)view.findViewById(R.id.frg_fund_msg_tv_risk_level);
        emptyTextView = (TextView)view.findViewById(R.id.frg_tv_no_awkwardness);
        frg_have_buy_fund_btn_redeem = (LinearLayout)view.findViewById(R.id.frg_have_buy_fund_btn_redeem);
        frg_have_buy_fund_btn_input =(LinearLayout)view.findViewById(R.id.frg_have_buy_fund_btn_input);
        item_market_fund_yingmi_msg = (LinearLayout) view.findViewById(R.id.item_market_fund_yingmi_msg);

        fund_msg_rg_content = (RadioGroup) view.findViewById(R.id.fund_msg_rg_content);
        frg_fund_msg_gv = (GridView) view.findViewById(R.id.frg_fund_msg_gv);

        // The host must be a HaveBuyFundMessageUI, because the title, back and go views are taken
        // from its own layout and the cast fails otherwise.
        activity = (HaveBuyFundMessageUI) getActivity();
        common_title = (TextView) activity.findViewById(R.id.common_title);
        common_back = (TextView) activity.findViewById(R.id.common_back);
        common_go = (TextView) activity.findViewById(R.id.common_go);
        // The shared go button is cleared and hidden while this page shows, and onDestroyView
        // hides it again.
        common_go.setText("");
        common_go.setVisibility(View.INVISIBLE);

        setListener();
        return view;
    }

    private void setListener() {
        frg_have_buy_fund_money.setOnClickListener(this);
        frg_have_buy_fund_btn_redeem.setOnClickListener(this);
        frg_have_buy_fund_btn_input.setOnClickListener(this);
        common_go.setOnClickListener(this);
        item_market_fund_yingmi_msg.setOnClickListener(this);

        // Back stays disabled until the handler receives its first result message.
        common_back.setClickable(false);

    }

    // 分红方式弹窗，点击后进入修改分红方式页面
    private void showDividendPopup() {
        // The label text comes from the activity's dividend method: 0 picks the first text and any
        // other value picks the second.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.item_pop_layout, null);
        TextView pop_fenghong_style = (TextView) view.findViewById(R.id.pop_fenghong_style);
        pop_fenghong_style.setText(activity.getDividendMethod() == 0 ? "分红再投资" : "现金分红");
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup gets a background drawable along with the outside-touchable and focusable
        // settings, so a tap outside it can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(common_go);
        pop_fenghong_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label swaps in AlterDividendFragment on the back stack and then
                // closes the popup.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_self_licai_container, new AlterDividendFragment()).addToBackStack("AlterDividendFragment").commit();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load starts here, once the activity exists, because initData reads from the
        // activity.
        reload();   // 重新加载数据
    }

    @Override
    public void onClick(View v) {
        // Each button replaces the activity's container with another fragment and adds it to the
        // back stack, so Back returns to this page; the info item starts YingMiMsgUI instead.
        switch (v.getId()) {
            case R.id.frg_have_buy_fund_money:

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_self_licai_container, new ValueOfFundFragment()).addToBackStack("ValueOfFundFragment").commit();
                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
            case R.id.frg_have_buy_fund_btn_redeem: // 赎回按钮

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_self_licai_container, new RedeemFundFragment()).addToBackStack("RedeemFundFragment").commit();

                break;
            case R.id.frg_have_buy_fund_btn_input: // 追加买入按钮
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_self_licai_container, new AppendBuyFragment()).addToBackStack("AppendBuyFragment").commit();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Hides the shared go button again as this page's views are torn down.
        common_go.setVisibility(View.INVISIBLE);
    }


    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {  // 联网获取数据逻辑
        // Index 2 is SUCCESS and index 1 is ERROR; this method never returns EMPTY at index 0.
        LoadingPager.LoadedResult[] loadResult = new LoadingPager.LoadedResult[]
                {LoadingPager.LoadedResult.EMPTY,
                LoadingPager.LoadedResult.ERROR,
                LoadingPager.LoadedResult.SUCCESS};
        // Runs the network call directly, so this must be called off the main thread.
        int code = initData();
        if(code == 200){
            return loadResult[2];
        }else if (code == 70001 || code == 70002){
            EventBus.getDefault().post("reloading");
        }
        return loadResult[1];
    }

    /**
     * 解决ScrollView嵌套GridView或ListView只显示一行的情况
     */
    private void adjustGridHeight(GridView gridView){
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Measures about one item per row, counting rows as half the items rounded up, with at least
        // one row: 10 items give 5, 7 items give 4, and 0 give 1.
        int count = Math.max(1, (adapter.getCount() + 1) / 2);
        int totalHeight = 0;

        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, gridView); //拿到每一item，进行手动测量
            // Measures with zero specs, which are unspecified in both directions, so each item
            // takes the height it wants.
            item.measure(0, 0);
            // With no stock rows the count is still 1, and getView for position 0 inflates a blank
            // item without reading mList, so the grid is one empty row high.
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = totalHeight;
        gridView.setLayoutParams(layoutParams);
    }

    /**
     * Caches a row view's two text views in its tag, so reused views skip the lookups.
     */
    class ViewHolder {
        TextView valueTextView;
        TextView nameTextView;
    }


    private class FundMsgAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Returns mList.size(); the branch only covers the empty case, which also gives 0.
            int count = 0;
            if (mList.size() != 0) {
                count = mList.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_fund_grid, null);
                holder.nameTextView = (TextView) convertView.findViewById(R.id.frg_fund_msg_tv_awkwardness_name);
                holder.valueTextView = (TextView) convertView.findViewById(R.id.frg_fund_msg_tv_awkwardness_value);
                convertView.setTag(holder);
            } else {
                // 有convertView， 复用convertView
                holder = (ViewHolder) convertView.getTag(); // 取到保存的ViewHolder对象
            }
            // The background is set on every call because a reused view may carry the other color.
            int gray = UIUtils.getResources().getColor(R.color.fp_line_color);
            int white = Color.WHITE;
            // Positions go in pairs: 0 and 1 gray, 2 and 3 white, 4 and 5 gray again.
            int position1 = position % 4 ;
            if (position1 == 0 || position1 == 1){

                convertView.setBackgroundColor(gray);
            }else {
                convertView.setBackgroundColor(white);
            }

            // With an empty list the text is left as inflated, which is the blank row
            // adjustGridHeight measures.
            if (mList.size() != 0) {
                holder.nameTextView.setText(mList.get(position).stockName);
                // The percentage is joined as it comes, with no rounding, followed by a percent
                // sign.
                holder.valueTextView.setText(mList.get(position).stockValueToNavPercentage + "%");
            }
            return convertView;
        }
    }
}

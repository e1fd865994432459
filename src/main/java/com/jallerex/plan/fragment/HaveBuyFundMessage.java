/*
 * Shows one held fund. createContentView builds the screen and takes over the host activity's
 * title bar, and getLoadedResult drives the load through fetchFundData. fetchFundData posts the
 * cached session values with the activity's market and position id, writes several detail values
 * back to the activity, and hands the parsed bean, holdings list and history series to
 * messageHandler in one Message. messageHandler copies them into the fields, fills the views
 * through initView, places the chart and wires the period tabs. The back text stays unclickable
 * from bindListeners until messageHandler receives a message, and every load path sends one.
 * onClick and the dividend menu replace the activity container with other fragments on the back
 * stack, and onDestroyView restores the title bar.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.HoldFundMsgBean;
import com.jallerex.plan.bean.TenAwkwardness;
import com.jallerex.plan.chart.LineChartFragment;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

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
 * 已经购买的基金
 */
public class HaveBuyFundMessage extends BaseFragment implements View.OnClickListener
{
    LinearLayout redeemButton;
    LinearLayout inputButton;

    @Override
    protected View createContentView()
    {
        // Inflates with the application context and no parent; the content views are looked up in
        // this tree, while the title-bar views below come from the activity.
        View v = View.inflate(UIUtils.getAppContext(), R.layout.fragment_have_buy_fund_message, null);
        moneyText = (TextView) v.findViewById(R.id.frg_have_buy_fund_money);
        yesterdayText = (TextView) v.findViewById(R.id.frg_have_buy_fund_tv_yesterday);
        totalText = (TextView) v.findViewById(R.id.frg_have_buy_fund_tv_total);
        sumMoneyText = (TextView) v.findViewById(R.id.frg_have_buy_fund_summoney);
        fundTypeText = (TextView) v.findViewById(R.id.frg_fund_msg_tv_fund_type);
        assetTypeText = (TextView) v.findViewById(R.id.frg_fund_msg_tv_asset_type);
        xiapuText = (TextView) v.findViewById(R.id.frg_fund_msg_tv_xiapu);
        roeText = (TextView) v.findViewById(R.id.frg_fund_msg_tv_left_vola);
        volatilityText = (TextView) v.findViewById(R.id.frg_fund_msg_tv_right_vola);
        riskLevelText = (TextView) v.findViewById(R.id.frg_fund_msg_tv_risk_level);
        emptyHintText = (TextView) v.findViewById(R.id.frg_tv_no_awkwardness);
        redeemButton = (LinearLayout) v.findViewById(R.id.frg_have_buy_fund_btn_redeem);
        inputButton = (LinearLayout) v.findViewById(R.id.frg_have_buy_fund_btn_input);
        tabGroup = (RadioGroup) v.findViewById(R.id.fund_msg_rg_content);
        awkwardnessGrid = (GridView) v.findViewById(R.id.frg_fund_msg_gv);

        // The cast requires the host activity to be MyExpressionUI; the fragment later reads
        // market, position id and dividend method from it and writes fund detail values to it.
        myExpressionUI = (MyExpressionUI) getActivity();
        titleText = (TextView) myExpressionUI.findViewById(R.id.common_title);
        backText = (TextView) myExpressionUI.findViewById(R.id.common_back);
        goText = (TextView) myExpressionUI.findViewById(R.id.common_go);
        // The go text becomes an icon-only button: its text is cleared and it is made visible and
        // clickable, and onDestroyView hides it again.
        goText.setText("");
        goText.setVisibility(View.VISIBLE);
        goText.setClickable(true);
        Drawable dr = UIUtils.getResources().getDrawable(R.drawable.pop_menu_icon);
        // setCompoundDrawables draws each drawable within its current bounds, so the bounds are
        // set first, here a 20 dp square converted to pixels by dp2px.
        dr.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        goText.setCompoundDrawables(null, null, dr, null);

        // 绑定监听
        bindListeners();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    private void bindListeners()
    {
        // All four views share this fragment as listener, and onClick tells them apart by view id.
        moneyText.setOnClickListener(this);
        redeemButton.setOnClickListener(this);
        inputButton.setOnClickListener(this);
        goText.setOnClickListener(this);
        // Back stays disabled until messageHandler receives a message after the load and turns it on again.
        backText.setClickable(false);

    }

    /**
     * 显示分红选择菜单
     *
     */
    private void showDividendMenu()
    {
        // A new popup view is built on each call, so the label reflects the dividend method
        // current at that moment.
        View v = View.inflate(UIUtils.getAppContext(), R.layout.item_pop_layout, null);
        // getCount returns the dividendMethod that fetchFundData stored with setCount; before a
        // load has finished it holds whatever value the activity already had.
        TextView tv_fenghong_style = (TextView) v.findViewById(R.id.pop_fenghong_style);
        // 0表示分红再投资，其他表示现金分红
        tv_fenghong_style.setText(myExpressionUI.getCount() == 0 ? "分红再投资" : "现金分红");
        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches close the popup together with the background set below, and focusable
        // lets it take key events such as back.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        pop.setBackgroundDrawable(new BitmapDrawable());//点击屏幕 pop 消失
        pop.showAsDropDown(goText);
        tv_fenghong_style.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The replacement goes on the back stack under the fragment's class name so back
                // returns to this screen; the popup is dismissed right after the transaction is
                // committed.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_my_expression_container, new AlterDividendFragment()).addToBackStack("AlterDividendFragment").commit();
                pop.dismiss();
            }
        });
    }

    /**
     * The what value of the load-result message; on failure getLoadedResult sends what 0, which
     * the handler's switch skips apart from enabling back.
     */
    private static final int MSG_LOAD_FUND = 0X01;
    /**
     * bean, mList and historyList are assigned only in messageHandler; fetchFundData fills locals
     * of the same names, so these fields stay unchanged until the message is handled.
     */
    private HoldFundMsgBean bean;
    private List<TenAwkwardness> mList;
    private List<Double> historyList;
    /**
     * The chart in fund_msg_chart_content; each load and each tab change replaces it with a new
     * instance.
     */
    private LineChartFragment fragment;
    private MyExpressionUI myExpressionUI;

    TextView moneyText;     // 持仓总额
    TextView yesterdayText; // 昨日收益
    TextView totalText;     // 累计收益
    TextView sumMoneyText;  // 累计存入
    RadioGroup tabGroup;
    TextView fundTypeText;
    TextView assetTypeText;
    TextView xiapuText;
    TextView roeText;
    TextView volatilityText;
    TextView riskLevelText;
    TextView emptyHintText;
    FrameLayout chartContainer;
    GridView awkwardnessGrid;
    private TextView titleText;
    private TextView backText;
    private TextView goText;


    private int fetchFundData()
    {
        // Connection and session values come from CacheUtils, and the URL joins port, then host,
        // then the path with nothing inserted between them.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        // market is sent as shareId and the position id as fundCode.
        String market = myExpressionUI.getMarket();
        String assetCode = myExpressionUI.getPositionId();
        int code = 0;
        try
        {
            final String url = port + host + "/account/fund";
            // A synchronous form post whose whole body is read into a string; an I/O failure lands
            // in the IOException handler and leaves code at 0.
            String object = OkHttpClientManager.postForm(url,
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("shareId", market),
                    new OkHttpClientManager.Param("fundCode",assetCode)).body().string();

            JSONObject json = new JSONObject(object);
            // The server status sits in the code field; only 200 is parsed further, while any
            // other value is returned as is for getLoadedResult to map.
            int responseCode = (int) json.get("code");

            if (200 == responseCode)
            {
                JSONObject data = (JSONObject) json.get("data");
                // JSON解析
                Gson gson = new Gson();
                // 构建GridView的数据
                List<TenAwkwardness> mList = new ArrayList<>();
                List<Double> historyList = new ArrayList<>();
                // Gson maps data onto the bean, and the response must carry detail since its
                // fields are read straight away.
                HoldFundMsgBean bean = gson.fromJson(data.toString(), HoldFundMsgBean.class);
                // These values reach the activity before the UI message is sent; showDividendMenu
                // later reads the dividend method back through getCount.
                myExpressionUI.setCode(bean.detail.paymentMethodId);
                myExpressionUI.setCurrency(bean.detail.shareType);
                myExpressionUI.setCount(bean.detail.dividendMethod);
                myExpressionUI.setProfit(bean.detail.accumulatedAmount);
                myExpressionUI.setRatio(bean.detail.personalLowestAllotAmountLater);
                JSONArray jsonArrStocks = (JSONArray) data.get("stocks");
                JSONArray jsonArrHistory = (JSONArray) data.get("history");

                // Every history element must be numeric, because getDouble throws JSONException
                // otherwise, which leaves code at 0 and sends no load message.
                for (int i = 0; i < jsonArrHistory.length();i++)
                {
                    double stockValue = jsonArrHistory.getDouble(i);
                    historyList.add(stockValue);
                }

                // An empty stocks array leaves mList empty, which the handler shows as the empty
                // hint.
                if (jsonArrStocks.length() != 0)
                {
                    for (int i = 0; i < jsonArrStocks.length(); i++)
                    {
                        // Each element is turned back into JSON text and parsed by Gson, so its
                        // keys must match the TenAwkwardness fields.
                        String jsonTenStock = jsonArrStocks.get(i).toString();
                        TenAwkwardness tenAwkwardness = gson.fromJson(jsonTenStock, TenAwkwardness.class);
                        mList.add(tenAwkwardness);
                    }
                }
                // One message carries all three results in a HashMap that the handler casts back
                // by key, so the keys here and in handleMessage must stay in step.
                Map map = new HashMap();
                map.put("mList", mList);
                map.put("bean", bean);
                map.put("historyList",historyList);
                // Message.obtain takes a message from the pool, and sending it hands the data to
                // the thread of messageHandler's looper, where the views are touched.
                Message message = Message.obtain();
                message.obj = map;
                message.what = MSG_LOAD_FUND;
                messageHandler.sendMessage(message);
            }
            // 数据处理完成后才返回服务端的状态码，解析出错时返回0
            code = responseCode;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult()
    {
        // Index 1 is ERROR and index 2 is SUCCESS, and this method returns only those two.
        LoadingPager.LoadedResult[] arrayLoadedResult = {LoadingPager.LoadedResult.EMPTY,LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        int code = fetchFundData();
        // Any non-200 code, including the 0 that fetchFundData returns after a failed request or
        // parse, sends what 0 so the handler enables back; on 200 the load message has already
        // done that.
        if (200 != code)
        {
            // 加载未成功时也通知主线程恢复返回按钮
            messageHandler.sendEmptyMessage(0);
        }
        // 200 gives SUCCESS; 70001 and 70002 also post the string "reloading" to the default
        // EventBus before giving ERROR; every other code, 0 included, gives ERROR.
        if (200 ==code)
        {
            return arrayLoadedResult[2];
        }
        else if (70001 == code||70002==code)
        {
            EventBus.getDefault().post("reloading");//处理token失效自动登录的问题
            return arrayLoadedResult[1];
        } else
        {
            return arrayLoadedResult[1];
        }
    }

    /**
     * 页面数据的加载
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler()
    {
        // Runs on the looper of the thread that created this fragment, since the no-argument
        // Handler constructor binds to the current thread's looper.
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Back is turned on again only here; getLoadedResult also sends a message on any
            // non-200 code.
            backText.setClickable(true);

            switch (msg.what)
            {
                case MSG_LOAD_FUND:
                    // The cast matches the HashMap built in fetchFundData, and the unchecked casts
                    // below rely on the value types stored under each key there.
                    HashMap map = (HashMap) msg.obj;
                    mList = (List<TenAwkwardness>) map.get("mList");
                    // INVISIBLE rather than GONE keeps the hint's space in the layout when
                    // holdings exist.
                    emptyHintText.setVisibility(mList.size() == 0 ? View.VISIBLE : View.INVISIBLE);//判断是是否显示空布局

                    bean = (HoldFundMsgBean) map.get("bean");
                    historyList = (List<Double>) map.get("historyList");

                    // initView runs before the tab listener is set, so its check of the year tab
                    // triggers no listener, and the first chart is the one created next with
                    // period 4, the year period.
                    initView();
                    fragment = new LineChartFragment(historyList, 4);
                    getChildFragmentManager().beginTransaction().replace(R.id.fund_msg_chart_content, fragment).commit();

                    // Each load sets a new listener in place of the old one; it reads the bean
                    // field at click time, and the tabs map to period types 1 to 5 for week,
                    // month, quarter, year and all.
                    tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId)
                        {
                            switch (checkedId)
                            {
                                case R.id.tab_weekend:
                                    // 选中一周
                                    updateRoeAndChart(bean.roes.week.roe, bean.roes.week.volatility, 1);
                                    break;
                                case R.id.tab_one_mouth:
                                    // 选中一月
                                    updateRoeAndChart(bean.roes.month.roe, bean.roes.month.volatility, 2);
                                    break;
                                case R.id.tab_three_mouth:
                                    // 选中三月
                                    updateRoeAndChart(bean.roes.quarter.roe, bean.roes.quarter.volatility, 3);
                                    break;
                                case R.id.tab_year:
                                    // 选中一年
                                    updateRoeAndChart(bean.roes.year.roe, bean.roes.year.volatility, 4);
                                    break;
                                case R.id.tab_all:
                                    // 选中全部
                                    updateRoeAndChart(bean.roes.all.roe, bean.roes.all.volatility, 5);
                                    break;
                            }
                        }
                    });
                    break;

            }
        }

    };

    /**
     * Fills every view from bean and does nothing when bean is null. Cumulative profit is
     * accumulatedAmount minus sourceAmount; for example, 1200.50 held against 1000.00 deposited
     * shows 200.50. The ROE texts start with the year values.
     */
    private void initView()
    {

        if (bean != null)
        {
            // The title text belongs to the activity's title bar; onDestroyView sets it back.
            titleText.setText(bean.detail.fundName);
            // ①设置资产走势数据
            //一年收益率
            roeText.setText(UIUtils.format2Decimals(bean.roes.year.roe) + "%");
            //一年波动率
            volatilityText.setText(UIUtils.format2Decimals(bean.roes.year.volatility) + "%");
            //持有总额
            moneyText.setText("\u00a5" + UIUtils.formatMoney(bean.detail.accumulatedAmount));
            //总存入金额
            sumMoneyText.setText(""+UIUtils.format2Decimals(bean.detail.sourceAmount));
            //累计收益
            totalText.setText(""+UIUtils.format2Decimals(bean.detail.accumulatedAmount - bean.detail.sourceAmount));
            //设置累计收益箭头
            ToolsUtils.setTrendArrow(totalText);
            //昨日收益
            yesterdayText.setText(UIUtils.format2Decimals(bean.detail.dayRoe)+"%");
            //设置昨日收益箭头
            ToolsUtils.setTrendArrow(yesterdayText);
            //设置资产类型
            assetTypeText.setText(ToolsUtils.getAssetTypeName(bean.detail.assetType));
            //设置基金类型
            fundTypeText.setText(ToolsUtils.getFundTypeName(bean.detail.fundType));
            //设置夏普比率
            xiapuText.setText(UIUtils.format2Decimals(bean.roes.all.roe)+"%");
            //设置十大重仓股GridView
            awkwardnessGrid.setAdapter(new FundMsgAdapter());
            // 适配GridView的高度
            fitGridHeight(awkwardnessGrid);
            // 让基金类型控件获取焦点
            fundTypeText.setFocusable(true);
            fundTypeText.setFocusableInTouchMode(true);
            fundTypeText.requestFocus();

            // Checking the year tab matches the year rates written to the ROE texts above.
            tabGroup.check(R.id.tab_year);
        }

    }

    /**
     * Serves the holdings in mList to the grid, reading the field on each call, so it shows
     * whichever list the last load handled.
     */
    private class FundMsgAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // Both branches yield mList.size(), so an empty list gives a count of zero; mList must
            // not be null here.
            return mList.size() != 0 ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder = null;
            // A recycled view keeps its ViewHolder as the tag, so the id lookups happen only when
            // a new item view is inflated.
            if (convertView == null)
            {
                viewHolder = new ViewHolder();
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_fund_grid, null);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.frg_fund_msg_tv_awkwardness_name);
                viewHolder.valueText = (TextView) convertView.findViewById(R.id.frg_fund_msg_tv_awkwardness_value);
                convertView.setTag(viewHolder);
            } else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //设置颜色
            int color = UIUtils.getResources().getColor(R.color.fp_line_color);
            // position % 4 shades positions 0 and 1 and leaves 2 and 3 white, then repeats; with
            // two items per row, as fitGridHeight assumes, rows alternate, e.g. 4 and 5 shaded, 6
            // and 7 white. The colour is set on every call so a recycled view drops its old one.
            int i = position % 4;
            convertView.setBackgroundColor(i == 0 || i == 1 ? color : Color.WHITE);

            // With an empty list the item is returned without text, which is what fitGridHeight
            // measures when there are no holdings.
            if (mList.size() != 0)
            {
                viewHolder.nameText.setText(mList.get(position).stockName);
                // The percentage is shown as stored, with no formatting.
                viewHolder.valueText.setText(mList.get(position).stockValueToNavPercentage + "%");
            }

            return convertView;
        }

    }

    /**
     * Holds the two text views of one grid item and is stored as that view's tag.
     */
    class ViewHolder
    {
        TextView nameText;
        TextView valueText;
    }

    @Override
    public void onClick(View v)
    {
        // Each navigation case replaces the activity container with a new fragment and adds it to
        // the back stack under its class name, so back returns here.
        switch (v.getId())
        {
            case R.id.common_go:
                //点击更多后弹出分红方式菜单
                showDividendMenu();
                break;
            case R.id.frg_have_buy_fund_money:
                //资产净值
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_my_expression_container, new ValueOfFundFragment()).addToBackStack("ValueOfFundFragment").commit();
                break;
            case R.id.frg_have_buy_fund_btn_redeem:
                //赎回
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_my_expression_container, new RedeemFundFragment()).addToBackStack("RedeemFundFragment").commit();
                break;
            case R.id.frg_have_buy_fund_btn_input:
                //加仓
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_my_expression_container, new AppendBuyFragment()).addToBackStack("AppendBuyFragment").commit();
                break;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // createContentView and initView changed the activity's title bar; this puts the title
        // back and hides the go icon.
        TextView title = getActivity().findViewById(R.id.common_title);
        title.setText("我的表现");
        goText.setVisibility(View.INVISIBLE);

    }

    /**
     * 对GridView高度进行适配
     */

    private void fitGridHeight(GridView gridView)
    {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null)
        {
            return;
        }
        // Rounds count / 2 up, with at least one row: 10 items give 5 rows, 9 give 5, and 0
        // give 1.
        int rows;
        // 按每行两项估算行数（整数除法）
        rows = Math.max(1, (adapter.getCount() + 1) / 2);
        int totalHeight = 0;
        // Measures the items at positions 0 to rows - 1, one per row, and sums their heights,
        // taking each row to be as tall as that item; 10 holdings measure items 0 to 4. Each
        // getView call inflates a fresh view because convertView is null.
        for (int i = 0; i < rows; i++)
        {
            View listItem = adapter.getView(i, null, gridView);
            // 测量子view大小
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The sum becomes a fixed pixel height in place of the grid's layout value.
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * Called by the tab listener with period types 1 to 5; it rewrites both rate texts and
     * replaces the chart with a new one over the same historyList.
     */
    private void updateRoeAndChart(double roe, double volatility, int periodType)
    {
        roeText.setText(UIUtils.format2Decimals(roe) + "%");
        volatilityText.setText(UIUtils.format2Decimals(volatility) + "%");
        fragment = new LineChartFragment(historyList, periodType);
        getChildFragmentManager().beginTransaction().replace(R.id.fund_msg_chart_content, fragment).commit();

    }
}

/*
 * Shows one fund's daily returns. It reads a detail bean from the launching intent, fills a header
 * with the holding figures and a line chart, and lists each day's return below the header.
 * initView cuts the returns and dates into one-month, six-month and one-year series a single time,
 * and the radio group then only switches which of these prebuilt series the chart draws. The day
 * list is reversed after the series are built, so the rows appear in the opposite order from the
 * chart. onCreate must bind the views before initView, because initView reads the bound title and
 * list views.
 */
package com.jallerex.plan.v2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.DialogUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.PoDayRoeBean;
import com.jallerex.plan.v2.bean.PoDaylyDetailBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleFundDayRoeUI extends BaseActivity implements RadioGroup.OnCheckedChangeListener  {
    /**
     * Binds each daily return bean to one row of item_day_roe_listview.
     */
    class DayRoeAdapter<PoDayRoeBean> extends CommonAdapter<com.jallerex.plan.v2.bean.PoDayRoeBean> {

        public DayRoeAdapter(Context context, List<com.jallerex.plan.v2.bean.PoDayRoeBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, com.jallerex.plan.v2.bean.PoDayRoeBean item) {
            // By now formatTradeDates has already rewritten tradeDate, so this line parses that
            // formatted text and formats it again.
            viewHolder.setText(R.id.item_day_roe_time, DataUtils.formatDate(DataUtils.parseDate(item.tradeDate)));
            TextView t=(TextView) viewHolder.getView(R.id.item_day_roe_money);
            t.setText(UIUtils.format2Decimals(item.dayReturn));
            // The sign test parses the same two-decimal text that is shown, so the color follows
            // the displayed number; zero counts as up.
            if(Double.parseDouble(UIUtils.format2Decimals(item.dayReturn))>= 0)
            {
                t.setTextColor(UIUtils.getResources().getColor(R.color.up_red_color));
            }else {
                t.setTextColor(UIUtils.getResources().getColor(R.color.down_green_color));

            }
        }

    }
    @Bind(R.id.common_back)
    TextView backView;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatView;
    @Bind(R.id.common_ll_bg)
    LinearLayout llBgLayout;
    @Bind(R.id.act_single_po_dayroe_listview)
    ListView listView;

    /**
     * Bean list from the intent. initView rewrites its tradeDate values in place and reverses it
     * for display.
     */
    private List<PoDayRoeBean> poDayRoeList;

    /**
     * Raw returns and dates in the beans' original order, copied before the reversal. The month,
     * six-month and year series are cut from these lists.
     */
    private List<Double> dayReturnList;
    /**
     * Chart series as floats. Every branch of initView adds to a return list and its matching date
     * list together, so each pair always has equal length.
     */
    private List<Float> monthReturnList;
    private List<Float> sixMonthReturnList;
    private List<Float> yearReturnList;
    private List<String> monthDateList;
    private List<String> sixMonthDateList;
    private List<String> yearDateList;
    private List<String> tradeDateList;
    private LineChart chart;

    private PoDaylyDetailBean detailBean;
    /**
     * Appends to dayReturnList, so it needs both lists to exist, and a second call would add every
     * entry again.
     */
    private void fillDayReturns() {
        for (int i = 0; i < poDayRoeList.size(); i++) {
            dayReturnList.add(poDayRoeList.get(i).dayReturn);
        }
    }
    private void fillTradeDates() {
        for (int i = 0; i < poDayRoeList.size(); i++) {
            tradeDateList.add(poDayRoeList.get(i).tradeDate);
        }
    }
    /**
     * Rewrites each bean's tradeDate in place. Every later reader of tradeDate, the date lists and
     * the rows alike, therefore sees the formatted string.
     */
    private void formatTradeDates(List<PoDayRoeBean> list) {
        String s;
        for (int i = 0; i < list.size(); i++) {
            s=DataUtils.formatDate(DataUtils.parseDate(list.get(i).tradeDate));
            list.get(i).tradeDate=s;
        }
    }

    /**
     * Needs ButterKnife.bind to have run first. The order inside matters: dates are formatted
     * before fillTradeDates copies them, and the bean list is reversed only after the series have
     * been cut.
     */
    private void initView() {
        this.titleView.setText("每日收益");
        // The extra is required; without it detailBean is null and the next line throws
        // NullPointerException.
        detailBean = (PoDaylyDetailBean)getIntent().getSerializableExtra("poDaylyDetailBean");
        poDayRoeList = detailBean.poDayRoeList;
        monthReturnList=new ArrayList<Float>();
        sixMonthReturnList=new ArrayList<Float>();
        yearReturnList=new ArrayList<Float>();
        dayReturnList=new ArrayList<Double>();
        monthDateList=new ArrayList<String>();
        sixMonthDateList=new ArrayList<String>();
        yearDateList=new ArrayList<String>();
        tradeDateList=new ArrayList<String>();
        formatTradeDates(poDayRoeList);
        fillDayReturns();
        fillTradeDates();
        long time=System.currentTimeMillis();
        // With fewer than 22 days, all three ranges show the whole history; for example, 15 days
        // gives three series of 15 points each.
        if(poDayRoeList.size()<22){
            for(int i=0;i<poDayRoeList.size();i++){
                // Each Double is turned into a float by way of its string form.
                monthReturnList.add(Float.parseFloat((dayReturnList.get(i)).toString()));
                sixMonthReturnList.add(Float.parseFloat((dayReturnList.get(i)).toString()));
                yearReturnList.add(Float.parseFloat((dayReturnList.get(i)).toString()));
                monthDateList.add(tradeDateList.get(i));
                sixMonthDateList.add(tradeDateList.get(i));
                yearDateList.add(tradeDateList.get(i));
            }
        }
        else if(poDayRoeList.size()<132){
            // The loop below reads indexes 0 to 21, so ChartUtils.subList must return at least 22 items.
            List<Double>  dayReturnArr=ChartUtils.subList(dayReturnList,22);
            List<String>  tradeDateArr=ChartUtils.subList(tradeDateList,22);
            for(int i=0;i<22;i++){
                monthReturnList.add(Float.parseFloat(dayReturnArr.get(i).toString()));
                monthDateList.add(tradeDateArr.get(i));
            }
            // With 22 to 131 days, only the month series is cut to 22 points, while the six-month
            // and year series show every day; for example, 100 days gives 22, 100 and 100 points.
            for(int i=0;i<poDayRoeList.size();i++){
                sixMonthReturnList.add(Float.parseFloat((dayReturnList.get(i)).toString()));
                yearReturnList.add(Float.parseFloat((dayReturnList.get(i)).toString()));
                sixMonthDateList.add(tradeDateList.get(i));
                yearDateList.add(tradeDateList.get(i));
            }
        }
        //最多只显示一年的收益折线图 故而poDayRoeList.size过大只显示一年的
        else {
            // With 132 or more days, the month series takes 22 points and the six-month series
            // 132, following the counts passed to subList.
            List<Double>  dayReturnArr=ChartUtils.subList(dayReturnList,22);
            List<String>  tradeDateArr=ChartUtils.subList(tradeDateList,22);
            List<Double>  sixMonthDayReturnArr=ChartUtils.subList(dayReturnList,132);
            List<String>  sixMonthtradeDateArr=ChartUtils.subList(tradeDateList,132);
            List<Double>  yearDayReturnArr=new ArrayList<Double>();
            List<String>  yeartradeDateArr=new ArrayList<String>();
            // The year series is capped at 264 points: 300 days gives 22, 132 and 264 points, and
            // 200 days gives 22, 132 and 200.
            if(poDayRoeList.size()>264){
                yearDayReturnArr=ChartUtils.subList(dayReturnList,264);
                yeartradeDateArr=ChartUtils.subList(tradeDateList,264);
            }else {
                yearDayReturnArr=ChartUtils.subList(dayReturnList,poDayRoeList.size());
                yeartradeDateArr=ChartUtils.subList(tradeDateList,poDayRoeList.size());
            }
            for(int i=0;i<22;i++){
                monthReturnList.add(Float.parseFloat(dayReturnArr.get(i).toString()));
                monthDateList.add(tradeDateArr.get(i));
            }
            for(int i=0;i<132;i++){
                sixMonthReturnList.add(Float.parseFloat(sixMonthDayReturnArr.get(i).toString()));
                sixMonthDateList.add(sixMonthtradeDateArr.get(i));
            }
            // This loop runs to the size that subList returned instead of a fixed count.
            for(int i=0;i<yearDayReturnArr.size();i++){
                yearReturnList.add(Float.parseFloat(yearDayReturnArr.get(i).toString()));
                yearDateList.add(yeartradeDateArr.get(i));
            }
        }

        View head= View.inflate(UIUtils.getAppContext(), R.layout.item_fund_day_roe_head, null);
        // The header is added before setAdapter, which keeps it working on platform versions that
        // refuse a header added after the adapter. Row positions in the list are shifted by one
        // because of it.
        listView.addHeaderView(head);

        RadioGroup rg=(RadioGroup)head.findViewById(R.id.account_mid_rg_content);
        TextView item_chicang_jine=(TextView)head.findViewById(R.id.item_chicang_jine);
        TextView item_chiyou_shouyi=(TextView)head.findViewById(R.id.item_chiyou_shouyi);
        TextView item_leiji_jingzhi=(TextView)head.findViewById(R.id.item_leiji_jingzhi);
        TextView item_chiyou_chengben=(TextView)head.findViewById(R.id.item_chiyou_chengben);
        TextView item_chiyou_shouyilv=(TextView)head.findViewById(R.id.item_chiyou_shouyilv);
        TextView item_leiji_shouyilv=(TextView)head.findViewById(R.id.item_leiji_shouyilv);
        // Each figure is shown to two decimals, with its label in front and its unit, yuan or
        // percent, after it.
        item_chicang_jine.setText("持有金额 "+ UIUtils.format2Decimals(detailBean.accumulatedAmount)+"元");
        item_chiyou_shouyi.setText("持有收益 "+ UIUtils.format2Decimals(detailBean.holdingProfit)+"元");
        item_leiji_jingzhi.setText("累计收益 "+ UIUtils.format2Decimals(detailBean.accumulatedReturn)+"元");
        item_chiyou_chengben.setText("持有成本 "+ UIUtils.format2Decimals(detailBean.holdingAmount)+"元");
        item_chiyou_shouyilv.setText("持有收益率 "+ UIUtils.format2Decimals(detailBean.holdingProfitRate)+"%");
        item_leiji_shouyilv.setText("累计收益率 "+ UIUtils.format2Decimals(detailBean.accumulatedRoe)+"%");

        chart = (LineChart)head.findViewById(R.id.chart_self_licai);
        // The year tab is checked before the listener is attached, so this check does not call
        // onCheckedChanged. The next lines therefore draw the year series directly to match the
        // checked tab.
        rg.check(R.id.frg_history_tab_1year);
        rg.setOnCheckedChangeListener(this);
        LineData lineData=ChartUtils.createLineData(yearReturnList,toShortDates(yearDateList), true);
        ChartUtils.setChartData(chart, lineData);
        CommonAdapter<PoDayRoeBean> adapter;
        // Reverses the shared bean list in place. The series were already copied out, so only the
        // order of the rows changes.
        Collections.reverse(poDayRoeList);
        adapter = new DayRoeAdapter<PoDayRoeBean>(this, poDayRoeList, R.layout.item_day_roe_listview);
        listView.setAdapter(adapter);

        // Tapping the holding profit or holding cost figure opens a tip dialog that explains that
        // term.
        item_chiyou_shouyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showTipDialog(SingleFundDayRoeUI.this, "什么是持有收益？", UIUtils.getString(R.string.hold_notice));
            }
        });
        item_chiyou_chengben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showTipDialog(SingleFundDayRoeUI.this, "什么是持有成本？", UIUtils.getString(R.string.hold_chengben_notice));
            }
        });
    }

    /**
     * Shortens each date for the chart's axis labels. A null input gives an empty list.
     */
    public List<String> toShortDates(List<String> dates){
        List<String> shortDates=new ArrayList<String>();
        if(dates!=null){
            for(int i=0;i<dates.size();i++){
                // Keeps the characters from index 5 onward, so a 10-character date keeps its last
                // 5; a string shorter than 5 characters throws StringIndexOutOfBoundsException.
                shortDates.add(dates.get(i).substring(5));
            }
        }
        return  shortDates;
    }

    /**
     * Builds new LineData from the prebuilt lists on every tab switch. An id other than the three
     * tabs leaves the chart as it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LineData lineData;
        switch (checkedId) {
            case R.id.frg_history_tab_1mouth:
                lineData=ChartUtils.createLineData(monthReturnList,toShortDates(monthDateList), true);
                ChartUtils.setChartData(chart, lineData);
                break;
            case R.id.frg_history_tab_6mouth:
                lineData=ChartUtils.createLineData(sixMonthReturnList,toShortDates(sixMonthDateList), true);
                ChartUtils.setChartData(chart, lineData);
                break;
            case R.id.frg_history_tab_1year:
                lineData=ChartUtils.createLineData(yearReturnList,toShortDates(yearDateList), true);
                ChartUtils.setChartData(chart, lineData);
                break;
        }
    }

    @OnClick({R.id.common_back})
    public void onClick(View view) {
        // Only the back view is routed here, and it closes the activity.
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, which finds the views inside it, and bind must
        // run before initView.
        setContentView(R.layout.activity_single_fund_day_roe_ui);
        ButterKnife.bind(this);
        initView();
    }
}

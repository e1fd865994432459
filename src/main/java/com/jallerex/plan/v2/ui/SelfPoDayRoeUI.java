/*
 * Shows a portfolio's daily returns: a header with totals and a line chart sits above a list with
 * one row per trading day. initView reads the detail bean from the intent, rewrites its trade
 * dates into display form and copies returns and dates into two index-aligned lists. From those
 * lists it cuts three chart series for one month, six months and one year. The header's radio
 * group redraws the chart from the stored series when its check changes, and the list shows the
 * same beans in reversed order. initView needs the views bound first, so onCreate calls it after
 * ButterKnife.bind.
 */
package com.jallerex.plan.v2.ui;

import android.content.Context;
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
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.PoDayRoeBean;
import com.jallerex.plan.v2.bean.PoDaylyDetailBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelfPoDayRoeUI extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_single_po_dayroe_listview)
    ListView actSinglePoDayroeListview;

    /**
     * This is the same list object as detailBean.poDayRoeList; formatDates changes its beans'
     * dates and initView reverses it, and both changes are visible through detailBean.
     */
    private List<PoDayRoeBean> roeBeans;
    private List<Double> dayReturns;
    /**
     * Each series has a dates list of the same length, and entry i of one matches entry i of the
     * other.
     */
    private List<Float> mouthReturns;
    private List<Float> halfYearReturns;
    private List<Float> yearReturns;
    private List<String> mouthDates;
    private List<String> halfYearDates;
    private List<String> yearDates;
    private List<String> dates;
    private LineChart chart;
    private PoDaylyDetailBean detailBean;
    /**
     * The type parameter named PoDayRoeBean hides the bean class inside this adapter, which is why
     * the body names the bean by its full package.
     */
    class DayRoeAdapter<PoDayRoeBean> extends CommonAdapter<com.jallerex.plan.v2.bean.PoDayRoeBean>{

        public DayRoeAdapter(Context context, List<com.jallerex.plan.v2.bean.PoDayRoeBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, com.jallerex.plan.v2.bean.PoDayRoeBean poDayRoeBean) {
            holder.setText(R.id.item_day_roe_time, DataUtils.formatDate(DataUtils.parseDate(poDayRoeBean.tradeDate)));
            TextView textView = (TextView) holder.getView(R.id.item_day_roe_money);
            textView.setText(UIUtils.format2Decimals(poDayRoeBean.dayReturn));
            // The colour is decided from the rounded text rather than the raw value, so a small
            // negative return that rounds to zero counts as >= 0 and gets the up colour.
            textView.setTextColor( Double.parseDouble(UIUtils.format2Decimals(poDayRoeBean.dayReturn)) >=0?UIUtils.getResources().getColor(R.color.up_red_color):UIUtils.getResources().getColor(R.color.down_green_color));
        }
    }

    /**
     * Appends one entry per bean in list order, so dayReturns lines up index for index with dates.
     */
    private void fillDayReturns(){
        for (int i = 0; i < roeBeans.size(); i++) {
            dayReturns.add(Double.valueOf(roeBeans.get(i).dayReturn));
        }
    }

    private void fillDates(){
        for (int i = 0; i < roeBeans.size(); i++) {
            dates.add(roeBeans.get(i).tradeDate);
        }
    }

    /**
     * Overwrites each bean's tradeDate in place; it runs before fillDates, so dates and the later
     * chart labels hold the formatted strings.
     */
    private void formatDates(List<PoDayRoeBean> dayRoeBeans) {

        for (int i = 0; i < dayRoeBeans.size(); i++) {
            String tempDate = DataUtils.formatDate(DataUtils.parseDate(dayRoeBeans.get(i).tradeDate));
            dayRoeBeans.get(i).tradeDate = tempDate;
        }
    }


    private void initView() {
        commonTitle.setText("每日收益");
        detailBean = (PoDaylyDetailBean) getIntent().getSerializableExtra("poDaylyDetailBean");
        roeBeans = detailBean.poDayRoeList;
        mouthReturns = new ArrayList<>();
        halfYearReturns = new ArrayList<>();
        yearReturns = new ArrayList<>();
        dayReturns = new ArrayList<>();
        mouthDates = new ArrayList<>();
        halfYearDates = new ArrayList<>();
        yearDates = new ArrayList<>();
        dates = new ArrayList<>();
        formatDates(roeBeans);
        fillDayReturns();
        fillDates();
        System.currentTimeMillis();
        // 22 points for one month, 132 for six months, up to 264 for one year
        if (roeBeans.size() < 22) {
            // With fewer than 22 days, all three series are the whole history.
            for (int i = 0; i < roeBeans.size(); i++) {
                mouthReturns.add(Float.parseFloat(dayReturns.get(i).toString()));
                halfYearReturns.add(Float.parseFloat(dayReturns.get(i).toString()));
                yearReturns.add(Float.parseFloat(dayReturns.get(i).toString()));
                mouthDates.add(dates.get(i));
                halfYearDates.add(dates.get(i));
                yearDates.add(dates.get(i));
            }
        } else if (roeBeans.size() < 132) {
            // From 22 to 131 days, the month series takes the 22 entries ChartUtils.subList
            // returns, while the six-month and year series keep the whole history.
            List<Double> mouthTemp = ChartUtils.subList(dayReturns, 22);
            List<String> mouthDatesTemp = ChartUtils.subList(dates, 22);
            for (int i = 0; i < 22; i++) {
                mouthReturns.add(Float.parseFloat(mouthTemp.get(i).toString()));
                mouthDates.add(mouthDatesTemp.get(i));
            }

            for (int i = 0; i < roeBeans.size(); i++) {
                halfYearReturns.add(Float.parseFloat(dayReturns.get(i).toString()));
                yearReturns.add(Float.parseFloat(dayReturns.get(i).toString()));
                halfYearDates.add(dates.get(i));
                yearDates.add(dates.get(i));
            }

        } else {
            // From 132 days on, all three series are cut; for example, 200 days give 22, 132 and
            // 200 points, and 300 days give 22, 132 and 264.
            List<Double> mouthTemp = ChartUtils.subList(dayReturns, 22);
            List<String> mouthDatesTemp = ChartUtils.subList(dates, 22);
            List<Double> sixMonthTemp = ChartUtils.subList(dayReturns, 132);
            List<String> sixMonthDatesTemp = ChartUtils.subList(dates, 132);
            List<Double> yearTemp = new ArrayList<>();
            List<String> yearDatesTemp = new ArrayList<>();
            if (roeBeans.size() > 264) {
                 yearTemp = ChartUtils.subList(dayReturns, 264);
                 yearDatesTemp = ChartUtils.subList(dates, 264);
            } else {
                 yearTemp = ChartUtils.subList(dayReturns, roeBeans.size());
                 yearDatesTemp = ChartUtils.subList(dates, roeBeans.size());
            }

            // These fixed loop counts assume subList returns at least 22 and 132 entries, which
            // the size check above allows for.
            for (int i = 0; i < 22; i++) {
                mouthReturns.add(Float.parseFloat(mouthTemp.get(i).toString()));
                mouthDates.add(mouthDatesTemp.get(i));
            }
            for (int i = 0; i < 132; i++) {
                halfYearReturns.add(Float.parseFloat(sixMonthTemp.get(i).toString()));
                halfYearDates.add(sixMonthDatesTemp.get(i));
            }
            for (int i = 0; i < yearTemp.size(); i++) {
                yearReturns.add(Float.parseFloat(yearTemp.get(i).toString()));
                yearDates.add(yearDatesTemp.get(i));
            }
        }

        // The header goes in before setAdapter, which older ListView versions require for headers
        // to appear.
        View headView = View.inflate(UIUtils.getAppContext(), R.layout.item_day_roe_head_layout, null);
        actSinglePoDayroeListview.addHeaderView(headView);
        RadioGroup radioGroup = (RadioGroup) headView.findViewById(R.id.account_mid_rg_content);
        TextView item_hold_money = (TextView) headView.findViewById(R.id.item_hold_money);
        TextView item_fund_earn = (TextView) headView.findViewById(R.id.item_fund_earn);
        TextView item_fund_earn_rate = (TextView) headView.findViewById(R.id.item_fund_earn_rate);

        item_hold_money.setText(UIUtils.format2Decimals(detailBean.totalAsset)+"元");
        item_fund_earn.setText("累计收益 "+UIUtils.format2Decimals(detailBean.accumulatedProfit)+"元");
        item_fund_earn_rate.setText("累计收益率 "+UIUtils.format2Decimals(detailBean.accumulatedProfitRate)+"%");

        chart = (LineChart) headView.findViewById(R.id.chart_self_licai);
        // The year tab is checked before the listener is set, so no callback fires, and the year
        // chart is drawn directly below.
        radioGroup.check(R.id.frg_history_tab_1year);
        radioGroup.setOnCheckedChangeListener(this);

        LineData lineData = ChartUtils.createLineData(yearReturns, shortenDates(yearDates), true);
        ChartUtils.setChartData(chart, lineData);

        // The list is reversed only after all series are built, so the chart keeps the original
        // order while the list shows the reversed one.
        Collections.reverse(roeBeans);
        DayRoeAdapter dayRoeAdapter = new DayRoeAdapter(SelfPoDayRoeUI.this, roeBeans, R.layout.item_day_roe_listview);
        actSinglePoDayroeListview.setAdapter(dayRoeAdapter);
    }




    /**
     * Drops the first five characters of each date to shorten axis labels. A null list gives an
     * empty one, and a date shorter than five characters throws StringIndexOutOfBoundsException.
     */
    public List<String> shortenDates(List<String> dates) {
        List<String> dataTemp = new ArrayList<>();
        if (dates != null) {
            for (int i = 0; i < dates.size(); i++) {
                dataTemp.add(dates.get(i).substring(5));
            }
        }
        return dataTemp;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Each case rebuilds LineData from the series made in initView; any other id leaves the
        // chart unchanged.
        switch (checkId) {
            case R.id.frg_history_tab_1mouth:
                LineData lineData = ChartUtils.createLineData(mouthReturns, shortenDates(mouthDates), true);
                ChartUtils.setChartData(chart, lineData);
                break;
            case R.id.frg_history_tab_6mouth:
                LineData lineData6 = ChartUtils.createLineData(halfYearReturns, shortenDates(halfYearDates), true);
                ChartUtils.setChartData(chart, lineData6);
                break;
            case R.id.frg_history_tab_1year:
                LineData lineDataYear = ChartUtils.createLineData(yearReturns, shortenDates(yearDates), true);
                ChartUtils.setChartData(chart, lineDataYear);
                break;
        }
    }

    @OnClick({R.id.common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_po_day_roe_ui);
        ButterKnife.bind(this);

        // initView runs after bind because it writes to commonTitle and the bound list view.
        initView();
    }
}

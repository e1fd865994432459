/*
 * Shows daily-return data from a PoDaylyDetailBean passed in the launching Intent: totals, a
 * LineChart with one-month, six-month and one-year ranges, and a two-tab pager below. onCreate
 * inflates the layout and binds the views, then hands off to initView. initView normalizes the
 * trade dates, copies returns and dates into parallel lists, and slices them into series of 22,
 * 132 and up to 264 points. It then draws the one-year series and builds the tabs. The radio group
 * switches between the precomputed series. The pager hosts a latest-earnings fragment and a
 * daily-earnings fragment that receives the reversed poDayRoeList.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.ChartUtils;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.PoDayRoeBean;
import com.jallerex.plan.v2.bean.PoDaylyDetailBean;
import com.jallerex.plan.v2.fragment.PoDetailDaylyEarnFragment;
import com.jallerex.plan.v2.fragment.PoDetailLastEarnFragment;
import com.jallerex.plan.v2.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单个组合每日收益界面
 */
public class SinglePoDayRoeUI extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener
{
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
    @Bind(R.id.item_hold_money)
    TextView totalMoney;
    @Bind(R.id.item_fund_earn)
    TextView fundEarn;
    @Bind(R.id.item_fund_earn_rate)
    TextView fundEarnRate;
    @Bind(R.id.title_contianer)
    LinearLayout titleContainer;
    @Bind(R.id.account_title)
    TextView accountTitle;
    @Bind(R.id.frg_history_tab_1mouth)
    RadioButton oneMonthTab;
    @Bind(R.id.frg_history_tab_6mouth)
    RadioButton sixMonthTab;
    @Bind(R.id.frg_history_tab_1year)
    RadioButton oneYearTab;
    @Bind(R.id.account_mid_rg_content)
    RadioGroup tabGroup;
    @Bind(R.id.chart_self_licai)
    LineChart chartSelfLicai;
    @Bind(R.id.po_detail_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.po_detail_pager)
    CustomViewPager detailPager;
    @Bind(R.id.my_scrollview)
    ScrollView scrollView;
    /**
     * Parallel lists: each *Labels list holds the dates for the matching *Values series at the
     * same index. tradeDates and allReturns are full-length copies of poDayRoeList in the order it
     * was received.
     */
    private List<String> oneMonthLabels, sixMonthLabels, oneYearLabels, tradeDates;
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    private PoDaylyDetailBean detailBean;
    private List<PoDayRoeBean> poDayRoeList;
    private List<Float> oneMonthValues, sixMonthValues, oneYearValues;
    private List<Double> allReturns;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_po_day_roe_ui);
        ButterKnife.bind(this);
        initView();
    }
    private void initView()
    {
        commonTitle.setText("每日收益");
        // The extra must be present; if it is missing, the next line throws NullPointerException.
        detailBean = (PoDaylyDetailBean) getIntent().getSerializableExtra("poDaylyDetailBean");
        poDayRoeList = detailBean.poDayRoeList;
        oneMonthValues = new ArrayList<>();
        sixMonthValues = new ArrayList<>();
        oneYearValues = new ArrayList<>();
        allReturns = new ArrayList<>();
        oneMonthLabels = new ArrayList<String>();
        sixMonthLabels = new ArrayList<String>();
        oneYearLabels = new ArrayList<String>();
        tradeDates = new ArrayList<>();

        // Order matters. Dates are rewritten in place on the beans first, so that fillTradeDates
        // copies the formatted strings. Both fill methods must finish before the slicing below
        // indexes into allReturns and tradeDates.
        formatTradeDates(poDayRoeList);
        fillReturns();
        fillTradeDates();
        System.currentTimeMillis();

        // With fewer than 22 rows, every range shows the whole history; for example, 15 rows gives
        // three identical 15-point series.
        if (poDayRoeList.size() < 22)
        {
            for (int i = 0; i < poDayRoeList.size(); i++)
            {
                // Each Double is turned into a Float through its decimal string form, the element
                // type the chart series use.
                oneMonthValues.add(Float.parseFloat(allReturns.get(i).toString()));
                sixMonthValues.add(Float.parseFloat(allReturns.get(i).toString()));
                oneYearValues.add(Float.parseFloat(allReturns.get(i).toString()));
                oneMonthLabels.add(tradeDates.get(i));
                sixMonthLabels.add(tradeDates.get(i));
                oneYearLabels.add(tradeDates.get(i));
            }
        }
        else
        {
            // From 22 to 131 rows, only the month series is cut to 22 points; six-month and
            // one-year both show every row. For example, 100 rows gives 22, 100 and 100 points.
            // The loop reads 22 entries by index, so ChartUtils.subList must return at least that
            // many.
            if (poDayRoeList.size() < 132)
            {
                /*给一个月*/
                List<Double> dataList = ChartUtils.subList(allReturns, 22);
                List<String> dateList = ChartUtils.subList(tradeDates, 22);
                for (int i = 0; i < 22; i++)
                {
                    oneMonthValues.add(Float.parseFloat(dataList.get(i).toString()));
                    oneMonthLabels.add(dateList.get(i));

                }
                /*给半年*/
                for (int i = 0; i < poDayRoeList.size(); i++)
                {
                    sixMonthValues.add(Float.parseFloat(allReturns.get(i).toString()));
                    oneYearValues.add(Float.parseFloat(allReturns.get(i).toString()));
                    sixMonthLabels.add(tradeDates.get(i));
                    oneYearLabels.add(tradeDates.get(i));
                }
            }
            else
            {
                /*给一个月*/
                List<Double> dataList = ChartUtils.subList(allReturns, 22);
                List<String> dateList = ChartUtils.subList(tradeDates, 22);
                /*给半年*/
                List<Double> dataListSix = ChartUtils.subList(allReturns, 132);
                List<String> dateListSix = ChartUtils.subList(tradeDates, 132);
                /*给一年*/
                List<Double> dataList2 = new ArrayList<>();
                List<String> dateList2 = new ArrayList<>();
                // At 132 rows or more, the year series is capped at 264 points. For example, 300
                // rows gives 22, 132 and 264 points, while 200 rows gives 22, 132 and 200.
                if (poDayRoeList.size() > 264)
                {
                    dataList2 = ChartUtils.subList(allReturns, 264);
                    dateList2 = ChartUtils.subList(tradeDates, 264);
                }
                else
                {
                    dataList2 = ChartUtils.subList(allReturns, poDayRoeList.size());
                    dateList2 = ChartUtils.subList(tradeDates, poDayRoeList.size());
                }
                /*给一个月*/
                for (int i = 0; i < 22; i++)
                {
                    oneMonthValues.add(Float.parseFloat(dataList.get(i).toString()));
                    oneMonthLabels.add(dateList.get(i));
                }
                /*给半年*/
                for (int i = 0; i < 132; i++)
                {
                    sixMonthValues.add(Float.parseFloat(dataListSix.get(i).toString()));
                    sixMonthLabels.add(dateListSix.get(i));
                }
                /*给一年*/
                for (int i = 0; i < dataList2.size(); i++)
                {
                    oneYearValues.add(Float.parseFloat(dataList2.get(i).toString()));
                    oneYearLabels.add(dateList2.get(i));
                }
            }
        }
        totalMoney.setText(UIUtils.format2Decimals(detailBean.totalAsset) + "元");
        fundEarn.setText("累计收益 " + UIUtils.format2Decimals(detailBean.accumulatedProfit) + "元");
        fundEarnRate.setText("累计收益率 " +UIUtils.format2Decimals(detailBean.accumulatedProfitRate)  + "%");
        // check runs before the listener is attached, so it does not fire onCheckedChanged. That
        // is why the one-year chart is drawn explicitly on the next lines.
        tabGroup.check(R.id.frg_history_tab_1year);
        tabGroup.setOnCheckedChangeListener(this);
        LineData dataYear = ChartUtils.createLineData(oneYearValues, shortenDates(oneYearLabels), true);
        ChartUtils.setChartData(chartSelfLicai, dataYear);
        // Reversed only after the series were built, so the chart keeps the received order while
        // the daily-earnings fragment gets the reversed list. This also reorders
        // detailBean.poDayRoeList, which is the same list object.
        Collections.reverse(poDayRoeList);
        setupTabs();


        // Making the container focusable in touch mode is what lets requestFocus succeed on a
        // touch screen.
        titleContainer.setFocusable(true);
        titleContainer.setFocusableInTouchMode(true);
        titleContainer.requestFocus();
    }
    /**
     * 设置下面的收益
     */
    private  void setupTabs(){
        //标题数据结合
        tabTitles = new ArrayList<String>();
        tabTitles.add("最新收益");
        tabTitles.add("每日收益");
        //fragment的数据
        tabFragments = new ArrayList<Fragment>();
        // Fragment order must match tabTitles: index 0 is the latest earnings and index 1 the
        // daily earnings. PoDetailAdapter serves both lists by the same position.
        tabFragments.add(new PoDetailLastEarnFragment(detailPager,detailBean.previousProfit,detailBean.compositionShares));
        tabFragments.add(new PoDetailDaylyEarnFragment(detailPager,poDayRoeList));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //添加tab对应的标题
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        //设置pager的适配器
        PoDetailAdapter myPagerAdapter = new PoDetailAdapter(getSupportFragmentManager());
        detailPager.setAdapter(myPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the tabs
        // added in the loop above.
        tabLayout.setupWithViewPager(detailPager);
        tabLayout.setTabsFromPagerAdapter(myPagerAdapter);
        detailPager.addOnPageChangeListener(this);
    }

    private void formatTradeDates(List<PoDayRoeBean> rows)
    {
        for (int i = 0; i < rows.size(); i++)
        {
            // Each tradeDate is parsed and reformatted through DataUtils and written back onto its
            // bean, so the caller's list is changed in place.
            String dateStr = DataUtils.formatDate(DataUtils.parseDate(rows.get(i).tradeDate));
            rows.get(i).tradeDate = dateStr;
        }
    }

    private void fillReturns()
    {
        for (int i = 0; i < poDayRoeList.size(); i++)
        {
            // Each dayReturn is converted with Double.valueOf, so allReturns has the same length
            // and order as poDayRoeList.
            allReturns.add(Double.valueOf(poDayRoeList.get(i).dayReturn));
        }
    }

    private void fillTradeDates()
    {
        for (int i = 0; i < poDayRoeList.size(); i++)
        {
            tradeDates.add(poDayRoeList.get(i).tradeDate);
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i)
    {
        // Each case shows one of the series precomputed in initView; only the date labels are
        // shortened again on every switch. Any other id leaves the chart unchanged.
        switch (i)
        {
            case R.id.frg_history_tab_1mouth:
                LineData data = ChartUtils.createLineData(oneMonthValues, shortenDates(oneMonthLabels), true);
                ChartUtils.setChartData(chartSelfLicai, data);
                break;
            case R.id.frg_history_tab_6mouth:
                LineData data6 = ChartUtils.createLineData(sixMonthValues, shortenDates(sixMonthLabels), true);
                ChartUtils.setChartData(chartSelfLicai, data6);
                break;
            case R.id.frg_history_tab_1year:
                LineData dataYear = ChartUtils.createLineData(oneYearValues, shortenDates(oneYearLabels), true);
                ChartUtils.setChartData(chartSelfLicai, dataYear);
                break;
        }
    }

    /**
     * Drops the first five characters of each date to make the x-axis labels. A string shorter
     * than five characters throws StringIndexOutOfBoundsException, and null input yields an empty
     * list.
     */
    public List<String> shortenDates(List<String> datas)
    {
        List<String> labels = new ArrayList<>();
        if (datas != null)
        {
            for (int i = 0; i < datas.size(); i++)
            {
                labels.add(datas.get(i).substring(5));
            }
        }
        return labels;
    }

    @OnClick(R.id.common_back)
    public void onClick(View view)
    {
        int i = view.getId();
        // Only the back button is routed here, through the @OnClick binding.
        if (i == R.id.common_back)
        {
            finish();
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Passes the newly selected page index to CustomViewPager.setCurrentPage whenever the
        // selection changes, whether by swipe or by tab tap.
        detailPager.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the fragments built in setupTabs. It reads tabFragments and tabTitles from the
     * activity and keeps no state of its own, so both lists must be filled before setAdapter is
     * called.
     */
    class PoDetailAdapter extends FragmentStatePagerAdapter {

        public PoDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // Both branches return the list size, so an empty list shows no pages.
            if (tabFragments.size()!=0)
            {
                return tabFragments.size();
            }
            return 0;

        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}

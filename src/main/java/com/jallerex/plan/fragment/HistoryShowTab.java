/*
 * onCreateView inflates the layout, binds the views through ButterKnife and calls setupTabs, which
 * writes the five-year rates for the group and A-share series and places a comparison chart with
 * period type 10. setupTabs installs the tab listener only after checking the five-year tab, so
 * that check adds no second chart. After that, each tab change rewrites the four rate texts and
 * replaces the chart through updateValuesAndChart.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.MyGroupValueBean;
import com.jallerex.plan.chart.LineChartFragment;
import com.jallerex.plan.utils.UIUtils;

import java.util.List;

/**
 * Compares the group series with the A-share series by period. Data arrives only through the
 * four-argument constructor; with the empty constructor every data field is null and setupTabs
 * leaves the screen unfilled.
 */
public class HistoryShowTab extends Fragment
{
    @Bind(R.id.frg_history_tab_oneyear)
    RadioButton oneYearTab;
    @Bind(R.id.frg_history_tab_threeyear)
    RadioButton threeYearTab;
    @Bind(R.id.frg_history_tab_fiveyear)
    RadioButton fiveYearTab;
    @Bind(R.id.account_mid_rg_content)
    RadioGroup tabGroup;
    @Bind(R.id.frg_history_chart_content)
    FrameLayout chartContainer;
    @Bind(R.id.account_tv_group_volatility)
    TextView groupVolatilityText;
    @Bind(R.id.account_tv_group_return_rate)
    TextView groupReturnRateText;
    @Bind(R.id.account_tv_ashare_volatility)
    TextView aShareVolatilityText;
    @Bind(R.id.account_tv_ashare_return_rate)
    TextView aShareReturnRateText;
    private MyGroupValueBean.MyRoesBean groupRoes;
    private MyGroupValueBean.MyRoesBean aShareRoes;
    private List<Double> groupHistory;
    private List<Double> aShareHistory;
    private LineChartFragment chartFragment;

    public HistoryShowTab()
    {
        // Required empty public constructor
    }

    private void setupTabs()
    {
        // Only groupRoes is checked; when it is set, aShareRoes must be set too, and both must
        // carry year, year3, year5 and all.
        if (groupRoes == null)
        {
            return;
        }
        groupReturnRateText.setText(UIUtils.format2Decimals(groupRoes.year5.roe)+"%");
        groupVolatilityText.setText(UIUtils.format2Decimals(groupRoes.year5.volatility)+"%");
        aShareReturnRateText.setText(UIUtils.format2Decimals(aShareRoes.year5.roe)+"%");
        aShareVolatilityText.setText(UIUtils.format2Decimals(aShareRoes.year5.volatility)+"%");

        tabGroup.check(R.id.frg_history_tab_fiveyear);
        chartFragment = new LineChartFragment(groupHistory,aShareHistory,10);
        // commitAllowingStateLoss lets the first chart be placed even after the state has been
        // saved, whereas tab changes use commit.
        getChildFragmentManager().beginTransaction().replace(R.id.frg_history_chart_content, chartFragment).commitAllowingStateLoss();
    tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            // Tabs map to period types 8, 9 and 10 for one, three and five years and 5 for the
            // from-now tab; the listener reads the data fields at click time.
            switch (checkedId)
            {
                case R.id.frg_history_tab_oneyear:
                    // 选中一年
                    updateValuesAndChart(groupRoes.year.roe,groupRoes.year.volatility,aShareRoes.year.roe,aShareRoes.year.volatility,8);
                    break;
                case R.id.frg_history_tab_threeyear:
                    // 选中三年
                    updateValuesAndChart(groupRoes.year3.roe,groupRoes.year3.volatility,aShareRoes.year3.roe,aShareRoes.year3.volatility,9);
                    break;
                case R.id.frg_history_tab_fiveyear:
                    // 选中五年
                    updateValuesAndChart(groupRoes.year5.roe,groupRoes.year5.volatility,aShareRoes.year5.roe,aShareRoes.year5.volatility,10);
                    break;
                case R.id.frg_history_tab_from_now:
                    // 选中起始
                    updateValuesAndChart(groupRoes.all.roe,groupRoes.all.volatility,aShareRoes.all.roe,aShareRoes.all.volatility,5);
                    break;
            }
        }
    });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_history_show_tab, container, false);
        // Binding must come before setupTabs, which writes to the bound views.
        ButterKnife.bind(this,v);
        setupTabs();
        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding clears only the view fields; the data fields remain, so a later onCreateView
        // fills the new views from them again.
        ButterKnife.unbind(this);

    }

    /**
     * Stores the data by reference for setupTabs; when the system recreates the fragment it uses
     * the empty constructor instead, so these fields are then null.
     */
    @SuppressLint("ValidFragment")
    public HistoryShowTab(MyGroupValueBean.MyRoesBean groupRoes, MyGroupValueBean.MyRoesBean aShareRoes, List<Double> groupHistory, List<Double> aShareHistory)
    {
        this.groupRoes = groupRoes;
        this.aShareRoes = aShareRoes;
        this.groupHistory = groupHistory;
        this.aShareHistory = aShareHistory;


    }

    private void updateValuesAndChart(double groupRoe, double groupVolatility, double aShareRoe, double aShareVolatility, int periodType)
    {
        groupReturnRateText.setText(UIUtils.format2Decimals(groupRoe)+"%");
        groupVolatilityText.setText(UIUtils.format2Decimals(groupVolatility)+"%");
        aShareReturnRateText.setText(UIUtils.format2Decimals(aShareRoe)+"%");
        aShareVolatilityText.setText(UIUtils.format2Decimals(aShareVolatility)+"%");
        // Each call builds a new chart over both full series with the given period type and
        // replaces the one in the container.
        chartFragment = new LineChartFragment(groupHistory, aShareHistory, periodType);
        getChildFragmentManager().beginTransaction().replace(R.id.frg_history_chart_content, chartFragment).commit();
    }
}

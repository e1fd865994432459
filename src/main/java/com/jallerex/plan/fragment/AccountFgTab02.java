/*
 * Shows the invested principal and cumulative earnings both as text and as a two-slice pie chart,
 * with the reward line fixed at ¥0.00. onCreateView looks up the chart and the three text views
 * and then calls initView. initView builds the slice list, wraps it in PieChartData and hands it
 * to the chart. With no AccountBean, nothing is filled in or drawn.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.AccountBean;
import com.jallerex.plan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 投资结构界面tab02
 */
public class AccountFgTab02 extends Fragment {

    PieChartView pieChart;
    private PieChartData pieChartData;
    private int chartMode;
    /**
     * Passed to setHasLabelsOnlyForSelected in initView; nothing in this class changes it from
     * true.
     */
    private boolean hasLabelsOnlySelected = true;

    TextView principalText;
    TextView earningText;
    TextView rewardText;
    private AccountBean accountBean;
    List<SliceValue> sliceValues;


    /**
     * The no-arg constructor leaves accountBean null, so the chart stays empty and the text views
     * keep their layout text.
     */
    public AccountFgTab02() {
        super();
    }

    private void initView() {
        if (accountBean != null) {
            principalText.setText((char) 165 + UIUtils.formatMoney(accountBean.account.sourceAmount));
            earningText.setText((char) 165 + UIUtils.formatMoney(accountBean.account.accumulativeAmount));
            rewardText.setText("¥0.00");

            chartMode = 2;
            sliceValues = new ArrayList<>();
            // Slices are sized by value in the order principal, then profit: a principal of 1000
            // and a profit of 250 give shares of 80% and 20%. Both doubles are narrowed to float
            // for SliceValue.
            double principal = accountBean.account.sourceAmount;
            double profit = accountBean.account.accumulativeAmount;
            SliceValue light_blue = new SliceValue((float) principal, UIUtils.getResources().getColor(R.color.blue_4_color));
            SliceValue blue = new SliceValue((float) profit, UIUtils.getResources().getColor(R.color.blue_1_color));
            sliceValues.add(light_blue);
            sliceValues.add(blue);
            /** 实例化饼状图数据  */
            pieChartData = new PieChartData(sliceValues);
            /** 设置饼块容器的样式  */
            pieChartData.setHasLabelsOnlyForSelected(hasLabelsOnlySelected); // 只在选中时显示标签
            pieChartData.setSlicesSpacing(1);// 饼状图之间的间隙
            pieChart.setPieChartData(pieChartData); // 为饼状图容器填充数据

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_account_fg_tab02, container, false);

        pieChart = (PieChartView) view.findViewById(R.id.chart);

        principalText = (TextView) view.findViewById(R.id.frg_account_tab02_benjin);
        earningText = (TextView) view.findViewById(R.id.frg_account_tab02_earning);
        rewardText = (TextView) view.findViewById(R.id.frg_account_tab02_reward);

        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("ValidFragment")
    public AccountFgTab02(AccountBean accountBean) {
        this.accountBean = accountBean;
    }



}

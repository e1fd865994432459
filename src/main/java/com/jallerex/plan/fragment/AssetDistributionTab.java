/*
 * Shows how a list of fund holdings splits across asset types as a donut pie chart. setupPieChart
 * totals each fund's percent, scaled to whole numbers, per asset type name and turns each total
 * into a slice. It also sets up a center caption that names the touched slice and its share.
 * onCreateView must assign pieChartView before it calls setupPieChart.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.MyGroupBean.MyGroupFundBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class AssetDistributionTab extends Fragment {
    private PieChartView pieChartView;
    private int sliceCount;
    private PieChartData pieChartData;
    private List<SliceValue> sliceValues;
    private ListView listView;
    private FrameLayout frameLayout;
    /**
     * Stays an empty list when the no-argument constructor is used, which gives a chart with no
     * slices.
     */
    private List<MyGroupFundBean> fundList = new ArrayList<MyGroupFundBean>();
    /**
     * Holds only the fund currently being summed, and the last fund once the loop ends.
     */
    MyGroupFundBean currentFund;
    private Map<String, Integer> assetTypeAmounts;
    boolean hasCenterCircle = true;
    /**
     * Color resource ids chosen by slice position: the first slice gets the first entry, the
     * second slice the second, and so on.
     */
    private int[] sliceColors = {R.color.blue_1_color, R.color.blue_2_color,
            R.color.blue_3_color, R.color.blue_4_color};

    @SuppressLint("ValidFragment")
    public AssetDistributionTab(List<MyGroupFundBean> fundList) {
        // The list is stored by reference, so changes made to it before onCreateView appear in the
        // chart.
        this.fundList = fundList;
    }

    public AssetDistributionTab() {
    }

    private void setupPieChart() {
        assetTypeAmounts = new HashMap<String, Integer>();
        for (int i = 0; i < fundList.size(); i++) {
            currentFund = fundList.get(i);
            // Funds with the same asset type name are summed. Each percent is rounded
            // separately, e.g. 0.355 and 0.204 become 36 + 20 = 56.
            if (assetTypeAmounts.containsKey(ToolsUtils.getAssetTypeName(currentFund.assetType))) {
                assetTypeAmounts.put(ToolsUtils.getAssetTypeName(currentFund.assetType), assetTypeAmounts.get(ToolsUtils.getAssetTypeName(currentFund.assetType)) + (int) Math.round(currentFund.percent * 100));
            } else {
                // A new type starts at its own rounded share, e.g. a percent of 0.25 stores 25.
                assetTypeAmounts.put(ToolsUtils.getAssetTypeName(currentFund.assetType), (int) Math.round(currentFund.percent * 100));
            }
        }


        // HashMap key order is unspecified, so slice order and color follow that order; labels is
        // filled in the same order, so the index in the listener matches the slice.
        final Set<String> keys = assetTypeAmounts.keySet();
        sliceCount = keys.size();
        sliceValues = new ArrayList<>();
        Iterator<String> it = keys.iterator();
        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < sliceCount; ++i) {
            String label = it.next();
            labels.add(label);
            SliceValue sliceValue = new SliceValue(assetTypeAmounts.get(label), UIUtils.getResources().getColor(sliceColors[i]));
            sliceValues.add(sliceValue);
        }

        pieChartData = new PieChartData(sliceValues);
        // 设置选中区块时候，显示区块数据
        pieChartData.setHasLabelsOnlyForSelected(true);
        // 设置是否开启区块点击功能
        pieChartView.setValueSelectionEnabled(true);
        // 设置图形是否可以旋转
        pieChartView.setChartRotationEnabled(false);
        //设置选中区块的监听事件
        pieChartView.setOnValueTouchListener(new PieChartOnValueSelectListener() {

            @Override
            public void onValueSelected(int index, SliceValue sliceValue) {
                // getValue returns a float that is cast to int, e.g. 36.0 shows as 36 before the
                // percent sign.
                pieChartData.setCenterText1(labels.get(index) + "占" + (int) sliceValue.getValue() + "%");
            }

            @Override
            public void onValueDeselected() {
                // Deselecting a slice restores the default caption set below.
                pieChartData.setCenterText1("资产分布");
            }
        });

        pieChartData.setSlicesSpacing(1);
        // 设置是否有中间内环可以自定义大小颜色等
        pieChartData.setHasCenterCircle(hasCenterCircle);
        //设置中间内环的大小
        pieChartData.setCenterCircleScale(0.6f);
        pieChartData.setCenterText1("资产分布");
        // dp2px(16) gives pixels, and px2sp divides them by the scaled density, so the size is
        // passed in sp.
        pieChartData.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, UIUtils.dp2px(16)));

        pieChartView.setPieChartData(pieChartData);
        // 设置图形四周的自留
        pieChartView.setCircleFillRatio(1f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asset_distribution_tab, container, false);
        pieChartView = (PieChartView) view.findViewById(R.id.frg_asset_tab_piechart);

        // Runs during view creation because it writes to pieChartView, which is found just above.
        setupPieChart();

        return view;
    }

}

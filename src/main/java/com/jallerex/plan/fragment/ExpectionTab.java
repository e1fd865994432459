/*
 * Shows a group's expected return and volatility next to the matching HS300 figures, for one of
 * three scenarios chosen with a radio group, plus a line chart held in a child fragment. The group
 * bean comes in through a constructor. onCreateView inflates and binds the views, then showData
 * fills in the conservative scenario, checks the first button, installs the chart and only then
 * attaches the listener. Each later selection goes through showRates, which rewrites the four
 * texts and swaps in a new chart. onDestroyView releases the bound views.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.bean.MyGroupValueBean;
import com.jallerex.plan.chart.ExpectionLineChartFragment;
import com.jallerex.plan.utils.UIUtils;

@SuppressLint("ValidFragment")
public class ExpectionTab extends Fragment {

    @Bind(R.id.frg_expection_tab_sad)
    RadioButton sadRadioButton;
    @Bind(R.id.frg_expection_tab_suit)
    RadioButton suitRadioButton;
    @Bind(R.id.frg_history_tab_good)
    RadioButton goodRadioButton;
    @Bind(R.id.account_mid_rg_content)
    RadioGroup midRadioGroup;
    @Bind(R.id.frg_expection_chart_content)
    FrameLayout chartContainer;
    @Bind(R.id.account_tv_group_return_rate)
    TextView groupReturnRate;
    @Bind(R.id.account_tv_group_volatility)
    TextView groupVolatility;
    @Bind(R.id.left_ll)
    LinearLayout leftLayout;
    @Bind(R.id.account_tv_ashare_return_rate)
    TextView ashareReturnRate;
    @Bind(R.id.account_tv_ashare_volatility)
    TextView ashareVolatility;

    /**
     * Must be non-null before onCreateView runs, or showData leaves the views empty; the
     * no-argument constructor leaves it null.
     */
    private MyGroupBean groupBean;
    private MyGroupValueBean.MyRoesBean firstRoesBean;
    private MyGroupValueBean.MyRoesBean secondRoesBean;
    /**
     * Holds the chart most recently placed in the container; every scenario change replaces it
     * with a new instance.
     */
    private ExpectionLineChartFragment chartFragment;

    public ExpectionTab(MyGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public ExpectionTab(MyGroupBean groupBean, MyGroupValueBean.MyRoesBean firstRoesBean, MyGroupValueBean.MyRoesBean secondRoesBean) {
        this.groupBean = groupBean;
        this.firstRoesBean = firstRoesBean;
        this.secondRoesBean = secondRoesBean;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_expection_tab, container,false);
        // Views must be bound before showData runs, since it writes straight into them.
        ButterKnife.bind(this,view);
        showData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bound views here lets a later onCreateView bind fresh ones.
        ButterKnife.unbind(this);
    }


    //初始化显示数据
    private  void showData(){
        if (groupBean == null) {
            return;
        }
        groupReturnRate.setText(UIUtils.format2Decimals(groupBean.conservativeRoe)+"%");
        groupVolatility.setText(UIUtils.format2Decimals(groupBean.conservativeVolatility)+"%");
        ashareReturnRate.setText(UIUtils.format2Decimals(groupBean.conservativeRoeHS300)+"%");
        ashareVolatility.setText(UIUtils.format2Decimals(groupBean.conservativeVolatilityHS300)+"%");

        // The button is checked before the listener is set, so this first selection does not call
        // showRates and does not rebuild the chart just installed.
        midRadioGroup.check(R.id.frg_expection_tab_sad);

       // The chart gets the group return rate twice, once scaled by 0.01 (8.5 becomes 0.085) and
       // once unscaled, plus the HS300 return rate.
       chartFragment = new ExpectionLineChartFragment(groupBean.conservativeRoe * 0.01,groupBean.conservativeRoe,groupBean.conservativeRoeHS300);
        // replace swaps out any chart already in the container, so repeated calls leave a single
        // chart fragment there.
        getChildFragmentManager().beginTransaction().replace(R.id.frg_expection_chart_content,chartFragment).commit();
        midRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case passes the return, volatility, HS300 return and HS300 volatility of
                // one scenario. An id outside the three buttons changes nothing.
                switch (checkedId){
                    case R.id.frg_expection_tab_sad:
                        showRates(groupBean.conservativeRoe, groupBean.conservativeVolatility, groupBean.conservativeRoeHS300, groupBean.conservativeVolatilityHS300);

                        break;
                    case R.id.frg_expection_tab_suit:
                        showRates(groupBean.moderationRoe, groupBean.moderationVolatility, groupBean.moderationRoeHS300, groupBean.moderationVolatilityHS300);
                        break;
                    case R.id.frg_history_tab_good:
                        showRates(groupBean.optimisticRoe, groupBean.optimisticVolatility, groupBean.optimisticRoeHS300, groupBean.optimisticVolatilityHS300);
                        break;

                }
            }
        });
    }

    //预期收益率和波动性的显示
    private void showRates(double returnRate1, double volatility1, double returnRate2, double volatility2){
        // Arguments are the group's return and volatility, then the HS300 return and volatility.
        // Each is run through UIUtils.format2Decimals and gets a percent sign appended.
        groupReturnRate.setText(UIUtils.format2Decimals(returnRate1)+"%");
        groupVolatility.setText(UIUtils.format2Decimals(volatility1)+"%");
        ashareReturnRate.setText(UIUtils.format2Decimals(returnRate2)+"%");
        ashareVolatility.setText(UIUtils.format2Decimals(volatility2)+"%");
        // Builds a fresh chart from the selected scenario's rates with the same 0.01 scaling as
        // showData, so the chart follows the texts above.
        chartFragment = new ExpectionLineChartFragment(returnRate1 * 0.01, returnRate1, returnRate2);
        getChildFragmentManager().beginTransaction().replace(R.id.frg_expection_chart_content,chartFragment).commit();
    }

    /**
     * Leaves groupBean null, so a tab created this way shows no figures and attaches no listener,
     * because showData returns at once.
     */
    public ExpectionTab() {
    }
}

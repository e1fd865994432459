/*
 * Compares the user's plan with a benchmark. Each figure is passed through
 * UIUtils.format2Decimals, given a percent sign and written into a text view, and the plan's level
 * is turned into a risk word. The data comes only from the three-argument constructor;
 * onCreateView looks up the views and fills them only when all three objects are present.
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
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.bean.MyGroupValueBean;
import com.jallerex.plan.utils.UIUtils;

public class CorrelationTab extends Fragment {
    private MyGroupValueBean.MyRoesBean myRoes;
    private MyGroupValueBean.MyRoesBean benchRoes;
    private TextView historyReturnView;
    private TextView history300ReturnView;
    private TextView annualYieldView;
    private TextView annual300YieldView;
    private TextView waveView;
    private TextView wave300View;
    private TextView myRiskView;
    private TextView risk300View;
    private MyGroupBean groupBean;

    /**
     * Leaves the data null, so a tab created this way shows the layout with no figures filled in.
     */
    public CorrelationTab() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_correlation_tab,container,false);
        historyReturnView = (TextView) view.findViewById(R.id.frg_correlation_history_return);//历史回报我的方案
        history300ReturnView = (TextView) view.findViewById(R.id.frg_correlation_history300_return);//历史回报300
        annualYieldView = (TextView) view.findViewById(R.id.frg_correlation_annual_yield);//年化收益
        annual300YieldView = (TextView) view.findViewById(R.id.frg_correlation_annual300_yield);//年化300收益
        waveView = (TextView) view.findViewById(R.id.frg_correlation_wave);//波动
        wave300View = (TextView) view.findViewById(R.id.frg_correlation_wave300);//波动300
        myRiskView = (TextView) view.findViewById(R.id.frg_correlation_myrisk);//我的风险
        risk300View = (TextView) view.findViewById(R.id.frg_correlation_300risk);//300风险
        // All three objects must be non-null, because initView dereferences each of them.
        if (myRoes != null && benchRoes != null && groupBean != null) {
            initView();
        }
        return view;
    }

    /**
     * Stores the two return sets and the group for onCreateView to display; they are kept only in
     * fields, not in the fragment's arguments.
     */
    @SuppressLint("ValidFragment")
    public CorrelationTab(MyGroupValueBean.MyRoesBean mMyRoes, MyGroupValueBean.MyRoesBean mBenchRoes, MyGroupBean mGroupBean) {
        super();
        this.myRoes = mMyRoes;
        this.benchRoes = mBenchRoes;
        this.groupBean = mGroupBean;

    }
    private void initView(){
        historyReturnView.setText(UIUtils.format2Decimals(myRoes.all.roe)+"%");
        history300ReturnView.setText(UIUtils.format2Decimals(benchRoes.all.roe)+"%");

        annualYieldView.setText(UIUtils.format2Decimals(groupBean.levelVolatility)  +"%");
        annual300YieldView.setText(UIUtils.format2Decimals(benchRoes.year.volatility)+"%");

        waveView.setText(UIUtils.format2Decimals(groupBean.conservativeRoe)+"%");
        wave300View.setText(UIUtils.format2Decimals(groupBean.conservativeRoeHS300)+"%");
        // Levels up to 4 read 低, those above 4 up to 8 read 中, and those above 8 read 高; for
        // example, level 6 fails the first test, matches the second and shows 中.
        if(groupBean.level<=4){
            myRiskView.setText("低");
        }else if(groupBean.level>4&&groupBean.level<=8){
            myRiskView.setText("中");
        }else if(groupBean.level>8){
            myRiskView.setText("高");
        }
    }

}

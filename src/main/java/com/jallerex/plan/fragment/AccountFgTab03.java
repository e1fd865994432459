/*
 * Shows the return and the volatility for five periods (week, month, quarter, year and all time)
 * from the AccountBean's roes data. onCreateView inflates the layout and lets ButterKnife.bind
 * fill the @Bind fields through AccountFgTab03$$ViewBinder. Only after that does it call initView,
 * and only when accountBean is set. onDestroyView unbinds, which nulls those fields again.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.AccountBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

/**
 *  历史收益页面 tab03
 */
public class AccountFgTab03 extends Fragment {

    /**
     * These fields stay package-visible because the binder in the same package assigns them
     * directly.
     */
    @Bind(R.id.account_tab03_weekend_rose)
    TextView weekRoseText;
    @Bind(R.id.account_tab03_weekend_bodong)
    TextView weekVolatilityText;
    @Bind(R.id.account_tab03_month_rose)
    TextView monthRoseText;
    @Bind(R.id.account_tab03_month_bodong)
    TextView monthVolatilityText;
    @Bind(R.id.account_tab03_three_month_rose)
    TextView quarterRoseText;
    @Bind(R.id.account_tab03_three_month_bodong)
    TextView quarterVolatilityText;
    @Bind(R.id.account_tab03_year_rose)
    TextView yearRoseText;
    @Bind(R.id.account_tab03_year_bodong)
    TextView yearVolatilityText;
    @Bind(R.id.account_tab03_all_rose)
    TextView allRoseText;
    @Bind(R.id.account_tab03_all_bodong)
    TextView allVolatilityText;

    private AccountBean accountBean;

    @SuppressLint("ValidFragment")
    public AccountFgTab03(AccountBean accountBean) {
        this.accountBean = accountBean;
    }

    /**
     * Callers must check accountBean for null first, since roes and each of its five periods are
     * dereferenced without checks. Values get a % appended with no scaling, so a roe of 1.5 is
     * shown as 1.50%.
     */
    private void initView() {

        weekRoseText.setText(UIUtils.format2Decimals(accountBean.roes.week.roe) + "%");
        monthRoseText.setText(UIUtils.format2Decimals (accountBean.roes.month.roe) + "%");
        quarterRoseText.setText(UIUtils.format2Decimals(accountBean.roes.quarter.roe) + "%");
        yearRoseText.setText(UIUtils.format2Decimals(accountBean.roes.year.roe) + "%");
        allRoseText.setText(UIUtils.format2Decimals(accountBean.roes.all.roe) + "%");
        /** 设置是否涨跌 */
        ToolsUtils.setTrendArrow(weekRoseText);
        ToolsUtils.setTrendArrow(monthRoseText);
        ToolsUtils.setTrendArrow(quarterRoseText);
        ToolsUtils.setTrendArrow(yearRoseText);
        ToolsUtils.setTrendArrow(allRoseText);

        // Only the return views get trend arrows; the volatility views are filled afterwards and
        // left unmarked.
        weekVolatilityText.setText(UIUtils.format2Decimals(accountBean.roes.week.volatility) + "%");
        monthVolatilityText.setText(UIUtils.format2Decimals(accountBean.roes.month.volatility) + "%");
        quarterVolatilityText.setText(UIUtils.format2Decimals(accountBean.roes.quarter.volatility) + "%");
        yearVolatilityText.setText(UIUtils.format2Decimals(accountBean.roes.year.volatility) + "%");
        allVolatilityText.setText(UIUtils.format2Decimals(accountBean.roes.all.volatility) + "%");

    }

    /**
     * With this constructor accountBean stays null, so onCreateView skips initView and the views
     * keep their layout text.
     */
    public AccountFgTab03() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_fg_tab03, container, false);
        // Binding must come before initView, which writes to the bound fields.
        ButterKnife.bind(this, view);
        if (accountBean != null) {
            initView();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the view fields, so the fragment holds no views from the
        // destroyed layout until the next onCreateView binds again.
        ButterKnife.unbind(this);
    }
}

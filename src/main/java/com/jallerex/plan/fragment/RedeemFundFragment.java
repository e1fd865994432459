/*
 * Shows a fund redemption screen with the holding's name, id and amount taken from the host
 * activity, and a radio group that swaps a child fragment between full and partial redemption.
 * onCreateView inflates the layout, binds the fields, puts the full-redemption child in place,
 * checks the full tab, fills the header and only then attaches the change listener. The host must
 * be a MyExpressionUI and own a common_title TextView, whose text is set here on create and reset
 * to the details title on destroy.
 */
package com.jallerex.plan.fragment;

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
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.utils.UIUtils;

/**
 * 基金赎回的的fragment
 *
 */
public class RedeemFundFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Filled by the generated view binder during ButterKnife.bind and set to null again in
     * onDestroyView, so they are only usable while the view exists.
     */
    @Bind(R.id.frg_redeem_fund_tv_title) TextView tvTitle;
    @Bind(R.id.frg_redeem_fund_tv_money) TextView tvMoney;
    @Bind(R.id.tab_all_redeem) RadioButton allRadio;
    @Bind(R.id.tab_part_redeem) RadioButton partRadio;
    @Bind(R.id.redeem_fund_rg_content) RadioGroup contentGroup;
    @Bind(R.id.frg_redeem_fund_fl_below_content) FrameLayout belowContent;

    private MyExpressionUI expressionUI;

    /**
     * Called after the initial check so that the check does not fire onCheckedChanged and commit a
     * second replace of the same child.
     */
    private void bindListeners() {
        contentGroup.setOnCheckedChangeListener(this);

    }

    private void initView() {
        ((TextView)getActivity().findViewById(R.id.common_title)).setText("基金赎回");
        // Throws ClassCastException if the host activity is not a MyExpressionUI.
        expressionUI = (MyExpressionUI) getActivity();
        // For example a stock name "Fund A" and position id 12 show as "Fund A(12)".
        tvTitle.setText(expressionUI.getStockName()+"("+expressionUI.getPositionId()+")");
        tvMoney.setText("¥"+ UIUtils.format2Decimals(expressionUI.getProfit()));

    }
    //赎回方式的 RadioGroup选择切换事件
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each switch builds a new child instance that replaces whatever sits in the frame; ids
        // other than the two tabs are ignored.
        switch (checkedId){
            case R.id.tab_all_redeem:
                 getChildFragmentManager().beginTransaction().replace(R.id.frg_redeem_fund_fl_below_content, new AllRedeemFundFragment()).commit();
                break;
            case R.id.tab_part_redeem:
                getChildFragmentManager().beginTransaction().replace(R.id.frg_redeem_fund_fl_below_content, new PartRedeemFundFragment()).commit();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_fund, container, false);
        ButterKnife.bind(this, view);
        // The full-redemption child is shown by default, matching the tab checked on the next
        // line.
        getChildFragmentManager().beginTransaction().replace(R.id.frg_redeem_fund_fl_below_content, new AllRedeemFundFragment()).commit();
        contentGroup.check(R.id.tab_all_redeem);
        initView();
        bindListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super. onDestroyView();
        // Unbinding nulls the field references; the title belongs to the activity, so it can still
        // be reset afterwards.
        ButterKnife.unbind(this);
        ((TextView)getActivity().findViewById(R.id.common_title)).setText("基金详情");

    }

}

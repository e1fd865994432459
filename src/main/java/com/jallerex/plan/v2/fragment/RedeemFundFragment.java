/*
 * Screen for redeeming a held fund. It shows the fund's name, code and held amount, taken from the
 * hosting HaveBuyFundMessageUI, and two radio tabs switch a child form between full and partial
 * redemption. onCreateView binds the views, shows the full-redemption form, checks its tab, fills
 * the header and only then attaches the tab listener. The activity title reads 基金赎回 while this
 * view exists and is set back to 基金详情 when the view is destroyed.
 */
package com.jallerex.plan.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.HaveBuyFundMessageUI;

public class RedeemFundFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.frg_redeem_fund_tv_title)
    TextView titleView;
    @Bind(R.id.frg_redeem_fund_tv_money)
    TextView moneyView;
    @Bind(R.id.tab_all_redeem)
    RadioButton allRedeemTab;
    @Bind(R.id.tab_part_redeem)
    RadioButton partRedeemTab;
    @Bind(R.id.redeem_fund_rg_content)
    RadioGroup redeemGroup;
    @Bind(R.id.frg_redeem_fund_fl_below_content)
    FrameLayout belowContent;

    private ImageView icon;

    private HaveBuyFundMessageUI activity;

    private void setTabListener() {
        redeemGroup.setOnCheckedChangeListener(this);
    }

    private void initView() {
        ((TextView)getActivity().findViewById(R.id.common_title)).setText("基金赎回");
        // The host activity must be HaveBuyFundMessageUI, or this cast throws.
        activity = (HaveBuyFundMessageUI) getActivity();
        titleView.setText(activity.getFundName() + "(" + activity.getFundCode() + ")");
        // The held amount is shown with a ¥ prefix, formatted by UIUtils.format2Decimals.
        moneyView.setText("¥" + UIUtils.format2Decimals(activity.getHoldAmount()));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_all_redeem:
                // Each tab change builds a new child form and replaces the old one, so the form
                // always starts fresh after a switch.
                getChildFragmentManager().beginTransaction().replace(R.id.frg_redeem_fund_fl_below_content, new AllRedeemFundFragment()).commit();
                break;
            case R.id.tab_part_redeem:
                getChildFragmentManager().beginTransaction().replace(R.id.frg_redeem_fund_fl_below_content, new PartRedeemFundFragment()).commit();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_fund, container, false);
        ButterKnife.bind(this, view);

        FragmentManager manager=getChildFragmentManager();
        // Shows the full-redemption form before any tab event. The listener is attached later, so
        // the check below does not replace it a second time.
        manager.beginTransaction().replace(R.id.frg_redeem_fund_fl_below_content, new AllRedeemFundFragment()).commit();

        redeemGroup.check(R.id.tab_all_redeem);

        initView();
        setTabListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields before the activity title is set back.
        ButterKnife.unbind(this);
        ((TextView)getActivity().findViewById(R.id.common_title)).setText("基金详情");
    }


}

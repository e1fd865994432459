/*
 * Connects the views of the redeem-failure screen to the fields of a RedeemFailUI and routes taps
 * on its three clickable views to the target's onClick. bind looks up each view by id in the
 * source, casts it to the field's type and stores it. unbind clears the same seven fields so the
 * target no longer refers to the views. bind needs the layout already inflated, because every
 * lookup here is required.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class RedeemFailUI$$ViewBinder<T extends RedeemFailUI> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView fails with the quoted description if the id is absent. castView fails
     * if the view is not of the field's type. A layout change therefore shows up here at bind time
     * rather than later as a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleType = finder.castView(finder.findRequiredView(source, R.id.frg_redeem_fail_tv_title_type, "field 'frgRedeemFailTvTitleType'"), R.id.frg_redeem_fail_tv_title_type, "field 'frgRedeemFailTvTitleType'");
        target.fundName = finder.castView(finder.findRequiredView(source, R.id.frg_redeem_fail_tv_fund_name, "field 'frgRedeemFailTvFundName'"), R.id.frg_redeem_fail_tv_fund_name, "field 'frgRedeemFailTvFundName'");
        target.typeReason = finder.castView(finder.findRequiredView(source, R.id.frg_buy_fail_tv_type_reason, "field 'frgBuyFailTvTypeReason'"), R.id.frg_buy_fail_tv_type_reason, "field 'frgBuyFailTvTypeReason'");
        target.nextTime = finder.castView(finder.findRequiredView(source, R.id.frg_buy_fail_tv_type_nexttime, "field 'frgBuyFailTvTypeNexttime'"), R.id.frg_buy_fail_tv_type_nexttime, "field 'frgBuyFailTvTypeNexttime'");
        // The looked-up view is kept in a local so the same instance gets both the field and the
        // click listener; the call and give-up lookups below reuse this variable.
        View view = finder.findRequiredView(source, R.id.frg_redeem_fail_btn_confirm, "field 'frgRedeemFailBtnConfirm' and method 'onClick'");
        target.confirmButton = finder.castView(view, R.id.frg_redeem_fail_btn_confirm, "field 'frgRedeemFailBtnConfirm'");
        // The debouncing listener passes each accepted tap on through doClick, and all three
        // listeners forward the tapped view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_redeem_fail_btn_call, "field 'frgRedeemFailBtnCall' and method 'onClick'");
        target.callButton = finder.castView(view, R.id.frg_redeem_fail_btn_call, "field 'frgRedeemFailBtnCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_redeem_fail_tv_give_up, "field 'frgRedeemFailTvGiveUp' and method 'onClick'");
        target.giveUpText = finder.castView(view, R.id.frg_redeem_fail_tv_give_up, "field 'frgRedeemFailTvGiveUp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field set in bind; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.titleType = null;
        target.fundName = null;
        target.typeReason = null;
        target.nextTime = null;
        target.confirmButton = null;
        target.callButton = null;
        target.giveUpText = null;
    }
}

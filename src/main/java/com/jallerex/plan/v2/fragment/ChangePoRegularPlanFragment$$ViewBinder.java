/*
 * Connects the fragment's layout to its view fields and click handling. bind looks up each
 * required view in source by id, casts it to the field's type and stores it on target. For each
 * clickable id it also attaches a debouncing listener that sends the click to target.onClick,
 * where a switch on the view id picks the action. unbind clears the stored fields again. bind must
 * run on the inflated layout before the fragment reads any of these fields, and a layout that
 * lacks one of the ids makes bind throw instead of leaving a null field.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Generic over the fragment type, so one binder serves the fragment and its subclasses.
 * ButterKnife finds this class by the fragment's class name followed by $$ViewBinder.
 */
public class ChangePoRegularPlanFragment$$ViewBinder<T extends ChangePoRegularPlanFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description string that ButterKnife puts into the exception when the id
     * is missing or the view has the wrong type. A layout that doesn't match therefore fails here,
     * and the message names the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Plain field bindings all take this shape: findRequiredView finds the view, and castView
        // converts it to the widget type the field declares.
        target.frgChangePlanTitle = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_title, "field 'frgChangePlanTitle'"), R.id.frg_change_plan_title, "field 'frgChangePlanTitle'");
        target.frgChangePlanIvBandIcon = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_iv_band_icon, "field 'frgChangePlanIvBandIcon'"), R.id.frg_change_plan_iv_band_icon, "field 'frgChangePlanIvBandIcon'");
        target.frgChangePlanTvBand = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_tv_band, "field 'frgChangePlanTvBand'"), R.id.frg_change_plan_tv_band, "field 'frgChangePlanTvBand'");
        target.frgChangePlanTvBandNum = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_tv_band_num, "field 'frgChangePlanTvBandNum'"), R.id.frg_change_plan_tv_band_num, "field 'frgChangePlanTvBandNum'");
        // A view that is both a field and a click target is looked up once into a local, so the
        // same instance is stored and also gets the listener.
        View view = finder.findRequiredView(source, R.id.frg_change_plan_tv_change_card, "field 'frgChangePlanTvChangeCard' and method 'onClick'");
        target.frgChangePlanTvChangeCard = finder.castView(view, R.id.frg_change_plan_tv_change_card, "field 'frgChangePlanTvChangeCard'");
        // Every listener here forwards to the same onClick, and the fragment tells them apart only
        // by view id. A new clickable view therefore also needs a case in that switch, or its
        // clicks fall through and do nothing.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        target.frgChangePlanEtMonthBuy = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_et_month_buy, "field 'frgChangePlanEtMonthBuy'"), R.id.frg_change_plan_et_month_buy, "field 'frgChangePlanEtMonthBuy'");
        // The weekly, monthly and daily radio buttons get click listeners as well as belonging to
        // the radio group. A tap checks the button and runs the fragment's interval branch, but
        // RadioGroup.check called from code does not go through these listeners.
        View view1 = finder.findRequiredView(source, R.id.frg_rb_weekly, "field 'frgRbWeekly' and method 'onClick'");
        target.frgRbWeekly = finder.castView(view1, R.id.frg_rb_weekly, "field 'frgRbWeekly'");
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.frg_rb_monthly, "field 'frgRbMonthly' and method 'onClick'");
        target.frgRbMonthly = finder.castView(view2, R.id.frg_rb_monthly, "field 'frgRbMonthly'");
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        // The radio group is bound without a listener; the fragment uses it only to check a button
        // from code.
        target.frgRegularBuyRg = finder.castView(finder.findRequiredView(source, R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'"), R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'");
        target.frgChangePlanTvBuytime = finder.castView(finder.findRequiredView(source, R.id.frg_change_plan_tv_buytime, "field 'frgChangePlanTvBuytime'"), R.id.frg_change_plan_tv_buytime, "field 'frgChangePlanTvBuytime'");
        // The buy-time row opens the date picker. The fragment sets it unclickable in daily mode,
        // so touches there no longer reach this listener.
        View view3 = finder.findRequiredView(source, R.id.frg_change_plan_ll_buytime, "field 'frgChangePlanLlBuytime' and method 'onClick'");
        target.frgChangePlanLlBuytime = finder.castView(view3, R.id.frg_change_plan_ll_buytime, "field 'frgChangePlanLlBuytime'");
        view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        // A CheckBox toggles before its click listener runs, so the fragment sees the new checked
        // state and enables or disables the confirm button to match.
        View view4 = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
        target.frgIbCheck = finder.castView(view4, R.id.frg_ib_check, "field 'frgIbCheck'");
        view4.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        View view5 = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
        target.frgTvTreaty = finder.castView(view5, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
        view5.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        // The confirm button's click starts the chain of risk prompt, amount validation, optional
        // risk dialog, optional password screen and plan update.
        View view6 = finder.findRequiredView(source, R.id.frg_change_plan_btn_confirm_buy, "field 'frgChangePlanBtnConfirmBuy' and method 'onClick'");
        target.frgChangePlanBtnConfirmBuy = finder.castView(view6, R.id.frg_change_plan_btn_confirm_buy, "field 'frgChangePlanBtnConfirmBuy'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        // Each of the three plan groups binds an amount label, a month label and a clickable
        // container. Only the containers take clicks, and the fragment keeps them in the order
        // synthesize, education, older to track which one is selected.
        target.mSynthesizeMoney = finder.castView(finder.findRequiredView(source, R.id.frg_buy_group_tv_synthesize_money, "field 'mSynthesizeMoney'"), R.id.frg_buy_group_tv_synthesize_money, "field 'mSynthesizeMoney'");
        target.mSynthesizeMonth = finder.castView(finder.findRequiredView(source, R.id.frg_buy_group_tv_synthesize_month, "field 'mSynthesizeMonth'"), R.id.frg_buy_group_tv_synthesize_month, "field 'mSynthesizeMonth'");
        View view7 = finder.findRequiredView(source, R.id.frg_buy_group_ll_synthesize, "field 'mLlSynthesize' and method 'onClick'");
        target.mLlSynthesize = finder.castView(view7, R.id.frg_buy_group_ll_synthesize, "field 'mLlSynthesize'");
        view7.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        target.mEducationMoney = finder.castView(finder.findRequiredView(source, R.id.frg_buy_group_tv_education_money, "field 'mEducationMoney'"), R.id.frg_buy_group_tv_education_money, "field 'mEducationMoney'");
        target.mEducationMonth = finder.castView(finder.findRequiredView(source, R.id.frg_buy_group_education_month, "field 'mEducationMonth'"), R.id.frg_buy_group_education_month, "field 'mEducationMonth'");
        View view8 = finder.findRequiredView(source, R.id.frg_buy_group_ll_education, "field 'mLlEducation' and method 'onClick'");
        target.mLlEducation = finder.castView(view8, R.id.frg_buy_group_ll_education, "field 'mLlEducation'");
        view8.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        target.mOlderMoney = finder.castView(finder.findRequiredView(source, R.id.frg_buy_group_older_money, "field 'mOlderMoney'"), R.id.frg_buy_group_older_money, "field 'mOlderMoney'");
        target.mOlderMonth = finder.castView(finder.findRequiredView(source, R.id.frg_buy_group_older_month, "field 'mOlderMonth'"), R.id.frg_buy_group_older_month, "field 'mOlderMonth'");
        View view9 = finder.findRequiredView(source, R.id.frg_buy_group_ll_older, "field 'mLlOlder' and method 'onClick'");
        target.mLlOlder = finder.castView(view9, R.id.frg_buy_group_ll_older, "field 'mLlOlder'");
        view9.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        View view10 = finder.findRequiredView(source, R.id.frg_buy_group_tv_know_more, "field 'frgBuyGroupTvKnowMore' and method 'onClick'");
        target.frgBuyGroupTvKnowMore = finder.castView(view10, R.id.frg_buy_group_tv_know_more, "field 'frgBuyGroupTvKnowMore'");
        view10.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        // Bound as a plain View with no cast, because the fragment only uses it as the anchor
        // below which the fund breakdown popup drops down.
        target.frgBuyGroupDetailView = finder.findRequiredView(source, R.id.frg_buy_group_detail_view, "field 'frgBuyGroupDetailView'");
        // Fee row views, shown by the fragment for payment type 1 with the before-fee ratio struck
        // through.
        target.useHuoqiBuyBeforeFee = finder.castView(finder.findRequiredView(source, R.id.use_huoqi_buy_before_fee, "field 'useHuoqiBuyBeforeFee'"), R.id.use_huoqi_buy_before_fee, "field 'useHuoqiBuyBeforeFee'");
        target.useHuoqiBuyAfterFee = finder.castView(finder.findRequiredView(source, R.id.use_huoqi_buy_after_fee, "field 'useHuoqiBuyAfterFee'"), R.id.use_huoqi_buy_after_fee, "field 'useHuoqiBuyAfterFee'");
        target.useHuoqiBuyFee = finder.castView(finder.findRequiredView(source, R.id.use_huoqi_buy_fee, "field 'useHuoqiBuyFee'"), R.id.use_huoqi_buy_fee, "field 'useHuoqiBuyFee'");
        target.frgBuyGroupIvChangeCard = finder.castView(finder.findRequiredView(source, R.id.frg_buy_group_iv_change_card, "field 'frgBuyGroupIvChangeCard'"), R.id.frg_buy_group_iv_change_card, "field 'frgBuyGroupIvChangeCard'");
        // The card area and the text link above both open the same change-card screen through
        // onClick.
        View view11 = finder.findRequiredView(source, R.id.frg_buy_group_rl_change_card, "field 'frgBuyGroupRlChangeCard' and method 'onClick'");
        target.frgBuyGroupRlChangeCard = finder.castView(view11, R.id.frg_buy_group_rl_change_card, "field 'frgBuyGroupRlChangeCard'");
        view11.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        target.frgLlTreaty = finder.castView(finder.findRequiredView(source, R.id.frg_ll_treaty, "field 'frgLlTreaty'"), R.id.frg_ll_treaty, "field 'frgLlTreaty'");
        // Agreement link shown in place of the standard agreement row for one hard-coded portfolio
        // code.
        View view12 = finder.findRequiredView(source, R.id.frg_tv_huobi_3jia_treaty, "field 'frgTvHuobi3jiaTreaty' and method 'onClick'");
        target.frgTvHuobi3jiaTreaty = finder.castView(view12, R.id.frg_tv_huobi_3jia_treaty, "field 'frgTvHuobi3jiaTreaty'");
        view12.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        target.itemBottomLl = finder.castView(finder.findRequiredView(source, R.id.item_bottom_ll, "field 'itemBottomLl'"), R.id.item_bottom_ll, "field 'itemBottomLl'");
        target.frgTvRecommendTip = finder.castView(finder.findRequiredView(source, R.id.frg_tv_recommend_tip, "field 'frgTvRecommendTip'"), R.id.frg_tv_recommend_tip, "field 'frgTvRecommendTip'");
        target.frgLlRecommendBuyGroup = finder.castView(finder.findRequiredView(source, R.id.frg_ll_recommend_buy_group, "field 'frgLlRecommendBuyGroup'"), R.id.frg_ll_recommend_buy_group, "field 'frgLlRecommendBuyGroup'");
        // Bound last but handled like the weekly and monthly buttons; the fragment hides it for
        // the same hard-coded portfolio code.
        View view13 = finder.findRequiredView(source, R.id.frg_rb_dayly, "field 'frgRbDayly' and method 'onClick'");
        target.frgRbDayly = finder.castView(view13, R.id.frg_rb_dayly, "field 'frgRbDayly'");
        view13.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });

        // The last three views take clicks only and have no field. unbind therefore has nothing to
        // clear for them, and their listeners stay on the views.
        View view14 = finder.findRequiredView(source, R.id.frg_tv_new_group_treaty, "method 'onClick'");
        view14.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        View view15 = finder.findRequiredView(source, R.id.frg_tv_agreement_group_treaty, "method 'onClick'");
        view15.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
        View view16 = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
        view16.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onClick(v);
            }
        });
    }

    /**
     * Nulls each field that bind set, so the fragment keeps no view references after its view is
     * gone. The listeners attached in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.frgChangePlanTitle = null;
        target.frgChangePlanIvBandIcon = null;
        target.frgChangePlanTvBand = null;
        target.frgChangePlanTvBandNum = null;
        target.frgChangePlanTvChangeCard = null;
        target.frgChangePlanEtMonthBuy = null;
        target.frgRbWeekly = null;
        target.frgRbMonthly = null;
        target.frgRegularBuyRg = null;
        target.frgChangePlanTvBuytime = null;
        target.frgChangePlanLlBuytime = null;
        target.frgIbCheck = null;
        target.frgTvTreaty = null;
        target.frgChangePlanBtnConfirmBuy = null;
        target.mSynthesizeMoney = null;
        target.mSynthesizeMonth = null;
        target.mLlSynthesize = null;
        target.mEducationMoney = null;
        target.mEducationMonth = null;
        target.mLlEducation = null;
        target.mOlderMoney = null;
        target.mOlderMonth = null;
        target.mLlOlder = null;
        target.frgBuyGroupTvKnowMore = null;
        target.frgBuyGroupDetailView = null;
        target.useHuoqiBuyBeforeFee = null;
        target.useHuoqiBuyAfterFee = null;
        target.useHuoqiBuyFee = null;
        target.frgBuyGroupIvChangeCard = null;
        target.frgBuyGroupRlChangeCard = null;
        target.frgLlTreaty = null;
        target.frgTvHuobi3jiaTreaty = null;
        target.itemBottomLl = null;
        target.frgTvRecommendTip = null;
        target.frgLlRecommendBuyGroup = null;
        target.frgRbDayly = null;
    }
}

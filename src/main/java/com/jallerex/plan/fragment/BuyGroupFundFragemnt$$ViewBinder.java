/*
 * Connects the views of the buy-group layout to the fields of BuyGroupFundFragemnt, and sends
 * clicks on selected views to that fragment's single onClick method. bind looks up each view by
 * resource id on the finder, casts it to the field's declared type and assigns it. Views that also
 * take clicks get a debouncing listener that forwards to target.onClick(v). unbind only sets the
 * same fields back to null. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields are usable only between those two calls.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * The binder is generic over T extends BuyGroupFundFragemnt, so a subclass of the fragment can
 * reuse it. The fields it writes must not be private, because they are assigned directly as
 * target.field.
 */
public class BuyGroupFundFragemnt$$ViewBinder<T extends BuyGroupFundFragemnt> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local View variable is reused for every lookup. Each step reads it right after it is
        // assigned, so the listener attached in a step always belongs to the view just found.
        View view;
        // findRequiredView fails bind with an exception built from the quoted description if the
        // id is missing from the inflated layout. That string is only message text, and the value
        // is assigned to titleText on the next line.
        view = finder.findRequiredView(source, R.id.frg_buy_group_title, "field 'frgBuyGroupTitle'");
        // castView turns the plain View into the field's type, here TextView. If the layout
        // declares a different widget class under this id, the cast fails and binding stops.
        target.titleText = finder.castView(view, R.id.frg_buy_group_title, "field 'frgBuyGroupTitle'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_iv_band_icon, "field 'frgBuyGroupIvBandIcon'");
        target.bandIcon = finder.castView(view, R.id.frg_buy_group_iv_band_icon, "field 'frgBuyGroupIvBandIcon'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_tv_band, "field 'frgBuyGroupTvBand'");
        target.bandText = finder.castView(view, R.id.frg_buy_group_tv_band, "field 'frgBuyGroupTvBand'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_tv_band_num, "field 'frgBuyGroupTvBandNum'");
        target.bandNumText = finder.castView(view, R.id.frg_buy_group_tv_band_num, "field 'frgBuyGroupTvBandNum'");
        // This description mentions both a field and 'onClick', so a missing view is reported as
        // breaking both the field binding and the click binding.
        view = finder.findRequiredView(source, R.id.frg_buy_group_tv_change_card, "field 'frgBuyGroupTvChangeCard' and method 'onClick'");
        target.changeCardText = finder.castView(view, R.id.frg_buy_group_tv_change_card, "field 'frgBuyGroupTvChangeCard'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. One tap on
        // the view therefore leads to at most one call of the fragment's click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click listener calls the same target.onClick, which switches on v.getId().
                // Any id wired here must also appear in that switch, or the click does nothing.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_buy_group_et_single_buy, "field 'frgBuyGroupEtSingleBuy' and method 'onClick'");
        target.singleBuyEdit = finder.castView(view, R.id.frg_buy_group_et_single_buy, "field 'frgBuyGroupEtSingleBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_buy_group_btn_confirm_buy, "field 'frgBuyGroupBtnConfirmBuy' and method 'onClick'");
        target.confirmBuyButton = finder.castView(view, R.id.frg_buy_group_btn_confirm_buy, "field 'frgBuyGroupBtnConfirmBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_buy_group_tv_synthesize_money, "field 'mSynthesizeMoney'");
        target.synthesizeMoneyText = finder.castView(view, R.id.frg_buy_group_tv_synthesize_money, "field 'mSynthesizeMoney'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_tv_synthesize_month, "field 'mSynthesizeMonth'");
        target.synthesizeMonthText = finder.castView(view, R.id.frg_buy_group_tv_synthesize_month, "field 'mSynthesizeMonth'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_ll_synthesize, "field 'mLlSynthesize' and method 'onClick'");
        target.synthesizeLayout = finder.castView(view, R.id.frg_buy_group_ll_synthesize, "field 'mLlSynthesize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_buy_group_tv_education_money, "field 'mEducationMoney'");
        target.educationMoneyText = finder.castView(view, R.id.frg_buy_group_tv_education_money, "field 'mEducationMoney'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_education_month, "field 'mEducationMonth'");
        target.educationMonthText = finder.castView(view, R.id.frg_buy_group_education_month, "field 'mEducationMonth'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_ll_education, "field 'mLlEducation' and method 'onClick'");
        target.educationLayout = finder.castView(view, R.id.frg_buy_group_ll_education, "field 'mLlEducation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_buy_group_older_money, "field 'mOlderMoney'");
        target.olderMoneyText = finder.castView(view, R.id.frg_buy_group_older_money, "field 'mOlderMoney'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_older_month, "field 'mOlderMonth'");
        target.olderMonthText = finder.castView(view, R.id.frg_buy_group_older_month, "field 'mOlderMonth'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_ll_older, "field 'mLlOlder' and method 'onClick'");
        target.olderLayout = finder.castView(view, R.id.frg_buy_group_ll_older, "field 'mLlOlder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
        target.checkBox = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
        target.treatyText = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view is stored in the field yingmiMsgLayout, although the description text names
        // 'layoutInfo'.
        view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'layoutInfo' and method 'onClick'");
        target.yingmiMsgLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'layoutInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.use_huoqi_buy_before_fee, "field 'useHuoqiBuyBeforeFee'");
        target.beforeFeeText = finder.castView(view, R.id.use_huoqi_buy_before_fee, "field 'useHuoqiBuyBeforeFee'");
        view = finder.findRequiredView(source, R.id.use_huoqi_buy_after_fee, "field 'useHuoqiBuyAfterFee'");
        target.afterFeeText = finder.castView(view, R.id.use_huoqi_buy_after_fee, "field 'useHuoqiBuyAfterFee'");
        view = finder.findRequiredView(source, R.id.use_huoqi_buy_fee, "field 'useHuoqiBuyFee'");
        target.feeLayout = finder.castView(view, R.id.use_huoqi_buy_fee, "field 'useHuoqiBuyFee'");
        view = finder.findRequiredView(source, R.id.frg_buy_group_iv_change_card, "field 'frgBuyGroupIvChangeCard' and method 'onClick'");
        target.changeCardIcon = finder.castView(view, R.id.frg_buy_group_iv_change_card, "field 'frgBuyGroupIvChangeCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_buy_group_tv_know_more, "field 'frgBuyGroupTvKnowMore' and method 'onClick'");
        target.knowMoreText = finder.castView(view, R.id.frg_buy_group_tv_know_more, "field 'frgBuyGroupTvKnowMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The detail view is used only as an anchor for the fragment's popup, so it stays a plain
        // View and is assigned without castView.
        view = finder.findRequiredView(source, R.id.frg_buy_group_detail_view, "field 'frgBuyGroupDetailView'");
        target.detailView = view;
        view = finder.findRequiredView(source, R.id.item_wallet_money, "field 'itemWalletMoney'");
        target.walletMoneyText = finder.castView(view, R.id.item_wallet_money, "field 'itemWalletMoney'");
        view = finder.findRequiredView(source, R.id.item_ll_wallet, "field 'itemLlWallet'");
        target.walletLayout = finder.castView(view, R.id.item_ll_wallet, "field 'itemLlWallet'");
        view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
        target.viewLayout = finder.castView(view, R.id.view_ll, "field 'viewLl'");
        view = finder.findRequiredView(source, R.id.frg_ll_treaty, "field 'frgLlTreaty'");
        target.treatyLayout = finder.castView(view, R.id.frg_ll_treaty, "field 'frgLlTreaty'");
        view = finder.findRequiredView(source, R.id.frg_tv_huobi_3jia_treaty, "field 'frgTvHuobi3jiaTreaty' and method 'onClick'");
        target.huobiTreatyText = finder.castView(view, R.id.frg_tv_huobi_3jia_treaty, "field 'frgTvHuobi3jiaTreaty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_tv_recommend_tip, "field 'frgTvRecommendTip'");
        target.recommendTipText = finder.castView(view, R.id.frg_tv_recommend_tip, "field 'frgTvRecommendTip'");
        view = finder.findRequiredView(source, R.id.frg_tv_new_group_treaty, "field 'frgTvNewGroupTreaty' and method 'onClick'");
        target.newGroupTreatyText = finder.castView(view, R.id.frg_tv_new_group_treaty, "field 'frgTvNewGroupTreaty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_ll_recommend_buy_group, "field 'frgLlRecommendBuyGroup'");
        target.recommendBuyGroupLayout = finder.castView(view, R.id.frg_ll_recommend_buy_group, "field 'frgLlRecommendBuyGroup'");
        // This id gets a click listener but no field. Clicks on this container are routed to
        // onClick, where they share a branch with the change-card icon and text.
        view = finder.findRequiredView(source, R.id.frg_buy_group_rl_change_card, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields assigned in bind, so the fragment no longer holds the
        // views after its view is destroyed. Listeners set in bind stay on the views, and no null
        // is written for the container at frg_buy_group_rl_change_card because it has no field.
        target.titleText = null;
        target.bandIcon = null;
        target.bandText = null;
        target.bandNumText = null;
        target.changeCardText = null;
        target.singleBuyEdit = null;
        target.confirmBuyButton = null;
        target.synthesizeMoneyText = null;
        target.synthesizeMonthText = null;
        target.synthesizeLayout = null;
        target.educationMoneyText = null;
        target.educationMonthText = null;
        target.educationLayout = null;
        target.olderMoneyText = null;
        target.olderMonthText = null;
        target.olderLayout = null;
        target.checkBox = null;
        target.treatyText = null;
        target.yingmiMsgLayout = null;
        target.beforeFeeText = null;
        target.afterFeeText = null;
        target.feeLayout = null;
        target.changeCardIcon = null;
        target.knowMoreText = null;
        target.detailView = null;
        target.walletMoneyText = null;
        target.walletLayout = null;
        target.viewLayout = null;
        target.treatyLayout = null;
        target.huobiTreatyText = null;
        target.recommendTipText = null;
        target.newGroupTreatyText = null;
        // After unbind, any fragment code that touches these fields before the next bind would
        // dereference null.
        target.recommendBuyGroupLayout = null;
    }
}

/*
 * Wires the purchase screen's layout to a FirstBuyFundFragment. bind looks up each view by id
 * inside the inflated source, casts it to the type of the matching field and stores it on the
 * target. Eleven views also get a click listener, and every one of them forwards to the single
 * target.onClick(View), which tells them apart by id. unbind sets the same fields back to null.
 * bind has to run before the fragment touches any of these fields, and after unbind they read null
 * again.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * The type bound T lets bind assign the fragment's package-private fields directly, so a field
 * that is renamed or retyped in the fragment has to change here too, in both bind and unbind.
 */
public class FirstBuyFundFragment$$ViewBinder<T extends FirstBuyFundFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks one of these ids stops binding
     * with an error carrying the quoted description. castView likewise reports the description if
     * the view's class does not match the field. The description strings only feed those messages,
     * and the names quoted in them are not the fields' actual names.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup, so each listener below is attached to the view
        // found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.frg_first_buy_title, "field 'mFirstBuyTitle'");
        target.fundTitle = finder.castView(view, R.id.frg_first_buy_title, "field 'mFirstBuyTitle'");
        view = finder.findRequiredView(source, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
        target.bandIcon = finder.castView(view, R.id.frg_first_buy_iv_band_icon, "field 'mFirstBuyIvBandIcon'");
        view = finder.findRequiredView(source, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
        target.bandName = finder.castView(view, R.id.frg_first_buy_tv_band, "field 'mFirstBuyTvBand'");
        view = finder.findRequiredView(source, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
        target.bandNumber = finder.castView(view, R.id.frg_first_buy_tv_band_num, "field 'mFirstBuyTvBandNum'");
        view = finder.findRequiredView(source, R.id.frg_first_buy_tv_change_card, "field 'mFirstBuyTvChangeCard' and method 'onClick'");
        target.changeCardText = finder.castView(view, R.id.frg_first_buy_tv_change_card, "field 'mFirstBuyTvChangeCard'");
        // DebouncingOnClickListener keeps one static enabled flag shared by all debounced
        // listeners and resets it through a post after each handled click. A second click on any
        // of these views before that reset is dropped, so a quick double tap reaches onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_first_buy_et_single_buy, "field 'mFirstBuyEtSingleBuy'");
        target.singleBuyInput = finder.castView(view, R.id.frg_first_buy_et_single_buy, "field 'mFirstBuyEtSingleBuy'");
        // Setting a click listener makes the button clickable. initView runs after binding and, in
        // broker mode, sets it unclickable again.
        view = finder.findRequiredView(source, R.id.frg_first_buy_btn_confirm_buy, "field 'mFirstBuyBtnConfirmBuy' and method 'onClick'");
        target.confirmBuyButton = finder.castView(view, R.id.frg_first_buy_btn_confirm_buy, "field 'mFirstBuyBtnConfirmBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A CheckBox toggles itself before its listener runs, so onClick sees the new checked
        // state.
        view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
        target.agreeCheckBox = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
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
        view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
        target.bottomLayout = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
        view = finder.findRequiredView(source, R.id.bottom_full_rl, "field 'bottomFullRl'");
        target.bottomFullLayout = finder.castView(view, R.id.bottom_full_rl, "field 'bottomFullRl'");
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
        view = finder.findRequiredView(source, R.id.item_wallet_money, "field 'itemWalletMoney'");
        target.walletMoneyText = finder.castView(view, R.id.item_wallet_money, "field 'itemWalletMoney'");
        view = finder.findRequiredView(source, R.id.item_ll_wallet, "field 'itemLlWallet'");
        target.walletLayout = finder.castView(view, R.id.item_ll_wallet, "field 'itemLlWallet'");
        // The four numbered treaty labels share the one onClick. It maps each id to the contract
        // at the matching index of the broker detail.
        view = finder.findRequiredView(source, R.id.frg_tv_treaty_01, "field 'frgTvTreaty01' and method 'onClick'");
        target.treaty01Text = finder.castView(view, R.id.frg_tv_treaty_01, "field 'frgTvTreaty01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_tv_treaty_02, "field 'frgTvTreaty02' and method 'onClick'");
        target.treaty02Text = finder.castView(view, R.id.frg_tv_treaty_02, "field 'frgTvTreaty02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_tv_treaty_03, "field 'frgTvTreaty03' and method 'onClick'");
        target.treaty03Text = finder.castView(view, R.id.frg_tv_treaty_03, "field 'frgTvTreaty03'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_tv_treaty_04, "field 'frgTvTreaty04' and method 'onClick'");
        target.treaty04Text = finder.castView(view, R.id.frg_tv_treaty_04, "field 'frgTvTreaty04'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_borker_treatys, "field 'frgBorkerTreatys'");
        target.brokerTreatysLayout = finder.castView(view, R.id.frg_borker_treatys, "field 'frgBorkerTreatys'");
        // This row and the message entry below have no field. They are looked up only to attach
        // the click listener, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.frg_first_buy_rl_change_card, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the 22 fields that bind assigned, in the same order. The click listeners set in bind
     * are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.fundTitle = null;
        target.bandIcon = null;
        target.bandName = null;
        target.bandNumber = null;
        target.changeCardText = null;
        target.singleBuyInput = null;
        target.confirmBuyButton = null;
        target.agreeCheckBox = null;
        target.treatyText = null;
        target.bottomLayout = null;
        target.bottomFullLayout = null;
        target.beforeFeeText = null;
        target.afterFeeText = null;
        target.feeLayout = null;
        target.changeCardIcon = null;
        target.walletMoneyText = null;
        target.walletLayout = null;
        target.treaty01Text = null;
        target.treaty02Text = null;
        target.treaty03Text = null;
        target.treaty04Text = null;
        target.brokerTreatysLayout = null;
    }
}

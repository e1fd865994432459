/*
 * Connects the fragment's layout to its view fields and its click handling. bind looks up each
 * required view in source by resource id, casts it to the type of the matching field and stores it
 * on target. For each clickable id it also attaches a debouncing listener that forwards to
 * target.onClick, so every tap ends up in one switch on the view id. Four ids get only a listener
 * and no field. unbind later clears the stored fields, so bind must run first and the two calls
 * pair up once per view lifecycle.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Typed on the fragment so that bind and unbind can write its package-private view fields
 * directly, and any subclass can reuse the same binder.
 */
public class RegularBuyMarketFundFragemnt$$ViewBinder<T extends RegularBuyMarketFundFragemnt> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs through the views in layout order. An id missing from the inflated layout makes
   * findRequiredView fail with the quoted description, so this list and the layout file must
   * change together.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in error messages from the lookup or the cast. castView casts
    // to the declared field type, so a widget of another class fails here at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.frg_buy_group_title, "field 'frgBuyGroupTitle'");
    target.groupTitleText = finder.castView(view, R.id.frg_buy_group_title, "field 'frgBuyGroupTitle'");
    
    view = finder.findRequiredView(source, R.id.frg_buy_group_iv_band_icon, "field 'frgBuyGroupIvBandIcon'");
    target.bandIcon = finder.castView(view, R.id.frg_buy_group_iv_band_icon, "field 'frgBuyGroupIvBandIcon'");
    
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_band, "field 'frgBuyGroupTvBand'");
    target.bandNameText = finder.castView(view, R.id.frg_buy_group_tv_band, "field 'frgBuyGroupTvBand'");
    
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_band_num, "field 'frgBuyGroupTvBandNum'");
    target.bandNumText = finder.castView(view, R.id.frg_buy_group_tv_band_num, "field 'frgBuyGroupTvBandNum'");
    
    // For clickable views the same view reference gets both the field and the listener, so both
    // always refer to one widget.
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_change_card, "field 'frgBuyGroupTvChangeCard' and method 'onClick'");
    target.changeCardText = finder.castView(view, R.id.frg_buy_group_tv_change_card, "field 'frgBuyGroupTvChangeCard'");
    // The debouncing base class suppresses rapid repeated taps before calling doClick. The clicked
    // view is passed on unchanged and the fragment tells sources apart by getId, so a new click
    // target needs its id both here and in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_group_et_month_buy, "field 'frgBuyGroupEtMonthBuy'");
    target.monthBuyEdit = finder.castView(view, R.id.frg_buy_group_et_month_buy, "field 'frgBuyGroupEtMonthBuy'");
    
    view = finder.findRequiredView(source, R.id.frg_rb_weekly, "field 'frgRbWeekly' and method 'onClick'");
    target.weeklyRadio = finder.castView(view, R.id.frg_rb_weekly, "field 'frgRbWeekly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_rb_monthly, "field 'frgRbMonthly' and method 'onClick'");
    target.monthlyRadio = finder.castView(view, R.id.frg_rb_monthly, "field 'frgRbMonthly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The group itself gets no listener; mode changes reach the fragment only through clicks on
    // the two radio buttons.
    view = finder.findRequiredView(source, R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'");
    target.regularBuyRadioGroup = finder.castView(view, R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'");
    
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_buytime, "field 'frgBuyGroupTvBuytime'");
    target.buyTimeText = finder.castView(view, R.id.frg_buy_group_tv_buytime, "field 'frgBuyGroupTvBuytime'");
    
    view = finder.findRequiredView(source, R.id.frg_buy_group_ll_buytime, "field 'frgBuyGroupLlBuytime' and method 'onClick'");
    target.buyTimeLayout = finder.castView(view, R.id.frg_buy_group_ll_buytime, "field 'frgBuyGroupLlBuytime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_group_btn_confirm_buy, "field 'frgBuyGroupBtnConfirmBuy' and method 'onClick'");
    target.confirmBuyButton = finder.castView(view, R.id.frg_buy_group_btn_confirm_buy, "field 'frgBuyGroupBtnConfirmBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
    target.agreeCheckBox = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
    target.treatyText = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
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
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_wallet_money, "field 'itemWalletMoney'");
    target.walletMoneyText = finder.castView(view, R.id.item_wallet_money, "field 'itemWalletMoney'");
    
    view = finder.findRequiredView(source, R.id.item_ll_wallet, "field 'itemLlWallet'");
    target.walletLayout = finder.castView(view, R.id.item_ll_wallet, "field 'itemLlWallet'");
    
    // From here on ids are bound only for clicks. No field holds these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.frg_buy_group_rl_change_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_new_group_treaty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_agreement_group_treaty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set back to null; the listeners set in bind stay on the views and go away
   * with the view tree. Any bound field read after this call is null.
   */
  @Override
  public void unbind(T target) {
    target.groupTitleText = null;
    target.bandIcon = null;
    target.bandNameText = null;
    target.bandNumText = null;
    target.changeCardText = null;
    target.monthBuyEdit = null;
    target.weeklyRadio = null;
    target.monthlyRadio = null;
    target.regularBuyRadioGroup = null;
    target.buyTimeText = null;
    target.buyTimeLayout = null;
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
  }
}

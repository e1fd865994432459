/*
 * Connects the purchase fragment's layout to its fields and click handler. bind looks up each
 * required view in the source by resource id, casts it to the field's declared type and stores it
 * on the target. For every view the fragment handles clicks on, it also attaches a debouncing
 * listener that forwards to target.onClick. unbind sets each field that bind assigned back to
 * null, so the fragment keeps no view references once its view is torn down. The fragment's
 * onCreateView calls ButterKnife.bind, which must run before any of these fields are read, and its
 * onDestroyView calls ButterKnife.unbind.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * The type parameter lets the same binder fill any subclass of the fragment, because the fields
 * and onClick are reached through T.
 */
public class RegularBuyGroupFundFragemnt$$ViewBinder<T extends com.jallerex.plan.fragment.RegularBuyGroupFundFragemnt> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where views come from, so source can be the inflated root view passed from
   * onCreateView. findRequiredView fails with an error that includes the description string when
   * an id is absent from the layout. That error fires during bind, not later on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each field assignment and listener attachment must
    // happen before the next findRequiredView overwrites it. The listeners themselves use their
    // own v parameter, not this variable.
    View view;
    view = finder.findRequiredView(source, R.id.frg_buy_group_title, "field 'frgBuyGroupTitle'");
    target.mTitle = finder.castView(view, R.id.frg_buy_group_title, "field 'frgBuyGroupTitle'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_iv_band_icon, "field 'frgBuyGroupIvBandIcon'");
    target.mBandIcon = finder.castView(view, R.id.frg_buy_group_iv_band_icon, "field 'frgBuyGroupIvBandIcon'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_band, "field 'frgBuyGroupTvBand'");
    target.mBandName = finder.castView(view, R.id.frg_buy_group_tv_band, "field 'frgBuyGroupTvBand'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_band_num, "field 'frgBuyGroupTvBandNum'");
    target.mBandNO = finder.castView(view, R.id.frg_buy_group_tv_band_num, "field 'frgBuyGroupTvBandNum'");
    // A description naming both a field and a method marks a view that gets a field and a click
    // listener. Views whose description names only a field get no listener.
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_change_card, "field 'frgBuyGroupTvChangeCard' and method 'onClick'");
    target.mChange4Band = finder.castView(view, R.id.frg_buy_group_tv_change_card, "field 'frgBuyGroupTvChangeCard'");
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted back to the main thread. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // Every listener calls the same target.onClick with the tapped view. The fragment switches
        // on v.getId(), so the id bound here decides which branch runs.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_group_et_month_buy, "field 'frgBuyGroupEtMonthBuy' and method 'onClick'");
    target.mEtMoney = finder.castView(view, R.id.frg_buy_group_et_month_buy, "field 'frgBuyGroupEtMonthBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The three frequency radio buttons each get a listener, and the fragment's monthly, weekly
    // and daily setup runs from those clicks.
    view = finder.findRequiredView(source, R.id.frg_rb_weekly, "field 'frgRbWeekly' and method 'onClick'");
    target.mWeeklyRB = finder.castView(view, R.id.frg_rb_weekly, "field 'frgRbWeekly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_rb_monthly, "field 'frgRbMonthly' and method 'onClick'");
    target.mMonthlyRB = finder.castView(view, R.id.frg_rb_monthly, "field 'frgRbMonthly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_rb_dayly, "field 'frgRbDayly' and method 'onClick'");
    target.mDaylyRB = finder.castView(view, R.id.frg_rb_dayly, "field 'frgRbDayly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The radio group itself gets a field but no listener. The fragment checks it in code, and
    // that check does not go through these click listeners.
    view = finder.findRequiredView(source, R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'");
    target.mFreqSelector = finder.castView(view, R.id.frg_regular_buy_rg, "field 'frgRegularBuyRg'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_buytime, "field 'frgBuyGroupTvBuytime'");
    target.mRegularDate = finder.castView(view, R.id.frg_buy_group_tv_buytime, "field 'frgBuyGroupTvBuytime'");
    // The clickable row around the date text gets the listener, not the date TextView bound just
    // above it.
    view = finder.findRequiredView(source, R.id.frg_buy_group_ll_buytime, "field 'frgBuyGroupLlBuytime' and method 'onClick'");
    target.mRegularDateLayout = finder.castView(view, R.id.frg_buy_group_ll_buytime, "field 'frgBuyGroupLlBuytime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_synthesize_money, "field 'mSynthesizeMoney'");
    target.mSynthesizeMoney = finder.castView(view, R.id.frg_buy_group_tv_synthesize_money, "field 'mSynthesizeMoney'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_synthesize_month, "field 'mSynthesizeMonth'");
    target.mSynthesizeMonth = finder.castView(view, R.id.frg_buy_group_tv_synthesize_month, "field 'mSynthesizeMonth'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_ll_synthesize, "field 'mLlSynthesize' and method 'onClick'");
    target.mLlSynthesize = finder.castView(view, R.id.frg_buy_group_ll_synthesize, "field 'mLlSynthesize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_education_money, "field 'mEducationMoney'");
    target.mEducationMoney = finder.castView(view, R.id.frg_buy_group_tv_education_money, "field 'mEducationMoney'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_education_month, "field 'mEducationMonth'");
    target.mEducationMonth = finder.castView(view, R.id.frg_buy_group_education_month, "field 'mEducationMonth'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_ll_education, "field 'mLlEducation' and method 'onClick'");
    target.mLlEducation = finder.castView(view, R.id.frg_buy_group_ll_education, "field 'mLlEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_group_older_money, "field 'mOlderMoney'");
    target.mOlderMoney = finder.castView(view, R.id.frg_buy_group_older_money, "field 'mOlderMoney'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_older_month, "field 'mOlderMonth'");
    target.mOlderMonth = finder.castView(view, R.id.frg_buy_group_older_month, "field 'mOlderMonth'");
    view = finder.findRequiredView(source, R.id.frg_buy_group_ll_older, "field 'mLlOlder' and method 'onClick'");
    target.mLlOlder = finder.castView(view, R.id.frg_buy_group_ll_older, "field 'mLlOlder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The confirm button's listener stays attached even while the fragment makes the button
    // non-clickable through the agreement checkbox.
    view = finder.findRequiredView(source, R.id.frg_buy_group_btn_confirm_buy, "field 'frgBuyGroupBtnConfirmBuy' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.frg_buy_group_btn_confirm_buy, "field 'frgBuyGroupBtnConfirmBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_ib_check, "field 'frgIbCheck' and method 'onClick'");
    target.mCheckProtocol = finder.castView(view, R.id.frg_ib_check, "field 'frgIbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_treaty, "field 'frgTvTreaty' and method 'onClick'");
    target.mProtocol = finder.castView(view, R.id.frg_tv_treaty, "field 'frgTvTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // This row's description carries a field and a method, so it is both stored and forwarded to
    // onClick.
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'layoutInfo' and method 'onClick'");
    target.layoutInfo = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'layoutInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_group_tv_know_more, "field 'frgBuyGroupTvKnowMore' and method 'onClick'");
    target.mTvKnowMore = finder.castView(view, R.id.frg_buy_group_tv_know_more, "field 'frgBuyGroupTvKnowMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // detailView is declared as plain View, so it is stored without castView. The fragment uses it
    // only as the anchor for its detail popup.
    view = finder.findRequiredView(source, R.id.frg_buy_group_detail_view, "field 'frgBuyGroupDetailView'");
    target.detailView = view;
    view = finder.findRequiredView(source, R.id.use_huoqi_buy_before_fee, "field 'useHuoqiBuyBeforeFee'");
    target.use_huoqi_buy_before_fee = finder.castView(view, R.id.use_huoqi_buy_before_fee, "field 'useHuoqiBuyBeforeFee'");
    view = finder.findRequiredView(source, R.id.use_huoqi_buy_after_fee, "field 'useHuoqiBuyAfterFee'");
    target.use_huoqi_buy_after_fee = finder.castView(view, R.id.use_huoqi_buy_after_fee, "field 'useHuoqiBuyAfterFee'");
    view = finder.findRequiredView(source, R.id.use_huoqi_buy_fee, "field 'useHuoqiBuyFee'");
    target.use_huoqi_buy_fee = finder.castView(view, R.id.use_huoqi_buy_fee, "field 'useHuoqiBuyFee'");
    // The change-card icon, the text above and the surrounding row below all forward to onClick,
    // where the fragment handles the three ids in one branch.
    view = finder.findRequiredView(source, R.id.frg_buy_group_iv_change_card, "field 'frgBuyGroupIvChangeCard' and method 'onClick'");
    target.iv_huan = finder.castView(view, R.id.frg_buy_group_iv_change_card, "field 'frgBuyGroupIvChangeCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_buy_group_rl_change_card, "field 'frgBuyGroupRlChangeCard' and method 'onClick'");
    target.rl_huanka = finder.castView(view, R.id.frg_buy_group_rl_change_card, "field 'frgBuyGroupRlChangeCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The wallet balance views get fields only. The fragment shows or hides them according to the
    // selected payment type.
    view = finder.findRequiredView(source, R.id.item_wallet_money, "field 'itemWalletMoney'");
    target.item_wallet_money = finder.castView(view, R.id.item_wallet_money, "field 'itemWalletMoney'");
    view = finder.findRequiredView(source, R.id.item_ll_wallet, "field 'itemLlWallet'");
    target.item_ll_wallet = finder.castView(view, R.id.item_ll_wallet, "field 'itemLlWallet'");
    view = finder.findRequiredView(source, R.id.frg_ll_treaty, "field 'frgLlTreaty'");
    target.frg_ll_treaty = finder.castView(view, R.id.frg_ll_treaty, "field 'frgLlTreaty'");
    view = finder.findRequiredView(source, R.id.frg_tv_huobi_3jia_treaty, "field 'frgTvHuobi3jiaTreaty' and method 'onClick'");
    target.frg_tv_huobi_3jia_treaty = finder.castView(view, R.id.frg_tv_huobi_3jia_treaty, "field 'frgTvHuobi3jiaTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_tv_new_group_treaty, "field 'frgTvNewGroupTreaty' and method 'onClick'");
    target.frg_tv_new_group_treaty = finder.castView(view, R.id.frg_tv_new_group_treaty, "field 'frgTvNewGroupTreaty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_bottom_ll, "field 'itemBottomLl'");
    target.item_bottom_ll = finder.castView(view, R.id.item_bottom_ll, "field 'itemBottomLl'");
    view = finder.findRequiredView(source, R.id.frg_tv_recommend_tip, "field 'frgTvRecommendTip'");
    target.frg_tv_recommend_tip = finder.castView(view, R.id.frg_tv_recommend_tip, "field 'frgTvRecommendTip'");
    view = finder.findRequiredView(source, R.id.frg_ll_recommend_buy_group, "field 'frgLlRecommendBuyGroup'");
    target.frg_ll_recommend_buy_group = finder.castView(view, R.id.frg_ll_recommend_buy_group, "field 'frgLlRecommendBuyGroup'");
    // This view is looked up only to attach a listener and is not stored on the target. That is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.frg_tv_agreement_group_treaty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind clears only the fields that bind assigned. The click listeners stay on the views, and
   * those views are dropped along with the fragment's view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mBandIcon = null;
    target.mBandName = null;
    target.mBandNO = null;
    target.mChange4Band = null;
    target.mEtMoney = null;
    target.mWeeklyRB = null;
    target.mMonthlyRB = null;
    target.mDaylyRB = null;
    target.mFreqSelector = null;
    target.mRegularDate = null;
    target.mRegularDateLayout = null;
    target.mSynthesizeMoney = null;
    target.mSynthesizeMonth = null;
    target.mLlSynthesize = null;
    target.mEducationMoney = null;
    target.mEducationMonth = null;
    target.mLlEducation = null;
    target.mOlderMoney = null;
    target.mOlderMonth = null;
    target.mLlOlder = null;
    target.mBtnConfirm = null;
    target.mCheckProtocol = null;
    target.mProtocol = null;
    target.layoutInfo = null;
    target.mTvKnowMore = null;
    target.detailView = null;
    target.use_huoqi_buy_before_fee = null;
    target.use_huoqi_buy_after_fee = null;
    target.use_huoqi_buy_fee = null;
    target.iv_huan = null;
    target.rl_huanka = null;
    target.item_wallet_money = null;
    target.item_ll_wallet = null;
    target.frg_ll_treaty = null;
    target.frg_tv_huobi_3jia_treaty = null;
    target.frg_tv_new_group_treaty = null;
    target.item_bottom_ll = null;
    target.frg_tv_recommend_tip = null;
    target.frg_ll_recommend_buy_group = null;
  }
}

/*
 * Connects SelfFundMsgFragment to its inflated layout. bind looks up each view by resource id in
 * the source and casts it to the declared type of the matching target field, then stores it there.
 * For the ids the fragment handles, it also attaches a listener that forwards the click to
 * target.onClick. Every lookup is required, so a layout without one of these ids stops binding
 * with an exception that quotes the description string. unbind clears the same fields. The
 * fragment reaches both methods through ButterKnife.bind in createContentView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SelfFundMsgFragment$$ViewBinder<T extends SelfFundMsgFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated view and works through the views in field order. source is the root
   * view passed to ButterKnife.bind. target is captured as final, so every listener created here
   * keeps calling that same fragment instance. One local view variable is reused for each lookup,
   * so each setOnClickListener must come directly after its own findRequiredView, before the next
   * lookup replaces the reference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every field
    // assigned here is non-null once bind finishes. The quoted description is used only in that
    // error text.
    view = finder.findRequiredView(source, R.id.chart_self_licai, "field 'chartSelfLicai'");
    // castView returns the found view as the field's declared type, a LineChart here. A layout
    // element of another class fails at this cast, and the error names the field.
    target.chartSelfLicai = finder.castView(view, R.id.chart_self_licai, "field 'chartSelfLicai'");
    view = finder.findRequiredView(source, R.id.frg_self_yesterday_earn, "field 'frgSelfYesterdayEarn'");
    target.yesterdayEarnText = finder.castView(view, R.id.frg_self_yesterday_earn, "field 'frgSelfYesterdayEarn'");
    view = finder.findRequiredView(source, R.id.frg_self_yesterday_rose, "field 'frgSelfYesterdayRose'");
    target.yesterdayRoseText = finder.castView(view, R.id.frg_self_yesterday_rose, "field 'frgSelfYesterdayRose'");
    view = finder.findRequiredView(source, R.id.frg_mid_text, "field 'frgMidText'");
    target.midText = finder.castView(view, R.id.frg_mid_text, "field 'frgMidText'");
    view = finder.findRequiredView(source, R.id.frg_self_sum_earn, "field 'frgSelfSumEarn'");
    target.sumEarnText = finder.castView(view, R.id.frg_self_sum_earn, "field 'frgSelfSumEarn'");
    // The description names both the field and onClick because this one view is stored and also
    // wired for clicks. A missing view is therefore reported for both uses at once.
    view = finder.findRequiredView(source, R.id.frg_self_account, "field 'frgSelfAccount' and method 'onClick'");
    target.accountLayout = finder.castView(view, R.id.frg_self_account, "field 'frgSelfAccount'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances. On a click it
    // clears the flag and posts a runnable to the view that sets it again. Any click that arrives
    // before that runnable has run is dropped, so a quick double tap on two wired views runs only
    // one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every wired view calls the same onClick with itself as the argument, and onClick chooses
        // its action by switching on the view's id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_sum_zhineng_account, "field 'frgSumZhinengAccount'");
    target.zhinengAccountText = finder.castView(view, R.id.frg_sum_zhineng_account, "field 'frgSumZhinengAccount'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_detail, "field 'frgSelfFundMsgDetail'");
    target.detailLayout = finder.castView(view, R.id.frg_self_fund_msg_detail, "field 'frgSelfFundMsgDetail'");
    // The plan and trade-record layouts below follow the same sequence: look up, store in the
    // field, then attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_plan, "field 'frgSelfFundMsgPlan' and method 'onClick'");
    target.planLayout = finder.castView(view, R.id.frg_self_fund_msg_plan, "field 'frgSelfFundMsgPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_trade_record, "field 'frgSelfFundMsgTradeRecord' and method 'onClick'");
    target.tradeRecordLayout = finder.castView(view, R.id.frg_self_fund_msg_trade_record, "field 'frgSelfFundMsgTradeRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_latest_value, "field 'frgSelfFundMsgLatestValue'");
    target.latestValueText = finder.castView(view, R.id.frg_self_fund_msg_latest_value, "field 'frgSelfFundMsgLatestValue'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_accmulate_earn, "field 'frgSelfFundMsgAccmulateEarn'");
    target.accumulateEarnText = finder.castView(view, R.id.frg_self_fund_msg_accmulate_earn, "field 'frgSelfFundMsgAccmulateEarn'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_latest_date, "field 'frgSelfFundMsgLatestDate'");
    target.latestDateText = finder.castView(view, R.id.frg_self_fund_msg_latest_date, "field 'frgSelfFundMsgLatestDate'");
    view = finder.findRequiredView(source, R.id.item_tv3, "field 'itemTv3'");
    target.itemText3 = finder.castView(view, R.id.item_tv3, "field 'itemTv3'");
    // The dividend-style layout is wired for clicks here, but onClick ignores those clicks while
    // the fragment's isNew equals "1".
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_feng_hong_style, "field 'frgSelfFundMsgFengHongStyle' and method 'onClick'");
    target.fengHongStyleLayout = finder.castView(view, R.id.frg_self_fund_msg_feng_hong_style, "field 'frgSelfFundMsgFengHongStyle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This layout and the one below are both stored and made clickable. Their clicks open other
    // screens from onClick.
    view = finder.findRequiredView(source, R.id.frg_self_look_fund_msg, "field 'frgSelfLookFundMsg' and method 'onClick'");
    target.lookFundMsgLayout = finder.castView(view, R.id.frg_self_look_fund_msg, "field 'frgSelfLookFundMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg' and method 'onClick'");
    target.marketYingMiLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bottomLayout is only stored; it gets no listener, so taps on its empty area do nothing here.
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLayout = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    // The redeem, single-buy and regular-buy views are declared as TextView fields but each one is
    // also a click target, all routed into the shared onClick.
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_btn_redeem, "field 'frgSelfFundMsgBtnRedeem' and method 'onClick'");
    target.redeemButton = finder.castView(view, R.id.frg_self_fund_msg_btn_redeem, "field 'frgSelfFundMsgBtnRedeem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_btn_single_buy, "field 'frgSelfFundMsgBtnSingleBuy' and method 'onClick'");
    target.singleBuyButton = finder.castView(view, R.id.frg_self_fund_msg_btn_single_buy, "field 'frgSelfFundMsgBtnSingleBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_btn_reglar_buy, "field 'frgSelfFundMsgBtnReglarBuy' and method 'onClick'");
    target.regularBuyButton = finder.castView(view, R.id.frg_self_fund_msg_btn_reglar_buy, "field 'frgSelfFundMsgBtnReglarBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_tv_plan, "field 'frgSelfFundMsgTvPlan'");
    target.planText = finder.castView(view, R.id.frg_self_fund_msg_tv_plan, "field 'frgSelfFundMsgTvPlan'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_tv_trade_record, "field 'frgSelfFundMsgTvTradeRecord'");
    target.tradeRecordText = finder.castView(view, R.id.frg_self_fund_msg_tv_trade_record, "field 'frgSelfFundMsgTvTradeRecord'");
    view = finder.findRequiredView(source, R.id.frg_feng_hong_change, "field 'frgFengHongChange'");
    target.fengHongChangeText = finder.castView(view, R.id.frg_feng_hong_change, "field 'frgFengHongChange'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_feng_hong_text, "field 'frgSelfFundMsgFengHongText'");
    target.fengHongText = finder.castView(view, R.id.frg_self_fund_msg_feng_hong_text, "field 'frgSelfFundMsgFengHongText'");
    view = finder.findRequiredView(source, R.id.frg_ll_feng_hong_change, "field 'frgLlFengHongChange'");
    target.fengHongChangeLayout = finder.castView(view, R.id.frg_ll_feng_hong_change, "field 'frgLlFengHongChange'");
    view = finder.findRequiredView(source, R.id.frg_see_detail_tv, "field 'frgSeeDetailTv'");
    target.seeDetailText = finder.castView(view, R.id.frg_see_detail_tv, "field 'frgSeeDetailTv'");
    // The swipe container is only stored here; the fragment sets its refresh listener later, in
    // initView.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_hold_earn, "field 'frgSelfFundMsgHoldEarn' and method 'onClick'");
    // holdEarnText both shows a value and takes clicks; its click opens the tip dialog in onClick.
    target.holdEarnText = finder.castView(view, R.id.frg_self_fund_msg_hold_earn, "field 'frgSelfFundMsgHoldEarn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_hold_rate, "field 'frgSelfFundMsgHoldRate'");
    target.holdRateText = finder.castView(view, R.id.frg_self_fund_msg_hold_rate, "field 'frgSelfFundMsgHoldRate'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_accmulate_hold_earn, "field 'frgSelfFundMsgAccmulateHoldEarn'");
    target.accumulateHoldEarnText = finder.castView(view, R.id.frg_self_fund_msg_accmulate_hold_earn, "field 'frgSelfFundMsgAccmulateHoldEarn'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_accmulate_rate, "field 'frgSelfFundMsgAccmulateRate'");
    target.accumulateRateText = finder.castView(view, R.id.frg_self_fund_msg_accmulate_rate, "field 'frgSelfFundMsgAccmulateRate'");
    // This view is wired for clicks but never stored in a field, so unbind has nothing to clear
    // for it; its listener stays attached to the view itself.
    view = finder.findRequiredView(source, R.id.frg_latest_earning_warning, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the fragment drops its references
   * to the destroyed view hierarchy. Listeners set in bind are not removed; they are released
   * together with their views. A field added to bind must also be cleared here, or the fragment
   * keeps referring to the old view after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.chartSelfLicai = null;
    target.yesterdayEarnText = null;
    target.yesterdayRoseText = null;
    target.midText = null;
    target.sumEarnText = null;
    target.accountLayout = null;
    target.zhinengAccountText = null;
    target.detailLayout = null;
    target.planLayout = null;
    target.tradeRecordLayout = null;
    target.latestValueText = null;
    target.accumulateEarnText = null;
    target.latestDateText = null;
    target.itemText3 = null;
    target.fengHongStyleLayout = null;
    target.lookFundMsgLayout = null;
    target.marketYingMiLayout = null;
    target.bottomLayout = null;
    target.redeemButton = null;
    target.singleBuyButton = null;
    target.regularBuyButton = null;
    target.planText = null;
    target.tradeRecordText = null;
    target.fengHongChangeText = null;
    target.fengHongText = null;
    target.fengHongChangeLayout = null;
    target.seeDetailText = null;
    target.swipeContainer = null;
    target.holdEarnText = null;
    target.holdRateText = null;
    target.accumulateHoldEarnText = null;
    target.accumulateRateText = null;
  }
}

/*
 * Connects each view of a SinglePoMsgFragment layout to the fragment's package-private view
 * fields, and sends taps on the clickable ones to the fragment's single onClick method. bind finds
 * every id through the ButterKnife Finder and casts it to the field's declared type. For clickable
 * views it also attaches a listener that forwards to target.onClick. unbind only clears the same
 * fields. The fragment calls ButterKnife.bind after inflating its layout and ButterKnife.unbind in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

/**
 * The bound T extends SinglePoMsgFragment so that bind and unbind can write the fragment's
 * package-private fields directly. That access only compiles because this class sits in the same
 * package as the fragment.
 */
public class SinglePoMsgFragment$$ViewBinder<T extends SinglePoMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener block must be attached right after
    // its own findRequiredView and before the next reassignment.
    View view;
    // findRequiredView throws when the id is not found under source. The quoted text names the
    // field in that error message and has no other use.
    view = finder.findRequiredView(source, R.id.chart_self_licai, "field 'chartSelfLicai'");
    // castView casts the found view to the type of licaiChart's declaration, so an incompatible
    // widget under this id fails at bind time instead of at first use.
    target.licaiChart = finder.castView(view, R.id.chart_self_licai, "field 'chartSelfLicai'");
    view = finder.findRequiredView(source, R.id.frg_self_yesterday_earn, "field 'frgSelfYesterdayEarn'");
    target.yesterdayEarnText = finder.castView(view, R.id.frg_self_yesterday_earn, "field 'frgSelfYesterdayEarn'");
    view = finder.findRequiredView(source, R.id.frg_self_yesterday_rose, "field 'frgSelfYesterdayRose'");
    target.yesterdayRoseText = finder.castView(view, R.id.frg_self_yesterday_rose, "field 'frgSelfYesterdayRose'");
    view = finder.findRequiredView(source, R.id.frg_mid_text, "field 'frgMidText'");
    target.midText = finder.castView(view, R.id.frg_mid_text, "field 'frgMidText'");
    view = finder.findRequiredView(source, R.id.frg_self_sum_earn, "field 'frgSelfSumEarn'");
    target.sumEarnText = finder.castView(view, R.id.frg_self_sum_earn, "field 'frgSelfSumEarn'");
    // The description names both the field and onClick because this view is stored and also gets a
    // click listener. The text only feeds the error message.
    view = finder.findRequiredView(source, R.id.frg_self_account, "field 'frgSelfAccount' and method 'onClick'");
    target.accountLayout = finder.castView(view, R.id.frg_self_account, "field 'frgSelfAccount'");
    // DebouncingOnClickListener calls doClick only for a tap that is not part of a rapid burst, so
    // a quick double tap on one of these views normally reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every clickable view forwards to this same onClick, which tells the views apart by
        // view.getId(). A new clickable id therefore needs both a listener block here and a case
        // in that switch.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_sum_zhineng_account, "field 'frgSumZhinengAccount'");
    target.zhinengAccountText = finder.castView(view, R.id.frg_sum_zhineng_account, "field 'frgSumZhinengAccount'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_detail, "field 'frgSelfFundMsgDetail'");
    target.fundDetailLayout = finder.castView(view, R.id.frg_self_fund_msg_detail, "field 'frgSelfFundMsgDetail'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_tv_plan, "field 'frgSelfFundMsgTvPlan'");
    target.planText = finder.castView(view, R.id.frg_self_fund_msg_tv_plan, "field 'frgSelfFundMsgTvPlan'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_plan, "field 'frgSelfFundMsgPlan' and method 'onClick'");
    target.planLayout = finder.castView(view, R.id.frg_self_fund_msg_plan, "field 'frgSelfFundMsgPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_tv_trade_record, "field 'frgSelfFundMsgTvTradeRecord'");
    target.tradeRecordText = finder.castView(view, R.id.frg_self_fund_msg_tv_trade_record, "field 'frgSelfFundMsgTvTradeRecord'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_trade_record, "field 'frgSelfFundMsgTradeRecord' and method 'onClick'");
    target.tradeRecordLayout = finder.castView(view, R.id.frg_self_fund_msg_trade_record, "field 'frgSelfFundMsgTradeRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // No listener is attached to holdListView here; the fragment sets its item click listener
    // itself in refreshView once there are rows to show.
    view = finder.findRequiredView(source, R.id.frg_hold_po_msg_list, "field 'frgHoldPoMsgList'");
    target.holdListView = finder.castView(view, R.id.frg_hold_po_msg_list, "field 'frgHoldPoMsgList'");
    view = finder.findRequiredView(source, R.id.frg_tiao_can_po_msg, "field 'frgTiaoCanPoMsg' and method 'onClick'");
    target.tiaoCangLayout = finder.castView(view, R.id.frg_tiao_can_po_msg, "field 'frgTiaoCanPoMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_look_fund_msg, "field 'frgSelfLookFundMsg' and method 'onClick'");
    target.lookFundLayout = finder.castView(view, R.id.frg_self_look_fund_msg, "field 'frgSelfLookFundMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg' and method 'onClick'");
    target.yingmiMsgLayout = finder.castView(view, R.id.item_market_fund_yingmi_msg, "field 'itemMarketFundYingmiMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLayout = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_btn_redeem, "field 'frgSelfFundMsgBtnRedeem' and method 'onClick'");
    target.redeemButton = finder.castView(view, R.id.frg_self_fund_msg_btn_redeem, "field 'frgSelfFundMsgBtnRedeem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // swipeRefresh is only stored here; the fragment registers itself as the refresh listener in
    // initView.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_btn_tiaocang, "field 'frgSelfFundMsgBtnTiaocang' and method 'onClick'");
    target.adjustButton = finder.castView(view, R.id.frg_self_fund_msg_btn_tiaocang, "field 'frgSelfFundMsgBtnTiaocang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_btn_switch_buy, "field 'frgSelfFundMsgBtnSwitchBuy' and method 'onClick'");
    target.switchBuyButton = finder.castView(view, R.id.frg_self_fund_msg_btn_switch_buy, "field 'frgSelfFundMsgBtnSwitchBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_fund_msg_can_tiaocang_sign, "field 'frgSelfFundMsgCanTiaocangSign'");
    target.canAdjustSign = finder.castView(view, R.id.frg_self_fund_msg_can_tiaocang_sign, "field 'frgSelfFundMsgCanTiaocangSign'");
    view = finder.findRequiredView(source, R.id.frg_huoqi_licai_account_is_po, "field 'frgHuoqiLicaiAccountIsPo'");
    target.isPoLayout = finder.castView(view, R.id.frg_huoqi_licai_account_is_po, "field 'frgHuoqiLicaiAccountIsPo'");
    view = finder.findRequiredView(source, R.id.frg_empty_po_list, "field 'frgEmptyPoList'");
    target.emptyPoText = finder.castView(view, R.id.frg_empty_po_list, "field 'frgEmptyPoList'");
    view = finder.findRequiredView(source, R.id.self_fund_ll, "field 'selfFundLl'");
    target.selfFundLl = finder.castView(view, R.id.self_fund_ll, "field 'selfFundLl'");
    // This redeem button and frg_self_fund_msg_btn_redeem both forward to onClick, whose switch
    // sends both to startRedeem.
    view = finder.findRequiredView(source, R.id.frg_self_po_msg_btn_redeem, "field 'frgSelfPoMsgBtnRedeem' and method 'onClick'");
    target.poRedeemButton = finder.castView(view, R.id.frg_self_po_msg_btn_redeem, "field 'frgSelfPoMsgBtnRedeem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_po_msg_btn_single_buy, "field 'frgSelfPoMsgBtnSingleBuy' and method 'onClick'");
    target.poSingleBuyButton = finder.castView(view, R.id.frg_self_po_msg_btn_single_buy, "field 'frgSelfPoMsgBtnSingleBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_po_msg_btn_reglar_buy, "field 'frgSelfPoMsgBtnReglarBuy' and method 'onClick'");
    target.poRegularBuyButton = finder.castView(view, R.id.frg_self_po_msg_btn_reglar_buy, "field 'frgSelfPoMsgBtnReglarBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_self_title, "field 'frgSelfTitle'");
    target.selfTitle = finder.castView(view, R.id.frg_self_title, "field 'frgSelfTitle'");
    view = finder.findRequiredView(source, R.id.self_po_ll, "field 'selfPoLl'");
    target.selfPoLl = finder.castView(view, R.id.self_po_ll, "field 'selfPoLl'");
    view = finder.findRequiredView(source, R.id.item_zhang_kai, "field 'itemZhangKai' and method 'onClick'");
    target.zhangKaiToggle = finder.castView(view, R.id.item_zhang_kai, "field 'itemZhangKai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.header_container, "field 'headerContainer'");
    target.headerContainer = finder.castView(view, R.id.header_container, "field 'headerContainer'");
    // This id is looked up only to attach a listener, so there is no field for it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.frg_latest_earning_warning, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }
  /**
   * unbind sets each field bound above back to null, so the fragment holds no view references
   * after onDestroyView. It does not detach the click listeners, which stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.licaiChart = null;
    target.yesterdayEarnText = null;
    target.yesterdayRoseText = null;
    target.midText = null;
    target.sumEarnText = null;
    target.accountLayout = null;
    target.zhinengAccountText = null;
    target.fundDetailLayout = null;
    target.planText = null;
    target.planLayout = null;
    target.tradeRecordText = null;
    target.tradeRecordLayout = null;
    target.holdListView = null;
    target.tiaoCangLayout = null;
    target.lookFundLayout = null;
    target.yingmiMsgLayout = null;
    target.bottomLayout = null;
    target.redeemButton = null;
    target.swipeRefresh = null;
    target.adjustButton = null;
    target.switchBuyButton = null;
    target.canAdjustSign = null;
    target.isPoLayout = null;
    target.emptyPoText = null;
    target.selfFundLl = null;
    target.poRedeemButton = null;
    target.poSingleBuyButton = null;
    target.poRegularBuyButton = null;
    target.selfTitle = null;
    target.selfPoLl = null;
    target.zhangKaiToggle = null;
    target.headerContainer = null;
  }
}

/*
 * Connects the views of an inflated layout to the fields and click handler of a MyAccountFragment
 * target. `bind` is called once per inflated layout. For each layout id it looks up a required
 * view, casts it to the type of the matching target field and stores it there. For eight of the
 * ids it also attaches a listener that forwards clicks to `target.onClick`. `unbind` sets every
 * field that `bind` assigned back to null, so a destroyed view hierarchy is no longer reachable
 * through the fragment.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Implements ButterKnife's `ViewBinder` contract for the fragment type `T`, so ButterKnife can
 * call `bind` and `unbind` with a fragment instance and the root view that holds the ids.
 */
public class MyAccountFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.MyAccountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is the root the `Finder` searches, here the fragment's content view. Each step reuses
   * the local `view` for the lookup and the listener. A missing id makes `findRequiredView` throw
   * and stops binding there, which leaves later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the view in the error raised when the id is absent. It does not
    // have to match the field that receives the view, as `chartHuoQiBao` and `huoqiChart` show.
    view = finder.findRequiredView(source, R.id.chart_huo_qi_bao, "field 'chartHuoQiBao'");
    // `castView` casts to the declared type of the receiving field (a `LineChart` here). A layout
    // element of another type fails at this point rather than later in the fragment.
    target.huoqiChart = finder.castView(view, R.id.chart_huo_qi_bao, "field 'chartHuoQiBao'");
    view = finder.findRequiredView(source, R.id.frg_huoqi_account, "field 'frgHuoqiAccount' and method 'onClick'");
    target.huoqiLayout = finder.castView(view, R.id.frg_huoqi_account, "field 'frgHuoqiAccount'");
    // `DebouncingOnClickListener` filters rapid repeat clicks before calling `doClick`. The
    // fragment's `onClick` then tells the views apart by `getId()`, which is why one method serves
    // every bound id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chart_intelligent, "field 'chartIntelligent'");
    target.intelligentChart = finder.castView(view, R.id.chart_intelligent, "field 'chartIntelligent'");
    view = finder.findRequiredView(source, R.id.frg_intelligent_account, "field 'frgIntelligentAccount' and method 'onClick'");
    target.intelligentLayout = finder.castView(view, R.id.frg_intelligent_account, "field 'frgIntelligentAccount'");
    // Same forwarding as above. `onClick` receives the `LinearLayout` itself, so the switch on its
    // id picks the branch for this layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chart_self, "field 'chartSelf'");
    target.selfChart = finder.castView(view, R.id.chart_self, "field 'chartSelf'");
    view = finder.findRequiredView(source, R.id.frg_self_account, "field 'frgSelfAccount' and method 'onClick'");
    target.selfLayout = finder.castView(view, R.id.frg_self_account, "field 'frgSelfAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // `common_back` is both stored as `backText` and wired for clicks. The fragment rewrites its
    // text and icon when the total panel expands or collapses.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.backText = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.titleText = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // `common_go` also gets a click listener. The fragment hides it while the total panel is
    // expanded, so it only takes clicks in the collapsed state.
    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
    target.goText = finder.castView(view, R.id.common_go, "field 'commonGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
    target.bgLayout = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.frg_account_sum, "field 'frgAccountSum'");
    target.accountSum = finder.castView(view, R.id.frg_account_sum, "field 'frgAccountSum'");
    view = finder.findRequiredView(source, R.id.frg_account_sum_yesterday, "field 'frgAccountSumYesterday'");
    target.accountSumYesterday = finder.castView(view, R.id.frg_account_sum_yesterday, "field 'frgAccountSumYesterday'");
    view = finder.findRequiredView(source, R.id.frg_account_sum_earn, "field 'frgAccountSumEarn'");
    target.accountSumEarn = finder.castView(view, R.id.frg_account_sum_earn, "field 'frgAccountSumEarn'");
    view = finder.findRequiredView(source, R.id.frg_account_sum_ll, "field 'frgAccountSumLl'");
    target.accountSumContainer = finder.castView(view, R.id.frg_account_sum_ll, "field 'frgAccountSumLl'");
    view = finder.findRequiredView(source, R.id.frg_sum_huoqi_account, "field 'frgSumHuoqiAccount'");
    target.huoqiSum = finder.castView(view, R.id.frg_sum_huoqi_account, "field 'frgSumHuoqiAccount'");
    view = finder.findRequiredView(source, R.id.frg_huoqi_yesterday_earn, "field 'frgHuoqiYesterdayEarn'");
    target.huoqiYesterdayEarn = finder.castView(view, R.id.frg_huoqi_yesterday_earn, "field 'frgHuoqiYesterdayEarn'");
    view = finder.findRequiredView(source, R.id.frg_huoqi_yesterday_rose, "field 'frgHuoqiYesterdayRose'");
    target.huoqiYesterdayRose = finder.castView(view, R.id.frg_huoqi_yesterday_rose, "field 'frgHuoqiYesterdayRose'");
    view = finder.findRequiredView(source, R.id.frg_huoqi_sum_earn, "field 'frgHuoqiSumEarn'");
    target.huoqiSumEarn = finder.castView(view, R.id.frg_huoqi_sum_earn, "field 'frgHuoqiSumEarn'");
    view = finder.findRequiredView(source, R.id.frg_sum_zhineng_account, "field 'frgSumZhinengAccount'");
    target.intelligentSum = finder.castView(view, R.id.frg_sum_zhineng_account, "field 'frgSumZhinengAccount'");
    view = finder.findRequiredView(source, R.id.frg_zhineng_yesterday_earn, "field 'frgZhinengYesterdayEarn'");
    target.intelligentYesterdayEarn = finder.castView(view, R.id.frg_zhineng_yesterday_earn, "field 'frgZhinengYesterdayEarn'");
    view = finder.findRequiredView(source, R.id.frg_zhineng_yesterday_rose, "field 'frgZhinengYesterdayRose'");
    target.intelligentYesterdayRose = finder.castView(view, R.id.frg_zhineng_yesterday_rose, "field 'frgZhinengYesterdayRose'");
    view = finder.findRequiredView(source, R.id.frg_zhineng_sum_earn, "field 'frgZhinengSumEarn'");
    target.intelligentSumEarn = finder.castView(view, R.id.frg_zhineng_sum_earn, "field 'frgZhinengSumEarn'");
    view = finder.findRequiredView(source, R.id.frg_sum_self_account, "field 'frgSumSelfAccount'");
    target.selfSum = finder.castView(view, R.id.frg_sum_self_account, "field 'frgSumSelfAccount'");
    view = finder.findRequiredView(source, R.id.frg_self_yesterday_earn, "field 'frgSelfYesterdayEarn'");
    target.selfYesterdayEarn = finder.castView(view, R.id.frg_self_yesterday_earn, "field 'frgSelfYesterdayEarn'");
    view = finder.findRequiredView(source, R.id.frg_self_yesterday_rose, "field 'frgSelfYesterdayRose'");
    target.selfYesterdayRose = finder.castView(view, R.id.frg_self_yesterday_rose, "field 'frgSelfYesterdayRose'");
    view = finder.findRequiredView(source, R.id.frg_self_earn, "field 'frgSelfEarn'");
    target.selfEarn = finder.castView(view, R.id.frg_self_earn, "field 'frgSelfEarn'");
    view = finder.findRequiredView(source, R.id.frg_huoqi_name, "field 'frgHuoqiName'");
    target.huoqiName = finder.castView(view, R.id.frg_huoqi_name, "field 'frgHuoqiName'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.frg_xuni_account, "field 'frgXuniAccount'");
    target.xuniAccount = finder.castView(view, R.id.frg_xuni_account, "field 'frgXuniAccount'");
    // Like the account tiles and title bar items, the chat and red-packet icons forward to the
    // same `onClick`. Adding a new clickable id requires a matching case there, or the click falls
    // to `default` and does nothing.
    view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
    target.robotChatButton = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notify_user_hongbao, "field 'notifyUserHongbao' and method 'onClick'");
    target.hongbaoIcon = finder.castView(view, R.id.notify_user_hongbao, "field 'notifyUserHongbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_account_sum_rl, "field 'frgAccountSumRl'");
    target.accountSumRelative = finder.castView(view, R.id.frg_account_sum_rl, "field 'frgAccountSumRl'");
    view = finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marquee_view, "field 'marqueeView'");
    view = finder.findRequiredView(source, R.id.outer_container, "field 'outerContainer'");
    target.outerContainer = finder.castView(view, R.id.outer_container, "field 'outerContainer'");
    // `frg_transparent_container` gets only a listener and no field. The fragment never touches
    // this view directly; its clicks reach the same `onClick` branch that toggles the total panel.
    view = finder.findRequiredView(source, R.id.frg_transparent_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same 34 fields that `bind` assigned, in the same order. Listeners stay on the views
   * themselves. After this call, any fragment code that touches these fields meets null until the
   * next `bind`.
   */
  @Override public void unbind(T target) {
    target.huoqiChart = null;
    target.huoqiLayout = null;
    target.intelligentChart = null;
    target.intelligentLayout = null;
    target.selfChart = null;
    target.selfLayout = null;
    target.backText = null;
    target.titleText = null;
    target.goText = null;
    target.bgLayout = null;
    target.accountSum = null;
    target.accountSumYesterday = null;
    target.accountSumEarn = null;
    target.accountSumContainer = null;
    target.huoqiSum = null;
    target.huoqiYesterdayEarn = null;
    target.huoqiYesterdayRose = null;
    target.huoqiSumEarn = null;
    target.intelligentSum = null;
    target.intelligentYesterdayEarn = null;
    target.intelligentYesterdayRose = null;
    target.intelligentSumEarn = null;
    target.selfSum = null;
    target.selfYesterdayEarn = null;
    target.selfYesterdayRose = null;
    target.selfEarn = null;
    target.huoqiName = null;
    target.swipeContainer = null;
    target.xuniAccount = null;
    target.robotChatButton = null;
    target.hongbaoIcon = null;
    target.accountSumRelative = null;
    target.marqueeView = null;
    target.outerContainer = null;
  }
}

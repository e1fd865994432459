/*
 * Looks up each view of the ExpectionTab layout by resource id, casts it to the declared type of
 * the matching package-private field, and stores it on the target. unbind later sets those same
 * ten fields back to null. Every lookup is required, so bind must run on an inflated
 * fragment_expection_tab view. If an id is absent or a cast fails, the finder reports the quoted
 * description string.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class ExpectionTab$$ViewBinder<T extends ExpectionTab> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view under source and then casts it to the field's type.
   * The quoted text only names the field in a failure message, so it plays no part in the lookup
   * itself.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_expection_tab_sad, "field 'frgExpectionTabSad'");
    target.sadRadioButton = finder.castView(view, R.id.frg_expection_tab_sad, "field 'frgExpectionTabSad'");
    view = finder.findRequiredView(source, R.id.frg_expection_tab_suit, "field 'frgExpectionTabSuit'");
    target.suitRadioButton = finder.castView(view, R.id.frg_expection_tab_suit, "field 'frgExpectionTabSuit'");
    // The good button is looked up under an id with history-tab naming. ExpectionTab's listener
    // switches on that same id, so the two places must change together.
    view = finder.findRequiredView(source, R.id.frg_history_tab_good, "field 'frgHistoryTabGood'");
    target.goodRadioButton = finder.castView(view, R.id.frg_history_tab_good, "field 'frgHistoryTabGood'");
    view = finder.findRequiredView(source, R.id.account_mid_rg_content, "field 'accountMidRgContent'");
    target.midRadioGroup = finder.castView(view, R.id.account_mid_rg_content, "field 'accountMidRgContent'");
    view = finder.findRequiredView(source, R.id.frg_expection_chart_content, "field 'frg_expection_chart_content'");
    target.chartContainer = finder.castView(view, R.id.frg_expection_chart_content, "field 'frg_expection_chart_content'");
    view = finder.findRequiredView(source, R.id.account_tv_group_return_rate, "field 'accountTvGroupReturnRate'");
    target.groupReturnRate = finder.castView(view, R.id.account_tv_group_return_rate, "field 'accountTvGroupReturnRate'");
    view = finder.findRequiredView(source, R.id.account_tv_group_volatility, "field 'accountTvGroupVolatility'");
    target.groupVolatility = finder.castView(view, R.id.account_tv_group_volatility, "field 'accountTvGroupVolatility'");
    view = finder.findRequiredView(source, R.id.left_ll, "field 'leftLl'");
    target.leftLayout = finder.castView(view, R.id.left_ll, "field 'leftLl'");
    view = finder.findRequiredView(source, R.id.account_tv_ashare_return_rate, "field 'accountTvAshareReturnRate'");
    target.ashareReturnRate = finder.castView(view, R.id.account_tv_ashare_return_rate, "field 'accountTvAshareReturnRate'");
    view = finder.findRequiredView(source, R.id.account_tv_ashare_volatility, "field 'accountTvAshareVolatility'");
    target.ashareVolatility = finder.castView(view, R.id.account_tv_ashare_volatility, "field 'accountTvAshareVolatility'");
  }

  /**
   * Clears exactly the fields that bind filled, so the fragment keeps no views after its view is
   * gone. ExpectionTab reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.sadRadioButton = null;
    target.suitRadioButton = null;
    target.goodRadioButton = null;
    target.midRadioGroup = null;
    target.chartContainer = null;
    target.groupReturnRate = null;
    target.groupVolatility = null;
    target.leftLayout = null;
    target.ashareReturnRate = null;
    target.ashareVolatility = null;
  }
}

/*
 * Connects GroupFragment's layout to its fields and to its click handler. bind looks up each id in
 * source through the finder, casts the view to the field's declared type and stores it on target.
 * Five clickable views also get a debouncing listener that forwards to target.onClick, and three
 * of those have no field at all. unbind clears the same 29 fields that bind fills. bind needs a
 * source whose layout already contains every id listed here, and unbind pairs with it when that
 * view is torn down.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * The bound fields have no access modifier, so this binder has to stay in GroupFragment's package
 * to assign them. Bounding T by GroupFragment lets it bind subclasses as well.
 */
public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, so an id missing from the inflated layout stops
   * binding with an error. The quoted description string is used only to make that error readable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached before the next
    // lookup replaces it.
    View view;
    // The description names the field in the layout's own naming style, while the assignment below
    // writes the field under its name in the fragment. Only the assignment target matters for
    // binding.
    view = finder.findRequiredView(source, R.id.frg_group_tv_bottom_title, "field 'frgGroupTvBottomTitle'");
    target.bottomTitle = (TextView) finder
        .castView(view, R.id.frg_group_tv_bottom_title, "field 'frgGroupTvBottomTitle'");
    view = finder.findRequiredView(source, R.id.tab_group, "field 'tabGroup'");
    // castView infers its result type from the field being assigned, here RadioButton. A layout
    // widget of a different type fails here rather than later in the fragment.
    target.tabGroup = finder.castView(view, R.id.tab_group, "field 'tabGroup'");
    view = finder.findRequiredView(source, R.id.tab_asset, "field 'tabAsset'");
    target.tabAsset = finder.castView(view, R.id.tab_asset, "field 'tabAsset'");
    view = finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
    target.tabMarket = finder.castView(view, R.id.tab_market, "field 'tabMarket'");
    view = finder.findRequiredView(source, R.id.tab_history, "field 'tabHistory'");
    target.tabHistory = finder.castView(view, R.id.tab_history, "field 'tabHistory'");
    view = finder.findRequiredView(source, R.id.tab_correlation, "field 'tabCorrelation'");
    target.tabCorrelation = finder.castView(view, R.id.tab_correlation, "field 'tabCorrelation'");
    // The radio group is stored as tabRadioGroup. The explicit cast matches the type that
    // inference would give anyway.
    view = finder.findRequiredView(source, R.id.frg_group_rg_content, "field 'frgGroupRgContent'");
    target.tabRadioGroup = (RadioGroup) finder
        .castView(view, R.id.frg_group_rg_content, "field 'frgGroupRgContent'");
    view = finder.findRequiredView(source, R.id.frg_group_pager, "field 'frgGroupPager'");
    target.viewPager = finder.castView(view, R.id.frg_group_pager, "field 'frgGroupPager'");
    // The description mentions both the field and the method because this one view is stored and
    // also receives clicks.
    view = finder.findRequiredView(source, R.id.frg_group_btn_execute, "field 'frgGroupBtnExecute' and method 'onClick'");
    target.executeButton = (LinearLayout) finder
        .castView(view, R.id.frg_group_btn_execute, "field 'frgGroupBtnExecute'");
    // The anonymous listener captures target, which is why it is final. Rapid repeated taps pass
    // through DebouncingOnClickListener before doClick runs, so onClick sees them collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The change-risk view is handled the same way: it is stored for later visibility changes and
    // also routed to onClick.
    view = finder.findRequiredView(source, R.id.frg_group_btn_change_risk, "field 'frgGroupBtnChangeRisk' and method 'onClick'");
    target.changeRiskButton = finder.castView(view, R.id.frg_group_btn_change_risk, "field 'frgGroupBtnChangeRisk'");
    view
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);          }
        });
    view = finder.findRequiredView(source, R.id.frg_group_tv_level, "field 'frgGroupTvLevel'");
    target.levelText = finder.castView(view, R.id.frg_group_tv_level, "field 'frgGroupTvLevel'");
    view = finder.findRequiredView(source, R.id.frg_group_seekbar, "field 'frgGroupSeekbar'");
    target.levelSeekBar = finder.castView(view, R.id.frg_group_seekbar, "field 'frgGroupSeekbar'");
    view = finder.findRequiredView(source, R.id.frg_group_iv_yearly_earn, "field 'frgGroupIvYearlyEarn'");
    target.yearlyEarnIcon = (ImageView) finder
        .castView(view, R.id.frg_group_iv_yearly_earn, "field 'frgGroupIvYearlyEarn'");
    view = finder.findRequiredView(source, R.id.frg_group_tv_yearly_earn, "field 'frgGroupTvYearlyEarn'");
    target.yearlyEarnText = (TextView) finder
        .castView(view, R.id.frg_group_tv_yearly_earn, "field 'frgGroupTvYearlyEarn'");
    view = finder.findRequiredView(source, R.id.frg_group_iv_stable, "field 'frgGroupIvStable'");
    target.stableIcon = finder.castView(view, R.id.frg_group_iv_stable, "field 'frgGroupIvStable'");
    view = finder.findRequiredView(source, R.id.frg_group_tv_stable, "field 'frgGroupTvStable'");
    target.stableText = finder.castView(view, R.id.frg_group_tv_stable, "field 'frgGroupTvStable'");
    view = finder.findRequiredView(source, R.id.frg_group_iv_flow, "field 'frgGroupIvFlow'");
    target.flowIcon = finder.castView(view, R.id.frg_group_iv_flow, "field 'frgGroupIvFlow'");
    view = finder.findRequiredView(source, R.id.frg_group_tv_flow, "field 'frgGroupTvFlow'");
    target.flowText = finder.castView(view, R.id.frg_group_tv_flow, "field 'frgGroupTvFlow'");
    // The generic id view_tv_01 is the view that becomes riskText. Changing that id in the layout
    // must be mirrored here and in the fragment's @Bind.
    view = finder.findRequiredView(source, R.id.view_tv_01, "field 'frgGroupTvRiskText'");
    target.riskText = finder.castView(view, R.id.view_tv_01, "field 'frgGroupTvRiskText'");
    view = finder.findRequiredView(source, R.id.frg_group_tv_level_text, "field 'frgGroupTvLevelText'");
    target.levelTextView = (TextView) finder
        .castView(view, R.id.frg_group_tv_level_text, "field 'frgGroupTvLevelText'");
    view = finder.findRequiredView(source, R.id.frg_group_rl_show_level, "field 'frgGroupRlShowLevel'");
    target.showLevelLayout = (RelativeLayout) finder
        .castView(view, R.id.frg_group_rl_show_level, "field 'frgGroupRlShowLevel'");
    view = finder.findRequiredView(source, R.id.frg_group_tv_level_type, "field 'frgGroupTvLevelType'");
    target.levelTypeText = finder.castView(view, R.id.frg_group_tv_level_type, "field 'frgGroupTvLevelType'");
    view = finder.findRequiredView(source, R.id.frg_group_rl_without_level, "field 'frgGroupRlWithoutLevel'");
    target.withoutLevelLayout = (RelativeLayout) finder
        .castView(view, R.id.frg_group_rl_without_level, "field 'frgGroupRlWithoutLevel'");
    view = finder.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.pointIcon = finder.castView(view, R.id.view_point, "field 'viewPoint'");
    view = finder.findRequiredView(source, R.id.frg_group_recommend_text, "field 'frgGroupRecommendText'");
    target.recommendTextView = (ImageView) finder
        .castView(view, R.id.frg_group_recommend_text, "field 'frgGroupRecommendText'");
    view = finder.findRequiredView(source, R.id.frg_group_recommend_container, "field 'frgGroupRecommendContainer'");
    target.recommendContainer = (RelativeLayout) finder
        .castView(view, R.id.frg_group_recommend_container, "field 'frgGroupRecommendContainer'");
    view = finder.findRequiredView(source, R.id.account_point_contianer, "field 'accountPointContianer'");
    target.pointContainer = (LinearLayout) finder
        .castView(view, R.id.account_point_contianer, "field 'accountPointContianer'");
    // No castView call is needed because movePointView is declared as a plain View.
    view = finder.findRequiredView(source, R.id.account_move_point, "field 'accountMovePoint'");
    target.movePointView = view;
    view = finder.findRequiredView(source, R.id.frg_group_discount, "field 'frgGroupDiscount'");
    target.discountView = finder.castView(view, R.id.frg_group_discount, "field 'frgGroupDiscount'");
    // This view and the next two are looked up only to attach click listeners. No field holds
    // them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.frg_group_btn_regular_buy, "method 'onClick'");
    view
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);          }
        });
    view = finder.findRequiredView(source, R.id.frg_group_newer_read, "method 'onClick'");
    view
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);          }
        });
    view = finder.findRequiredView(source, R.id.frg_group_retest, "method 'onClick'");
    view
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);          }
        });
  }

  /**
   * unbind sets each stored field back to null, but the click listeners stay attached to the
   * views. Fragment code that runs after this, such as a late handler message, has to cope with
   * null fields.
   */
  @Override public void unbind(T target) {
    target.bottomTitle = null;
    target.tabGroup = null;
    target.tabAsset = null;
    target.tabMarket = null;
    target.tabHistory = null;
    target.tabCorrelation = null;
    target.tabRadioGroup = null;
    target.viewPager = null;
    target.executeButton = null;
    target.changeRiskButton = null;
    target.levelText = null;
    target.levelSeekBar = null;
    target.yearlyEarnIcon = null;
    target.yearlyEarnText = null;
    target.stableIcon = null;
    target.stableText = null;
    target.flowIcon = null;
    target.flowText = null;
    target.riskText = null;
    target.levelTextView = null;
    target.showLevelLayout = null;
    target.levelTypeText = null;
    target.withoutLevelLayout = null;
    target.pointIcon = null;
    target.recommendTextView = null;
    target.recommendContainer = null;
    target.pointContainer = null;
    target.movePointView = null;
    target.discountView = null;
  }
}

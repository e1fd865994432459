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
 * Binds every annotated field of GroupFragment to its view by id and attaches click handlers. The
 * quoted strings are description text used in error messages and do not need to match the Java
 * field names.
 */
public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frg_group_tv_bottom_title, "field 'frgGroupTvBottomTitle'");
    target.bottomTitle = (TextView) finder
        .castView(view, R.id.frg_group_tv_bottom_title, "field 'frgGroupTvBottomTitle'");
    view = (View) finder.findRequiredView(source, R.id.tab_group, "field 'tabGroup'");
    target.tabGroup = (RadioButton) finder.castView(view, R.id.tab_group, "field 'tabGroup'");
    view = (View) finder.findRequiredView(source, R.id.tab_asset, "field 'tabAsset'");
    target.tabAsset = (RadioButton) finder.castView(view, R.id.tab_asset, "field 'tabAsset'");
    view = (View) finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
    target.tabMarket = (RadioButton) finder.castView(view, R.id.tab_market, "field 'tabMarket'");
    view = (View) finder.findRequiredView(source, R.id.tab_history, "field 'tabHistory'");
    target.tabHistory = (RadioButton) finder.castView(view, R.id.tab_history, "field 'tabHistory'");
    view = (View) finder.findRequiredView(source, R.id.tab_correlation, "field 'tabCorrelation'");
    target.tabCorrelation = (RadioButton) finder.castView(view, R.id.tab_correlation, "field 'tabCorrelation'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_rg_content, "field 'frgGroupRgContent'");
    target.tabRadioGroup = (RadioGroup) finder
        .castView(view, R.id.frg_group_rg_content, "field 'frgGroupRgContent'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_pager, "field 'frgGroupPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.frg_group_pager, "field 'frgGroupPager'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_btn_execute, "field 'frgGroupBtnExecute' and method 'onClick'");
    target.executeButton = (LinearLayout) finder
        .castView(view, R.id.frg_group_btn_execute, "field 'frgGroupBtnExecute'");
    // Each click handler is wrapped in DebouncingOnClickListener and forwards to target.onClick,
    // which tells buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.frg_group_btn_change_risk, "field 'frgGroupBtnChangeRisk' and method 'onClick'");
    target.changeRiskButton = (LinearLayout) finder.castView(view, R.id.frg_group_btn_change_risk, "field 'frgGroupBtnChangeRisk'");
    view
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);          }
        });
    view = (View) finder.findRequiredView(source, R.id.frg_group_tv_level, "field 'frgGroupTvLevel'");
    target.levelText = (TextView) finder.castView(view, R.id.frg_group_tv_level, "field 'frgGroupTvLevel'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_seekbar, "field 'frgGroupSeekbar'");
    target.levelSeekBar = (SeekBar) finder.castView(view, R.id.frg_group_seekbar, "field 'frgGroupSeekbar'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_iv_yearly_earn, "field 'frgGroupIvYearlyEarn'");
    target.yearlyEarnIcon = (ImageView) finder
        .castView(view, R.id.frg_group_iv_yearly_earn, "field 'frgGroupIvYearlyEarn'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_tv_yearly_earn, "field 'frgGroupTvYearlyEarn'");
    target.yearlyEarnText = (TextView) finder
        .castView(view, R.id.frg_group_tv_yearly_earn, "field 'frgGroupTvYearlyEarn'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_iv_stable, "field 'frgGroupIvStable'");
    target.stableIcon = (ImageView) finder.castView(view, R.id.frg_group_iv_stable, "field 'frgGroupIvStable'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_tv_stable, "field 'frgGroupTvStable'");
    target.stableText = (TextView) finder.castView(view, R.id.frg_group_tv_stable, "field 'frgGroupTvStable'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_iv_flow, "field 'frgGroupIvFlow'");
    target.flowIcon = (ImageView) finder.castView(view, R.id.frg_group_iv_flow, "field 'frgGroupIvFlow'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_tv_flow, "field 'frgGroupTvFlow'");
    target.flowText = (TextView) finder.castView(view, R.id.frg_group_tv_flow, "field 'frgGroupTvFlow'");
    // view_tv_01 is the view bound to riskText.
    view = (View) finder.findRequiredView(source, R.id.view_tv_01, "field 'frgGroupTvRiskText'");
    target.riskText = (TextView) finder.castView(view, R.id.view_tv_01, "field 'frgGroupTvRiskText'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_tv_level_text, "field 'frgGroupTvLevelText'");
    target.levelTextView = (TextView) finder
        .castView(view, R.id.frg_group_tv_level_text, "field 'frgGroupTvLevelText'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_rl_show_level, "field 'frgGroupRlShowLevel'");
    target.showLevelLayout = (RelativeLayout) finder
        .castView(view, R.id.frg_group_rl_show_level, "field 'frgGroupRlShowLevel'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_tv_level_type, "field 'frgGroupTvLevelType'");
    target.levelTypeText = (TextView) finder.castView(view, R.id.frg_group_tv_level_type, "field 'frgGroupTvLevelType'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_rl_without_level, "field 'frgGroupRlWithoutLevel'");
    target.withoutLevelLayout = (RelativeLayout) finder
        .castView(view, R.id.frg_group_rl_without_level, "field 'frgGroupRlWithoutLevel'");
    view = (View) finder.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.pointIcon = (ImageView) finder.castView(view, R.id.view_point, "field 'viewPoint'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_recommend_text, "field 'frgGroupRecommendText'");
    target.recommendTextView = (ImageView) finder
        .castView(view, R.id.frg_group_recommend_text, "field 'frgGroupRecommendText'");
    view = (View) finder.findRequiredView(source, R.id.frg_group_recommend_container, "field 'frgGroupRecommendContainer'");
    target.recommendContainer = (RelativeLayout) finder
        .castView(view, R.id.frg_group_recommend_container, "field 'frgGroupRecommendContainer'");
    view = (View) finder.findRequiredView(source, R.id.account_point_contianer, "field 'accountPointContianer'");
    target.pointContainer = (LinearLayout) finder
        .castView(view, R.id.account_point_contianer, "field 'accountPointContianer'");
    view = (View) finder.findRequiredView(source, R.id.account_move_point, "field 'accountMovePoint'");
    // movePointView is declared as a plain View, so no cast is needed.
    target.movePointView = view;
    view = (View) finder.findRequiredView(source, R.id.frg_group_discount, "field 'frgGroupDiscount'");
    target.discountView = (TextView) finder.castView(view, R.id.frg_group_discount, "field 'frgGroupDiscount'");
    // These three ids have no field; they are bound only for clicks.
    view = (View) finder.findRequiredView(source, R.id.frg_group_btn_regular_buy, "method 'onClick'");
    view
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);          }
        });
    view = (View) finder.findRequiredView(source, R.id.frg_group_newer_read, "method 'onClick'");
    view
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);          }
        });
    view = (View) finder.findRequiredView(source, R.id.frg_group_retest, "method 'onClick'");
    view
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);          }
        });
  }

  /**
   * Clears every field bound above. The click listeners stay on the views, and code in the
   * fragment that touches these fields afterwards sees null.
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

/*
 * Fills the twelve bound fields of the rule fragment from its inflated layout: each id is looked
 * up as a required view and cast to the field's declared type. The quoted text is used only in the
 * error raised when a view is missing. No click handlers are attached. unbind clears the same
 * twelve fields, so the fragment drops its view references when its view is destroyed.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class SelfPoRuleFragment$$ViewBinder<T extends SelfPoRuleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions use layout-style names such as round1 or midLl rather than the Java
    // field names; they only appear in failure messages.
    view = finder.findRequiredView(source, R.id.round_1, "field 'round1'");
    // castView fails if the view at this id is not an ImageView.
    target.round1Icon = finder.castView(view, R.id.round_1, "field 'round1'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.mid_time, "field 'midTime'");
    target.midTime = finder.castView(view, R.id.mid_time, "field 'midTime'");
    view = finder.findRequiredView(source, R.id.round_2, "field 'round2'");
    target.round2Icon = finder.castView(view, R.id.round_2, "field 'round2'");
    view = finder.findRequiredView(source, R.id.mid_ll, "field 'midLl'");
    target.midLayout = finder.castView(view, R.id.mid_ll, "field 'midLl'");
    view = finder.findRequiredView(source, R.id.right_time, "field 'rightTime'");
    target.rightTime = finder.castView(view, R.id.right_time, "field 'rightTime'");
    view = finder.findRequiredView(source, R.id.round_3, "field 'round3'");
    target.round3Icon = finder.castView(view, R.id.round_3, "field 'round3'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.bottom_key, "field 'bottomKey'");
    target.bottomKey = finder.castView(view, R.id.bottom_key, "field 'bottomKey'");
    view = finder.findRequiredView(source, R.id.bottom_value, "field 'bottomValue'");
    target.bottomValue = finder.castView(view, R.id.bottom_value, "field 'bottomValue'");
    view = finder.findRequiredView(source, R.id.shenguo_rule_rl, "field 'shenguoRuleRl'");
    target.shenguoRuleLayout = finder.castView(view, R.id.shenguo_rule_rl, "field 'shenguoRuleRl'");
    view = finder.findRequiredView(source, R.id.rule_bottom_ll, "field 'ruleBottomLl'");
    target.ruleBottomLayout = finder.castView(view, R.id.rule_bottom_ll, "field 'ruleBottomLl'");
  }

  /**
   * Must mirror bind field for field; a field added to bind but left out here would keep its view
   * after the fragment's view is gone.
   */
  @Override
  public void unbind(T target) {
    target.round1Icon = null;
    target.leftTitle = null;
    target.midTime = null;
    target.round2Icon = null;
    target.midLayout = null;
    target.rightTime = null;
    target.round3Icon = null;
    target.rightTitle = null;
    target.bottomKey = null;
    target.bottomValue = null;
    target.shenguoRuleLayout = null;
    target.ruleBottomLayout = null;
  }
}

/*
 * Connects the ten view fields of a GuideFragment to the views with matching ids inside a source,
 * and later releases them. bind looks up each id through the given finder and casts the view to
 * the field's type. unbind sets the same ten fields back to null, so it only makes sense after
 * bind on the same target.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

/**
 * Typed on T so the field assignments below compile against GuideFragment or any subclass of it.
 */
public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each pair below first requires the view, where the
    // quoted text names the field in the error ButterKnife raises when the id is absent, and then
    // casts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.guide_logo, "field 'guideLogo'");
    target.guideLogo = finder.castView(view, R.id.guide_logo, "field 'guideLogo'");
    view = finder.findRequiredView(source, R.id.act_guide_pu, "field 'actGuidePu'");
    target.actGuidePu = finder.castView(view, R.id.act_guide_pu, "field 'actGuidePu'");
    view = finder.findRequiredView(source, R.id.act_guide_xie, "field 'actGuideXie'");
    target.actGuideXie = finder.castView(view, R.id.act_guide_xie, "field 'actGuideXie'");
    view = finder.findRequiredView(source, R.id.act_guide_cai, "field 'actGuideCai'");
    target.actGuideCai = finder.castView(view, R.id.act_guide_cai, "field 'actGuideCai'");
    view = finder.findRequiredView(source, R.id.act_guide_shang, "field 'actGuideShang'");
    target.actGuideShang = finder.castView(view, R.id.act_guide_shang, "field 'actGuideShang'");
    view = finder.findRequiredView(source, R.id.act_guide_lan, "field 'actGuideLan'");
    target.actGuideLan = finder.castView(view, R.id.act_guide_lan, "field 'actGuideLan'");
    view = finder.findRequiredView(source, R.id.act_guide_tu, "field 'actGuideTu'");
    target.actGuideTu = finder.castView(view, R.id.act_guide_tu, "field 'actGuideTu'");
    view = finder.findRequiredView(source, R.id.act_guide_plan, "field 'actGuidePlan'");
    target.actGuidePlan = finder.castView(view, R.id.act_guide_plan, "field 'actGuidePlan'");
    view = finder.findRequiredView(source, R.id.act_guide_plan2, "field 'actGuidePlan2'");
    target.actGuidePlan2 = finder.castView(view, R.id.act_guide_plan2, "field 'actGuidePlan2'");
    view = finder.findRequiredView(source, R.id.act_guide_know_more, "field 'actGuideKnowMore'");
    target.actGuideKnowMore = finder.castView(view, R.id.act_guide_know_more, "field 'actGuideKnowMore'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the fragment stop referencing views from a layout that is being
    // torn down.
    target.guideLogo = null;
    target.actGuidePu = null;
    target.actGuideXie = null;
    target.actGuideCai = null;
    target.actGuideShang = null;
    target.actGuideLan = null;
    target.actGuideTu = null;
    target.actGuidePlan = null;
    target.actGuidePlan2 = null;
    target.actGuideKnowMore = null;
  }
}

/*
 * Connects KonwMoreSelfLiCaiUI's layout views to its fields and sends taps on the back button, the
 * header image and the four numbered rows to its onClick. bind checks each view's type before
 * storing it on target, and unbind sets all nine fields back to null.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class KonwMoreSelfLiCaiUI$$ViewBinder<T extends com.jallerex.plan.v2.ui.KonwMoreSelfLiCaiUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view found for each clickable id so that the cast field and the listener refer to
    // the same object.
    View view;
    // When the id is missing from the layout, findRequiredView throws with this description, so
    // the screen fails as soon as it opens.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    // castView throws with the description if the found view is not the field's type, e.g. if the
    // layout turns this TextView into an ImageView.
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // The debounced listener lets one tap through and drops any others until its posted reset
    // runs, so a quick double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title text, action text and background are bound without listeners.
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.act_know_more_self_title, "field 'actKnowMoreSelfTitle' and method 'onClick'");
    target.actKnowMoreSelfTitle = finder.castView(view, R.id.act_know_more_self_title, "field 'actKnowMoreSelfTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_know_more_self_1, "field 'actKnowMoreSelf1' and method 'onClick'");
    target.actKnowMoreSelf1 = finder.castView(view, R.id.act_know_more_self_1, "field 'actKnowMoreSelf1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_know_more_self_2, "field 'actKnowMoreSelf2' and method 'onClick'");
    target.actKnowMoreSelf2 = finder.castView(view, R.id.act_know_more_self_2, "field 'actKnowMoreSelf2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_know_more_self_3, "field 'actKnowMoreSelf3' and method 'onClick'");
    target.actKnowMoreSelf3 = finder.castView(view, R.id.act_know_more_self_3, "field 'actKnowMoreSelf3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_know_more_self_4, "field 'actKnowMoreSelf4' and method 'onClick'");
    target.actKnowMoreSelf4 = finder.castView(view, R.id.act_know_more_self_4, "field 'actKnowMoreSelf4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners attached in bind remain on the views.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonLlBg = null;
    target.actKnowMoreSelfTitle = null;
    target.actKnowMoreSelf1 = null;
    target.actKnowMoreSelf2 = null;
    target.actKnowMoreSelf3 = null;
    target.actKnowMoreSelf4 = null;
  }
}

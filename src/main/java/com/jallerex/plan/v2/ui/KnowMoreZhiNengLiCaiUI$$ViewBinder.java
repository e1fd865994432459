/*
 * Attaches the views of KnowMoreZhiNengLiCaiUI's layout to the activity's fields and routes their
 * taps to its onClick. bind looks up each id in source, casts the view to the field's type and
 * stores it on target. The back button, the four RelativeLayout rows and the header image also get
 * a listener that forwards to target.onClick. unbind later clears every field that bind filled.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class KnowMoreZhiNengLiCaiUI$$ViewBinder<T extends com.jallerex.plan.v2.ui.KnowMoreZhiNengLiCaiUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a listener, so the listener goes on the same
    // View that was stored.
    View view;
    // findRequiredView throws an exception carrying this description when the layout has no view
    // with the id, so removing or renaming the id breaks the screen as soon as it opens.
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    // DebouncingOnClickListener disables every such listener after one click until a posted reset
    // runs, so a double tap on any bound view reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound as fields only and forward no clicks.
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
    view = finder.findRequiredView(source, R.id.act_know_more_touzi_zhexue, "field 'actKnowMoreTouziZhexue' and method 'onClick'");
    target.actKnowMoreTouziZhexue = finder.castView(view, R.id.act_know_more_touzi_zhexue, "field 'actKnowMoreTouziZhexue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_know_more_texing_youshi, "field 'actKnowMoreTexingYoushi' and method 'onClick'");
    target.actKnowMoreTexingYoushi = finder.castView(view, R.id.act_know_more_texing_youshi, "field 'actKnowMoreTexingYoushi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_know_more_changjian_wenti, "field 'actKnowMoreChangjianWenti' and method 'onClick'");
    target.actKnowMoreChangjianWenti = finder.castView(view, R.id.act_know_more_changjian_wenti, "field 'actKnowMoreChangjianWenti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_know_more_zixun_kefu, "field 'actKnowMoreZixunKefu' and method 'onClick'");
    target.actKnowMoreZixunKefu = finder.castView(view, R.id.act_know_more_zixun_kefu, "field 'actKnowMoreZixunKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header image forwards to the same onClick, where its id selects its own case.
    view = finder.findRequiredView(source, R.id.act_know_more_title, "field 'actKnowMoreTitle' and method 'onClick'");
    target.actKnowMoreTitle = finder.castView(view, R.id.act_know_more_title, "field 'actKnowMoreTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released with the layout; the listeners set in
    // bind stay on the views.
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonLlBg = null;
    target.actKnowMoreTouziZhexue = null;
    target.actKnowMoreTexingYoushi = null;
    target.actKnowMoreChangjianWenti = null;
    target.actKnowMoreZixunKefu = null;
    target.actKnowMoreTitle = null;
  }
}

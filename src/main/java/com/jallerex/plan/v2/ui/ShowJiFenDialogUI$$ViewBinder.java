/*
 * Wires the views of a ShowJiFenDialogUI to its fields and routes its two buttons to the
 * activity's click method. bind looks up each id in the given source, casts it to the field's type
 * and stores it, and unbind later sets the same fourteen fields back to null. Every lookup is
 * required, so a layout without one of these ids fails in bind, with the quoted text naming the
 * field in the error.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ShowJiFenDialogUI$$ViewBinder<T extends com.jallerex.plan.v2.ui.ShowJiFenDialogUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds the last looked-up view that also needs a listener, so the field and the click handler
    // are set on the same instance.
    View view;
    view = finder.findRequiredView(source, R.id.item_close, "field 'itemClose' and method 'click'");
    target.itemClose = finder.castView(view, R.id.item_close, "field 'itemClose'");
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a quick double tap on close runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv01 = finder.castView(finder.findRequiredView(source, R.id.tv_01, "field 'tv01'"), R.id.tv_01, "field 'tv01'");
    target.tvMoveJifen = finder.castView(finder.findRequiredView(source, R.id.tv_move_jifen, "field 'tvMoveJifen'"), R.id.tv_move_jifen, "field 'tvMoveJifen'");
    target.itemMaxValue = finder.castView(finder.findRequiredView(source, R.id.item_max_value, "field 'itemMaxValue'"), R.id.item_max_value, "field 'itemMaxValue'");
    target.llOut = finder.castView(finder.findRequiredView(source, R.id.ll_out, "field 'llOut'"), R.id.ll_out, "field 'llOut'");
    target.itemCanuseValue = finder.castView(finder.findRequiredView(source, R.id.item_canuse_value, "field 'itemCanuseValue'"), R.id.item_canuse_value, "field 'itemCanuseValue'");
    target.rlOut = finder.castView(finder.findRequiredView(source, R.id.rl_out, "field 'rlOut'"), R.id.rl_out, "field 'rlOut'");
    target.itemTv01 = finder.castView(finder.findRequiredView(source, R.id.item_tv_01, "field 'itemTv01'"), R.id.item_tv_01, "field 'itemTv01'");
    target.itemTv02 = finder.castView(finder.findRequiredView(source, R.id.item_tv_02, "field 'itemTv02'"), R.id.item_tv_02, "field 'itemTv02'");
    target.itemTv03 = finder.castView(finder.findRequiredView(source, R.id.item_tv_03, "field 'itemTv03'"), R.id.item_tv_03, "field 'itemTv03'");
    target.itemTv04 = finder.castView(finder.findRequiredView(source, R.id.item_tv_04, "field 'itemTv04'"), R.id.item_tv_04, "field 'itemTv04'");
    target.ruleOuter = finder.castView(finder.findRequiredView(source, R.id.rule_outer, "field 'ruleOuter'"), R.id.rule_outer, "field 'ruleOuter'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'click'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    // Same handler as the close icon; click tells the two apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Stored without a cast because the field's declared type is plain View, which is all the
    // progress-bar width code needs.
    target.itemInnerProgress = finder.findRequiredView(source, R.id.item_inner_progress, "field 'itemInnerProgress'");
  }

  @Override
  public void unbind(T target) {
    target.itemClose = null;
    target.tv01 = null;
    target.tvMoveJifen = null;
    target.itemMaxValue = null;
    target.llOut = null;
    target.itemCanuseValue = null;
    target.rlOut = null;
    target.itemTv01 = null;
    target.itemTv02 = null;
    target.itemTv03 = null;
    target.itemTv04 = null;
    target.ruleOuter = null;
    target.commitBtn = null;
    target.itemInnerProgress = null;
  }
}

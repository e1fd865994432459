/*
 * Binds JingDuDialogUI's close button, title, content and read-through text by id. Both the close
 * button and the read-through text get a listener that forwards to the same onClick, which tells
 * them apart by id. unbind nulls all four fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class JingDuDialogUI$$ViewBinder<T extends JingDuDialogUI> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_ib_close, "field 'actIbClose' and method 'onClick'");
    target.actIbClose = finder.castView(view, R.id.act_ib_close, "field 'actIbClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actTcTitle = finder.castView(finder.findRequiredView(source, R.id.act_tc_title, "field 'actTcTitle'"), R.id.act_tc_title, "field 'actTcTitle'");
    target.actTvContent = finder.castView(finder.findRequiredView(source, R.id.act_tv_content, "field 'actTvContent'"), R.id.act_tv_content, "field 'actTvContent'");
    // The local view variable is reused for the second clickable view, so each listener attaches
    // to the view found just before it.
    view = finder.findRequiredView(source, R.id.act_tv_read_original, "field 'actTvReadOriginal' and method 'onClick'");
    target.actTvReadOriginal = finder.castView(view, R.id.act_tv_read_original, "field 'actTvReadOriginal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.actIbClose = null;
    target.actTcTitle = null;
    target.actTvContent = null;
    target.actTvReadOriginal = null;
  }
}

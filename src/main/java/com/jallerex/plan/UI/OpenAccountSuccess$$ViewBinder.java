/*
 * Wires OpenAccountSuccess to its layout: finds five required views, casts each to its field's
 * type, and routes clicks on the back and next views to the activity's onClick. unbind drops the
 * field references.
 */
package com.jallerex.plan.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class OpenAccountSuccess$$ViewBinder<T extends OpenAccountSuccess> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One debounced listener serves both clickable views, and target.onClick tells them apart by
    // view id. Debouncing ignores repeated taps in quick succession, so next does not open the
    // risk notice twice.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // findRequiredView throws when the id is missing from the layout, with this text naming the
    // field and method it was meant for.
    view = finder.findRequiredView(source, R.id.common_back, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.common_back, "field 'backButton'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.common_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.common_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.act_open_account_tv_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.act_open_account_tv_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.act_open_account_tv_card, "field 'cardText'");
    target.cardText = finder.castView(view, R.id.act_open_account_tv_card, "field 'cardText'");
    view = finder.findRequiredView(source, R.id.act_open_account_btn_next, "field 'nextButton' and method 'onClick'");
    target.nextButton = finder.castView(view, R.id.act_open_account_btn_next, "field 'nextButton'");
    view.setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.backButton = null;
    target.titleView = null;
    target.nameText = null;
    target.cardText = null;
    target.nextButton = null;
  }
}

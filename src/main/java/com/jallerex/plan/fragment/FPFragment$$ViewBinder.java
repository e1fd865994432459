/*
 * Finds the six views of the planner layout by id, casts each to its field's type and stores it on
 * the FPFragment. It also wires both order buttons so that a click reaches the fragment's onClick.
 * unbind nulls the same six fields, while the click listeners stay attached to the views
 * themselves.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.jallerex.plan.widget.CircleImageView;

public class FPFragment$$ViewBinder<T extends FPFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_fp_iv_onlineorder, "field 'mFpIvOnlineorder' and method 'onClick'");
    target.onlineOrderButton = finder.castView(view, R.id.frg_fp_iv_onlineorder, "field 'mFpIvOnlineorder'");
    // DebouncingOnClickListener filters out a second click that arrives right after the first. It
    // then forwards the clicked view to target.onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_fp_civ_photo, "field 'mFpCivPhoto'");
    target.photoView = finder.castView(view, R.id.frg_fp_civ_photo, "field 'mFpCivPhoto'");
    view = finder.findRequiredView(source, R.id.frg_fp_iv_phone_order, "field 'mFpIvPhoneOrder' and method 'onClick'");
    target.phoneOrderButton = finder.castView(view, R.id.frg_fp_iv_phone_order, "field 'mFpIvPhoneOrder'");
    // The phone button is routed to the same onClick as the online button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_fp_fpname, "field 'mFpFpname'");
    target.nameView = finder.castView(view, R.id.frg_fp_fpname, "field 'mFpFpname'");
    view = finder.findRequiredView(source, R.id.frg_fp_position, "field 'mFpPosition'");
    target.positionView = finder.castView(view, R.id.frg_fp_position, "field 'mFpPosition'");
    view = finder.findRequiredView(source, R.id.frg_fp_description, "field 'mFpDescription'");
    target.descriptionView = finder.castView(view, R.id.frg_fp_description, "field 'mFpDescription'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on the discarded views.
   */
  @Override public void unbind(T target) {
    target.onlineOrderButton = null;
    target.photoView = null;
    target.phoneOrderButton = null;
    target.nameView = null;
    target.positionView = null;
    target.descriptionView = null;
  }
}

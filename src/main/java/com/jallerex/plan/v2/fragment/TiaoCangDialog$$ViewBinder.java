/*
 * Binds the views of TiaoCangDialog's inflated layout onto its package-private fields, and clears
 * them again. bind looks up each id through the Finder and casts the view to the field's declared
 * type. unbind nulls the same eleven fields, so the dialog stops holding a view tree that has been
 * destroyed. ButterKnife runs bind from the dialog's onCreateView and unbind from its
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class TiaoCangDialog$$ViewBinder<T extends TiaoCangDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. Each findRequiredView call carries a
   * description string that ends up in the error when the id is missing, so a layout without any
   * of these ids fails here and not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialogTitle'");
    // castView takes its type from the target field, so each view found must match the field's
    // declared type (TextView or RelativeLayout).
    target.titleView = finder.castView(view, R.id.dialog_title, "field 'dialogTitle'");
    view = finder.findRequiredView(source, R.id.dialog_tv_1_left, "field 'dialogTv1Left'");
    target.firstLeftText = finder.castView(view, R.id.dialog_tv_1_left, "field 'dialogTv1Left'");
    view = finder.findRequiredView(source, R.id.dialog_tv_1_right, "field 'dialogTv1Right'");
    target.firstRightText = finder.castView(view, R.id.dialog_tv_1_right, "field 'dialogTv1Right'");
    view = finder.findRequiredView(source, R.id.dialog_rl_1, "field 'dialogRl1'");
    target.firstLayout = finder.castView(view, R.id.dialog_rl_1, "field 'dialogRl1'");
    view = finder.findRequiredView(source, R.id.dialog_tv_2_left, "field 'dialogTv2Left'");
    target.secondLeftText = finder.castView(view, R.id.dialog_tv_2_left, "field 'dialogTv2Left'");
    view = finder.findRequiredView(source, R.id.dialog_tv_2_right, "field 'dialogTv2Right'");
    target.secondRightText = finder.castView(view, R.id.dialog_tv_2_right, "field 'dialogTv2Right'");
    view = finder.findRequiredView(source, R.id.dialog_rl_2, "field 'dialogRl2'");
    target.secondLayout = finder.castView(view, R.id.dialog_rl_2, "field 'dialogRl2'");
    view = finder.findRequiredView(source, R.id.dialog_tv_3, "field 'dialogTv3'");
    target.thirdText = finder.castView(view, R.id.dialog_tv_3, "field 'dialogTv3'");
    // dividerView is declared as a plain View, so the result is stored without castView and any
    // view type under this id is accepted.
    view = finder.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.dialog_btn_cancel, "field 'dialogBtnCancel'");
    target.cancelButton = finder.castView(view, R.id.dialog_btn_cancel, "field 'dialogBtnCancel'");
    view = finder.findRequiredView(source, R.id.dialog_btn_commit, "field 'dialogBtnCommit'");
    target.commitButton = finder.castView(view, R.id.dialog_btn_commit, "field 'dialogBtnCommit'");
  }

  /**
   * Clears every field that bind assigns; a field added to bind must also be nulled here or the
   * old view stays referenced.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.firstLeftText = null;
    target.firstRightText = null;
    target.firstLayout = null;
    target.secondLeftText = null;
    target.secondRightText = null;
    target.secondLayout = null;
    target.thirdText = null;
    target.dividerView = null;
    target.cancelButton = null;
    target.commitButton = null;
  }
}

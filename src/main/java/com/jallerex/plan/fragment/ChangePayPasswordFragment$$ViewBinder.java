/*
 * Attaches a ChangePayPasswordFragment to its layout by finding the current and new password
 * fields and their two eye checkboxes by id and casting them into the target's fields. No
 * listeners are set here; the fragment sets its own. unbind clears the four fields, so it must
 * follow bind.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class ChangePayPasswordFragment$$ViewBinder<T extends ChangePayPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if an id is absent from source.
        view = finder.findRequiredView(source, R.id.frg_current_pay_password, "field 'frgCurrentPayPassword'");
        target.currentPasswordEdit = finder.castView(view, R.id.frg_current_pay_password, "field 'frgCurrentPayPassword'");
        view = finder.findRequiredView(source, R.id.frg_see_current_pay_password, "field 'frgSeeCurrentPayPassword'");
        target.currentPasswordToggle = finder.castView(view, R.id.frg_see_current_pay_password, "field 'frgSeeCurrentPayPassword'");
        view = finder.findRequiredView(source, R.id.frg_new_pay_password, "field 'frgNewPayPassword'");
        target.newPasswordEdit = finder.castView(view, R.id.frg_new_pay_password, "field 'frgNewPayPassword'");
        view = finder.findRequiredView(source, R.id.frg_see_new_pay_password, "field 'frgSeeNewPayPassword'");
        target.newPasswordToggle = finder.castView(view, R.id.frg_see_new_pay_password, "field 'frgSeeNewPayPassword'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the four fields bind assigned.
        target.currentPasswordEdit = null;
        target.currentPasswordToggle = null;
        target.newPasswordEdit = null;
        target.newPasswordToggle = null;
    }
}

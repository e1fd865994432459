/*
 * Attaches the ListView with id frg_modify_gender_listview to ModifyGenderFragment.genderList when
 * bound, and clears the field on unbind.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class ModifyGenderFragment$$ViewBinder<T extends ModifyGenderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the view is missing, so
        // genderList is never left null after a successful bind.
        view = finder.findRequiredView(source, R.id.frg_modify_gender_listview, "field 'frgModifyGenderListview'");
        target.genderList = finder.castView(view, R.id.frg_modify_gender_listview, "field 'frgModifyGenderListview'");
    }

    @Override
    public void unbind(T target) {
        target.genderList = null;
    }
}

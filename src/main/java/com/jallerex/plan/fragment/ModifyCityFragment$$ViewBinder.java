/*
 * Attaches the ListView with id frg_modify_city to ModifyCityFragment.cityList when bound, and
 * clears the field on unbind.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class ModifyCityFragment$$ViewBinder<T extends ModifyCityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent from the
        // source view, instead of returning null.
        view = finder.findRequiredView(source, R.id.frg_modify_city, "field 'frgModifyCity'");
        target.cityList = finder.castView(view, R.id.frg_modify_city, "field 'frgModifyCity'");
    }

    @Override
    public void unbind(T target) {
        target.cityList = null;
    }
}

/*
 * Binds TeacherMsgFragment's list view and pull-to-refresh container by id, casting each one to
 * its field's type, and unbind nulls both again. findRequiredView is given a field description so
 * that a missing id can be reported by field name.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.jallerex.plan.R;

public class TeacherMsgFragment$$ViewBinder<T extends TeacherMsgFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listView = finder.castView(finder.findRequiredView(
                source, R.id.frg_listview, "field 'frgListview'"), R.id.frg_listview, "field 'frgListview'");
        target.refreshLayout = finder.castView(finder.findRequiredView(
                source, R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container, "field 'swipeContainer'");
    }

    @Override
    public void unbind(T target) {
        // Once this runs, refreshLayout is null, which is the case loadPage's onError checks for
        // before touching the spinner.
        target.listView = null;
        target.refreshLayout = null;
    }
}

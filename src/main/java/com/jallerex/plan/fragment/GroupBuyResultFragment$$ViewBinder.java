/*
 * Binds GroupBuyResultFragment's result list and confirm button from the inflated layout and
 * routes the button's clicks to the fragment's onClick; unbind clears both fields.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class GroupBuyResultFragment$$ViewBinder<T extends GroupBuyResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails binding with an error quoting the description; the quoted names
        // differ from the field names.
        view = finder.findRequiredView(source, R.id.frg_group_buy_result_lv, "field 'mListView'");
        target.listView = finder.castView(view, R.id.frg_group_buy_result_lv, "field 'mListView'");
        // view now holds the confirm button, so the debouncing listener below attaches to it and
        // drops rapid repeat taps before calling onClick.
        view = finder.findRequiredView(source, R.id.frg_group_buy_result_commit, "field 'mCommitBtn' and method 'onClick'");
        target.commitButton = finder.castView(view, R.id.frg_group_buy_result_commit, "field 'mCommitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.commitButton = null;
    }
}

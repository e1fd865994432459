/*
 * Connects the fragment's views and click handling to a layout source through a ButterKnife
 * Finder. bind looks up three required views, casts them into the target's fields, and gives the
 * adjust button and the see-detail view listeners that both call the target's one onClick; unbind
 * clears the three fields.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AdjustionNotifyFragment$$ViewBinder<T extends AdjustionNotifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.reasonView = finder.castView(finder.findRequiredView(source, R.id.act_adjustion_reason, "field 'actAdjustionReason'"), R.id.act_adjustion_reason, "field 'actAdjustionReason'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.act_adjustion_listview, "field 'actAdjustionListview'"), R.id.act_adjustion_listview, "field 'actAdjustionListview'");
        // One lookup serves both the field and the listener for the adjust button.
        View view = finder.findRequiredView(source, R.id.act_adjustion_btn, "field 'actAdjustionBtn' and method 'onClick'");
        target.adjustButton = finder.castView(view, R.id.act_adjustion_btn, "field 'actAdjustionBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.act_adjustion_see_detail, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay on their views.
        target.reasonView = null;
        target.listView = null;
        target.adjustButton = null;
    }
}

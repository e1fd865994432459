/*
 * Connects SingleFundDayRoeUI's six view fields to views in the inflated layout, and clears them
 * again on unbind. bind looks up each id through the Finder and casts the view to the field's
 * type. The back view is the only one that also gets a click handler. Each description string
 * names a field or method and is passed to the Finder along with its id.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SingleFundDayRoeUI$$ViewBinder<T extends SingleFundDayRoeUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // A DebouncingOnClickListener ignores a click that arrives before an earlier click has
        // been handled, then calls target.onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleView = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.goView = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        target.robotChatView = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
        target.llBgLayout = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.act_single_po_dayroe_listview, "field 'actSinglePoDayroeListview'"), R.id.act_single_po_dayroe_listview, "field 'actSinglePoDayroeListview'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind set, so the binder holds no views once the target unbinds.
        target.backView = null;
        target.titleView = null;
        target.goView = null;
        target.robotChatView = null;
        target.llBgLayout = null;
        target.listView = null;
    }
}

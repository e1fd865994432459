/*
 * Wires the notification screen's views into its fields and releases them again. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. It also routes clicks on the back view through a debouncing listener to the target's
 * onClick. unbind sets the same five fields back to null, so the activity no longer holds the view
 * tree.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class ZhinengNotifitionUI$$ViewBinder<T extends ZhinengNotifitionUI> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The back view is fetched once into a local so the same instance can be both stored in
        // the field and given the click listener.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        target.actZhinengNotifyContainer = finder.castView(finder.findRequiredView(source, R.id.act_zhineng_notify_container, "field 'actZhinengNotifyContainer'"), R.id.act_zhineng_notify_container, "field 'actZhinengNotifyContainer'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field by field; any field added to bind needs a matching null assignment
        // here.
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonLlBg = null;
        target.actZhinengNotifyContainer = null;
    }
}

/*
 * Connects the views of AdjustionNotifitionUI's layout to its fields and its click handler. bind
 * looks up each view by id in source and casts it to the field's type. For the back text and the
 * robot-chat image, it also installs a listener that forwards taps to target.onClick. unbind
 * clears the same six fields, so the activity keeps no view references after teardown.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AdjustionNotifitionUI$$ViewBinder<T extends AdjustionNotifitionUI> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout. The quoted text is used
        // only to name the field and method in that error.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // DebouncingOnClickListener drops a repeat tap that arrives before the current one has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        target.actAdjustionNotifyContianer = finder.castView(finder.findRequiredView(source, R.id.act_adjustion_notify_contianer, "field 'actAdjustionNotifyContianer'"), R.id.act_adjustion_notify_contianer, "field 'actAdjustionNotifyContianer'");
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
        target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Must null exactly the fields that bind assigns; any field added to bind needs a matching
        // line here.
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonLlBg = null;
        target.actAdjustionNotifyContianer = null;
        target.commonRobotChat = null;
    }
}

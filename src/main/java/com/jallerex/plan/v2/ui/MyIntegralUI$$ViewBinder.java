/*
 * Binds MyIntegralUI's title bar, its robot image view and its fragment container. Two views, back
 * and the right-hand go view, each get their own debouncing listener. Both call the same activity
 * onClick, which tells them apart by id. unbind nulls all six fields and must follow bind.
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

public class MyIntegralUI$$ViewBinder<T extends MyIntegralUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        // The description mentions onClick because common_go is a click target here as well as a
        // field.
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
        target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
        // A separate listener instance, so debouncing applies per click cycle. All three paths end
        // in the same target.onClick(v).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        // commonRobotChat is bound as an ImageView field only and gets no listener.
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
        target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        // The container id is plain "container", and the activity's fragment transaction targets
        // this frame.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
    }

    /**
     * Clears all six fields, including the robot view and the container.
     */
    @Override public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.container = null;
    }
}

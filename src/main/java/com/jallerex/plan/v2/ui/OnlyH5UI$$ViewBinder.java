/*
 * Connects the web page screen's views to its fields using ButterKnife. bind finds each required
 * id, casts it into the target's field, and gives three views debounced click listeners: back, the
 * right-hand action and the robot chat icon. Each of these forwards the clicked view to the
 * target's onClick, which then branches on the view id. The progress bar, the background layout,
 * the title and the web view are bound as fields only. unbind nulls all seven fields. If any id is
 * missing from the layout, bind fails with an error naming the field description.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvonix.lib.applet.modules.webview.FinAppletWebView;
import com.jallerex.plan.R;

@SuppressWarnings("ALL")
public class OnlyH5UI$$ViewBinder<T extends com.jallerex.plan.v2.ui.OnlyH5UI>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            final ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backView = finder.castView(view, R.id.common_back, "field 'commonBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.titleView = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        // The right-hand action gets a listener here, so a click on it reaches onClick, where its
        // id decides whether anything happens.
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
        target.goView = finder.castView(view, R.id.common_go, "field 'commonGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
        target.robotChatView = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        // Each listener is a separate debounced instance, so debouncing applies per view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.llBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        view = finder.findRequiredView(source, R.id.school_web_pb, "field 'schoolWebPb'");
        // The progress bar view is stored in the target's progressBar field.
        target.progressBar = finder.castView(view, R.id.school_web_pb, "field 'schoolWebPb'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        // Clears all seven fields set in bind, including those without listeners.
        target.backView = null;
        target.titleView = null;
        target.goView = null;
        target.robotChatView = null;
        target.llBg = null;
        target.progressBar = null;
        target.webView = null;
    }
}

/*
 * Binds PoTeXingUI's six view fields to its layout and sends clicks on the back label and the
 * go-back button to onClick. Each view is found by id and cast to its field's type, failing with
 * the quoted description when it is missing or of another type. unbind nulls the six fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class PoTeXingUI$$ViewBinder<T extends PoTeXingUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // Clicks go through DebouncingOnClickListener, so a second tap before the main thread's
        // next loop pass is dropped and onClick runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
        target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'");
        target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        view = finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'");
        target.commonLlBg = finder.castView(view, R.id.common_ll_bg, "field 'commonLlBg'");
        view = finder.findRequiredView(source, R.id.btn_go_back, "field 'btnGoBack' and method 'onClick'");
        target.btnGoBack = finder.castView(view, R.id.btn_go_back, "field 'btnGoBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The click listeners set in bind stay on the two views after the fields are cleared.
     */
    @Override
    public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.btnGoBack = null;
    }
}

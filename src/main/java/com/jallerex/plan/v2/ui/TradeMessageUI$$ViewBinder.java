/*
 * Attaches TradeMessageUI's title-bar and container views to its fields by resource id, and routes
 * clicks on the back and robot-chat views into the activity's onClick. unbind clears the same six
 * fields.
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

public class TradeMessageUI$$ViewBinder<T extends TradeMessageUI> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup searches source for a required id and casts the view to the field's type. A
     * missing view or a wrong type fails with the quoted description, so the activity layout must
     * contain all six ids.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing wrapper drops further clicks until the main thread re-enables it, so a
        // quick double tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat' and method 'onClick'");
        target.commonRobotChat = finder.castView(view, R.id.common_robot_chat, "field 'commonRobotChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        target.actSelfFundMsgContainer = finder.castView(finder.findRequiredView(source, R.id.act_self_fund_msg_container, "field 'actSelfFundMsgContainer'"), R.id.act_self_fund_msg_container, "field 'actSelfFundMsgContainer'");
    }

    /**
     * Nulls every field that bind set, so code that runs after unbind sees null views.
     */
    @Override public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.actSelfFundMsgContainer = null;
    }
}

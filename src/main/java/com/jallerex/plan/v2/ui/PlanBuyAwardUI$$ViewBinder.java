/*
 * Wires PlanBuyAwardUI's ten view fields to its layout and routes clicks on four views to its
 * click method. Each required view is found by id and cast to its field's type. A view that is
 * missing or of another type fails with the quoted description. commonBack, tvGo2buy and
 * rlWatchPlan are both stored and made clickable, while tv_jifen_jilv gets a listener but no
 * field.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class PlanBuyAwardUI$$ViewBinder<T extends PlanBuyAwardUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'click'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // DebouncingOnClickListener drops further debounced clicks until the main thread's next
        // loop pass, so a quick double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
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
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_num_plan, "field 'tvNumPlan'");
        target.tvNumPlan = finder.castView(view, R.id.tv_num_plan, "field 'tvNumPlan'");
        view = finder.findRequiredView(source, R.id.tv_plan_describe, "field 'tvPlanDescribe'");
        target.tvPlanDescribe = finder.castView(view, R.id.tv_plan_describe, "field 'tvPlanDescribe'");
        view = finder.findRequiredView(source, R.id.tv_go2buy, "field 'tvGo2buy' and method 'click'");
        target.tvGo2buy = finder.castView(view, R.id.tv_go2buy, "field 'tvGo2buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_watch_plan, "field 'rlWatchPlan' and method 'click'");
        target.rlWatchPlan = finder.castView(view, R.id.rl_watch_plan, "field 'rlWatchPlan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // This view is looked up only to attach its listener. The description names just the
        // method, and an error for a missing id would report that.
        view = finder.findRequiredView(source, R.id.tv_jifen_jilv, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Only the ten fields are cleared. The listeners set in bind stay on the views and still refer
     * to the activity.
     */
    @Override
    public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.tvTitle = null;
        target.tvNumPlan = null;
        target.tvPlanDescribe = null;
        target.tvGo2buy = null;
        target.rlWatchPlan = null;
    }
}

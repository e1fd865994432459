/*
 * Binds the views of UserTaxMsgUI's content layout to its fields for ButterKnife and sends clicks
 * on five of them to the activity's click method. bind looks each view up by id, casts it to the
 * field's declared type and assigns it. For the back button, the three question rows and the save
 * button it also installs a click listener. unbind clears the same fourteen fields so the activity
 * no longer holds the views.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * The generic bound lets one binder serve UserTaxMsgUI or any subclass, writing straight into its
 * package-visible fields.
 */
public class UserTaxMsgUI$$ViewBinder<T extends UserTaxMsgUI> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an exception when the id is not in the layout, and castView
     * fails when the view is not the field's type. The quoted description names the field, and
     * where it applies the method, in that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused only for views that need a listener as well as a field, so the same found
        // instance gets both.
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'click'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a double tap does not call click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Views with no click handling are found and cast in a single expression.
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        target.questionTvOne = finder.castView(finder.findRequiredView(source, R.id.question_tv_one, "field 'questionTvOne'"), R.id.question_tv_one, "field 'questionTvOne'");
        // Each question row gets both a field and the shared click handler; click tells the rows
        // apart by view id.
        view = finder.findRequiredView(source, R.id.question_rl_one, "field 'questionRlOne' and method 'click'");
        target.questionRlOne = finder.castView(view, R.id.question_rl_one, "field 'questionRlOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.questionTvTwo = finder.castView(finder.findRequiredView(source, R.id.question_tv_two, "field 'questionTvTwo'"), R.id.question_tv_two, "field 'questionTvTwo'");
        view = finder.findRequiredView(source, R.id.question_rl_two, "field 'questionRlTwo' and method 'click'");
        target.questionRlTwo = finder.castView(view, R.id.question_rl_two, "field 'questionRlTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.flOutterMidContainer = finder.castView(finder.findRequiredView(source, R.id.fl_outter_mid_container, "field 'flOutterMidContainer'"), R.id.fl_outter_mid_container, "field 'flOutterMidContainer'");
        target.questionTvThree = finder.castView(finder.findRequiredView(source, R.id.question_tv_three, "field 'questionTvThree'"), R.id.question_tv_three, "field 'questionTvThree'");
        view = finder.findRequiredView(source, R.id.question_rl_three, "field 'questionRlThree' and method 'click'");
        target.questionRlThree = finder.castView(view, R.id.question_rl_three, "field 'questionRlThree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.flOutterLastContainer = finder.castView(finder.findRequiredView(source, R.id.fl_outter_last_container, "field 'flOutterLastContainer'"), R.id.fl_outter_last_container, "field 'flOutterLastContainer'");
        // The save button is bound last; its click runs the activity's save path.
        view = finder.findRequiredView(source, R.id.btn_save_msg, "field 'btnSaveMsg' and method 'click'");
        target.btnSaveMsg = finder.castView(view, R.id.btn_save_msg, "field 'btnSaveMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Nulls every field that bind assigned. The listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.questionTvOne = null;
        target.questionRlOne = null;
        target.questionTvTwo = null;
        target.questionRlTwo = null;
        target.flOutterMidContainer = null;
        target.questionTvThree = null;
        target.questionRlThree = null;
        target.flOutterLastContainer = null;
        target.btnSaveMsg = null;
    }
}

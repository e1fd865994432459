/*
 * Wires the lock screen's views into LockScreenUI once its layout is set. bind looks up each view
 * by id, casts it to the field's declared type and stores it on the target. For the ten digit keys
 * and the cancel and delete keys, bind also attaches a click listener that passes the click to
 * target.onClick. unbind undoes only the field half, setting every bound field back to null.
 * LockScreenUI.onCreate starts this through ButterKnife.bind(this) right after setContentView, so
 * every id must exist in that layout by then.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

/**
 * LockScreenUI的视图绑定
 */
public class LockScreenUI$$ViewBinder<T extends LockScreenUI> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per binding. Every lookup uses findRequiredView, so a missing id stops binding
     * with an exception that quotes the description string. castView fails the same way if the
     * view is not the field's type: ImageView for the four dots, TextView for the keys and
     * message, LinearLayout for the dot row.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target,
                                   Object source) {
        // Reused for each lookup, and only its latest value counts, so each listener must be
        // attached before the variable is reassigned to the next view.
        View view;
        // The quoted text only appears in error messages; the view lands in inputOne whatever name
        // the text gives.
        view = finder.findRequiredView(source, R.id.act_iv_input_one, "field 'actIvInputOne'");
        target.inputOne = finder.castView(view, R.id.act_iv_input_one, "field 'actIvInputOne'");
        view = finder.findRequiredView(source, R.id.act_iv_input_two, "field 'actIvInputTwo'");
        target.inputTwo = finder.castView(view, R.id.act_iv_input_two, "field 'actIvInputTwo'");
        view = finder.findRequiredView(source, R.id.act_iv_input_three, "field 'actIvInputThree'");
        target.inputThree = finder.castView(view, R.id.act_iv_input_three, "field 'actIvInputThree'");
        view = finder.findRequiredView(source, R.id.act_iv_input_four, "field 'actIvInputFour'");
        target.inputFour = finder.castView(view, R.id.act_iv_input_four, "field 'actIvInputFour'");
        view = finder.findRequiredView(source, R.id.act_tv_wrong_password, "field 'actTvWrongPassword'");
        target.wrongPassword = finder.castView(view, R.id.act_tv_wrong_password, "field 'actTvWrongPassword'");
        // Views that also carry a handler get a description naming both the field and onClick, so
        // a failed lookup reports both bindings.
        view = finder.findRequiredView(source, R.id.act_tv_num_one, "field 'actTvNumOne' and method 'onClick'");
        target.numOne = finder.castView(view, R.id.act_tv_num_one, "field 'actTvNumOne'");
        // DebouncingOnClickListener drops a click that arrives before the previous accepted click
        // has been reset on the main thread, so a very fast double tap enters one digit rather
        // than two. Every key passes its own View to onClick, which tells the keys apart by id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.act_tv_num_two, "field 'actTvNumTwo' and method 'onClick'");
        target.numTwo = finder.castView(view, R.id.act_tv_num_two, "field 'actTvNumTwo'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.act_tv_num_three, "field 'actTvNumThree' and method 'onClick'");
        target.numThree = finder.castView(view, R.id.act_tv_num_three, "field 'actTvNumThree'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.act_tv_num_four, "field 'actTvNumFour' and method 'onClick'");
        target.numFour = finder.castView(view, R.id.act_tv_num_four, "field 'actTvNumFour'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.act_tv_num_five, "field 'actTvNumFive' and method 'onClick'");
        target.numFive = finder.castView(view, R.id.act_tv_num_five, "field 'actTvNumFive'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.act_tv_num_six, "field 'actTvNumSix' and method 'onClick'");
        target.numSix = finder.castView(view, R.id.act_tv_num_six, "field 'actTvNumSix'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.act_tv_num_seven, "field 'actTvNumSeven' and method 'onClick'");
        target.numSeven = finder.castView(view, R.id.act_tv_num_seven, "field 'actTvNumSeven'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.act_tv_num_eight, "field 'actTvNumEight' and method 'onClick'");
        target.numEight = finder.castView(view, R.id.act_tv_num_eight, "field 'actTvNumEight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        // The id spelled num_night is the one that feeds the numNine field and the nine key.
        view = finder.findRequiredView(source, R.id.act_tv_num_night, "field 'actTvNumNight' and method 'onClick'");
        target.numNine = finder.castView(view, R.id.act_tv_num_night, "field 'actTvNumNight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        // Cancel and delete share the digit keys' single onClick entry point; the switch there
        // decides what each one does.
        view = finder.findRequiredView(source, R.id.act_tv_cancel, "field 'actTvCancel' and method 'onClick'");
        target.cancelButton = finder.castView(view, R.id.act_tv_cancel, "field 'actTvCancel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.act_tv_num_zero, "field 'actTvNumZero' and method 'onClick'");
        target.numZero = finder.castView(view, R.id.act_tv_num_zero, "field 'actTvNumZero'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.act_tv_delete, "field 'actTvDelete' and method 'onClick'");
        target.deleteButton = finder.castView(view, R.id.act_tv_delete, "field 'actTvDelete'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        // This container is the row that the shake animation moves after a wrong code.
        view = finder.findRequiredView(source, R.id.act_ll_img_container, "field 'actLlImgContainer'");
        target.imageContainer = finder.castView(view, R.id.act_ll_img_container, "field 'actLlImgContainer'");
    }
    /**
     * Clears only the field references, so the target stops holding the views; the click listeners
     * set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.inputOne = null;
        target.inputTwo = null;
        target.inputThree = null;
        target.inputFour = null;
        target.wrongPassword = null;
        target.numOne = null;
        target.numTwo = null;
        target.numThree = null;
        target.numFour = null;
        target.numFive = null;
        target.numSix = null;
        target.numSeven = null;
        target.numEight = null;
        target.numNine = null;
        target.cancelButton = null;
        target.numZero = null;
        target.deleteButton = null;
        target.imageContainer = null;
    }
}

/*
 * Connects the views of the question fragment's layout to that fragment's fields, and routes row
 * and commit clicks to its onClick method, through the ButterKnife binding interface. bind looks
 * up each id in the source view in a fixed order. For each of five questions it binds five radio
 * buttons with their row layouts, then that question's RadioGroup, and last the commit button.
 * Each row layout and the commit button get a click listener that passes the clicked view to
 * target.onClick, which tells the views apart by id. unbind clears every field that bind set, so
 * the fragment must bind before touching these fields and must stop using them after unbinding.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * Typed as T extends YingMiQuestion so that one binder serves the fragment and any subclass. It
 * writes the fragment's fields directly, so those fields must stay visible at package level and
 * this class must stay in the fragment's package.
 */
public class YingMiQuestion$$ViewBinder<T extends YingMiQuestion> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once for each created view. A missing id makes findRequiredView throw with the quoted
     * description, which stops binding at that id and leaves every later field unassigned.
     * castView converts the found view to the receiving field's type and reports the same
     * description if the types do not fit.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures the final target rather
        // than this variable, so reassigning view later does not change what an earlier listener
        // calls.
        View view;
        // Question one starts here. The radio button is bound only as a field and gets no listener
        // of its own, so only taps on its row layout reach onClick.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_one_rb_1, "field 'frgYingmiQuestionOneRb1'");
        target.radioOne1 = finder.castView(view, R.id.frg_yingmi_question_one_rb_1, "field 'frgYingmiQuestionOneRb1'");
        // The description names both the field and onClick because this row layout serves both
        // roles, and an error for a missing id then reports both uses.
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_one_1, "field 'yingmiQuestionRlOne1' and method 'onClick'");
        target.layoutOne1 = finder.castView(view, R.id.yingmi_question_rl_one_1, "field 'yingmiQuestionRlOne1'");
        // DebouncingOnClickListener filters rapid repeated clicks before they reach doClick. Every
        // row and the commit button use the same filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked row layout itself, so onClick's switch on getId sees the row
                // id, not the radio button id.
                target.onClick(p0);
            }
        });
        // Option two follows the same pair pattern: the radio field first, then its clickable row.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_one_rb_2, "field 'frgYingmiQuestionOneRb2'");
        target.radioOne2 = finder.castView(view, R.id.frg_yingmi_question_one_rb_2, "field 'frgYingmiQuestionOneRb2'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_one_2, "field 'yingmiQuestionRlOne2' and method 'onClick'");
        target.layoutOne2 = finder.castView(view, R.id.yingmi_question_rl_one_2, "field 'yingmiQuestionRlOne2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The third option's radio id uses the yingmi_frg_ prefix, while options 1, 2, 4 and 5 use
        // frg_yingmi_. The description string follows the id, so keep ids, descriptions and the
        // fragment's checks in step with the layout.
        view = finder.findRequiredView(source, R.id.yingmi_frg_question_one_rb_3, "field 'yingmiFrgQuestionOneRb3'");
        target.radioOne3 = finder.castView(view, R.id.yingmi_frg_question_one_rb_3, "field 'yingmiFrgQuestionOneRb3'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_one_3, "field 'yingmiQuestionRlOne3' and method 'onClick'");
        target.layoutOne3 = finder.castView(view, R.id.yingmi_question_rl_one_3, "field 'yingmiQuestionRlOne3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Option four resumes the frg_yingmi_ prefix for its radio button.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_one_rb_4, "field 'frgYingmiQuestionOneRb4'");
        target.radioOne4 = finder.castView(view, R.id.frg_yingmi_question_one_rb_4, "field 'frgYingmiQuestionOneRb4'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_one_4, "field 'yingmiQuestionRlOne4' and method 'onClick'");
        target.layoutOne4 = finder.castView(view, R.id.yingmi_question_rl_one_4, "field 'yingmiQuestionRlOne4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Option five closes question one's rows; its row id ends in _5 and maps to answer index 4
        // in the fragment.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_one_rb_5, "field 'frgYingmiQuestionOneRb5'");
        target.radioOne5 = finder.castView(view, R.id.frg_yingmi_question_one_rb_5, "field 'frgYingmiQuestionOneRb5'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_one_5, "field 'yingmiQuestionRlOne5' and method 'onClick'");
        target.layoutOne5 = finder.castView(view, R.id.yingmi_question_rl_one_5, "field 'yingmiQuestionRlOne5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The group for question one is bound after its ten child views. The fragment checks
        // buttons through this group, which keeps only one option of the question checked at a
        // time.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_one_rg, "field 'frgYingmiQuestionOneRg'");
        target.groupOne = finder.castView(view, R.id.frg_yingmi_question_one_rg, "field 'frgYingmiQuestionOneRg'");
        // Question two repeats question one's pattern with the two_ ids and the radioTwo,
        // layoutTwo and groupTwo fields.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_two_rb_1, "field 'frgYingmiQuestionTwoRb1'");
        target.radioTwo1 = finder.castView(view, R.id.frg_yingmi_question_two_rb_1, "field 'frgYingmiQuestionTwoRb1'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_two_1, "field 'yingmiQuestionRlTwo1' and method 'onClick'");
        target.layoutTwo1 = finder.castView(view, R.id.yingmi_question_rl_two_1, "field 'yingmiQuestionRlTwo1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_two_rb_2, "field 'frgYingmiQuestionTwoRb2'");
        target.radioTwo2 = finder.castView(view, R.id.frg_yingmi_question_two_rb_2, "field 'frgYingmiQuestionTwoRb2'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_two_2, "field 'yingmiQuestionRlTwo2' and method 'onClick'");
        target.layoutTwo2 = finder.castView(view, R.id.yingmi_question_rl_two_2, "field 'yingmiQuestionRlTwo2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // As in question one, the third radio id of question two carries the yingmi_frg_ prefix.
        view = finder.findRequiredView(source, R.id.yingmi_frg_question_two_rb_3, "field 'yingmiFrgQuestionTwoRb3'");
        target.radioTwo3 = finder.castView(view, R.id.yingmi_frg_question_two_rb_3, "field 'yingmiFrgQuestionTwoRb3'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_two_3, "field 'yingmiQuestionRlTwo3' and method 'onClick'");
        target.layoutTwo3 = finder.castView(view, R.id.yingmi_question_rl_two_3, "field 'yingmiQuestionRlTwo3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_two_rb_4, "field 'frgYingmiQuestionTwoRb4'");
        target.radioTwo4 = finder.castView(view, R.id.frg_yingmi_question_two_rb_4, "field 'frgYingmiQuestionTwoRb4'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_two_4, "field 'yingmiQuestionRlTwo4' and method 'onClick'");
        target.layoutTwo4 = finder.castView(view, R.id.yingmi_question_rl_two_4, "field 'yingmiQuestionRlTwo4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_two_rb_5, "field 'frgYingmiQuestionTwoRb5'");
        target.radioTwo5 = finder.castView(view, R.id.frg_yingmi_question_two_rb_5, "field 'frgYingmiQuestionTwoRb5'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_two_5, "field 'yingmiQuestionRlTwo5' and method 'onClick'");
        target.layoutTwo5 = finder.castView(view, R.id.yingmi_question_rl_two_5, "field 'yingmiQuestionRlTwo5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // groupTwo is the group that initView and onClick call check on for question two.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_two_rg, "field 'frgYingmiQuestionTwoRg'");
        target.groupTwo = finder.castView(view, R.id.frg_yingmi_question_two_rg, "field 'frgYingmiQuestionTwoRg'");
        // Question three starts here with the three_ ids; the field and id order matches the
        // fragment's declarations.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_three_rb_1, "field 'frgYingmiQuestionThreeRb1'");
        target.radioThree1 = finder.castView(view, R.id.frg_yingmi_question_three_rb_1, "field 'frgYingmiQuestionThreeRb1'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_three_1, "field 'yingmiQuestionRlThree1' and method 'onClick'");
        target.layoutThree1 = finder.castView(view, R.id.yingmi_question_rl_three_1, "field 'yingmiQuestionRlThree1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_three_rb_2, "field 'frgYingmiQuestionThreeRb2'");
        target.radioThree2 = finder.castView(view, R.id.frg_yingmi_question_three_rb_2, "field 'frgYingmiQuestionThreeRb2'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_three_2, "field 'yingmiQuestionRlThree2' and method 'onClick'");
        target.layoutThree2 = finder.castView(view, R.id.yingmi_question_rl_three_2, "field 'yingmiQuestionRlThree2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The third radio id of question three uses the yingmi_frg_ prefix like the others at this
        // position.
        view = finder.findRequiredView(source, R.id.yingmi_frg_question_three_rb_3, "field 'yingmiFrgQuestionThreeRb3'");
        target.radioThree3 = finder.castView(view, R.id.yingmi_frg_question_three_rb_3, "field 'yingmiFrgQuestionThreeRb3'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_three_3, "field 'yingmiQuestionRlThree3' and method 'onClick'");
        target.layoutThree3 = finder.castView(view, R.id.yingmi_question_rl_three_3, "field 'yingmiQuestionRlThree3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_three_rb_4, "field 'frgYingmiQuestionThreeRb4'");
        target.radioThree4 = finder.castView(view, R.id.frg_yingmi_question_three_rb_4, "field 'frgYingmiQuestionThreeRb4'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_three_4, "field 'yingmiQuestionRlThree4' and method 'onClick'");
        target.layoutThree4 = finder.castView(view, R.id.yingmi_question_rl_three_4, "field 'yingmiQuestionRlThree4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_three_rb_5, "field 'frgYingmiQuestionThreeRb5'");
        target.radioThree5 = finder.castView(view, R.id.frg_yingmi_question_three_rb_5, "field 'frgYingmiQuestionThreeRb5'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_three_5, "field 'yingmiQuestionRlThree5' and method 'onClick'");
        target.layoutThree5 = finder.castView(view, R.id.yingmi_question_rl_three_5, "field 'yingmiQuestionRlThree5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // groupThree receives the checks for question three; its id is bound only as a field, with
        // no click listener.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_three_rg, "field 'frgYingmiQuestionThreeRg'");
        target.groupThree = finder.castView(view, R.id.frg_yingmi_question_three_rg, "field 'frgYingmiQuestionThreeRg'");
        // Question four starts here with the four_ ids.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_four_rb_1, "field 'frgYingmiQuestionFourRb1'");
        target.radioFour1 = finder.castView(view, R.id.frg_yingmi_question_four_rb_1, "field 'frgYingmiQuestionFourRb1'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_four_1, "field 'yingmiQuestionRlFour1' and method 'onClick'");
        target.layoutFour1 = finder.castView(view, R.id.yingmi_question_rl_four_1, "field 'yingmiQuestionRlFour1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_four_rb_2, "field 'frgYingmiQuestionFourRb2'");
        target.radioFour2 = finder.castView(view, R.id.frg_yingmi_question_four_rb_2, "field 'frgYingmiQuestionFourRb2'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_four_2, "field 'yingmiQuestionRlFour2' and method 'onClick'");
        target.layoutFour2 = finder.castView(view, R.id.yingmi_question_rl_four_2, "field 'yingmiQuestionRlFour2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The third radio id of question four again uses the yingmi_frg_ prefix.
        view = finder.findRequiredView(source, R.id.yingmi_frg_question_four_rb_3, "field 'yingmiFrgQuestionFourRb3'");
        target.radioFour3 = finder.castView(view, R.id.yingmi_frg_question_four_rb_3, "field 'yingmiFrgQuestionFourRb3'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_four_3, "field 'yingmiQuestionRlFour3' and method 'onClick'");
        target.layoutFour3 = finder.castView(view, R.id.yingmi_question_rl_four_3, "field 'yingmiQuestionRlFour3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_four_rb_4, "field 'frgYingmiQuestionFourRb4'");
        target.radioFour4 = finder.castView(view, R.id.frg_yingmi_question_four_rb_4, "field 'frgYingmiQuestionFourRb4'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_four_4, "field 'yingmiQuestionRlFour4' and method 'onClick'");
        target.layoutFour4 = finder.castView(view, R.id.yingmi_question_rl_four_4, "field 'yingmiQuestionRlFour4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_four_rb_5, "field 'frgYingmiQuestionFourRb5'");
        target.radioFour5 = finder.castView(view, R.id.frg_yingmi_question_four_rb_5, "field 'frgYingmiQuestionFourRb5'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_four_5, "field 'yingmiQuestionRlFour5' and method 'onClick'");
        target.layoutFour5 = finder.castView(view, R.id.yingmi_question_rl_four_5, "field 'yingmiQuestionRlFour5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // groupFour ends question four's eleven bindings.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_four_rg, "field 'frgYingmiQuestionFourRg'");
        target.groupFour = finder.castView(view, R.id.frg_yingmi_question_four_rg, "field 'frgYingmiQuestionFourRg'");
        // Question five starts here with the five_ ids; it is the last question block before the
        // commit button.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_five_rb_1, "field 'frgYingmiQuestionFiveRb1'");
        target.radioFive1 = finder.castView(view, R.id.frg_yingmi_question_five_rb_1, "field 'frgYingmiQuestionFiveRb1'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_five_1, "field 'yingmiQuestionRlFive1' and method 'onClick'");
        target.layoutFive1 = finder.castView(view, R.id.yingmi_question_rl_five_1, "field 'yingmiQuestionRlFive1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_five_rb_2, "field 'frgYingmiQuestionFiveRb2'");
        target.radioFive2 = finder.castView(view, R.id.frg_yingmi_question_five_rb_2, "field 'frgYingmiQuestionFiveRb2'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_five_2, "field 'yingmiQuestionRlFive2' and method 'onClick'");
        target.layoutFive2 = finder.castView(view, R.id.yingmi_question_rl_five_2, "field 'yingmiQuestionRlFive2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The third radio id of question five uses the yingmi_frg_ prefix as well.
        view = finder.findRequiredView(source, R.id.yingmi_frg_question_five_rb_3, "field 'yingmiFrgQuestionFiveRb3'");
        target.radioFive3 = finder.castView(view, R.id.yingmi_frg_question_five_rb_3, "field 'yingmiFrgQuestionFiveRb3'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_five_3, "field 'yingmiQuestionRlFive3' and method 'onClick'");
        target.layoutFive3 = finder.castView(view, R.id.yingmi_question_rl_five_3, "field 'yingmiQuestionRlFive3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_five_rb_4, "field 'frgYingmiQuestionFiveRb4'");
        target.radioFive4 = finder.castView(view, R.id.frg_yingmi_question_five_rb_4, "field 'frgYingmiQuestionFiveRb4'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_five_4, "field 'yingmiQuestionRlFive4' and method 'onClick'");
        target.layoutFive4 = finder.castView(view, R.id.yingmi_question_rl_five_4, "field 'yingmiQuestionRlFive4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_five_rb_5, "field 'frgYingmiQuestionFiveRb5'");
        target.radioFive5 = finder.castView(view, R.id.frg_yingmi_question_five_rb_5, "field 'frgYingmiQuestionFiveRb5'");
        view = finder.findRequiredView(source, R.id.yingmi_question_rl_five_5, "field 'yingmiQuestionRlFive5' and method 'onClick'");
        target.layoutFive5 = finder.castView(view, R.id.yingmi_question_rl_five_5, "field 'yingmiQuestionRlFive5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // groupFive is the last group; after it only the commit button is left.
        view = finder.findRequiredView(source, R.id.frg_yingmi_question_five_rg, "field 'frgYingmiQuestionFiveRg'");
        target.groupFive = finder.castView(view, R.id.frg_yingmi_question_five_rg, "field 'frgYingmiQuestionFiveRg'");
        // The commit button is bound last and shares the rows' onClick, where its id leads to
        // submitting the answers rather than checking a radio button.
        view = finder.findRequiredView(source, R.id.frg_commit_yingmi_question, "field 'frgCommitYingmiQuestion' and method 'onClick'");
        target.commitButton = finder.castView(view, R.id.frg_commit_yingmi_question, "field 'frgCommitYingmiQuestion'");
        // The commit click is filtered by the same debouncing listener as the rows, which limits
        // duplicate submissions from quick repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the 56 fields that bind assigned, in the same order: eleven for each of the
     * five questions plus the commit button. Listeners set in bind stay on the views; only the
     * fragment's references to them are dropped.
     */
    @Override
    public void unbind(T target) {
        // After this runs, any fragment code that reads these fields before a new bind sees null.
        target.radioOne1 = null;
        target.layoutOne1 = null;
        target.radioOne2 = null;
        target.layoutOne2 = null;
        target.radioOne3 = null;
        target.layoutOne3 = null;
        target.radioOne4 = null;
        target.layoutOne4 = null;
        target.radioOne5 = null;
        target.layoutOne5 = null;
        // Clearing a group field also covers the group checks; the fragment cannot check buttons
        // through it after unbinding.
        target.groupOne = null;
        target.radioTwo1 = null;
        target.layoutTwo1 = null;
        target.radioTwo2 = null;
        target.layoutTwo2 = null;
        target.radioTwo3 = null;
        target.layoutTwo3 = null;
        target.radioTwo4 = null;
        target.layoutTwo4 = null;
        target.radioTwo5 = null;
        target.layoutTwo5 = null;
        // Question two's fields are cleared in the same radio, layout, group order used when
        // binding.
        target.groupTwo = null;
        target.radioThree1 = null;
        target.layoutThree1 = null;
        target.radioThree2 = null;
        target.layoutThree2 = null;
        target.radioThree3 = null;
        target.layoutThree3 = null;
        target.radioThree4 = null;
        target.layoutThree4 = null;
        target.radioThree5 = null;
        target.layoutThree5 = null;
        // Question three's group reference is dropped here, after its ten children.
        target.groupThree = null;
        target.radioFour1 = null;
        target.layoutFour1 = null;
        target.radioFour2 = null;
        target.layoutFour2 = null;
        target.radioFour3 = null;
        target.layoutFour3 = null;
        target.radioFour4 = null;
        target.layoutFour4 = null;
        target.radioFour5 = null;
        target.layoutFour5 = null;
        // Question four's group reference is dropped here.
        target.groupFour = null;
        target.radioFive1 = null;
        target.layoutFive1 = null;
        target.radioFive2 = null;
        target.layoutFive2 = null;
        target.radioFive3 = null;
        target.layoutFive3 = null;
        target.radioFive4 = null;
        target.layoutFive4 = null;
        target.radioFive5 = null;
        target.layoutFive5 = null;
        // groupFive is the last group field cleared.
        target.groupFive = null;
        // commitButton is cleared last, matching its place at the end of bind.
        target.commitButton = null;
    }
}

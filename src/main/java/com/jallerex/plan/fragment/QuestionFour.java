/*
 * Presents a four-option single-choice question and stores the chosen option's zero-based index as
 * a string. The four row layouts route taps into onClick, which clears all four radio buttons,
 * checks the tapped row's button and passes its index to saveAnswer. getSelectedValue hands that
 * string to outside code. ButterKnife binds the view fields in onCreateView and clears them in
 * onDestroyView, and onClick needs them bound.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;

public class QuestionFour extends Fragment implements RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.frg_question_four_rb_1)
    RadioButton optionOneRadio;
    @Bind(R.id.question_rl_one)
    RelativeLayout optionOneLayout;

    @Bind(R.id.frg_question_four_rb_2)
    RadioButton optionTwoRadio;
    @Bind(R.id.question_rl_two)
    RelativeLayout optionTwoLayout;

    @Bind(R.id.frg_question_four_rb_3)
    RadioButton optionThreeRadio;
    @Bind(R.id.question_rl_three)
    RelativeLayout optionThreeLayout;

    @Bind(R.id.frg_question_four_rb_4)
    RadioButton optionFourRadio;
    @Bind(R.id.question_rl_four)
    RelativeLayout optionFourLayout;

    @Bind(R.id.frg_question_four_rg)
    RadioGroup radioGroup;

    /**
     * Null until the first tap, then one of "0", "1", "2" or "3"; a plain field, so it survives
     * onDestroyView.
     */
    private String selectedValue;

    private void saveAnswer(String value){
        selectedValue="";
        selectedValue = value;
        setSelectedValue(selectedValue);
    }

    /**
     * Writes the answer without touching the radio buttons, so a caller that presets it sees no
     * checked row on screen.
     */
    public void setSelectedValue(String value){
        selectedValue = value;
    }

    public String getSelectedValue(){
        return selectedValue;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @OnClick({R.id.question_rl_one,R.id.question_rl_two,R.id.question_rl_three,R.id.question_rl_four})
    public void onClick(View view){

        // All four are cleared before one is set, so switching from row two to row four leaves
        // only optionFourRadio checked and selectedValue "3".
        optionOneRadio.setChecked(false);
        optionTwoRadio.setChecked(false);
        optionThreeRadio.setChecked(false);
        optionFourRadio.setChecked(false);

        // Only the four row ids have cases; any other id falls through with every radio unchecked
        // and the old answer kept.
        switch (view.getId()){
            case R.id.question_rl_one:
                optionOneRadio.setChecked(true);
                saveAnswer("0");
                break;
            case R.id.question_rl_two:
                optionTwoRadio.setChecked(true);
                saveAnswer("1");
                break;
            case R.id.question_rl_three:
                optionThreeRadio.setChecked(true);
                saveAnswer("2");
                break;
            case R.id.question_rl_four:
                optionFourRadio.setChecked(true);
                saveAnswer("3");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questionfour,container,false);
        // Must run before the next line, because radioGroup is null until bind assigns it.
        ButterKnife.bind(this,view);
        radioGroup.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields after the superclass has torn down the view.
        ButterKnife.unbind(this);
    }
}

/*
 * Shows a five-option single-choice question and keeps the chosen option's zero-based index as a
 * string. Each of the five row layouts sends taps to onClick, which stores the index through
 * saveAnswer and then checks that row's radio button after clearing all five. getSelectedValue
 * exposes the answer. View fields are bound in onCreateView and nulled in onDestroyView.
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

public class QuestionOne extends Fragment implements RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.frg_question_one_rb_1)
    RadioButton optionOneRadio;
    @Bind(R.id.question_rl_one)
    RelativeLayout optionOneLayout;

    @Bind(R.id.frg_question_one_rb_2)
    RadioButton optionTwoRadio;
    @Bind(R.id.question_rl_two)
    RelativeLayout optionTwoLayout;

    @Bind(R.id.frg_question_one_rb_3)
    RadioButton optionThreeRadio;
    @Bind(R.id.frg_question_one_rb_4)
    RadioButton optionFourRadio;
    @Bind(R.id.frg_question_one_rb_5)
    RadioButton optionFiveRadio;

    @Bind(R.id.frg_question_one_rg)
    RadioGroup radioGroup;

    /**
     * Null before any tap, then "0" to "4"; held on the fragment, so unbinding the views leaves it
     * intact.
     */
    private String selectedValue;

    private void saveAnswer(String value){
        selectedValue="";
        selectedValue = value;
        setSelectedValue(selectedValue);
    }

    /**
     * Sets the answer without changing any radio button, so callers that preset it see nothing
     * checked.
     */
    public void setSelectedValue(String value){
        selectedValue = value;
    }

    public String getSelectedValue(){
        return selectedValue;
    }

    @OnClick({R.id.question_rl_one,R.id.question_rl_two,R.id.question_rl_three,R.id.question_rl_four,R.id.question_rl_five})
    public void onClick(View view){

        // Clearing all five first means exactly one is checked once a row case runs; for example,
        // a tap on question_rl_five sets selectedValue to "4" and leaves only optionFiveRadio
        // checked.
        optionOneRadio.setChecked(false);
        optionTwoRadio.setChecked(false);
        optionThreeRadio.setChecked(false);
        optionFourRadio.setChecked(false);
        optionFiveRadio.setChecked(false);

        // Any id other than the five rows leaves all radios unchecked and the answer unchanged.
        switch (view.getId()){
            case R.id.question_rl_one:
                // The value is saved before the radio is checked, so the order differs from the
                // other question fragments; both steps finish within the same call, so the result
                // is the same.
                saveAnswer("0");
                optionOneRadio.setChecked(true);
                break;
            case R.id.question_rl_two:
                saveAnswer("1");
                optionTwoRadio.setChecked(true);
                break;
            case R.id.question_rl_three:
                saveAnswer("2");
                optionThreeRadio.setChecked(true);
                break;
            case R.id.question_rl_four:
                saveAnswer("3");
                optionFourRadio.setChecked(true);
                break;
            case R.id.question_rl_five:
                saveAnswer("4");
                optionFiveRadio.setChecked(true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_one,container,false);
        ButterKnife.bind(this,view);
        // radioGroup is null until bind runs, so this registration has to come after it.
        radioGroup.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the eight bound view fields; selectedValue is left as it is.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}

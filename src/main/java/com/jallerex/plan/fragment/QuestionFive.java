/*
 * Shows a four-option single-choice question and records the picked option as a zero-based string.
 * A tap on any of the four row layouts runs onClick, which unchecks all four radio buttons, checks
 * the one for that row and stores its index through saveAnswer. Other code reads the result with
 * getSelectedValue. Views are bound in onCreateView and released in onDestroyView, and onClick
 * relies on them being bound.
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

public class QuestionFive extends Fragment implements RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.frg_question_five_rb_1)
    RadioButton optionOneRadio;
    @Bind(R.id.question_rl_one)
    RelativeLayout optionOneLayout;

    @Bind(R.id.frg_question_five_rb_2)
    RadioButton optionTwoRadio;
    @Bind(R.id.question_rl_two)
    RelativeLayout optionTwoLayout;

    @Bind(R.id.frg_question_five_rb_3)
    RadioButton optionThreeRadio;
    @Bind(R.id.question_rl_three)
    RelativeLayout optionThreeLayout;

    @Bind(R.id.frg_question_five_rb_4)
    RadioButton optionFourRadio;
    @Bind(R.id.question_rl_four)
    RelativeLayout optionFourLayout;

    @Bind(R.id.frg_question_five_rg)
    RadioGroup radioGroup;

    /**
     * Holds "0" to "3" after a row is tapped and null before any tap; it lives on the fragment
     * rather than on a view, so it keeps its value after unbind nulls the view fields.
     */
    private String selectedValue;

    private void saveAnswer(String value){
        selectedValue="";
        selectedValue = value;
        setSelectedValue(selectedValue);
    }

    /**
     * Callable from outside to preset or overwrite the answer; it checks no radio button, so the
     * stored value and what the screen shows can differ.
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

        // Unchecking all four first leaves exactly one checked after the switch; for example, a
        // tap on question_rl_three leaves only optionThreeRadio checked and selectedValue set to
        // "2".
        optionOneRadio.setChecked(false);
        optionTwoRadio.setChecked(false);
        optionThreeRadio.setChecked(false);
        optionFourRadio.setChecked(false);

        // An id outside the four rows leaves every radio unchecked and selectedValue as it was.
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
        View view = inflater.inflate(R.layout.fragment_question_five,container,false);
        radioGroup = (RadioGroup)view.findViewById(R.id.frg_question_five_rg);
        // The view binder looks its views up under this inflated view, so the layout must contain
        // every bound id or this call throws.
        ButterKnife.bind(this,view);
        radioGroup.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; selectedValue keeps its value.
        ButterKnife.unbind(this);
    }
}

/*
 * A fragment that asks one question with four options, each a row holding a radio button. Tapping
 * a row checks only that row's button and stores the option's index, "0" to "3", which a host
 * reads through getSelectedValue. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView, so the click handler needs a live view.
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

public class QuestionTwo extends Fragment implements RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.frg_question_two_rb_1)
    RadioButton optionOneRadio;
    @Bind(R.id.question_rl_one)
    RelativeLayout optionOneLayout;

    @Bind(R.id.frg_question_two_rb_2)
    RadioButton optionTwoRadio;
    @Bind(R.id.question_rl_two)
    RelativeLayout optionTwoLayout;

    @Bind(R.id.frg_question_two_rb_3)
    RadioButton optionThreeRadio;
    @Bind(R.id.question_rl_three)
    RelativeLayout optionThreeLayout;

    @Bind(R.id.frg_question_two_rb_4)
    RadioButton optionFourRadio;
    @Bind(R.id.question_rl_four)
    RelativeLayout optionFourLayout;

    @Bind(R.id.frg_question_two_rg)
    RadioGroup radioGroup;

    /**
     * Index of the last tapped option as text, "0" to "3"; null until a row is tapped or
     * setSelectedValue is called.
     */
    private String selectedValue;

    /**
     * Stores a tapped answer through the public setter, so a tapped value and one set by a host
     * end in the same field.
     */
    private void saveAnswer(String value){
        selectedValue="";
        selectedValue = value;
        setSelectedValue(selectedValue);
    }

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

        // Clearing all four first leaves only the tapped row's button checked. For example,
        // tapping row three after row one checks only the third button and stores "2".
        optionOneRadio.setChecked(false);
        optionTwoRadio.setChecked(false);
        optionThreeRadio.setChecked(false);
        optionFourRadio.setChecked(false);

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
        View view = inflater.inflate(R.layout.fragment_question_two,container,false);
        // Binding has to come before the listener is set, because radioGroup is null until it is
        // bound.
        ButterKnife.bind(this,view);
        radioGroup.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. selectedValue is untouched, so the answer stays readable after
        // the view is gone.
        ButterKnife.unbind(this);
    }
}

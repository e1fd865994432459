package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionTwoTest {

    @Test
    public void aTappedRowIsTheAnswerAndTheOnlyCheckedOption() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionTwo question = new QuestionTwo();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, question).commitNow();

        AppTestSupport.click(host.findViewById(R.id.question_rl_four));
        AppTestSupport.click(host.findViewById(R.id.question_rl_two));

        assertEquals("1", question.getSelectedValue());
        assertTrue(((RadioButton) host.findViewById(R.id.frg_question_two_rb_2)).isChecked());
        assertFalse(((RadioButton) host.findViewById(R.id.frg_question_two_rb_4)).isChecked());
    }
}

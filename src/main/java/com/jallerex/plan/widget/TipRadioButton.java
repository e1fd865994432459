package com.jallerex.plan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * RadioButton used as a tab in a RadioGroup.
 */
public class TipRadioButton extends AppCompatRadioButton {

    public TipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.jallerex.plan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * RadioButton (a tab in a RadioGroup) that can show a small red dot at the top right of its text,
 * for example to flag something new on that tab.
 */
public class TipRadioButton extends AppCompatRadioButton {

    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tipRadius;
    private boolean tipOn;

    public TipRadioButton(Context context) {
        this(context, null);
    }

    public TipRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public TipRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tipPaint.setColor(Color.parseColor("#E53935"));
        tipRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
    }

    /** Shows or hides the red tip dot. */
    public void setTipOn(boolean tipOn) {
        if (this.tipOn != tipOn) {
            this.tipOn = tipOn;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (!tipOn || layout == null || layout.getLineCount() == 0) {
            return;
        }
        // Just right of the end of the first line, level with the top of the text.
        float x = getCompoundPaddingLeft() + layout.getLineRight(0) + tipRadius * 1.5f;
        float y = getTotalPaddingTop() + layout.getLineTop(0) + tipRadius;
        x = Math.min(x, getWidth() - tipRadius);
        canvas.drawCircle(x, y, tipRadius, tipPaint);
    }
}

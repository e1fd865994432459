/*
 * Draws a ring sized to the smaller padded side, then the progress arc over it, then the
 * percentage text at the centre. setProgress only stores the value and asks for a redraw.
 */
package com.jallerex.plan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Circular progress: a grey ring with a blue arc growing clockwise from the top, and the
 * progress as a percentage in the middle. The maximum is 100.
 */
public class CircleProgressBar extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Stored as given; only the arc is clamped, so the text can show values outside 0..100.
     */
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One 6dp stroke is shared by the track and the progress arc, so the arc lies exactly on
        // the ring.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // A round cap gives the arc rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    /** Sets the progress out of 100; the arc is limited to 0..100, the text shows the value. */
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate may be called from any thread, not only the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the radius, so half a stroke is taken off each side to keep it
        // inside. A 100px square with an 18px stroke gives radius 41 and an outer edge at 50.
        float radius = (Math.min(width, height) - trackPaint.getStrokeWidth()) / 2f;
        if (radius <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        canvas.drawCircle(centerX, centerY, radius, trackPaint);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Progress 25 gives 90 degrees, and 150 gives 360. Progress -5 gives 0: no arc is drawn,
        // but the text reads "-5%".
        float sweep = 360f * Math.max(0, Math.min(MAX, progress)) / MAX;
        if (sweep > 0) {
            // -90 degrees is the top, and a positive sweep runs clockwise.
            canvas.drawArc(arcBounds, -90, sweep, false, progressPaint);
        }
        // The ascent is negative, so subtracting the mean of ascent and descent places the text's
        // middle on centerY.
        float baseline = centerY - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(progress + "%", centerX, baseline, textPaint);
    }
}

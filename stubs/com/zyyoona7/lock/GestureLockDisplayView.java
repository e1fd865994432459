// Stand-in for zyyoona7 GestureLockView (not served by any registry): a small preview grid of
// n x n dots in which the dots of the given answer are filled with the selected color.
package com.zyyoona7.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureLockDisplayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> answer = new ArrayList<>();
    private int dotCount = 3, selectedColor = Color.WHITE, unselectedColor = Color.GRAY;

    public GestureLockDisplayView(Context context) { this(context, null); }
    public GestureLockDisplayView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public GestureLockDisplayView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setAnswer(List<Integer> dots) {
        answer.clear();
        if (dots != null) answer.addAll(dots);
        invalidate();
    }

    public void setDotCount(int count) { dotCount = Math.max(1, count); invalidate(); }
    public void setDotSelectedColor(int color) { selectedColor = color; invalidate(); }
    public void setDotUnSelectedColor(int color) { unselectedColor = color; invalidate(); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int def = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthSpec), resolveSize(def, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = Math.min(w, h) / dotCount;
        if (cell <= 0) return;
        float ox = getPaddingLeft() + (w - cell * dotCount) / 2f, oy = getPaddingTop() + (h - cell * dotCount) / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dotCount * dotCount; i++) {
            paint.setColor(answer.contains(i) ? selectedColor : unselectedColor);
            canvas.drawCircle(ox + cell * (i % dotCount + 0.5f), oy + cell * (i / dotCount + 0.5f), cell * 0.3f, paint);
        }
    }
}

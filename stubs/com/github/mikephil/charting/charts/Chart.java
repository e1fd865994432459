// Stand-in for MPAndroidChart (not served by any registry): base chart View (data, no-data text, description, legend, X phase animation, touch highlight).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    /** Content (plot) area in px, recomputed on every draw. */
    protected final RectF mContent = new RectF();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Share of the x range drawn, 0..1; animated by animateX. */
    protected float mPhaseX = 1f;
    protected Highlight mHighlight;
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private ValueAnimator animator;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(T data) { mData = data; mHighlight = null; invalidate(); }
    public T getData() { return mData; }
    /** True when there is no data or the data holds no entry. */
    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }
    public void setDescription(String desc) { description = desc; invalidate(); }
    public void setNoDataText(String text) { noDataText = text; invalidate(); }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; if (!enabled) mHighlight = null; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }

    /** Reveals the data from left to right over durationMillis, following the easing. */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        if (animator != null) animator.cancel();
        mPhaseX = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(Easing.getEasingFunction(easing));
        animator.addUpdateListener(a -> { mPhaseX = (Float) a.getAnimatedValue(); invalidate(); });
        animator.start();
    }

    protected float dp(float v) { return v * getResources().getDisplayMetrics().density; }
    /** Fills mContent (and the axis ranges) for the current size and data. */
    protected abstract void calculateOffsets();
    protected abstract void drawChart(Canvas canvas);
    /** Highlight for a touch at (x, y), or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);
    /** Pixel position {x, y} of an entry. */
    protected abstract float[] getPosition(Entry e);

    protected Entry getEntryFor(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        return ((IDataSet<?>) mData.getDataSets().get(h.getDataSetIndex())).getEntryForXIndex(h.getXIndex());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (noDataText != null && noDataText.length() > 0) {
                drawText(canvas, noDataText, getWidth() / 2f, getHeight() / 2f, 12, Color.rgb(247, 189, 51), Paint.Align.CENTER);
            }
            return;
        }
        calculateOffsets();
        drawChart(canvas);
        if (description != null && description.length() > 0) {
            drawText(canvas, description, mContent.right - dp(10), mContent.bottom - dp(10), 9, Color.BLACK, Paint.Align.RIGHT);
        }
        if (mLegend.isEnabled()) drawLegend(canvas);
    }

    protected void drawText(Canvas c, String s, float x, float y, float sizeDp, int color, Paint.Align align) {
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setColor(color);
        mTextPaint.setTextAlign(align);
        c.drawText(s, x, y, mTextPaint);
    }

    /** Along the bottom edge, from the content's left: a square in the set colour, then its label. */
    private void drawLegend(Canvas canvas) {
        float form = dp(mLegend.getFormSize()), x = mContent.left, bottom = getHeight() - dp(5);
        for (Object o : mData.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            mTextPaint.setColor(set.getColor());
            canvas.drawRect(x, bottom - form, x + form, bottom, mTextPaint);
            x += form + dp(4);
            String label = set.getLabel();
            if (label != null && label.length() > 0) {
                drawText(canvas, label, x, bottom, mLegend.getTextSize(), mLegend.getTextColor(), Paint.Align.LEFT);
                x += mTextPaint.measureText(label) + dp(8);
            }
        }
    }

    /** With touch enabled, pressing or dragging highlights the nearest entry. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || isEmpty()) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            mHighlight = getHighlightByTouchPoint(ev.getX(), ev.getY());
            invalidate();
        }
        return true;
    }
}

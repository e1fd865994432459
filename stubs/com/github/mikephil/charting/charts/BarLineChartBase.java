// Stand-in for MPAndroidChart (not served by any registry): chart with a content area, X axis labels (top), left/right Y axes, grid and touch lookup.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.List;
import java.util.Locale;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] offsets = new float[4];
    private boolean customOffsets, drawGridBackground = true;
    // Stored only: this stand-in has no drag or zoom gestures.
    private boolean dragEnabled = true, scaleEnabled = true, pinchZoom;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; invalidate(); }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    /** Fixed content-area insets in px, replacing the automatic ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customOffsets = true;
        offsets[0] = left; offsets[1] = top; offsets[2] = right; offsets[3] = bottom;
        invalidate();
    }

    /** Draws the data sets inside mContent (the caller clips to the animation phase). */
    protected abstract void drawData(Canvas canvas);

    /** Axis range: includes zero, 10% headroom on the data side(s), or the fixed maximum if set. */
    private static void computeRange(YAxis axis, float min, float max) {
        float lo = Math.min(0f, min), hi = axis.hasCustomMax() ? axis.getCustomMax() : Math.max(0f, max), range = hi - lo;
        if (!axis.hasCustomMax() && max > 0) hi += range * 0.1f;
        if (min < 0) lo -= range * 0.1f;
        if (hi <= lo) { if (axis.hasCustomMax()) lo = hi - 1f; else hi = lo + 1f; }
        axis.mAxisMinimum = lo;
        axis.mAxisMaximum = hi;
    }

    /** Round label values across the axis range; the extra last slot holds the step. */
    private static float[] labelValues(YAxis axis) {
        double raw = (axis.mAxisMaximum - axis.mAxisMinimum) / axis.getLabelCount();
        double mag = Math.pow(10, Math.floor(Math.log10(raw))), r = raw / mag;
        double step = (r > 5 ? 10 : r > 2 ? 5 : r > 1 ? 2 : 1) * mag, first = Math.ceil(axis.mAxisMinimum / step) * step;
        int n = (int) Math.floor((axis.mAxisMaximum - first) / step + 1e-3) + 1;
        float[] out = new float[n + 1];
        for (int i = 0; i < n; i++) out[i] = (float) (first + i * step);
        out[n] = (float) step;
        return out;
    }

    private static String format(float v, float step) {
        int decimals = step >= 1f ? 0 : (int) Math.ceil(-Math.log10(step) - 1e-6);
        return String.format(Locale.US, "%." + decimals + "f", v);
    }

    private float labelWidth(YAxis axis) {
        float[] vals = labelValues(axis);
        float w = 0f;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        for (int i = 0; i < vals.length - 1; i++) w = Math.max(w, mTextPaint.measureText(format(vals[i], vals[vals.length - 1])));
        return w + dp(5);
    }

    @Override
    protected void calculateOffsets() {
        computeRange(mAxisLeft, mData.getYMin(), mData.getYMax());
        // Both axes get the range of all data sets, and pixelY draws every set against the left
        // axis; in MPAndroidChart each axis spans only the data sets that depend on it, and each
        // set is drawn against its own axis.
        computeRange(mAxisRight, mData.getYMin(), mData.getYMax());
        if (customOffsets) {
            mContent.set(offsets[0], offsets[1], getWidth() - offsets[2], getHeight() - offsets[3]);
            return;
        }
        float pad = dp(10);
        mContent.set(pad + (mAxisLeft.isEnabled() ? labelWidth(mAxisLeft) : 0),
                pad + (mXAxis.isEnabled() ? dp(mXAxis.getTextSize() + 4) : 0),
                getWidth() - pad - (mAxisRight.isEnabled() ? labelWidth(mAxisRight) : 0),
                getHeight() - pad - (mLegend.isEnabled() ? dp(mLegend.getTextSize() + 6) : 0));
    }

    private int xRange() { return Math.max(1, mData.getXValCount() - 1); }

    protected float pixelX(int xIndex) {
        return mData.getXValCount() <= 1 ? mContent.centerX() : mContent.left + xIndex * mContent.width() / xRange();
    }

    /** Pixel y of a value on the left axis, which all data sets use. */
    protected float pixelY(float val) { return pixelY(mAxisLeft, val); }

    private float pixelY(YAxis a, float val) {
        return mContent.bottom - (val - a.mAxisMinimum) / (a.mAxisMaximum - a.mAxisMinimum) * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (drawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mLinePaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(0.5f));
        for (YAxis axis : new YAxis[] {mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis == mAxisLeft;
            float[] vals = labelValues(axis);
            float axisX = left ? mContent.left : mContent.right;
            mLinePaint.setColor(axis.getGridColor());
            canvas.drawLine(axisX, mContent.top, axisX, mContent.bottom, mLinePaint);
            for (int i = 0; i < vals.length - 1; i++) {
                float y = pixelY(axis, vals[i]);
                if (left || !mAxisLeft.isEnabled()) canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
                drawText(canvas, format(vals[i], vals[vals.length - 1]), axisX + dp(left ? -5 : 5), y + dp(3),
                        axis.getTextSize(), axis.getTextColor(), left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            }
        }
        if (mXAxis.isEnabled()) drawXAxis(canvas);
        int save = canvas.save();
        if (mPhaseX < 1f) canvas.clipRect(0, 0, mContent.left + mPhaseX * mContent.width(), getHeight());
        drawData(canvas);
        canvas.restoreToCount(save);
        Entry e = mHighlight == null ? null : getEntryFor(mHighlight);
        if (e != null) {
            float[] p = getPosition(e);
            mLinePaint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(p[0], mContent.top, p[0], mContent.bottom, mLinePaint);
            canvas.drawLine(mContent.left, p[1], mContent.right, p[1], mLinePaint);
        }
    }

    /** Axis line along the top with the x labels above it (thinned out so they don't overlap) and vertical grid lines. */
    private void drawXAxis(Canvas canvas) {
        List<String> labels = mData.getXVals();
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float widest = 0;
        for (String s : labels) widest = Math.max(widest, mTextPaint.measureText(s));
        int every = Math.max(1, (int) Math.ceil((widest + dp(4)) / (mContent.width() / xRange())));
        mLinePaint.setColor(mXAxis.getGridColor());
        canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mLinePaint);
        for (int i = 0; i < labels.size(); i += every) {
            float x = pixelX(i);
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            drawText(canvas, labels.get(i), x, mContent.top - dp(4), mXAxis.getTextSize(), mXAxis.getTextColor(), Paint.Align.CENTER);
        }
    }

    /** Nearest x index to the touch, then the data set whose entry there is closest vertically. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (x < mContent.left || x > mContent.right) return null;
        int xIndex = mData.getXValCount() <= 1 ? 0 : Math.round((x - mContent.left) / mContent.width() * xRange());
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = ((IDataSet<?>) mData.getDataSets().get(i)).getEntryForXIndex(xIndex);
            if (e != null && Math.abs(pixelY(e.getVal()) - y) < bestDist) {
                bestDist = Math.abs(pixelY(e.getVal()) - y);
                best = i;
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    @Override
    protected float[] getPosition(Entry e) { return new float[] {pixelX(e.getXIndex()), pixelY(e.getVal())}; }
}

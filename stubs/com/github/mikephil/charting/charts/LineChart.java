// Stand-in for MPAndroidChart (not served by any registry): line chart View drawing each set's line (straight or cubic), fill, circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.Locale;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final Path fillPath = new Path();

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) if (set.getEntryCount() > 0) drawSet(canvas, set);
    }

    private void drawSet(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        float[] xs = new float[n], ys = new float[n];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = pixelX(e.getXIndex());
            ys[i] = pixelY(e.getVal());
        }
        linePath.reset();
        linePath.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int i = 1; i < n; i++) {
            if (set.isDrawCubicEnabled()) {
                // Bezier whose tangents follow the neighbouring points (Catmull-Rom style).
                int pp = Math.max(i - 2, 0), p = i - 1, nx = Math.min(i + 1, n - 1);
                linePath.cubicTo(xs[p] + (xs[i] - xs[pp]) * k, ys[p] + (ys[i] - ys[pp]) * k,
                        xs[i] - (xs[nx] - xs[p]) * k, ys[i] - (ys[nx] - ys[p]) * k, xs[i], ys[i]);
            } else {
                linePath.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            // Fill down (or up) to the zero line, kept inside the axis range.
            float base = pixelY(Math.max(mAxisLeft.mAxisMinimum, Math.min(mAxisLeft.mAxisMaximum, 0f)));
            fillPath.set(linePath);
            fillPath.lineTo(xs[n - 1], base);
            fillPath.lineTo(xs[0], base);
            fillPath.close();
            Drawable d = set.getFillDrawable();
            if (d != null) {
                int save = canvas.save();
                canvas.clipPath(fillPath);
                d.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                d.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fillPath, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(linePath, paint);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            float r = dp(set.getCircleRadius());
            for (int i = 0; i < n; i++) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], r, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(xs[i], ys[i], r / 2f, paint);
            }
        }
        if (set.isDrawValuesEnabled() && n <= 100) {
            float above = dp(set.isDrawCirclesEnabled() ? set.getCircleRadius() + 3 : 4);
            for (int i = 0; i < n; i++) {
                // Values always get one decimal in US format in this stub, while the library's
                // default value formatter derives the number of decimals from the data's
                // magnitude.
                drawText(canvas, String.format(Locale.US, "%.1f", set.getEntryForIndex(i).getVal()), xs[i], ys[i] - above, 9, Color.BLACK, Paint.Align.CENTER);
            }
        }
    }
}

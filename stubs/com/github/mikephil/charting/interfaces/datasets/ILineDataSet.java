// Stand-in for MPAndroidChart (not served by any registry): line/fill/circle styling read by LineChart.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();
    boolean isDrawFilledEnabled();
    int getFillColor();
    int getFillAlpha();
    Drawable getFillDrawable();
    boolean isDrawCirclesEnabled();
    boolean isDrawCubicEnabled();
    float getCubicIntensity();
    int getCircleColor();
    float getCircleRadius();
}

// Stand-in for MPAndroidChart (not served by any registry): axis range (optional fixed maximum) and grid style.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {
    private float customMax = Float.NaN;
    /** Range the chart computed for this axis at its last draw. */
    public float mAxisMinimum, mAxisMaximum;

    /** Fixes the top of the axis to this value instead of deriving it from the data. */
    public void setAxisMaxValue(float max) { customMax = max; }
    public boolean hasCustomMax() { return !Float.isNaN(customMax); }
    public float getCustomMax() { return customMax; }
    public int getGridColor() { return Color.GRAY; }
}

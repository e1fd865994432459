// Stand-in for MPAndroidChart (not served by any registry): a line series with optional circles and cubic smoothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {
    private boolean drawCircles = true;
    private boolean drawCubic;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setDrawCubic(boolean enabled) { drawCubic = enabled; }
    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    @Override public boolean isDrawCubicEnabled() { return drawCubic; }
    /**
     * The intensity is fixed at 0.2 here, the library's default, which setCubicIntensity can
     * change there.
     */
    @Override public float getCubicIntensity() { return 0.2f; }
    /**
     * The circle colour is fixed here, while the library lets setCircleColor change it.
     */
    @Override public int getCircleColor() { return Color.rgb(140, 234, 255); }
    @Override public float getCircleRadius() { return 4f; }
}

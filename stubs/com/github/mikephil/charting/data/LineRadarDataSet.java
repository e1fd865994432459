// Stand-in for MPAndroidChart (not served by any registry): line width and area fill (colour/alpha or drawable).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends BaseDataSet<T> {
    private float lineWidthDp = 2.5f;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private Drawable fillDrawable;

    public LineRadarDataSet(List<T> values, String label) { super(values, label); }

    /** Line width in dp, clamped to 0.2..10 like the library. */
    public void setLineWidth(float width) { lineWidthDp = Math.max(0.2f, Math.min(10f, width)); }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setFillColor(int color) { fillColor = color; fillDrawable = null; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public float getLineWidth() { return lineWidthDp; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public int getFillColor() { return fillColor; }
    public int getFillAlpha() { return fillAlpha; }
    public Drawable getFillDrawable() { return fillDrawable; }
}

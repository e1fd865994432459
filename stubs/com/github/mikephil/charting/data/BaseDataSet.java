// Stand-in for MPAndroidChart (not served by any registry): entry list, label, colour and value drawing flag.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    protected final List<T> mValues;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true;

    public BaseDataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
    }

    public void setColor(int color) { this.color = color; }
    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
    @Override public int getColor() { return color; }
    @Override public String getLabel() { return label; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }

    /**
     * An x index with no exact match gives null in this stub, while the library's
     * getEntryForXIndex binary-searches and returns the entry at the closest x index.
     */
    @Override public T getEntryForXIndex(int xIndex) {
        for (T e : mValues) if (e.getXIndex() == xIndex) return e;
        return null;
    }

    @Override public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) min = Math.min(min, e.getVal());
        return min;
    }

    @Override public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) max = Math.max(max, e.getVal());
        return max;
    }
}

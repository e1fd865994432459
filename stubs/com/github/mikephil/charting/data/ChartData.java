// Stand-in for MPAndroidChart (not served by any registry): x labels plus data sets, with y bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<T> dataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() { return xVals; }
    public int getXValCount() { return xVals.size(); }
    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }

    /** Total number of entries over all data sets. */
    public int getEntryCount() {
        int n = 0;
        for (T s : dataSets) n += s.getEntryCount();
        return n;
    }

    /**
     * With no entries this gives Float.MAX_VALUE, recomputed on each call; the library caches its
     * bounds and sets them to 0 when there are no data sets.
     */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T s : dataSets) if (s.getEntryCount() > 0) min = Math.min(min, s.getYMin());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T s : dataSets) if (s.getEntryCount() > 0) max = Math.max(max, s.getYMax());
        return max;
    }
}

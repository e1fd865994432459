// Stand-in for MPAndroidChart (not served by any registry): what every data set offers to the chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    /** The entry whose x index equals xIndex, or null. */
    T getEntryForXIndex(int xIndex);
    float getYMin();
    float getYMax();
    int getColor();
    String getLabel();
    boolean isDrawValuesEnabled();
}

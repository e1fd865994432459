// Stand-in for MPAndroidChart (not served by any registry): a y axis on the left or right; its range includes zero.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Number of value labels aimed for. */
    public int getLabelCount() { return 6; }
}

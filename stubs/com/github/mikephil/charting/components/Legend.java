// Stand-in for MPAndroidChart (not served by any registry): legend below the chart, a square plus label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /** Square size in dp. */
    public float getFormSize() { return 8f; }
    @Override public float getTextSize() { return 9f; }
}

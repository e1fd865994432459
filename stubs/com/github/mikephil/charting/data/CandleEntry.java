// Stand-in for MPAndroidChart (not served by any registry): an entry with high/low/open/close values (the chart plots their middle).
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        super((high + low) / 2f, xIndex);
        this.high = high;
    }

    public float getHigh() { return high; }
}

// Stand-in for MPAndroidChart (not served by any registry): enabled flag and text style shared by axes and legend.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public int getTextColor() { return Color.BLACK; }

    /** Text size in dp. */
    public float getTextSize() { return 10f; }
}

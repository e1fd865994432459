// Stand-in for MPAndroidChart (not served by any registry): a RelativeLayout, inflated from a layout (the app's MyMarkerView extends it).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called before drawing, to show the given entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal offset in px from the entry position to the marker's left edge. */
    public abstract int getXOffset(float xpos);

    /** Vertical offset in px from the entry position to the marker's top edge. */
    public abstract int getYOffset(float ypos);
}

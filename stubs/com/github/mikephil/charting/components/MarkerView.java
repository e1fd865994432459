// Stand-in for MPAndroidChart (not served by any registry): a RelativeLayout, inflated from a layout, drawn at the touched entry.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layoutResource, this);
        relayout();
    }

    /** Called before drawing, to show the given entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal offset in px from the entry position to the marker's left edge. */
    public abstract int getXOffset(float xpos);

    /** Vertical offset in px from the entry position to the marker's top edge. */
    public abstract int getYOffset(float ypos);

    private void relayout() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Shows e (at pixel posx/posy of the chart) and draws the marker onto the chart's canvas. */
    public void draw(Canvas canvas, Entry e, Highlight h, float posx, float posy) {
        refreshContent(e, h);
        relayout();
        int save = canvas.save();
        canvas.translate(posx + getXOffset(posx), posy + getYOffset(posy));
        draw(canvas);
        canvas.restoreToCount(save);
    }
}

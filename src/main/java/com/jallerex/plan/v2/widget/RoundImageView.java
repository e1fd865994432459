/*
 * An ImageView drawn with its corners rounded at a fixed 12 px radius. onLayout stores the current
 * size, and onDraw clips the canvas to a rounded rectangle built from that size before the image
 * is drawn.
 */
package com.jallerex.plan.v2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    float viewWidth;
    float viewHeight;

    public RoundImageView(Context context) {
        this(context,null);
    }



    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Path clipping is not hardware accelerated before API 18, so on those releases the view
        // falls back to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE,null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is skipped until layout has given the view more than 12 px on both sides;
        // before the first layout both sizes are 0.
        if (viewWidth > 12 && viewHeight > 12) {
            Path path = new Path();
            //左上角
            path.moveTo(12, 0);
            //右上角
            path.lineTo(viewWidth-12, 0);
            // Each quadTo uses the corner as its control point, curving from 12 px before the
            // corner to 12 px after it; e.g. for a 100 by 60 view the top right arc runs from
            // (88,0) to (100,12).
            path.quadTo(viewWidth, 0, viewWidth, 12);
            //右下角
            path.lineTo(viewWidth, viewHeight-12);
            path.quadTo(viewWidth, viewHeight, viewWidth-12, viewHeight);
            //左下角
            path.lineTo(12, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight-12);
            //左上角
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached here for onDraw; a resize causes a new layout, which updates the
        // clip.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}

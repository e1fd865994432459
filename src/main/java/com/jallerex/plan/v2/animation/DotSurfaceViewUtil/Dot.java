/*
 * A filled circle with a random position, size, speed and color, sized from the surface's width
 * and height. The constructor sets every property once, and draw paints the circle with the
 * caller's Paint.
 */
package com.jallerex.plan.v2.animation.DotSurfaceViewUtil;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Dot
{
    public float x;
    public float y;
    public float speedX;
    public float speedY;
    public float radius;
    public int alpha;
    public int red;
    public int green;
    public int blue;
    public int flag;
    public Dot(int width, int height)
    {
        x = ((float) Math.random()) * width;
        y = ((float) Math.random()) * height;
        // width/72 is integer division, so a width of 1080 gives radii in [0, 15) and any width
        // under 72 gives 0.
        radius = ((float) Math.random()) * (width/72);
        // For a width of 1080 the range is [0.5, 1.5), so every dot moves at least 0.5 on each
        // axis.
        speedX = ((float) Math.random()) * (width / 1080.0f) + 0.5f;
        speedY = ((float) Math.random()) * (width / 1080.0f) + 0.5f;
        alpha = 50 + ((int) Math.floor(Math.random())) * 50;
        // A negative base pulls a channel toward 0 and a positive one toward 255, so dots lean
        // blue.
        red = Utils.randomChannel(-150);
        green = Utils.randomChannel(-50);
        blue = Utils.randomChannel(150);
    }

    public void draw(Canvas canvas, Paint paint)
    {
        paint.setStyle(Paint.Style.FILL);
        // The whole ARGB color is set on the shared paint before each circle is drawn.
        paint.setARGB(alpha, red, green, blue);
        canvas.drawCircle(x, y, radius, paint);
    }
}

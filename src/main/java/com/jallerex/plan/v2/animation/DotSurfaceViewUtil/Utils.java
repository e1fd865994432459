/*
 * Color helpers for the dots: random 0–255 channel values with a bias, and a blend of two dots'
 * colors weighted by their radii.
 */
package com.jallerex.plan.v2.animation.DotSurfaceViewUtil;

import android.graphics.Color;

public class Utils
{
    public static int randomColor(int baseColor, int alpha)
    {
        return Color.argb(alpha, randomChannel(baseColor), randomChannel(baseColor), randomChannel(baseColor));
    }

    public static int randomChannel(int base)
    {
        // The raw value falls in [base, 255 + base) and is clamped to 0–255. For example, base 150
        // gives 150..404, so every value of 255 or more becomes 255.
        int rand = (int) Math.floor(Math.random() * 255 + base);
        if(rand < 0) {
            rand = 0;
        }
        else if (rand >255) {
            rand = 255;
        }

        return rand;
    }

    public static int blendColor(Dot dotA, Dot dotB)
    {
        int red = weightedAverage(dotA.red, dotA.radius, dotB.red, dotB.radius);
        int green = weightedAverage(dotA.green, dotA.radius, dotB.green, dotB.radius);
        int blue = weightedAverage(dotA.blue, dotA.radius, dotB.blue, dotB.radius);
        // floor(255 * 0.2) is 51, so every blended color has alpha 51.
        return Color.argb((int) Math.floor(255 * 0.2), red, green, blue);
    }

    public static int weightedAverage(int a, float aWeight, int b, float bWeight)
    {
        // A larger radius pulls the result toward that dot's channel. If both weights are 0, the
        // float division gives NaN and the cast yields 0.
        return (int) Math.floor((a * aWeight + b * bWeight) / (aWeight + bWeight));
    }

}

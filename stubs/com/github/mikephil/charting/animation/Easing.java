// Stand-in for MPAndroidChart (not served by any registry): easing curves used by Chart.animateX.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption { Linear, EaseInOutQuart }

    /** Maps an option to an interpolator for the chart's phase animator. */
    public static TimeInterpolator getEasingFunction(EasingOption option) {
        if (option == EasingOption.EaseInOutQuart) {
            return t -> t < 0.5f ? 8f * t * t * t * t : 1f - 8f * (float) Math.pow(1f - t, 4);
        }
        return t -> t;
    }
}

package com.jallerex.plan.v2.guide;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Description：新手引导用的屏幕尺寸工具
 * Sizes are read from the context's DisplayMetrics, i.e. the area the app is drawn in.
 */
public class ScreenUtils {

    /**
     * dp转px; rounds like UIUtils.dp2px, e.g. 5 dp at density 2.75 gives 14 px.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 状态栏高度(px), from the system dimension "status_bar_height"; 0 when the system has none.
     */
    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}

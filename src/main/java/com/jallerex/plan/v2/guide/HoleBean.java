/*
 * Pairs one view with the shape of the hole GuideView cuts around it. Size and position are read
 * from the view on each call, so they follow its current layout. With a null view, both methods
 * return zero geometry.
 */
package com.jallerex.plan.v2.guide;

import android.graphics.RectF;
import android.view.View;

/**
 * Description：高亮对象
 * <p>
 * 注意：高亮对象的背景颜色不要与高亮区域背景颜色相同，不然无法从视觉上区分到底高亮哪个元素了。
 */

public class HoleBean {

    /**
     * GuideView.onDraw matches these values, and any other value cuts no hole.
     */
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_OVAL = 2;



    private View view;
    private int shape;

    public HoleBean(View view, int shape) {
        this.view = view;
        this.shape = shape;
    }

    /**
     * Half the shorter side, so a 200×80 view gives 40.
     */
    public int getRadius() {
        if (this.view != null) {
            return Math.min(view.getWidth(), view.getHeight()) / 2;
        }
        return 0;
    }

    /**
     * Returns screen coordinates in a new RectF on each call, so GuideView can offset the result
     * freely.
     */
    public RectF getBounds() {
        RectF rectF = new RectF();
        if (this.view != null) {
            int [] location = new int[2];
            view.getLocationOnScreen(location);
            rectF.left = location[0];
            rectF.top = location[1];
            rectF.right = location[0] + view.getWidth();
            rectF.bottom = location[1] + view.getHeight();
        }
        return rectF;
    }

    public int getShape() {
        return shape;
    }


}

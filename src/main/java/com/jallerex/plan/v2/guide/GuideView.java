/*
 * Draws a dark translucent mask over the screen with transparent holes cut around the views given
 * as HoleBean objects. setDate must be called before drawing. It unions the hole rectangles into
 * bounds, creates a bitmap of that size filled with the mask colour, and sets padding to the
 * largest gap from bounds to a screen edge. onDraw clears each hole shape from the bitmap, draws
 * the bitmap at bounds, and then strokes a thick border around bounds to darken the rest of the
 * screen. Being clickable, the view takes touches that land on it.
 */
package com.jallerex.plan.v2.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jallerex.plan.utils.UIUtils;

import java.util.List;

/**
 * Description：新手引导拖层。
 */

public class GuideView extends RelativeLayout{

    private Paint paint;

    /**
     * Black with alpha 0xCC, so the content underneath stays faintly visible.
     */
    private int maskColor = 0xCC000000;

    /**
     * Set by setDate. It is both how far expandRect pushes the border out and how thick the border
     * stroke is.
     */
    private float padding;

    private List<HoleBean> holes;

    private PorterDuffXfermode clearMode;

    /**
     * Union of all hole rectangles in screen coordinates. It starts empty and setDate only adds to
     * it.
     */
    private RectF bounds;

    /**
     * Draws into bitmap, not onto the view. onDraw's parameter of the same name is the view's
     * canvas, which is why the hole loop uses this.canvas.
     */
    private Canvas canvas;

    private Bitmap bitmap;


    public GuideView(Context context) {
        super(context);
        initPaint();

    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }

    /**
     * Grows the rectangle by half of padding on each side, so a stroke of width padding centred on
     * the new edge runs from bounds outward. For example, left 100 with padding 400 puts the edge
     * at -100, and the stroke covers -300 to 100.
     */
    private RectF expandRect(RectF oldRect) {
        RectF rectF = new RectF();
        rectF.left = oldRect.left - padding / 2f;
        rectF.top = oldRect.top - padding / 2f;
        rectF.right = oldRect.right + padding / 2f;
        rectF.bottom = oldRect.bottom + padding / 2f;
        return rectF;
    }

    private void initPaint() {
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);


        // One paint serves both the hole clearing and the border, and its inner blur softens the
        // edges of both.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(maskColor);

        //模糊
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));
        bounds = new RectF();

        // Clickable means this view consumes touches, so the views beneath do not receive them.
        setClickable(true);
        // A ViewGroup skips onDraw by default, and this turns drawing back on.
        setWillNotDraw(false);
    }

    /**
     * NewbieGuide calls this just before removing the view, because onDraw needs the bitmap.
     */
    public void recycle(){
        if (bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no holes nothing is drawn, so the mask does not appear at all.
        if (holes == null || holes.size() <= 0) return;

        //清除背景
        paint.setXfermode(clearMode);
        // In CLEAR mode each filled shape makes its bitmap pixels fully transparent, which cuts
        // the hole.
        paint.setStyle(Paint.Style.FILL);
        for (HoleBean hole : holes) {
            RectF holeRect = hole.getBounds();
            // Moves the hole from screen coordinates into bitmap coordinates, whose origin is the
            // top-left of bounds. For example, a hole at (150, 300) with bounds starting at (100,
            // 200) becomes (50, 100). getBounds returns a new rectangle each time, so this offset
            // changes nothing else.
            holeRect.offset(-bounds.left,-bounds.top);
            switch (hole.getShape()) {
                // The circle is centred on the view, with a radius of half the view's shorter
                // side. A shape value matching no case cuts no hole.
                case HoleBean.SHAPE_CIRCLE:
                    //绘制圆形
                    this.canvas.drawCircle(holeRect.centerX(), holeRect.centerY(), hole.getRadius(), paint);
                    break;
                case HoleBean.SHAPE_OVAL:
                    this.canvas.drawOval(holeRect, paint);
                    break;
                case HoleBean.SHAPE_ROUND_RECT:
                    this.canvas.drawRoundRect(holeRect, UIUtils.dp2px(8), UIUtils.dp2px(8), paint);
                    break;
            }
        }
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);

        //用描边填充位图以外的区域
        paint.setXfermode(null);
        // The border draws normally again, in the mask colour, now that the xfermode is cleared.
        paint.setStyle(Paint.Style.STROKE);
        // The extra 0.1 slightly overlaps the bitmap edge so no gap shows between the bitmap and
        // the border.
        paint.setStrokeWidth(padding + 0.1f);
        canvas.drawRect(expandRect(bounds), paint);
    }

    /**
     * Each hole's current screen rectangle is read once here, so the targets must already be laid
     * out.
     */
    public void setDate(List<HoleBean> holes) {
        this.holes = holes;
        if (this.holes != null && !this.holes.isEmpty()) {
            for (HoleBean hole : this.holes) {
                //设置组合控件的最小矩形
                bounds.union(hole.getBounds());
            }
        }

        // For example, bounds (100, 200, 300, 400) on a 1080×1920 screen gives max(100, 200, 780,
        // 1520) = 1520.
        padding = Math.max(Math.max(bounds.left, bounds.top),
                Math.max(ScreenUtils.getScreenWidth(getContext()) - bounds.right, ScreenUtils.getScreenHeight(getContext()) - bounds.bottom));

        // With no holes, or only zero-size views, bounds stays empty, and a 10×10 bitmap is used
        // because createBitmap rejects a width or height of 0.
        if (bounds.width() > 0 && bounds.height() > 0) {
            bitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
        canvas = new Canvas(bitmap);
        // Fills the whole bitmap with the mask colour first, so that onDraw only has to clear the
        // holes.
        canvas.drawColor(maskColor);
    }


}

/*
 * Draws the view's drawable as a centre-cropped circle whose diameter is the smaller padded side.
 * onDraw turns the drawable into a bitmap and caches it with the drawable it came from. It then
 * paints a circle through a BitmapShader that is scaled and moved so the bitmap covers the circle.
 * The ImageView's own drawing is not used, so nothing is drawn without a drawable or with an empty
 * content area.
 */
package com.jallerex.plan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image centre-cropped into a circle (a user's photo, for example).
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /** The drawable the cached bitmap was taken from, so it is rebuilt only on a new image. */
    private Drawable shownDrawable;
    /**
     * Either the BitmapDrawable's own bitmap or a rendering of another drawable.
     */
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Filtering smooths the bitmap when the shader scales it.
        bitmapPaint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        // The bitmap is rebuilt when the drawable object changes or when a BitmapDrawable's bitmap
        // was swapped. Any other drawable is rendered once and reused.
        if (drawable != shownDrawable || (drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() != bitmap)) {
            shownDrawable = drawable;
            bitmap = toBitmap(drawable, width, height);
        }
        // A recycled bitmap cannot be drawn, so the frame is skipped.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        // Centre-crop: scale the bitmap until it covers the circle's square, then centre it.
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f,
                centerY - bitmap.getHeight() * scale / 2f);
        // Because the scale always covers the square, the clamped edge pixels never show.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(centerX, centerY, radius, bitmapPaint);
    }

    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The intrinsic size is used when known. Otherwise the content size is used, as for a
        // drawable that reports -1.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}

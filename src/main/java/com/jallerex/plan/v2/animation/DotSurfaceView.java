/*
 * Draws moving dots on a SurfaceView and joins near pairs with lines only around the last touch
 * point. surfaceCreated sizes the touch and line ranges from the view width, creates the dots and
 * starts a drawing thread. Each frame in run clears to black, moves the dots, draws lines and then
 * dots, and sleeps to fill a 40 ms frame. Touch events move the centre on the UI thread while the
 * drawing thread reads it. surfaceDestroyed clears mThread, which ends the run loop, and then
 * waits for the thread to finish.
 */
package com.jallerex.plan.v2.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.jallerex.plan.v2.animation.DotSurfaceViewUtil.Dot;
import com.jallerex.plan.v2.animation.DotSurfaceViewUtil.Utils;

public class DotSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable, View.OnTouchListener
{


    private SurfaceHolder holder;
    /**
     * Canvas locked for the current frame; it is used only within one run iteration.
     */
    private Canvas mCanvas;

    /**
     * 总点数
     */
    private int dotCount = 100;

    /**
     * 两个点之间的最大距离
     */
    private int lineDistance = 150;

    /**
     * 两个点在触摸后影响的最大距离
     */
    private int touchRadius = 250;

    /**
     * 触摸点的x坐标
     */
    private float touchX;

    /**
     * 触摸点的y坐标
     */
    private float touchY;

    /**
     * 点
     */
    private Dot[] dots;


    /**
     * 绘制一帧间隔的毫秒数
     */
    private static final int frameTime = 40;

    /**
     * 绘制线程
     */
    private volatile Thread mThread;

    /**
     * 构造器，初始化相关的成员变量
     *
     * @param context
     */
    public DotSurfaceView(Context context)
    {
        super(context);
        holder = getHolder();
        // Registers the surface callbacks, which start and stop the drawing thread.
        holder.addCallback(this);
        setOnTouchListener(this);
    }

    /**
     * 初始化点，为中心点赋值，并创建所有的点
     *
     * @param width
     * @param height
     */
    private void initDots(int width, int height)
    {
        //为中心点赋值
        touchX = width / 2;
        // Starting centre before any touch: the horizontal middle, two fifths down. On 1080x1920
        // that is (540, 768).
        touchY = (height * 2) / 5;

        // The array is allocated once and kept across surface recreations; each call fills it with
        // new Dot objects.
        if (dots == null)
        {
            dots = new Dot[dotCount];
        }
        for (int i = 0; i < dotCount; i++)
        {
            Dot dot = new Dot(width, height);
            dots[i] = dot;
        }
    }

    /**
     * 绘画点
     */
    private void drawDots(Canvas canvas, Paint paint)
    {
        for (int i = 0; i < dotCount; i++)
        {
            dots[i].draw(canvas, paint);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
            // Down, move and up all move the centre, so the last position stays after release.
            case MotionEvent.ACTION_UP:
                touchX = event.getX();
                touchY = event.getY();
                return true;
        }
        return false;
    }

    @Override
    public void run()
    {
        // Loops until surfaceDestroyed sets mThread to null, or until mThread refers to another
        // thread.
        while (Thread.currentThread() == mThread)
        {
            long startTime = System.currentTimeMillis();
            // lockCanvas may return null when the surface is not ready; that iteration then draws
            // nothing and does not sleep.
            mCanvas = holder.lockCanvas();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            if (mCanvas != null)
            {
                mCanvas.drawColor(Color.BLACK);
                updateDots();
                drawLines(mCanvas, paint);
                drawDots(mCanvas, paint);
                holder.unlockCanvasAndPost(mCanvas);
                long endTime = System.currentTimeMillis();
                // Sleeps only for the rest of the 40 ms budget: a 15 ms frame sleeps 25 ms, and a
                // frame over 40 ms does not sleep.
                long sleepTime = frameTime - (endTime - startTime);
                if (sleepTime > 0)
                {
                    try
                    {
                        Thread.sleep(sleepTime);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * surface创建时调用
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        int width = getWidth();
        int height = getHeight();
        // Both ranges scale with width: at 1080 px, touchRadius is 540 and lineDistance is 180.
        touchRadius = width / 2;
        lineDistance = touchRadius / 3;
        initDots(width, height);
        mThread = new Thread(this);
        mThread.start();

    }

	/**
	 * surface改变时调用
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
     * surface销毁时调用
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        Thread thread = mThread;
        // Clearing mThread first makes the loop condition false. The interrupt cuts a pending
        // sleep short, and join waits so no frame is drawn after the surface is gone.
        mThread = null;
        if (thread != null)
        {
            thread.interrupt();
            try
            {
                thread.join();
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag that join cleared when it threw.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * 将超出范围的点的移动方向反转，并更新所有点的位置
     */
    private void updateDots()
    {
        for (int i = 0; i < dotCount; i++)
        {
            Dot dot = dots[i];
            // A dot outside the vertical bounds reverses its vertical speed. The horizontal check
            // runs only when the dot is vertically in range, so a dot crossing a corner flips one
            // axis per frame.
            if (dot.y < 0 || dot.y > getHeight())
            {
                dot.speedY = -dot.speedY;
            }
            else if (dot.x < 0 || dot.x > getWidth())
            {
                dot.speedX = -dot.speedX;
            }
            // The dot moves after any reversal, so one that has left the bounds heads back on the
            // same frame.
            dot.x += dot.speedX;
            dot.y += dot.speedY;
        }
    }

    /**
     * 按照范围和距离的比例画线，提高效率
     *
     * @param canvas
     * @param paint
     */
    private void drawLines(Canvas canvas, Paint paint)
    {
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width scales with view width: 3 px at 1080 and 2 px at 720.
        paint.setStrokeWidth(getWidth() * 3 / (float) 1080);
        for (int i = 0; i < dotCount; i++)
        {
            // j starts at i, so each pair is visited once.
            for (int j = i; j < dotCount; j++)
            {
                Dot dot1 = dots[i];
                Dot dot2 = dots[j];
                // This is a square test on each axis, not a Euclidean distance: dots 150 apart on
                // both axes pass with lineDistance 180 even though they are about 212 apart.
                if (dot1.x - dot2.x < lineDistance && dot1.y - dot2.y < lineDistance
                        && dot1.x - dot2.x > -lineDistance && dot1.y - dot2.y > -lineDistance)
                {
                    // 如果横纵坐标都比两点之间最大距离要小，才继续，否则可以直接判断两点距离大于最大距离，不画线
                    // 只在以触摸点为中心的方形范围内画线
                    if (dot1.x - touchX < touchRadius && dot1.y - touchY < touchRadius
                            && dot1.x - touchX > -touchRadius && dot1.y - touchY > -touchRadius)
                    {
                        // Only dot1 is tested against the touch square; the line colour comes from
                        // Utils.blendColor for the pair.
                        paint.setColor(Utils.blendColor(dot1, dot2));
                        canvas.drawLine(dot1.x, dot1.y, dot2.x, dot2.y, paint);
                    }
                }
            }
        }
    }
}

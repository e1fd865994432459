/*
 * A SwipyRefreshLayout that lets horizontal drags through to its children. It records where each
 * gesture starts, and once the sideways distance passes the scaled touch slop and exceeds the
 * vertical one, it declines to intercept for the rest of that gesture.
 */
package com.jallerex.plan.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MySwipyRefreshLayout extends SwipyRefreshLayout {
	private float downY;
	private float downX;
	private boolean isDragging;
	private int touchSlop;

	public MySwipyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ViewConfiguration conf = ViewConfiguration.get(context);
		// The scaled touch slop is how far in pixels a finger can move on this device before the
		// movement counts as a drag.
		touchSlop = conf.getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			downX = ev.getX();
			isDragging = false;
			break;

		case MotionEvent.ACTION_MOVE:
			// isDragging becomes true only on the horizontal branch, so it marks a gesture that
			// belongs to the children; down, up and cancel clear it.
			if (isDragging) {
				return false;
			}
			float moveY = ev.getY();
			float moveX = ev.getX();

			float offsetY = Math.abs(moveY - downY);
			float offsetX = Math.abs(moveX - downX);
			// X轴滑动区域大于touchslop且大于y轴方向的滑动，不进行拦截事件
			if (offsetX > touchSlop && offsetX > offsetY) {
				isDragging = true;
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			isDragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			isDragging = false;
		}
		// Vertical or short moves reach the refresh layout's own logic, which may start a pull.
		return super.onInterceptTouchEvent(ev);
	}
}

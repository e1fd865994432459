/*
 * A ScrollView that gives up a gesture once it turns horizontal. It saves the down position, and
 * on each move it compares the offsets from that point with the system touch slop.
 */
package com.jallerex.plan.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 横向滑动超过touchslop且大于纵向滑动时不拦截事件，交给子View处理
 */

public class MyScrollView extends ScrollView {

	private float downY;
	private float downX;
	private boolean isDragging;
	private int touchSlop;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ViewConfiguration conf = ViewConfiguration.get(context);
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
			// Once a gesture is judged horizontal, every later move in it is left to the children
			// until the next down resets the flag.
			if (isDragging) {
				return false;
			}
			float moveY = ev.getY();
			float moveX = ev.getX();

			float offsetY = Math.abs(moveY - downY);
			float offsetX = Math.abs(moveX - downX);
			// E.g. with a slop of 16, a move of 30 across and 10 down goes to the children, while
			// 30 across and 40 down reaches the normal scroll logic.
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

		// Every other case falls through to ScrollView, which still decides whether to scroll
		// vertically.
		return super.onInterceptTouchEvent(ev);
	}
}

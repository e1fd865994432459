/*
 * A ViewPager whose height follows the page currently shown and whose swiping can be switched off.
 * Callers register page views by index with putPageView. onMeasure measures the registered view
 * for currentPage with unbounded height and forces the pager to exactly that height.
 * setCurrentPage stores the index and reapplies the last measured height to the layout params.
 * Pages must be registered before the first measure, or the stored height stays 0.
 */
package com.jallerex.plan.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 可以左右滑动的ViewPager
 *
 */
public class CustomViewPager extends ViewPager {
	private HashMap<Integer, View> pageViews;
	private int currentPage;
	private int pageHeight = 0;
	private boolean scrollable = true;

	public void setCurrentPage(int cur) {
		currentPage = cur;
		// The size test only works as an index check when pages are registered under keys 0 to n-1
		// without gaps.
		if (pageViews.size() > cur) {
			// 根据每个page的高度从新设置ViewPager的高度
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
			if (lp == null) {
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
			} else {
				// pageHeight still holds the value from the latest onMeasure, so it reflects the
				// earlier page until the relayout caused by setLayoutParams measures again.
				lp.height = pageHeight;
			}
			setLayoutParams(lp);
		}
	}

	public boolean isScrollable() {
		return scrollable;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 这方法非常重要，根据每个page高度，包装ViewPager
		if (pageViews.size() > currentPage) {
			View pageView = pageViews.get(currentPage);
			// An UNSPECIFIED height lets the page report its full natural height; e.g. 640 px of
			// content inside a 400 px pager gives pageHeight 640.
			pageView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pageHeight = pageView.getMeasuredHeight();
		}
		int pageHeightSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, pageHeightSpec);
	}

	public CustomViewPager(Context context) {
		super(context);
		pageViews = new LinkedHashMap<Integer, View>();
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		pageViews = new LinkedHashMap<Integer, View>();
	}

	public void putPageView(View view, int i) {
		pageViews.put(i, view);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When locked, touches are consumed without reaching the pager, so the page cannot be
		// dragged.
		if (!scrollable) {
			return true;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Declining to intercept while locked leaves every touch to the children.
		if (!scrollable) {
			return false;
		}

		return super.onInterceptTouchEvent(ev);
	}

	public void setScrollble(boolean scrollble) {
		this.scrollable = scrollble;
	}

}

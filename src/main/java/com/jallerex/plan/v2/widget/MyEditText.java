/*
 * An EditText that keeps the caret pinned at the end of its text and swallows a touch-down that
 * comes within 500 ms of the previous one.
 */
package com.jallerex.plan.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 自定义EditText
 */
public class MyEditText extends AppCompatEditText {

	private long lastTouchTime = 0;
	
	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// Any selection change, including a tap in the middle of the text, is moved back to the
		// end.
		this.setSelection(this.getText().length());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			//防手快的快速点击事件
			long temp = System.currentTimeMillis();
			// The timestamp is updated even when a touch is dropped. E.g. downs at 0, 300 and 600
			// ms: only the first passes, because each later one is under 500 ms after the one
			// before.
			if (temp - lastTouchTime < 500) {
				lastTouchTime = temp;
				return true;
			} else {
				lastTouchTime = temp;
				return super.onTouchEvent(event);
			}
		}
		return super.onTouchEvent(event);
	}
}

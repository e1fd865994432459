// Stand-in for zyyoona7 GestureLockView (not served by any registry): a working n x n pattern lock
// that draws its dots and path, follows touches across the dots, and reports the pattern in
// RESET mode (set twice + confirm) or VERIFY mode (compare with the answer, count down tries).
package com.zyyoona7.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a square grid of dots and a line through the chosen ones, and turns touches into a list of
 * dot indices numbered row by row, adding any grid dot lying on the straight line between two
 * picks. On lift-up in verify mode, the pattern is compared with the answer parsed by setAnswer,
 * and each mismatch lowers the try count. In reset mode, a pattern needs at least minCount dots;
 * the first valid drawing is kept, and a later one is judged against it.
 */
public class GestureLockLayout extends RelativeLayout {
    public static final int RESET_MODE = 0;
    public static final int VERIFY_MODE = 1;

    public interface OnLockResetListener {
        void onConnectCountUnmatched(int connectCount, int minCount);
        void onFirstPasswordFinished(List<Integer> answerList);
        void onSetPasswordFinished(boolean isMatched, List<Integer> answerList);
    }

    public interface OnLockVerifyListener {
        void onGestureSelected(int id);
        void onGestureFinished(boolean isMatched);
        void onGestureTryTimesBoundary();
    }

    private static final int STATE_IDLE = 0, STATE_TOUCHING = 1, STATE_MATCHED = 2, STATE_UNMATCHED = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private final List<Integer> answer = new ArrayList<>();
    private List<Integer> firstPassword;
    private OnLockResetListener resetListener;
    private OnLockVerifyListener verifyListener;
    private int dotCount = 3, minCount = 4, mode = RESET_MODE, tryTimes = 5, state = STATE_IDLE;
    private int dotColor = 0x99FFFFFF, touchedColor = Color.WHITE, matchedColor = Color.WHITE, unmatchedColor = Color.RED;
    private float pathWidthDp = 2f, touchX, touchY;
    private boolean touchable = true;

    public GestureLockLayout(Context context) { this(context, null); }
    public GestureLockLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public GestureLockLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setOnLockResetListener(OnLockResetListener l) { resetListener = l; }
    public void setOnLockVerifyListener(OnLockVerifyListener l) { verifyListener = l; }
    /** Width of the drawn path, in dp. */
    public void setPathWidth(float width) { pathWidthDp = width; invalidate(); }
    public void setTouchedPathColor(int color) { touchedColor = color; invalidate(); }
    public void setMatchedPathColor(int color) { matchedColor = color; invalidate(); }
    public void setUnmatchedPathColor(int color) { unmatchedColor = color; invalidate(); }
    public void setDotCount(int count) { dotCount = Math.max(1, count); resetGesture(); }
    public void setMinCount(int count) { minCount = count; }
    public void setTouchable(boolean touchable) { this.touchable = touchable; }
    public int getTryTimes() { return tryTimes; }
    public void setTryTimes(int times) { tryTimes = times; }

    /** Switches between RESET_MODE (0) and VERIFY_MODE (1); a half-set pattern is discarded. */
    public void setMode(int mode) { this.mode = mode; firstPassword = null; resetGesture(); }

    /**
     * Sets the pattern to verify against. Accepts a List.toString() form like "[0, 4, 8]", any
     * other separated numbers, or plain digits like "048". Null or empty means nothing matches.
     */
    public void setAnswer(String text) {
        answer.clear();
        if (text == null) return;
        String t = text.trim();
        if (t.matches("\\d+") && dotCount * dotCount <= 10) {
            for (char c : t.toCharArray()) answer.add(c - '0');
        } else {
            for (String part : t.split("\\D+")) if (!part.isEmpty()) answer.add(Integer.parseInt(part));
        }
    }

    /** Clears the drawn pattern (the first drawing of RESET mode is kept for the confirmation). */
    public void resetGesture() { selected.clear(); state = STATE_IDLE; invalidate(); }

    private float cell() { return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount; }
    private float originX() { return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cell() * dotCount) / 2f; }
    private float originY() { return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cell() * dotCount) / 2f; }
    private float cx(int i) { return originX() + cell() * (i % dotCount + 0.5f); }
    private float cy(int i) { return originY() + cell() * (i / dotCount + 0.5f); }

    private int hitDot(float x, float y) {
        float r = cell() * 0.3f;
        for (int i = 0; i < dotCount * dotCount; i++) {
            float dx = x - cx(i), dy = y - cy(i);
            if (dx * dx + dy * dy <= r * r) return i;
        }
        return -1;
    }

    private void select(int dot) {
        if (dot < 0 || selected.contains(dot)) return;
        if (!selected.isEmpty()) { // a dot passed over on a straight line between two dots is taken too
            int last = selected.get(selected.size() - 1);
            int r1 = last / dotCount, c1 = last % dotCount, r2 = dot / dotCount, c2 = dot % dotCount;
            int dr = r2 - r1, dc = c2 - c1, g = gcd(Math.abs(dr), Math.abs(dc));
            for (int k = 1; k < g; k++) {
                int mid = (r1 + dr / g * k) * dotCount + c1 + dc / g * k;
                if (!selected.contains(mid)) addDot(mid);
            }
        }
        addDot(dot);
    }

    private void addDot(int dot) {
        selected.add(dot);
        if (mode == VERIFY_MODE && verifyListener != null) verifyListener.onGestureSelected(selected.size());
    }

    private static int gcd(int a, int b) { return b == 0 ? Math.max(a, 1) : gcd(b, a % b); }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchable || !isEnabled()) return false;
        touchX = e.getX();
        touchY = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                resetGesture();
                state = STATE_TOUCHING;
                select(hitDot(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_TOUCHING) return true;
                for (int h = 0; h < e.getHistorySize(); h++) select(hitDot(e.getHistoricalX(h), e.getHistoricalY(h)));
                select(hitDot(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
                if (state != STATE_TOUCHING) return true;
                select(hitDot(touchX, touchY));
                finishGesture();
                break;
            case MotionEvent.ACTION_CANCEL:
                resetGesture();
                break;
        }
        invalidate();
        return true;
    }

    private void finishGesture() {
        List<Integer> drawn = new ArrayList<>(selected);
        if (drawn.isEmpty()) { resetGesture(); return; }
        if (mode == VERIFY_MODE) {
            boolean ok = !answer.isEmpty() && drawn.equals(answer);
            state = ok ? STATE_MATCHED : STATE_UNMATCHED;
            if (!ok) tryTimes--;
            if (verifyListener != null) {
                verifyListener.onGestureFinished(ok);
                if (!ok && tryTimes <= 0) verifyListener.onGestureTryTimesBoundary();
            }
        } else if (drawn.size() < minCount) {
            state = STATE_UNMATCHED;
            if (resetListener != null) resetListener.onConnectCountUnmatched(drawn.size(), minCount);
        } else if (firstPassword == null) {
            firstPassword = drawn;
            state = STATE_MATCHED;
            if (resetListener != null) resetListener.onFirstPasswordFinished(new ArrayList<>(drawn));
        } else {
            boolean ok = drawn.equals(firstPassword);
            state = ok ? STATE_MATCHED : STATE_UNMATCHED;
            if (resetListener != null) resetListener.onSetPasswordFinished(ok, drawn);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cell = cell();
        if (cell <= 0) return;
        int color = state == STATE_MATCHED ? matchedColor : state == STATE_UNMATCHED ? unmatchedColor : touchedColor;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < dotCount * dotCount; i++) {
            boolean on = selected.contains(i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(on ? color : dotColor);
            canvas.drawCircle(cx(i), cy(i), cell * 0.3f, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx(i), cy(i), cell * (on ? 0.12f : 0.08f), paint);
        }
        if (selected.isEmpty()) return;
        Path path = new Path();
        path.moveTo(cx(selected.get(0)), cy(selected.get(0)));
        for (int k = 1; k < selected.size(); k++) path.lineTo(cx(selected.get(k)), cy(selected.get(k)));
        if (state == STATE_TOUCHING) path.lineTo(touchX, touchY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pathWidthDp * density);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}

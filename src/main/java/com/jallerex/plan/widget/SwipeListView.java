package com.jallerex.plan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * ListView whose rows open by a swipe to the left and so reveal their action views (delete,
 * pause, ...). A row made of overlapping children (FrameLayout or RelativeLayout) moves its top
 * child, the front view, and uncovers the children below it; any other row scrolls its content
 * to the left and uncovers what lies beyond its right edge. Taps on a row's front and the start
 * of an opening are reported to a {@link BaseSwipeListViewListener}.
 */
public class SwipeListView extends ListView {

    /** Swipe mode in which rows cannot be swiped open. */
    public static final int SWIPE_MODE_NONE = 0;
    /** Swipe mode in which rows open by a swipe to the left (the default). */
    public static final int SWIPE_MODE_LEFT = 1;
    /** Action passed to onStartOpen: the row reveals its action views. */
    public static final int SWIPE_ACTION_REVEAL = 0;

    private static final long ANIMATION_DURATION = 200;

    private final int touchSlop;
    private BaseSwipeListViewListener swipeListViewListener;
    private int swipeMode = SWIPE_MODE_LEFT;
    private boolean closeAllItemsWhenMoveList = true;
    private int offsetLeft;
    /** List positions of the rows that are open. */
    private final Set<Integer> openedPositions = new HashSet<>();
    private final Map<View, Animator> rowAnimators = new WeakHashMap<>();
    private ListAdapter observedAdapter;
    /** Positions change with the adapter's data, so open rows are forgotten then. */
    private final DataSetObserver openedPositionsObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            openedPositions.clear();
        }

        @Override
        public void onInvalidated() {
            openedPositions.clear();
        }
    };

    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downRow;
    private int startOffset;
    private boolean moved;
    private boolean swiping;
    private boolean listGotDown;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.swipeListViewListener = listener;
    }

    /** {@link #SWIPE_MODE_NONE} turns swiping off; any other mode lets rows open to the left. */
    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    /** Whether open rows close as soon as the list is scrolled (on by default). */
    public void setSwipeCloseAllItemsWhenMoveList(boolean close) {
        this.closeAllItemsWhenMoveList = close;
    }

    /**
     * How far, in pixels, an open row's front moves to the left. When not set (0) the width of
     * the row's action views is used.
     */
    public void setOffsetLeft(int offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    /** Closes every open row, animated where the row is on screen. */
    public void closeOpenedItems() {
        int first = getFirstVisiblePosition();
        for (int position : openedPositions) {
            View row = getChildAt(position - first);
            if (row != null) {
                animateRow(row, 0);
            }
        }
        openedPositions.clear();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openedPositions.clear();
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(openedPositionsObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(openedPositionsObserver);
        }
        super.setAdapter(adapter);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Rows are recycled, so each visible row is put back into the state of its position.
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (!isSwipeable(first + i) || rowAnimators.containsKey(row) || (swiping && row == downRow)) {
                continue;
            }
            setOffset(row, openedPositions.contains(first + i) ? openDistance(row) : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startGesture(ev);
        } else if (action == MotionEvent.ACTION_MOVE && !swiping && detectSwipe(ev)) {
            return true;
        }
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            resetGesture();
        }
        return swiping || intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The down reached the list itself, so it fell on the row's front rather than on a
            // clickable child such as a delete button.
            listGotDown = true;
        } else if (action == MotionEvent.ACTION_MOVE && !swiping) {
            detectSwipe(ev);
        }
        if (swiping) {
            dragRow(ev);
            return true;
        }
        if (action == MotionEvent.ACTION_UP && listGotDown && !moved && downRow != null
                && ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
            int position = downPosition - getHeaderViewsCount();
            if (!openedPositions.isEmpty()) {
                // A tap while rows are open only closes them.
                cancelListTouch(ev);
                closeOpenedItems();
                resetGesture();
                return true;
            }
            boolean handled = super.onTouchEvent(ev);
            resetGesture();
            if (swipeListViewListener != null) {
                swipeListViewListener.onClickFrontView(position);
            }
            return handled;
        }
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            resetGesture();
        }
        return handled;
    }

    private void startGesture(MotionEvent ev) {
        resetGesture();
        downX = ev.getX();
        downY = ev.getY();
        int position = pointToPosition((int) downX, (int) downY);
        if (isSwipeable(position)) {
            downPosition = position;
            downRow = getChildAt(position - getFirstVisiblePosition());
        }
    }

    private void resetGesture() {
        downPosition = INVALID_POSITION;
        downRow = null;
        moved = false;
        swiping = false;
        listGotDown = false;
    }

    /**
     * Decides, once the finger has moved past the touch slop, whether the gesture swipes a row.
     * A vertical move scrolls the list instead (and closes open rows when so set).
     */
    private boolean detectSwipe(MotionEvent ev) {
        if (moved) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
            return false;
        }
        moved = true;
        boolean open = openedPositions.contains(downPosition);
        if (Math.abs(dx) > Math.abs(dy) && downRow != null && swipeMode != SWIPE_MODE_NONE
                && (dx < 0 || open)) {
            swiping = true;
            Animator running = rowAnimators.remove(downRow);
            if (running != null) {
                running.cancel();
            }
            startOffset = getOffset(downRow);
            downX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            cancelListTouch(ev);
            if (!open && swipeListViewListener != null) {
                swipeListViewListener.onStartOpen(downPosition - getHeaderViewsCount(),
                        SWIPE_ACTION_REVEAL, false);
            }
            return true;
        }
        if (Math.abs(dy) >= Math.abs(dx) && closeAllItemsWhenMoveList) {
            closeOpenedItems();
        }
        return false;
    }

    /** Moves the swiped row with the finger and, on release, opens or closes it. */
    private void dragRow(MotionEvent ev) {
        int max = openDistance(downRow);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            int offset = startOffset - (int) (ev.getX() - downX);
            setOffset(downRow, Math.max(0, Math.min(max, offset)));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int offset = getOffset(downRow);
            // Opening needs a third of the way, closing a third of the way back.
            boolean open = startOffset > 0 ? offset > max * 2 / 3 : offset > max / 3;
            if (action == MotionEvent.ACTION_CANCEL) {
                open = startOffset > 0;
            }
            animateRow(downRow, open ? max : 0);
            if (open) {
                openedPositions.add(downPosition);
            } else {
                openedPositions.remove(downPosition);
            }
            resetGesture();
        }
    }

    /** Lets the list drop its own handling of the current touch (pressed row, item click). */
    private void cancelListTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private boolean isSwipeable(int position) {
        return position != INVALID_POSITION && position >= getHeaderViewsCount()
                && position < getCount() - getFooterViewsCount();
    }

    private void animateRow(final View row, int to) {
        Animator running = rowAnimators.remove(row);
        if (running != null) {
            running.cancel();
        }
        final ValueAnimator animator = ValueAnimator.ofInt(getOffset(row), to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset(row, (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rowAnimators.get(row) == animator) {
                    rowAnimators.remove(row);
                }
            }
        });
        rowAnimators.put(row, animator);
        animator.start();
    }

    /** The top child of a row made of overlapping children, or null for other rows. */
    private static View frontOf(View row) {
        if ((row instanceof FrameLayout || row instanceof RelativeLayout) && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }

    private static int getOffset(View row) {
        View front = frontOf(row);
        return front != null ? (int) -front.getTranslationX() : row.getScrollX();
    }

    private static void setOffset(View row, int offset) {
        View front = frontOf(row);
        if (front != null) {
            front.setTranslationX(-offset);
        } else {
            row.scrollTo(offset, 0);
        }
    }

    /**
     * How far the row opens: the offset set by {@link #setOffsetLeft(int)}, else the width of the
     * action views (the part of the back view from its leftmost visible child to its right edge,
     * or the content beyond the row's right edge), else a third of the row.
     */
    private int openDistance(View row) {
        int width = row.getWidth();
        if (offsetLeft > 0) {
            return Math.min(offsetLeft, width);
        }
        int distance = 0;
        View front = frontOf(row);
        if (front != null) {
            View back = ((ViewGroup) row).getChildAt(0);
            if (back instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) back;
                int left = group.getWidth();
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child.getVisibility() != GONE) {
                        left = Math.min(left, child.getLeft());
                    }
                }
                distance = group.getWidth() - left;
            }
        } else if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            int right = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != GONE) {
                    right = Math.max(right, child.getRight());
                }
            }
            distance = right + group.getPaddingRight() - width;
        }
        return distance > 0 && distance < width ? distance : width / 3;
    }
}

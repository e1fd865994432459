package com.jallerex.plan.widget;

/**
 * Callbacks of {@link SwipeListView}. Every method does nothing here, so users override only the
 * ones they need.
 */
public class BaseSwipeListViewListener {

    /**
     * A closed row starts to open under the finger.
     *
     * @param position adapter position of the row
     * @param action   swipe action, {@link SwipeListView#SWIPE_ACTION_REVEAL}
     * @param right    true when the row is swiped to the right (never, rows open to the left)
     */
    public void onStartOpen(int position, int action, boolean right) {
    }

    /**
     * The front of a row was tapped while no row was open (a tap while a row is open only closes
     * it).
     *
     * @param position adapter position of the row
     */
    public void onClickFrontView(int position) {
    }
}

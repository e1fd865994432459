/*
 * Builds a bottom sheet entirely in code. builder() creates the views and the Dialog, and the
 * setters change those views, so the setters need builder() first. addSheetItem only records an
 * item. show() rebuilds the item rows from the recorded items on every call, caps the list height
 * and shows the dialog. show() calls builder() itself only when no dialog exists yet. An item row
 * dismisses the dialog and then calls its listener with the item's number.
 */
package com.jallerex.plan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Action sheet shown at the bottom of the screen: an optional title, the added items and, while
 * the sheet is cancelable, a cancel item. Built in the builder style:
 * {@code new ActionSheetDialog(activity).builder().setTitle(..).addSheetItem(..).show()}.
 * Picking an item dismisses the sheet and reports the item's 1-based index.
 */
public class ActionSheetDialog {

    /** Text colour of a sheet item. */
    public enum SheetItemColor {
        /**
         * Hex colour strings, parsed with Color.parseColor when the rows are built.
         */
        Blue("#1E88E5"), Red("#E53935");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    /** Called with the 1-based index of the picked item, in the order the items were added. */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Height of each item row and of the cancel view; also used in show()'s estimate of the list
     * height.
     */
    private static final int ITEM_HEIGHT_DP = 48;

    private final Context context;
    /**
     * Read once here and used by dp() for every size.
     */
    private final float density;
    private Dialog dialog;
    private TextView titleView;
    private View titleDivider;
    private ScrollView itemScroll;
    private LinearLayout itemLayout;
    private TextView cancelView;
    /**
     * The recorded items. Rows are built from them only in show().
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Builds the sheet views and the dialog. Must be called before the other setters; calling it
     * again starts a new, empty sheet.
     */
    public ActionSheetDialog builder() {
        // Clearing the items makes a second builder() call start an empty sheet. A new Dialog
        // replaces the old one.
        sheetItems.clear();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The window background is made transparent below, so this 8dp padding shows as a gap
        // around the sheet card and the cancel card.
        root.setPadding(dp(8), dp(8), dp(8), dp(8));

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(roundedWhite());
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setPadding(dp(16), dp(12), dp(16), dp(12));
        // Hidden until setTitle, along with its divider.
        titleView.setVisibility(View.GONE);
        sheet.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleDivider = divider();
        titleDivider.setVisibility(View.GONE);
        sheet.addView(titleDivider);

        // Items sit in a ScrollView so show() can cap their height.
        itemScroll = new ScrollView(context);
        itemScroll.setVerticalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemScroll.addView(itemLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sheet.addView(itemScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel view is a separate rounded card under the sheet, 8dp below it.
        cancelView = itemView("取消", Color.parseColor("#333333"));
        cancelView.setTypeface(Typeface.DEFAULT_BOLD);
        cancelView.setBackground(pressable(roundedWhite()));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item listener is called.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(ITEM_HEIGHT_DP));
        cancelParams.topMargin = dp(8);
        root.addView(cancelView, cancelParams);

        dialog = new Dialog(context);
        // Android requires the window feature to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets only the rounded cards show. Bottom gravity with
            // match-parent width makes the sheet span the screen's bottom, and the input-method
            // animation slides it in from below.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        return this;
    }

    /** Shows the given title above the items. */
    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        // Once shown, the title stays visible until builder() starts a new sheet.
        titleView.setVisibility(View.VISIBLE);
        titleDivider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Whether the sheet can be left without a choice. When false, the back key does nothing and
     * the cancel item is hidden, so only picking an item closes the sheet.
     */
    public ActionSheetDialog setCancelable(boolean cancelable) {
        // With false, the cancel view is hidden as well. Touches outside are set separately, by
        // setCanceledOnTouchOutside.
        dialog.setCancelable(cancelable);
        cancelView.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Appends an item; its index reported to the listener is its 1-based position. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(text, color, listener));
        return this;
    }

    public void show() {
        if (dialog == null) {
            builder();
        }
        // Rows are rebuilt from scratch, so calling show() twice does not duplicate them.
        itemLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // Numbers start at 1: the third item added reports 3.
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            // A divider goes between rows only, never above the first.
            if (i > 0) {
                itemLayout.addView(divider());
            }
            // An item added with a null colour is drawn Blue.
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            TextView itemView = itemView(item.text, Color.parseColor(color.getColor()));
            // Rows get square pressed backgrounds, since they sit inside the rounded card.
            itemView.setBackground(pressable(null));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener can show
                    // another dialog.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            itemLayout.addView(itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(ITEM_HEIGHT_DP)));
        }
        // Long lists (for example the 28 days of a month) scroll within half the screen height.
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        // Each row counts as its height plus one pixel for a divider. At density 3, a row is
        // 145px. Twenty items give 2900px, which exceeds half of a 2400px screen, so the list is
        // capped at 1200px and scrolls. Five items give 725px and keep wrap_content.
        int itemsHeight = sheetItems.size() * (dp(ITEM_HEIGHT_DP) + 1);
        // The params exist because builder() added itemScroll with LayoutParams.
        itemScroll.getLayoutParams().height = itemsHeight > maxHeight
                ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.show();
    }

    private TextView itemView(String text, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setSingleLine(true);
        return view;
    }

    private View divider() {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E0E0E0"));
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    /**
     * A new instance on each call, so the sheet card and the cancel card do not share one
     * drawable.
     */
    private GradientDrawable roundedWhite() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    /** A light grey while pressed, otherwise the given background (may be null). */
    private StateListDrawable pressable(GradientDrawable normal) {
        StateListDrawable states = new StateListDrawable();
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(Color.parseColor("#EEEEEE"));
        // The pressed shape is rounded only when the normal background is, so the cancel card
        // keeps its corners while pressed.
        pressed.setCornerRadius(normal != null ? dp(8) : 0);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // A StateListDrawable takes the first state that matches. The empty state matches
        // everything, so it must be added after the pressed state.
        states.addState(new int[]{}, normal != null ? normal : new ColorDrawable(Color.TRANSPARENT));
        return states;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 17dp at density 1.5 is 25.5 + 0.5, which becomes 26.
        return (int) (value * density + 0.5f);
    }

    /**
     * Holds an item until show() builds its row. The colour and the listener may be null.
     */
    private static class SheetItem {
        final String text;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }
}

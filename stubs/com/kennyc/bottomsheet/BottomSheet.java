// Stand-in for Kennyc BottomSheet 2.4.x (not served by any registry): a Dialog pinned to the
// bottom of the screen that lists menu items as rows, reports the tapped item to its listener and
// then reports how it was dismissed.
package com.kennyc.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a plain list of rows from the titles, icons, enabled flags and visibility of the given
 * menu items. Every listener callback gets null as its Object argument, where the library passes
 * the object set on its Builder.
 */
public class BottomSheet extends android.app.Dialog {
    /** Closed by back, a tap outside, or cancel(). */
    public static final int DISMISS_EVENT_CANCELED = 0;
    /** Closed because an item was tapped. */
    public static final int DISMISS_EVENT_ITEM_SELECTED = 1;
    /** Closed by a direct dismiss() call. */
    public static final int DISMISS_EVENT_MANUAL = 2;

    private final BottomSheetListener listener;
    private int dismissEvent = DISMISS_EVENT_MANUAL;

    BottomSheet(Context context, List<MenuItem> items, BottomSheetListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        for (MenuItem item : items) {
            if (!item.isVisible()) continue;
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight((int) (48 * density));
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                if (this.listener != null) this.listener.onSheetItemSelected(this, item, null);
                dismissEvent = DISMISS_EVENT_ITEM_SELECTED;
                dismiss();
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        setOnCancelListener(d -> { if (dismissEvent == DISMISS_EVENT_MANUAL) dismissEvent = DISMISS_EVENT_CANCELED; });
        setOnShowListener(d -> { if (this.listener != null) this.listener.onSheetShown(this, null); });
        setOnDismissListener(d -> {
            if (this.listener != null) this.listener.onSheetDismissed(this, null, dismissEvent);
            dismissEvent = DISMISS_EVENT_MANUAL;
        });
    }

    public static class Builder {
        private final Context context;
        private final List<MenuItem> items = new ArrayList<>();
        private BottomSheetListener listener;

        public Builder(Context context) { this.context = context; }

        public Builder setMenuItems(List<MenuItem> menuItems) {
            items.clear();
            if (menuItems != null) items.addAll(menuItems);
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet create() { return new BottomSheet(context, items, listener); }

        /** Builds the sheet from the current settings and shows it. */
        public BottomSheet show() {
            BottomSheet sheet = create();
            sheet.show();
            return sheet;
        }
    }
}

// Stand-in for jungly GridPasswordView (not served by any registry): a 6-digit PIN input made of
// a hidden numeric EditText (child 0) and six cells that show a dot per typed digit; it reports
// every change and the completed 6-digit input to its OnPasswordChangedListener.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);
        void onInputFinish(String psw);
    }

    /**
     * Fixed at six in this stub, and the attrs given to the constructors reach only the
     * LinearLayout superclass, whereas the library reads its own XML attributes, such as
     * gpvPasswordLength, whose default is six.
     */
    private static final int LENGTH = 6;
    private final EditText input;
    private final TextView[] cells = new TextView[LENGTH];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) { this(context, null); }
    public GridPasswordView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public GridPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        float dp = getResources().getDisplayMetrics().density;

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{(src, start, end, dest, ds, de) -> {
            StringBuilder digits = new StringBuilder();
            for (int i = start; i < end; i++) if (Character.isDigit(src.charAt(i))) digits.append(src.charAt(i));
            int room = LENGTH - (dest.length() - (de - ds));
            String kept = digits.length() > room ? digits.substring(0, Math.max(room, 0)) : digits.toString();
            return kept.length() == end - start ? null : kept;
        }});
        input.setBackground(null);
        input.setCursorVisible(false);
        input.setTextColor(Color.TRANSPARENT);
        input.setAlpha(0f);
        addView(input, new LayoutParams(1, LayoutParams.MATCH_PARENT));

        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Math.max(1, (int) dp), Color.LTGRAY);
            cell.setBackground(border);
            cell.setMinHeight((int) (44 * dp));
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            cells[i] = cell;
        }

        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) cells[i].setText(i < psw.length() ? "\u25CF" : "");
                if (listener == null) return;
                listener.onTextChanged(psw);
                if (psw.length() == LENGTH) listener.onInputFinish(psw);
            }
        });
        input.setOnFocusChangeListener((v, hasFocus) -> { if (hasFocus) showKeyboard(); });
        setOnClickListener(v -> { input.requestFocus(); showKeyboard(); });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) { this.listener = listener; }

    /** Focus requests on the grid go to the hidden EditText so the keyboard types into it. */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return input.requestFocus(direction, previouslyFocusedRect);
    }

    private void showKeyboard() {
        post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        });
    }
}

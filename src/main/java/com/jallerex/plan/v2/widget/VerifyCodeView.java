/*
 * A six-digit code entry made of a hidden EditText and six display boxes, each with a blinking
 * cursor bar. The constructor inflates the layout and looks up the boxes, the cursors and the
 * field. setupEditListener then shows the first cursor. After every text change it copies the text
 * into editContent, tells the listener whether six characters are present, fills one box per
 * character and moves the blinking cursor to the first empty box. The layout must provide the ids
 * tv_0 to tv_5, v_0 to v_5 and edit_text_view.
 */
package com.jallerex.plan.v2.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.LogUtils;

public class VerifyCodeView extends RelativeLayout {
    /**
     * 验证码的长度
     */
    private static int CODE_LENGTH = 6;

    /**
     * Box i shows character i of the text, or nothing when the text is shorter.
     */
    private TextView[] digitViews;

    private View[] cursorViews;

    private EditText editText;

    /**
     * null until the first text change, then the field's full text.
     */
    private String editContent;

    /**
     * Optional; when it is null, completion is not reported but the boxes still update.
     */
    private InputCompleteListener completeListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public String getEditContent() {
        return editContent;
    }

    public EditText getEditText() {
        return editText;
    }



    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        completeListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void onInputComplete();

        void onInputIncomplete();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout as its children, so the
        // findViewById calls below search that layout.
        View.inflate(context, R.layout.view_verify_code, this);
        digitViews = new TextView[CODE_LENGTH];
        digitViews[0] = (TextView) findViewById(R.id.tv_0);
        digitViews[1] = (TextView) findViewById(R.id.tv_1);
        digitViews[2] = (TextView) findViewById(R.id.tv_2);
        digitViews[3] = (TextView) findViewById(R.id.tv_3);
        digitViews[4] = (TextView) findViewById(R.id.tv_4);
        digitViews[5] = (TextView) findViewById(R.id.tv_5);

        cursorViews = new View[CODE_LENGTH];

        cursorViews[0] = (View) findViewById(R.id.v_0);
        cursorViews[1] = (View) findViewById(R.id.v_1);
        cursorViews[2] = (View) findViewById(R.id.v_2);
        cursorViews[3] = (View) findViewById(R.id.v_3);
        cursorViews[4] = (View) findViewById(R.id.v_4);
        cursorViews[5] = (View) findViewById(R.id.v_5);

        editText = (EditText) findViewById(R.id.edit_text_view);
        // The field's own caret is hidden, and the cursor views in the boxes act as the visible
        // caret instead.
        editText.setCursorVisible(false);

        setupEditListener();
    }

    private void setupEditListener() {
        cursorViews[0].setVisibility(View.VISIBLE);
        startCursorAnimation(cursorViews[0]);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.log("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.log("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable editable) {

                editContent = editText.getText().toString();
                if (completeListener != null) {
                    // This runs on every change, so complete is reported again for each edit while
                    // the length is six or more, and incomplete for each edit below six.
                    if (editContent.length() >= CODE_LENGTH) {
                        completeListener.onInputComplete();
                    } else {
                        completeListener.onInputIncomplete();
                    }
                }
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Characters past the sixth stay in editContent but are not shown; e.g. the
                    // text "12" fills the first two boxes and clears the other four.
                    if (i < editContent.length()) {
                        digitViews[i].setText(String.valueOf(editContent.charAt(i)));
                    } else {
                        digitViews[i].setText("");
                    }
                }

                for (int i = 0; i < CODE_LENGTH; i++) {
                    // The cursor goes to the first empty box; e.g. with length 2, cursor 2 blinks
                    // and the rest are hidden, and with six or more characters no index matches,
                    // so every cursor is hidden.
                    int curIdx = editContent.length();
                    if (i == curIdx) {
                        cursorViews[curIdx].setVisibility(View.VISIBLE);
                        startCursorAnimation(cursorViews[curIdx]);
                    } else {
                        stopCursorAnimation(cursorViews[i]);
                        cursorViews[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void stopCursorAnimation(View cursor) {
        if (cursor == null) {
            return;
        }
        // This only ends the blink; the caller sets visibility separately.
        cursor.clearAnimation();
    }

    private void startCursorAnimation(View cursor) {
        if (cursor == null) {
            return;
        }
        // Fades from full to 10% opacity in 400 ms and back, repeating until cleared, so one full
        // blink takes 800 ms.
        AlphaAnimation animation = new AlphaAnimation(1f,0.1f);
        animation.setDuration(400);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        cursor.startAnimation(animation);
    }
}

/*
 * Counts down on a button: each tick disables it and shows the seconds left, and finishing
 * re-enables it with the plain label.
 */
package com.jallerex.plan.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCount extends CountDownTimer{

    Button button;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division floors, so 59999 ms shows (59).
        button.setText("("+(millisUntilFinished/1000)+")"+" 重新获取");
    }

}

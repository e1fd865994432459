// Stand-in for bigkoo Android-PickerView (not served by any registry): show() opens a
// DatePickerDialog (and a TimePickerDialog when hours/minutes are enabled by setType) starting at
// setDate, and reports the chosen moment to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds are shown. */
        public Builder setType(boolean[] type) {
            if (type != null) this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() { return new TimePickerView(this); }
    }

    private final Builder b;

    private TimePickerView(Builder builder) { b = builder; }

    /**
     * Only the first five flags are ever read, so seconds are never offered here, although the
     * library's picker shows a seconds wheel when the sixth flag is set.
     */
    private boolean shown(int i) { return i < b.type.length && b.type[i]; }

    public void show() {
        final Calendar cal = Calendar.getInstance();
        if (b.date != null) cal.setTimeInMillis(b.date.getTimeInMillis());
        if (!shown(2) && !shown(1) && !shown(0)) { showTime(cal); return; }
        new DatePickerDialog(b.context, (picker, y, m, d) -> {
            cal.set(y, m, d);
            if (shown(3) || shown(4)) showTime(cal);
            else if (b.listener != null) b.listener.onTimeSelect(cal.getTime(), picker);
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showTime(final Calendar cal) {
        new TimePickerDialog(b.context, (picker, h, min) -> {
            cal.set(Calendar.HOUR_OF_DAY, h);
            cal.set(Calendar.MINUTE, min);
            if (b.listener != null) b.listener.onTimeSelect(cal.getTime(), picker);
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
    }
}

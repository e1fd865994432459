package com.jallerex.plan.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers for the date strings the server sends: dates as "yyyy-MM-dd" and times as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DataUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Parses a "yyyy-MM-dd" date. Text after the date, such as a time of day, is ignored.
     * Returns null when text is empty or does not start with such a date.
     */
    public static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Formats date as "yyyy-MM-dd", e.g. "2018-05-03"; "" when date is null. */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DATE_PATTERN).format(date);
    }

    /**
     * Rewrites a date string as "yyyy-MM-dd", dropping any time part, e.g. "2018-05-03 10:20:00"
     * gives "2018-05-03". Returns "" when text is not such a date.
     */
    public static String formatDate(String text) {
        return formatDate(parseDate(text));
    }

    /**
     * Returns the date part of a time string, that is the text before the first space, e.g.
     * "2018-05-03 10:20:00" gives "2018-05-03". Text without a space is returned as it is, and
     * null gives "".
     */
    public static String getDatePart(String time) {
        if (time == null) {
            return "";
        }
        int index = time.indexOf(' ');
        return index < 0 ? time : time.substring(0, index);
    }

    /**
     * Drops the first '-' separated segment, e.g. the year of a date: "2018-05-03" gives "05-03"
     * and "2018-05-03 10:20:00" gives "05-03 10:20:00". Text without '-' is returned as it is,
     * and null gives "".
     */
    public static String removeLeadingSegment(String text) {
        if (text == null) {
            return "";
        }
        int index = text.indexOf('-');
        return index < 0 ? text : text.substring(index + 1);
    }
}

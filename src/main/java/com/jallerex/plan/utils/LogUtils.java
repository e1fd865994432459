package com.jallerex.plan.utils;

import android.util.Log;

/**
 * Debug logging through android.util.Log. Messages without a tag go out under a common tag.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    /** Logs msg at debug level under the common tag. */
    public static void log(String msg) {
        log(TAG, msg);
    }

    /** Logs msg at debug level under the given tag. */
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Logs msg at error level under the given tag, with the stack trace of e. */
    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}

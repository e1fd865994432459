package com.jallerex.plan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store for settings, session values ("port", "host", "token", "uid",
 * "device_id") and cached server responses. Everything lives in the private preference file
 * "config" of the given context.
 */
public class CacheUtils {

    private static final String SP_NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored text, or "" when the key was never written, so that callers can join
     * values or compare them without a null check.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /** Returns the stored text, or defValue when the key was never written. */
    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /** Returns the stored flag, or false when the key was never written. */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /** Returns the stored flag, or defValue when the key was never written. */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}

package com.jallerex.plan.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallerex.plan.v2.bean.ActivityUserBean;

/**
 * Keeps the user's state in each red-packet activity, one entry per activity type, as Gson JSON
 * in the cache under "activity_user_" plus the type.
 */
public class HongBaoTypeUtils {

    private static final String KEY_PREFIX = "activity_user_";

    /**
     * The state last saved for type, or null when none was saved or it cannot be read.
     */
    public static ActivityUserBean getActivityUserBean(int type) {
        String json = CacheUtils.getString(UIUtils.getAppContext(), KEY_PREFIX + type);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ActivityUserBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the state saved for type; a null bean clears it.
     */
    public static void saveActivityUserBean(int type, ActivityUserBean bean) {
        String json = bean == null ? "" : new Gson().toJson(bean);
        CacheUtils.putString(UIUtils.getAppContext(), KEY_PREFIX + type, json);
    }
}

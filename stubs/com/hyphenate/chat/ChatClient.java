// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): the helpdesk server
// can't be reached, so accounts and the login state are kept in memory for this process.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {
    public static final int ERROR_INVALID_ARGUMENT = 1;
    public static final int ERROR_USER_ALREADY_EXISTS = 2;
    public static final int ERROR_USER_NOT_FOUND = 3;
    public static final int ERROR_WRONG_PASSWORD = 4;

    private static final ChatClient INSTANCE = new ChatClient();
    private final Map<String, String> passwords = new HashMap<>();
    private String currentUser;

    public static ChatClient getInstance() { return INSTANCE; }

    /** Creates the account; an empty name/password or an existing name reports onError. */
    public void register(String user, String password, Callback callback) {
        int code;
        synchronized (this) {
            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) code = ERROR_INVALID_ARGUMENT;
            else if (passwords.containsKey(user)) code = ERROR_USER_ALREADY_EXISTS;
            else { passwords.put(user, password); code = 0; }
        }
        report(callback, code, code == ERROR_USER_ALREADY_EXISTS ? "user already exists: " + user : "invalid user name or password");
    }

    /** Logs a registered user in; an unknown user or a wrong password reports onError. */
    public void login(String user, String password, Callback callback) {
        int code;
        synchronized (this) {
            if (TextUtils.isEmpty(user) || !passwords.containsKey(user)) code = ERROR_USER_NOT_FOUND;
            else if (!passwords.get(user).equals(password)) code = ERROR_WRONG_PASSWORD;
            else { currentUser = user; code = 0; }
        }
        report(callback, code, code == ERROR_USER_NOT_FOUND ? "user not found: " + user : "wrong password");
    }

    public synchronized boolean isLoggedInBefore() { return currentUser != null; }

    /** The logged-in user name, or null. */
    public synchronized String getCurrentUser() { return currentUser; }

    private static void report(Callback callback, int code, String error) {
        if (callback == null) return;
        if (code == 0) callback.onSuccess();
        else callback.onError(code, error);
    }
}

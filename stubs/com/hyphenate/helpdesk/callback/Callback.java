// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): result callback of the
// local ChatClient's register/login.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();
    void onError(int code, String error);
    void onProgress(int progress, String status);
}

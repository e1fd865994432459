// Stand-in for Umeng push (not served by any registry): result of PushAgent.enable/disable.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errorCode, String message);
}

// Stand-in for iFlytek autoupdate (not served by any registry): receives the result of an update
// check (errorCode 0 means the check succeeded).
package com.iflytek.autoupdate;

public interface IFlytekUpdateListener {
    void onResult(int errorCode, UpdateInfo info);
}

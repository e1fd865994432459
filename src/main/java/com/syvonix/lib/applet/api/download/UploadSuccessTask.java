package com.syvonix.lib.applet.api.download;

import org.json.JSONObject;

/**
 * Reports the server's answer to an upload to the caller, on the main thread.
 */
class UploadSuccessTask implements Runnable {
    private final UploadCallback uploadCallback;
    private final JSONObject result;

    UploadSuccessTask(UploadCallback uploadCallback, JSONObject result) {
        this.uploadCallback = uploadCallback;
        this.result = result;
    }

    @Override
    public void run() {
        uploadCallback.callback.onSuccess(result);
    }
}

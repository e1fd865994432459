package com.syvonix.lib.applet.api.download;

/**
 * Reports a failed upload to the caller, on the main thread.
 */
class UploadFailTask implements Runnable {
    private final UploadCallback uploadCallback;

    UploadFailTask(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void run() {
        uploadCallback.callback.onFail();
    }
}

package com.syvonix.lib.applet.api.download;

/**
 * Reports an upload whose answer could not be read to the caller, on the main thread.
 */
class UploadErrorTask implements Runnable {
    private final UploadCallback uploadCallback;

    UploadErrorTask(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void run() {
        uploadCallback.callback.onFail();
    }
}

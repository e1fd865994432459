package com.syvonix.lib.applet.tbs

import com.tencent.smtt.sdk.TbsListener

/**
 * Passes the X5 core's download and install progress on to the callback: a finished download or
 * install counts as successful with the SDK's success codes.
 */
class X5TbsListener(private val callback: TbsInitializer.TbsInitCallback?) : TbsListener {

    override fun onDownloadFinish(code: Int) {
        callback?.onDownloadFinished(code == TbsListener.ErrorCode.DOWNLOAD_SUCCESS)
    }

    override fun onInstallFinish(code: Int) {
        callback?.onDownloadFinished(code == TbsListener.ErrorCode.DOWNLOAD_INSTALL_SUCCESS)
    }

    override fun onDownloadProgress(progress: Int) {
        callback?.onDownloadProgress(progress)
    }
}

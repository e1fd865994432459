/*
 * Exposes a single "downloadFile" event to the applet bridge and hands it to a FileDownloader that
 * is built once per instance with the same listener. Any other event name is answered with onFail.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class DownloadApi(context: Context?, apiListener: ApiListener) : BaseApi(context) {

    /**
     * The context must be non-null when this API is constructed, because the !! throws before the
     * downloader exists.
     */
    private val fileDownloader = FileDownloader(context!!, apiListener)

    override fun apis(): Array<String> = arrayOf(API_DOWNLOAD_FILE)

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_DOWNLOAD_FILE -> startDownload(param, callback)
            else -> callback.onFail()
        }
    }

    private fun startDownload(param: JSONObject, callback: ICallback) {
        fileDownloader.downloadFile(param, callback)
    }

    companion object {
        private const val API_DOWNLOAD_FILE = "downloadFile"
    }

}

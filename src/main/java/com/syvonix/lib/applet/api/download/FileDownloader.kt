package com.syvonix.lib.applet.api.download

import android.content.Context
import android.text.TextUtils
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppRegistry
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.HeaderUtils
import com.syvonix.lib.applet.utils.StreamUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.runOnUiThread
import org.json.JSONException
import org.json.JSONObject

class FileDownloader(private val context: Context, private val mApiListener: ApiListener) {

    fun downloadFile(param: JSONObject, callback: ICallback) {
        val url = param.optString("url")
        // optString returns "" for an absent key, so a missing url fails here the same way a blank
        // one does.
        if (url.isNullOrBlank()) {
            callback.onFail()
            return
        }

        // With no domain checker registered, the download is refused rather than run unchecked.
        val domainChecker = FinAppRegistry.getDomainChecker()
        if (domainChecker == null) {
            callback.onFail()
            return
        }

        if (!domainChecker.checkDownloadDomain(url)) {
            callback.onFail()
            return
        }

        val tmpFilePath: String = mApiListener.getAppConfig().getMiniAppTempPath(context)
        if (TextUtils.isEmpty(tmpFilePath)) {
            callback.onFail()
            return
        }

        // Each entry of the request's "header" object becomes an HTTP request header.
        val headers: Headers = Headers.of(HeaderUtils.toStringMap(param.optJSONObject("header")))
        val request = Request.Builder()
            .headers(headers)
            .url(url)
            .build()
        HeaderUtils.enqueue(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                context.runOnUiThread {
                    callback.onFail()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                var fos: FileOutputStream? = null
                var inputStream: InputStream? = null
                var tempFile: File? = null
                try {
                    // The name is "tmp_" plus the current millisecond count plus whatever
                    // getFileExtension returns for the response's request path.
                    val file = response.request().url().encodedPath()
                    val fileName = "tmp_${System.currentTimeMillis()}${FileUtil.getFileExtension(file)}"
                    tempFile = File(tmpFilePath, fileName)
                    inputStream = response.body()!!.byteStream()
                    fos = FileOutputStream(tempFile)
                    val buf = ByteArray(4096)
                    // read returns -1 at end of stream, so the loop copies chunks of up to 4096
                    // bytes until then.
                    var len: Int = inputStream.read(buf)
                    while (len >= 0) {
                        fos.write(buf, 0, len)
                        len = inputStream.read(buf)
                    }
                    fos.flush()
                } catch (e: IOException) {
                    // Clearing tempFile makes tempFilePath null below, which turns the result into
                    // onFail.
                    tempFile = null
                } finally {
                    // Runs whether or not the copy succeeded, so both streams are closed in every
                    // case.
                    StreamUtils.closeQuietly(inputStream, fos)
                }

                // The status is passed on as is, so a 404 whose body was written still reaches
                // onSuccess with statusCode 404.
                val statusCode = response.code()
                val tempFilePath = tempFile?.let {
                    FIN_FILE_SCHEME + it.name
                }
                context.runOnUiThread {
                    if (!tempFilePath.isNullOrBlank()) {
                        val result = JSONObject()
                        try {
                            result.put("statusCode", statusCode)
                            result.put("tempFilePath", tempFilePath)
                            callback.onSuccess(result)
                            // Leaving the block here keeps the onFail below from also firing after
                            // success.
                            return@runOnUiThread
                        } catch (e: JSONException) {
                            FinAppTrace.e(TAG, "downloadFile assemble result exception!")
                        }
                    }
                    // Reached when no file was written or when building the result threw.
                    callback.onFail()
                }
            }

        })
    }

    companion object {
        private const val TAG = "DownloadModuleHandler"
        private const val FIN_FILE_SCHEME = "finfile://"
    }

}

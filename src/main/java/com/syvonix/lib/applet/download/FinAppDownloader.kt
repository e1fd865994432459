/*
 * Downloads an applet archive over HTTP into a directory and reports the saved path, or an error
 * code, through a FinCallback. One lazily built OkHttp client serves every call. The request runs
 * asynchronously, and the body is streamed into a zip file whose name comes from the applet id,
 * its version string and its version number. Error codes are -1 for a blank url, -2 for a network
 * failure, -3 for a write failure on a 200 response and -4 for any other status. Codes -2 and -4
 * are also recorded as download failures. Only the 200 outcomes are posted to the main thread; -1
 * fires on the caller's thread, and -2 and -4 fire on OkHttp's callback thread.
 */
package com.syvonix.lib.applet.download

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.util.OkHttpUtils
import com.syvonix.lib.applet.device.GlobalDeps
import com.syvonix.lib.applet.net.TlsSocketFactory
import com.syvonix.lib.applet.utils.StreamUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.math.max

private val mainHandler = Handler(Looper.getMainLooper())
/**
 * Built on the first download and then shared by all later downloads, with 100-second connect,
 * read and write timeouts.
 */
private val client by lazy {
    val builder = OkHttpClient.Builder()
        .connectTimeout(100, TimeUnit.SECONDS)
        .readTimeout(100, TimeUnit.SECONDS)
        .writeTimeout(100, TimeUnit.SECONDS)
    val clientBuilder = OkHttpUtils.addLoggingInterceptor(builder)
    // Older platforms need a custom socket factory for TLS
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        try {
            clientBuilder.sslSocketFactory(TlsSocketFactory())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    clientBuilder.build()
}

/**
 * A negative version is clamped to 0, so ("a1", "1.0.2", -5) gives "a1-1.0.2-0.zip".
 */
private fun zipFileName(appletId: String, appletVersion: String, version: Int): String {
    return "$appletId-$appletVersion-${max(version, 0)}.zip"
}

private fun joinPath(dir: String, fileName: String): String {
    // Drops one trailing slash so that "/data/x/" and "/data/x" both join to "/data/x/a.zip".
    return "${dir.removeSuffix("/")}/$fileName"
}

private fun sendReport(
    appletId: String,
    appletVersion: String,
    version: Int,
    openNewVersion: Boolean,
    url: String,
    msg: String
) {
    // The failure is timestamped when the report is sent, not when the request started.
    val time = System.currentTimeMillis()
    GlobalDeps.getEventRecorder().recordDownloadFailure(
        appletId,
        appletVersion,
        version,
        openNewVersion,
        url,
        msg,
        time
    )
}

fun download(
    url: String,
    appletId: String,
    appletVersion: String,
    version: Int,
    openNewVersion: Boolean,
    archivePath: String,
    callback: FinCallback<Map<String, String>>
) {
    if (url.isBlank()) {
        callback.onError(-1, "Url is blank")
        return
    }
    val request = Request.Builder().url(url).build()
    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback.onError(-2, e.message)
            sendReport(appletId, appletVersion, version, openNewVersion, url, e.message ?: "")
        }

        override fun onResponse(call: Call, response: Response) {
            // mkdirs returns false instead of throwing when it cannot create the directory. In
            // that case the failure shows up later as an IOException from FileOutputStream, which
            // is reported as -3.
            val file = File(archivePath)
            if (!file.exists()) {
                try {
                    file.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val fileName = zipFileName(appletId, appletVersion, version)
            val filePath = joinPath(archivePath, fileName)
            var resultFile: File? = null
            var inputs: InputStream? = null
            var outputs: FileOutputStream? = null
            if (response.code() == 200) try {
                // The body is streamed to disk only when the status code is 200. An IOException
                // here leaves resultFile null, which is reported as -3 only on a 200.
                inputs = response.body()!!.byteStream()
                resultFile = File(filePath)
                outputs = FileOutputStream(resultFile)
                val buf = ByteArray(4096)
                var ch = inputs.read(buf)
                while (ch >= 0) {
                    outputs.write(buf, 0, ch)
                    ch = inputs.read(buf)
                }
                outputs.flush()
            } catch (e: IOException) {
                resultFile = null
                e.printStackTrace()
            } finally {
                StreamUtils.close(inputs, outputs)
            }

            // The status is read again here to choose the outcome. The 200 case delivers through
            // mainHandler, so the callback runs on the main thread.
            val statusCode = response.code()
            FinAppTrace.d("FinAppDownloader", "statusCode : $statusCode")
            if (statusCode == 200) {
                mainHandler.post {
                    // resultFile is non-null only if the whole body was copied without an
                    // IOException.
                    if (resultFile == null) {
                        callback.onError(-3, "Applet file is null")
                        return@post
                    }
                    callback.onSuccess(mapOf("appPath" to filePath))
                }
            } else {
                val msg = response.message() ?: ""
                // The non-200 path closes the response itself, while on the 200 path the body
                // stream is closed by StreamUtils.close.
                response.close()
                callback.onError(-4, msg)
                sendReport(appletId, appletVersion, version, openNewVersion, url, msg)
            }
        }
    })
}

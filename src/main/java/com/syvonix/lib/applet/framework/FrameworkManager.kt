/*
 * Downloads, stores and extracts a runtime framework package. ensureFramework checks whether the
 * framework is already in place and otherwise calls fetchLatestFramework, which asks the API for
 * the latest framework info on the io scheduler and passes the result to checkFrameworkUpdate.
 * That method resolves the download URL and can skip the download when an archive of the same
 * version exists. Otherwise it streams the archive into the archives directory through a shared
 * OkHttp client and then deletes the other archives. A successful download starts UnzipTask, which
 * extracts an archive into the framework directory and saves the info as JSON under the preference
 * key that getFrameworkInfo reads back.
 */
package com.syvonix.lib.applet.framework

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.device.GlobalDeps
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.net.ApiUtils
import com.syvonix.lib.applet.net.RetrofitManager
import com.syvonix.lib.applet.net.TlsSocketFactory
import com.syvonix.lib.applet.net.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.util.OkHttpUtils
import com.syvonix.lib.applet.utils.PreferenceDelegate
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.StreamUtils
import com.syvonix.lib.applet.utils.ZipUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.doAsync

/**
 * Keeps no download state of its own; the application context and the HTTP client are created
 * lazily on first use and reused by every later call on the same instance.
 */
class FrameworkManager {

    private companion object {

        private const val TAG = "FrameworkManager"
    }

    private val contextLazy = lazy {
        // The !! throws on first access if the client has no application yet, so this manager can
        // only be used after the application is set.
        return@lazy FinAppClient.getApplication()!!
    }

    /**
     * One client serves every download from this instance, with 100-second connect, read and write
     * timeouts.
     */
    private val clientLazy = lazy l@{
        val builder = OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
        val client = OkHttpUtils.addLoggingInterceptor(builder)
        // Below API 21 a custom TLS socket factory is installed; if that throws, the error is
        // printed and the client is built with its default sockets.
        if (Build.VERSION.SDK_INT < 21) {
            try {
                client.sslSocketFactory(TlsSocketFactory())
            } catch (exc: Exception) {
                exc.printStackTrace()
            }

        }
        client.build()
    }

    private val context: Context get() = contextLazy.value

    private val client: OkHttpClient get() = clientLazy.value

    private fun isFrameworkReady(context: Context): Boolean {
        return StorageUtil.isFrameworkReady(context)
    }

    private fun reportEvent(event: String, error: String) {
        GlobalDeps.getEventRecorder().report("", "", 0, false, event, error, System.currentTimeMillis())
    }

    /**
     * For example, base "/data/fw" and "framework-1.2-3.zip" give "/data/fw/framework-1.2-3.zip";
     * separators are not normalised.
     */
    private fun joinPath(base: String, subPath: String): String {
        return "$base/$subPath"
    }

    private fun frameworkZipName(versionName: String, sequence: Int?): String {
        // Negative sequences are clamped to 0: version "1.2" with sequence 3 gives
        // "framework-1.2-3.zip", with -5 gives "framework-1.2-0.zip", and with null gives
        // "framework-1.2.zip". Each name starts with "framework-" plus the version, the prefix
        // that UnzipTask and checkFrameworkUpdate match on.
        return if (sequence == null) "framework-$versionName.zip" else "framework-$versionName-${maxOf(sequence, 0)}.zip"
    }

    /**
     * Extracts one archive on the thread pool and reports to the callback from onPostExecute on
     * the main thread; the vararg params are ignored.
     */
    private class UnzipTask(private val frameworkInfo: FrameworkInfo?,
                            private val callback: FrameworkCallback?) : AsyncTask<String, Void, Boolean>() {

        private val contextLazy = lazy {
            return@lazy FinAppClient.getApplication()!!
        }

        private val context: Context get() = contextLazy.value

        /**
         * Same key that getFrameworkInfo reads; an empty string until something is saved.
         */
        private var frameworkInfoPref by PreferenceDelegate<String>(FinAppClient.getApplication()!!, "frameworkInfo", "")

        /**
         * Both paths are resolved when the task is constructed, on the caller's thread, not inside
         * doInBackground.
         */
        private val extractDir = StorageUtil.getFrameworkDir(context).absolutePath

        private val archivesPath = StorageUtil.getFrameworkArchivesPath(context)

        private fun saveFrameworkInfo(value: String) {
            frameworkInfoPref = value
        }

        /**
         * Returns false when the archives directory is missing or empty, or when listFiles returns
         * null.
         */
        override fun doInBackground(vararg params: String): Boolean {
            val file = File(archivesPath)
            val files = if (file.exists()) file.listFiles() else null
            // Prefer the archive of the expected version, otherwise take the first one
            val frameworkZip = if (files != null && files.isNotEmpty()) {
                val version = frameworkInfo?.version
                // A blank or absent version, or no name match, falls back to the first file
                // listed; listFiles gives no defined order.
                val matched = if (version == null || version.isBlank()) {
                    files[0]
                } else {
                    files.find { it.name.startsWith("framework-$version") }
                }
                matched ?: files[0]
            } else {
                null
            }
            if (null == frameworkZip) return false
            var inputStream: FileInputStream? = null
            var unzipped = false
            try {
                inputStream = FileInputStream(frameworkZip)
                FinAppTrace.d(TAG, "unzip start")
                // Only the result of ZipUtils.unzip decides success; an IOException while opening
                // or extracting leaves unzipped false.
                unzipped = ZipUtils.unzip(inputStream, extractDir)
                FinAppTrace.d(TAG, "unzip end")
            } catch (exc: IOException) {
                FinAppTrace.e(TAG, exc.message)
            } finally {
                StreamUtils.closeQuietly(inputStream)
            }
            return unzipped
        }

        override fun onPostExecute(result: Boolean) {
            FinAppTrace.d(TAG, "unzip task is done: $result")
            // The callback's onSuccess runs before the info is saved, so getFrameworkInfo called
            // inside it still returns the previous value.
            if (result) {
                callback?.onSuccess()
                frameworkInfo?.run {
                    saveFrameworkInfo(GlobalDeps.getGSon().toJson(this))
                }
            } else {
                callback?.onFailure()
            }
        }
    }

    /**
     * Calls onSuccess immediately if the framework is ready; otherwise it downloads with
     * isFrameworkExists false, so an archive of the same version already on disk does not stop the
     * download.
     */
    fun ensureFramework(context: Context,
                        onSuccess: (() -> Unit)? = null,
                        onFailure: (() -> Unit)? = null) {
        if (isFrameworkReady(context)) {
            onSuccess?.invoke()
        } else {
            fetchLatestFramework(false, object : FrameworkCallback {
                override fun onSuccess() {
                    FinAppTrace.d(TAG, "unzip framework succeed")
                    onSuccess?.invoke()
                }

                override fun onFailure() {
                    FinAppTrace.d(TAG, "unzip framework failed")
                    onFailure?.invoke()
                }
            }, onComplete = { success ->
                if (!success) {
                    onFailure?.invoke()
                }
            }, onError = {
                onFailure?.invoke()
            })
        }
    }

    /**
     * Returns the JSON saved by UnzipTask after a successful extract, or an empty string if
     * nothing was saved.
     */
    fun getFrameworkInfo(context: Context): String? {
        val frameworkInfo by PreferenceDelegate<String>(context, "frameworkInfo", "")
        return frameworkInfo
    }

    @SuppressLint("CheckResult")
    fun fetchLatestFramework(isFrameworkExists: Boolean,
                             callback: FrameworkCallback? = null,
                             onComplete: ((success: Boolean) -> Unit)? = null,
                             onError: (() -> Unit)? = null) {
        val latestApp = ApiServiceProvider.createApiService().getLatestFrameworkInfo(sdkVersion = "2.9.8")
        // This endpoint string decides the gate below and is the key used in error reports.
        val event = RetrofitManager.ApiHostProvider.getApiHost() + "runtime/latest-basic-pack"
        (if (ApiUtils.isDebugSdkEnabled() || ApiUtils.isConfigInfoPath(event)) {
            latestApp
        } else {
            null
        })
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // Only the third component of the response is used.
                val (_, _, frameworkInfo) = it
                // checkFrameworkUpdate can answer from a background or OkHttp thread, so
                // unzipFramework and onComplete are not guaranteed to run on the main thread.
                checkFrameworkUpdate(isFrameworkExists, frameworkInfo) { success ->
                    if (success) {
                        unzipFramework(frameworkInfo, callback)
                    }
                    onComplete?.invoke(success)
                }
            }, {
                ApiUtils.reportRequestError(event, it)
                FinAppTrace.e(TAG, "getLatestFrameworkInfo : ${it.localizedMessage}")
                onError?.invoke()
            })
    }

    private fun checkFrameworkUpdate(isFrameworkExists: Boolean,
                                     frameworkInfo: FrameworkInfo?,
                                     callback: (success: Boolean) -> Unit) {
        FinAppTrace.d(TAG, "isFrameworkExists : $isFrameworkExists, checkFrameworkUpdate : $frameworkInfo")
        // A missing info, a blank version or a blank download URL each end in callback(false)
        // without touching the disk.
        if (frameworkInfo == null) {
            callback(false)
            return
        }
        val version = frameworkInfo.version
        if (version.isBlank()) {
            callback(false)
            return
        }
        val path = frameworkInfo.downUrl
        if (path.isBlank()) {
            callback(false)
            return
        }
        val url = if (URLUtil.isNetworkUrl(path)) {
            path
        } else {
            "${FinAppClient.getFinAppConfig()?.apiUrl}$path"
        }
        // Listing the directory and checking the version run off the calling thread.
        doAsync {
            val archivesPath = StorageUtil.getFrameworkArchivesPath(context)
            val frameworkDir = File(archivesPath)
            val files = frameworkDir.listFiles()
            // Only when isFrameworkExists is true does an existing archive whose name starts with
            // "framework-" plus the version cancel the download with callback(false).
            if (isFrameworkExists && null != files && files.isNotEmpty()) {
                for (file in files) {
                    if (TextUtils.isEmpty(file.name)
                            || !file.name.startsWith("framework-$version")) {
                        continue
                    }
                    FinAppTrace.d(TAG, "A framework with the same version already exists!")
                    callback(false)
                    return@doAsync
                }
            }
            // files was listed before this download, so it never contains the newly written
            // archive.
            downloadFramework(url, version, frameworkInfo.sequence, archivesPath, object : FinCallback<Map<String, String>> {
                override fun onSuccess(result: Map<String, String>) {
                    FinAppTrace.d(TAG, "downloadFramework onSuccess")
                    callback(true)
                    // Each archive from that earlier listing whose name lacks the new version's
                    // prefix is deleted, after callback(true) has already started the unzip.
                    if (null != files && files.isNotEmpty()) {
                        for (file in files) {
                            if (!TextUtils.isEmpty(file.name)
                                    && file.name.startsWith("framework-$version")) {
                                continue
                            }
                            file.delete()
                        }
                    }
                }

                override fun onError(statusCode: Int, error: String) {
                    FinAppTrace.e(TAG, "downloadFramework : $statusCode $error")
                    callback(false)
                }

                override fun onProgress(status: Int, info: String) {
                }
            })
        }
    }

    /**
     * Error codes: -1 for a blank URL, -2 for a network failure, -3 for HTTP 200 with a failed
     * write, and -4 for any other status; -2 and -4 are also reported as events.
     */
    private fun downloadFramework(url: String, version: String, sequence: Int, archivesPath: String, callback: FinCallback<Map<String, String>>) {
        if (url.isBlank()) {
            callback.onError(-1, "Url is blank")
            return
        }
        val request = Request.Builder().url(url).build()
        client.newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        val message = e.message
                        callback.onError(-2, message)
                        reportEvent(url, message ?: "")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val dir = StorageUtil.getFrameworkArchivesPath(context)
                        // Creates the archives directory if it is missing; mkdirs returns false
                        // instead of throwing, and then opening the output stream fails and the
                        // result is -3.
                        dir.also {
                            val file = File(it)
                            if (!file.exists()) {
                                try {
                                    file.mkdirs()
                                } catch (exc: Exception) {
                                    exc.printStackTrace()
                                }

                            }
                        }
                        val frameworkPath = joinPath(archivesPath, frameworkZipName(version, sequence))
                        var file: File? = null
                        var inputStream: InputStream? = null
                        var outputStream: FileOutputStream? = null
                        try {
                            inputStream = response.body()!!.byteStream()
                            // A non-200 status is thrown as an IOException so nothing is written;
                            // the status check after the finally block then reports -4.
                            if (response.code() != 200) throw IOException("Unexpected status ${response.code()}")
                            file = File(frameworkPath)
                            outputStream = FileOutputStream(file)
                            val buffer = ByteArray(4096)
                            var length = 0
                            // Copies in 4096-byte chunks until read returns -1.
                            while (inputStream.read(buffer).also { length = it } >= 0) {
                                outputStream.write(buffer, 0, length)
                            }
                            outputStream.flush()
                        } catch (err: IOException) {
                            err.printStackTrace()
                            // A null file marks the write as failed for the status-200 branch
                            // below.
                            file = null
                        } finally {
                            StreamUtils.closeQuietly(inputStream, outputStream)
                        }
                        val statusCode = response.code()
                        FinAppTrace.d(TAG, "statusCode : $statusCode")
                        if (statusCode == 200) {
                            if (null == file) {
                                callback.onError(-3, "Framework file is null")
                            } else {
                                callback.onSuccess(mapOf("frameworkPath" to frameworkPath))
                            }
                        } else {
                            val error = response.message() ?: ""
                            callback.onError(-4, error)
                            reportEvent(url, error)
                        }
                    }
                })
    }

    private fun unzipFramework(frameworkInfo: FrameworkInfo?, callback: FrameworkCallback?) {
        // The pool executor lets this task run in parallel with other AsyncTasks instead of
        // queueing on the serial default.
        UnzipTask(frameworkInfo, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Reports only whether unzipping succeeded; the download outcome goes through the onComplete
     * and onError of fetchLatestFramework.
     */
    interface FrameworkCallback {
        fun onSuccess()

        fun onFailure()
    }
}

/*
 * Loads images from network URLs, base64 data URLs or local paths and returns them as a File,
 * Bitmap or Drawable through typed callbacks. The public load picks a private overload by callback
 * type. Drawable requests wrap a bitmap request. Bitmap requests try an LruCache, then the disk
 * cache, then a download or base64 decode, whose file is then decoded. Disk cache files share one
 * directory and are named by an MD5 string. One instance is shared process-wide through get.
 */
package com.syvonix.lib.applet.modules.imageloader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.util.LruCache
import android.webkit.URLUtil
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.common.DrawableUtils
import com.syvonix.lib.applet.extensions.common.HttpClientConfigurator
import com.syvonix.lib.applet.externallib.okhttp3.Call
import com.syvonix.lib.applet.externallib.okhttp3.Callback
import com.syvonix.lib.applet.externallib.okhttp3.OkHttpClient
import com.syvonix.lib.applet.externallib.okhttp3.Request
import com.syvonix.lib.applet.externallib.okhttp3.Response
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.rest.model.getResponseError
import com.syvonix.lib.applet.rest.request.FinRequest
import com.syvonix.lib.applet.rest.request.FinRequestManager
import com.syvonix.lib.applet.utils.CacheDirUtils
import com.syvonix.lib.applet.utils.DataUrlUtils
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.StreamUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

class ImageLoader private constructor(context: Context) {

    /**
     * Uses the application context when there is one, so the shared singleton does not hold on to
     * an Activity; it falls back to the passed context if applicationContext is null.
     */
    private val context by lazy { context.initContext() }

    private val diskCacheDirPath by lazy { CacheDirUtils.getCacheDirPath(this.context) }

    /**
     * Created on first use; entries are keyed by the original url string, not by the disk path.
     */
    private val memoryCache by lazy { createMemoryCache() }

    /**
     * Built on the first download, so isDebugMode is read at that moment only; the 100-second
     * timeouts are set before HttpClientConfigurator's three passes are applied in turn.
     */
    private val client by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
        HttpClientConfigurator.applyExtraConfig(
            HttpClientConfigurator.applyCommonConfig(
                HttpClientConfigurator.configOkHttpClient(builder, isDebugMode())
            )
        )
            .build()
    }

    private val finRequestManager by lazy { FinRequestManager<File>() }

    companion object {

        private const val TAG = "ImageLoader"

        private val lock = Any()

        @Volatile
        private var INSTANCE: ImageLoader? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check stops two threads that both saw null from creating two instances. Only
         * the first caller's context is used; later contexts are ignored.
         */
        fun get(context: Context): ImageLoader {
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        INSTANCE = ImageLoader(context)
                    }
                }
            }

            return INSTANCE!!
        }
    }

    /**
     * Creates the cache directory and any missing parents before a file is written into it; an
     * exception is only printed.
     */
    private fun checkDiskCacheDir() {
        File(diskCacheDirPath).apply {
            if (exists()) {
                return@apply
            }
            try {
                mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The MD5 name is appended to diskCacheDirPath with no separator added, the same way load and
     * download build their paths inline.
     */
    private fun getDiskCacheFile(url: String) = File(diskCacheDirPath + MD5Utils.getMD5String(url))

    private fun getDiskCacheFileName(url: String): String = MD5Utils.getMD5String(url)

    private fun isDiskCached(url: String) = getDiskCacheFile(url).exists()

    /**
     * Null or blank urls fail at once. Types are tested in the order FileCallback,
     * DrawableCallback, BitmapCallback, so a callback that implements several goes to the first
     * match, and one of none of these types gets no call.
     */
    fun <R> load(url: String?, callback: ImageLoaderCallback<R>) {
        if (url.isNullOrBlank()) {
            callback.onLoadFailure()
            return
        }

        when (callback) {
            is FileCallback -> {
                load(url, callback as FileCallback)
            }
            is DrawableCallback -> {
                load(url, callback as DrawableCallback)
            }
            is BitmapCallback -> {
                load(url, callback as BitmapCallback)
            }
        }
    }

    /**
     * Network and data URLs are looked up in the disk cache first; any other string is taken as a
     * local file path and succeeds only if that file exists.
     */
    private fun load(url: String, callback: FileCallback) {
        if (url.isBlank()) {
            callback.onLoadFailure()
            return
        }

        // Delivers the file at the given path if it exists, otherwise runs the fallback
        val loader = { path: String, onFileNotExist: () -> Unit ->
            val file = File(path)
            if (file.exists()) {
                callback.onLoadSuccess(file)
            } else {
                onFileNotExist()
            }
        }

        when {
            URLUtil.isNetworkUrl(url) -> {
                val diskPath = diskCacheDirPath + getDiskCacheFileName(url)
                // A cache hit is delivered synchronously on the caller's thread; a miss starts
                // download, which reports back asynchronously.
                loader(diskPath) {
                    download(url, callback)
                }
            }
            DataUrlUtils.isBase64DataUrl(url) -> {
                val diskPath = diskCacheDirPath + getDiskCacheFileName(url)
                loader(diskPath) {
                    // The data-URL prefix is removed so base64ToFile gets only the encoded
                    // payload.
                    val base64 = DataUrlUtils.getBase64DataUrlPure(url)
                    base64ToFile(base64, callback)
                }
            }
            else -> {
                loader(url) {
                    callback.onLoadFailure()
                }
            }
        }
    }

    private fun load(url: String, callback: BitmapCallback) {
        if (url.isBlank()) {
            callback.onLoadFailure()
            return
        }

        val bitmap = memoryCache.get(url)
        when {
            bitmap == null -> {}
            // A recycled bitmap can no longer be drawn, so its entry is dropped and the load goes
            // on as a cache miss.
            bitmap.isRecycled -> memoryCache.remove(url)
            else -> {
                callback.onLoadSuccess(bitmap)
                return
            }
        }

        // Decodes the file at the given path into the memory cache if it exists, otherwise runs the fallback
        val loader = { path: String, onFileNotExist: () -> Unit ->
            if (File(path).exists()) {
                val decodedBitmap = BitmapFactory.decodeFile(path)
                // decodeFile returns null for a file that is not a decodable image, and that case
                // fails without touching the cache.
                if (decodedBitmap == null) {
                    callback.onLoadFailure()
                } else {
                    // Stored under url, so the next request for the same url is served from memory
                    // without reading the disk.
                    memoryCache.put(url, decodedBitmap)
                    callback.onLoadSuccess(decodedBitmap)
                }
            } else {
                onFileNotExist()
            }
        }

        when {
            URLUtil.isNetworkUrl(url) -> {
                val diskPath = diskCacheDirPath + getDiskCacheFileName(url)
                loader(diskPath) {
                    download(url, object : FileCallback {
                        override fun onLoadFailure() {
                            callback.onLoadFailure()
                        }

                        override fun onLoadSuccess(file: File) {
                            // The new file is decoded by the same loader; if it is gone by then,
                            // the request fails rather than downloading again.
                            loader(file.absolutePath) {
                                callback.onLoadFailure()
                            }
                        }
                    })
                }
            }
            DataUrlUtils.isBase64DataUrl(url) -> {
                val diskPath = diskCacheDirPath + getDiskCacheFileName(url)
                loader(diskPath) {
                    base64ToFile(DataUrlUtils.getBase64DataUrlPure(url), object : FileCallback {
                        override fun onLoadFailure() {
                            callback.onLoadFailure()
                        }

                        override fun onLoadSuccess(file: File) {
                            loader(file.absolutePath) {
                                callback.onLoadFailure()
                            }
                        }
                    })
                }
            }
            else -> {
                loader(url) {
                    callback.onLoadFailure()
                }
            }
        }
    }

    /**
     * Goes through a bitmap load so drawables share the memory and disk caches; only the
     * Bitmap-to-Drawable step is added.
     */
    private fun load(url: String, callback: DrawableCallback) {
        val context = context
        val bitmapCallback = object : BitmapCallback {
            override fun onLoadFailure() {
                callback.onLoadFailure()
            }

            override fun onLoadSuccess(bitmap: Bitmap) {
                val drawable = DrawableUtils.bitmapToDrawable(bitmap, context)
                if (drawable == null) {
                    callback.onLoadFailure()
                } else {
                    callback.onLoadSuccess(drawable)
                }
            }
        }
        load(url, bitmapCallback)
    }

    /***
     * util
     */
    private fun getMemoryCacheMaxSize(): Int {
        // One eighth of the heap limit becomes the byte budget: a heap of 268435456 bytes gives
        // 33554432.
        val maxMemory = Runtime.getRuntime().maxMemory()
        return maxMemory.toInt() / 8
    }

    private fun createMemoryCache() = object : LruCache<String, Bitmap>(getMemoryCacheMaxSize()) {

        // Entries are weighed by pixel byte count to match the byte budget; a 1000 x 1000
        // ARGB_8888 bitmap counts 4000000.
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    private fun Context.initContext() = applicationContext ?: this

    private fun isDebugMode(): Boolean {
        // Uses the running applet's own config when the applet process activity is a
        // FinAppHomeActivity, otherwise the global client config, and false when that is null.
        return when (val activity = FinAppProcessClient.appletProcessActivity) {
            is FinAppHomeActivity -> activity.finAppletContainer.getAppConfig().isDebugMode()
            else -> FinAppClient.finAppConfig?.isDebugMode ?: false
        }
    }

    /***
     * network
     */
    private fun download(url: String, callback: FileCallback) {
        val request = Request.Builder()
            .url(url)
            .build()
        // Adapts the manager's result back to the FileCallback; the block given to execute
        // performs the transfer when the manager runs it.
        val simpleCallback = object : FinSimpleCallback<File>() {
            override fun onError(code: Int, error: String?) {
                callback.onLoadFailure()
            }

            override fun onSuccess(result: File) {
                callback.onLoadSuccess(result)
            }
        }
        val finRequest = FinRequest(url, request, simpleCallback)
        finRequestManager.execute(finRequest) {
            download(finRequest)
        }
    }

    private fun download(finRequest: FinRequest<File>) {
        val url = finRequest.url
        FinAppTrace.d(TAG, "download url : $url")
        val onSuccessHandler: (File) -> Unit = {
            finRequestManager.notifySuccess(finRequest, it)
        }
        // The block given to notifyFailure re-runs the transfer for a request, for the manager to
        // call if it retries.
        val onFailureHandler: (Int, String) -> Unit = { code, error ->
            finRequestManager.notifyFailure(code, error, finRequest) {
                download(it)
            }
        }
        // enqueue runs the call and its callbacks on OkHttp's dispatcher threads, so the file
        // writes below happen off the caller's thread.
        client.newCall(finRequest.request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Connection failures have no HTTP status, so -1 stands in as the code.
                onFailureHandler(-1, e.localizedMessage ?: "")
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code()
                FinAppTrace.d(TAG, "download code : $code")
                // Only status 200 is written to disk; any other status, other 2xx codes included,
                // is reported as a failure.
                if (code == 200) {
                    checkDiskCacheDir()

                    val cacheFileName = getDiskCacheFileName(url)
                    val downloadedFile = File(diskCacheDirPath + cacheFileName)

                    var inputStream: InputStream? = null
                    var fileOutputStream: FileOutputStream? = null
                    var tempFile: File? = null
                    try {
                        inputStream = response.body()!!.byteStream()
                        // Bytes go to a temp file in the same directory and are renamed into place
                        // afterwards, so the cache path never holds a partial download that the
                        // exists checks in load would accept.
                        tempFile = File.createTempFile(cacheFileName, ".tmp", File(diskCacheDirPath))
                        fileOutputStream = FileOutputStream(tempFile)
                        val buffer = ByteArray(4096)
                        var len = inputStream.read(buffer)
                        while (len >= 0) {
                            fileOutputStream.write(buffer, 0, len)
                            len = inputStream.read(buffer)
                        }
                        fileOutputStream.flush()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // Removing the partial temp file here means the block below finds nothing
                        // to rename.
                        tempFile?.delete()
                    } finally {
                        StreamUtils.close(inputStream, fileOutputStream)
                    }
                    tempFile?.let {
                        // When the rename fails, the temp file is deleted instead of being left in
                        // the cache directory.
                        if (it.exists() && !it.renameTo(downloadedFile)) {
                            it.delete()
                        }
                    }

                    // Success is judged by whether the final file is present at that path.
                    if (downloadedFile.exists()) {
                        onSuccessHandler(downloadedFile)
                    } else {
                        onFailureHandler(code, "File does not exist")
                    }
                } else {
                    // Tries a structured error parsed from the body first, then the HTTP reason
                    // phrase, then an empty string.
                    val responseError = response.body()?.string().getResponseError()
                    val error = responseError?.error ?: response.message() ?: ""
                    onFailureHandler(code, error)
                }
            }
        })
    }

    /**
     * Writes the file on the AsyncTask thread pool and reports through onPostExecute, which
     * AsyncTask runs on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private fun base64ToFile(base64: String, callback: FileCallback) {
        object : AsyncTask<Any, Any, File?>() {
            override fun doInBackground(vararg params: Any?): File? {
                checkDiskCacheDir()
                // The target file is named by the MD5 of the payload string passed in.
                return DataUrlUtils.getBase64DataUrlAsFile(
                    base64,
                    diskCacheDirPath + getDiskCacheFileName(base64)
                )
            }

            override fun onPostExecute(file: File?) {
                // A null result from the write is reported as a failure.
                if (file == null) {
                    callback.onLoadFailure()
                } else {
                    callback.onLoadSuccess(file)
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }


}

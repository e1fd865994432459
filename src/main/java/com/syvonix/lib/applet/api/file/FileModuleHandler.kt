package com.syvonix.lib.applet.api.file

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.util.isEmpty
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.documentviewer.DocumentViewerActivity
import com.syvonix.lib.applet.modules.media.MediaItem
import com.syvonix.lib.applet.utils.FileSizeUtil
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.PreferenceDelegate
import com.syvonix.lib.applet.utils.UriResolver
import com.syvonix.lib.applet.utils.requestPermissions
import org.jetbrains.anko.runOnUiThread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.concurrent.Executors

/**
 * The context must be an Activity for chooseFile to do anything; the other calls only need it for
 * preferences and config paths.
 */
class FileModuleHandler(private val context: Context, private val mApiListener: ApiListener) {
    companion object

    /**
     * One worker thread, so the copying for successive picks runs in order and off the UI thread.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun getFileInfo(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        // A blank or missing algorithm means "md5"; any other value, such as "sha1" or "abc",
        // takes the SHA-1 branch below.
        val digestAlgorithm = param.optString("digestAlgorithm").let {
            if (it.isBlank()) {
                "md5"
            } else {
                it
            }
        }

        var succeeded = false

        if (!TextUtils.isEmpty(filePath)) {
            val localPath = toLocalPath(filePath)
            val file = File(localPath)
            // The path must canonicalize to somewhere strictly below the store root and must
            // exist, or the call ends in onFail.
            if (isWithinDir(getRootDir(), localPath) && file.exists()) {
                try {
                    val size = FileSizeUtil.getFileSize(File(localPath)).toLong()

                    val result = JSONObject()
                    result.put("size", size)

                    if ("md5" == digestAlgorithm) {
                        result.put("digest", FileUtil.getFileMD5(File(localPath)))
                    } else {
                        result.put("digest", FileUtil.getFileSHA1(localPath))
                    }

                    callback.onSuccess(result)
                    succeeded = true
                } catch (e: Exception) {
                    FinAppTrace.e("FileModuleHandler", "getFileInfo assemble result exception!")
                }

            }
        }

        // A single onFail covers an empty path, a path outside the root, a missing file and any
        // exception while building the result.
        if (!succeeded) {
            callback.onFail()
        }
    }

    fun getSavedFileInfo(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        var succeeded = false
        if (!TextUtils.isEmpty(filePath) && isWithinDir(getRootDir(), toLocalPath(filePath))) {
            val localPath = toLocalPath(filePath)
            try {
                val size = FileSizeUtil.getFileSize(File(localPath)).toLong()

                val name = File(localPath).name
                // Reads the save time that saveFile stored under the bare file name; a file never
                // saved through saveFile reports -1.
                val createTime: Long by PreferenceDelegate(context, name, -1L)
                FinAppTrace.d("FileModuleHandler", "getSavedFileInfo createTime : ${createTime}")

                val result = JSONObject()
                result.put("size", size)
                result.put("createTime", createTime)
                callback.onSuccess(result)
                succeeded = true
            } catch (e: Exception) {
                FinAppTrace.e("FileModuleHandler", "getSavedFileInfo assemble result exception!")
            }

        }

        if (!succeeded) {
            callback.onFail()
        }
    }

    fun openDocument(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (filePath.isBlank()) {
            callback.onFail()
            return
        }

        var localPath = toLocalPath(filePath)
        if (!isWithinDir(getRootDir(), localPath)) {
            callback.onFail()
            return
        }
        var file = File(localPath)
        if (!file.exists()) {
            // Falls back to the same path with every "store" replaced by "temp", for example
            // ".../store/a.pdf" becomes ".../temp/a.pdf".
            localPath = localPath.replace("store", "temp")
            file = File(localPath)
            if (!file.exists()) {
                callback.onFail()
                return
            }
        }

        DocumentViewerActivity.start(
            context,
            localPath,
            ""
        )
        // Success is reported as soon as the viewer is started, not when it closes.
        callback.onSuccess(null)
    }

    fun removeSavedFile(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (filePath.startsWith("finfile://")) {
            val localPath = toLocalPath(filePath)
            val file = File(localPath)
            if (isWithinDir(getRootDir(), localPath) && file.exists()) {
                file.delete()
            }
        }

        callback.onSuccess(null)
    }

    fun saveFile(param: JSONObject, callback: ICallback) {
        var tempFilePath = param.optString("tempFilePath")

        if (tempFilePath.isBlank()) {
            callback.onFail()
            return
        }

        if (tempFilePath.startsWith("finfile://")) {
            val fileName = tempFilePath.substring("finfile://".length)
            val tempDirPath = mApiListener.getAppConfig().getMiniAppTempPath(context)
            tempFilePath = File(tempDirPath, fileName).absolutePath
            if (!isWithinDir(tempDirPath, tempFilePath)) {
                callback.onFail()
                return
            }
        } else if (tempFilePath.startsWith("file:")) {
            // A "file:" URI loses only its scheme, and the rest is used as a plain filesystem
            // path.
            tempFilePath = tempFilePath.substring("file:".length)
        }
        // A picked file may lie anywhere, but of the app's own data only the temp files go.
        if (isWithinDir(context.applicationInfo.dataDir, tempFilePath)
            && !isWithinDir(mApiListener.getAppConfig().getMiniAppTempPath(context), tempFilePath)
        ) {
            callback.onFail()
            return
        }

        val file = File(tempFilePath)
        if (TextUtils.isEmpty(tempFilePath) && !file.exists() && !file.isFile) {
            callback.onFail()
            return
        }

        val rootDir = getRootDir()
        // The quota is checked before copying, so a file that would push the store over the limit
        // is never written.
        if (!isStorageWithinLimit(rootDir, tempFilePath)) {
            callback.onFail()
            return
        }

        // The name comes from the content's MD5, so saving identical content twice yields the same
        // name, overwrites the copy and refreshes its save time.
        val fileName =
            "store_" + FileUtil.getFileMD5(file) + FileUtil.getFileExtension(tempFilePath)
        val savedFilePath = rootDir + File.separator + fileName
        if (FileUtil.copyFile(tempFilePath, savedFilePath)) {
            val savedFile = File(savedFilePath)

            // Assigning to this delegated property writes the current time into preferences under
            // the saved file's name.
            var saveTime: Long by PreferenceDelegate(context, fileName, -1L)
            saveTime = System.currentTimeMillis()

            FinAppTrace.d("FileModuleHandler", "saveFile saveTime : ${saveTime}")

            var succeeded = false
            if (savedFile.exists()) {
                try {
                    val result = JSONObject()
                    result.put("savedFilePath", "finfile://$fileName")
                    callback.onSuccess(result)
                    succeeded = true
                } catch (e: Exception) {
                    FinAppTrace.e("FileModuleHandler", "saveFile assemble result exception!")
                }

            }

            if (!succeeded) {
                callback.onFail()
            }

        } else {
            callback.onFail()
        }
    }

    fun toLocalPath(filepath: String): String {
        val name = filepath.substring(filepath.indexOf("//") + 2)
        FinAppTrace.e("FileModuleHandler", "name = ${name}")
        return getRootDir() + File.separator + name
    }

    fun getSavedFileList(callback: ICallback) {
        val rootDir = getRootDir()
        val dir = File(rootDir)
        val result = JSONObject()
        val finFileList = JSONArray()
        dir.listFiles()?.forEach {
            // Every entry in the store directory is listed by name, subdirectories included; a
            // null listFiles result gives an empty list.
            finFileList.put(toFinFilePath(it))
        }

        try {
            result.put("fileList", finFileList)
            callback.onSuccess(result)
        } catch (e: JSONException) {
            FinAppTrace.e("FileModuleHandler", "getSavedFileList assemble result exception!")
            callback.onFail()
        }
    }

    private fun toFinFilePath(file: File) = "finfile://${file.name}"

    private fun isWithinDir(dir: String, path: String): Boolean {
        return try {
            val base = File(dir).canonicalFile
            val target = File(path).canonicalFile
            // Appending the separator keeps "/x/store2" from matching "/x/store" and makes the
            // directory itself count as outside. Canonical paths resolve "..", so "<root>/../x"
            // fails.
            target.path.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            // A path that cannot be canonicalized is treated as outside.
            false
        }
    }

    private fun getRootDir(): String {
        val rootDir = mApiListener.getAppConfig().getMiniAppStorePath(context)
        // Creates the store directory on first use, so later listing and copying find it in place.
        File(rootDir).apply {
            if (!exists()) {
                mkdirs()
            }
        }
        return File(rootDir).absolutePath
    }

    private fun isStorageWithinLimit(rootDir: String, tempFilePath: String): Boolean {
        val storageSize = FileSizeUtil.getFileOrDirSize(rootDir, 3)
        val fileSize = FileSizeUtil.getFileOrDirSize(tempFilePath, 3)
        // Compares the summed sizes that FileSizeUtil reports for argument 3 with 10.0; for
        // example, 9.5 already stored plus 0.6 for the new file gives 10.1, which is rejected.
        if (storageSize + fileSize > 10.0) {
            FinAppTrace.e("FileModuleHandler", "storage dir > 10.0")
            return false
        }
        return true
    }

    fun chooseFile(param: JSONObject, callback: ICallback) {
        // Without an Activity the call returns at once and the callback is never invoked.
        val activity = context as? Activity ?: return

        activity.requestPermissions(
            arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
            action = {
                if (!param.isEmpty()) {
                    val count = param.optInt("count")
                    val type = param.optString("type")
                    val extension = param.optJSONArray("extension")

                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    // Multiple selection is allowed only when count is above 1; the picker does
                    // not cap the number chosen.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1)
                    val mimeType = when (type) {
                        "image" -> "image/*"
                        "video" -> "video/*"
                        "file" -> "application/*"
                        else -> "*/*"
                    }
                    intent.type = mimeType
                    // Request code 1 is the code that onActivityResult checks for.
                    activity.startActivityForResult(intent, 1)
                }
            },
            deny = {
                callback.onFail()
            },
            deniedAgain = {
                callback.onFail()
            })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        // Results for other request codes are ignored without calling the callback.
        if (requestCode != 1) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            // Items are taken from the intent, and if it yields none, from its extras bundle.
            val mediaItems = MediaItem.fromIntent(data).let {
                if (it.isNullOrEmpty()) {
                    MediaItem.fromBundle(data?.extras)
                } else {
                    it
                }
            }
            // URIs are resolved on the calling thread, and only the copying and result building
            // move to the executor.
            MediaItem.resolveAll(context, mediaItems).run {
                executor.execute {
                    handleChooseMessageFileResult(this, callback)
                }
            }
        } else {
            callback.onFail()
        }
    }

    private fun handleChooseMessageFileResult(
        mediaItems: List<MediaItem>,
        callback: ICallback
    ) {
        try {
            val result = JSONObject()
            val tempFiles = JSONArray()

            for (it in mediaItems) {
                val mimeType = it.getMimeType(context)

                // Any MIME type that is neither image nor video, or a missing one, is reported as
                // "file".
                val type = when {
                    mimeType?.startsWith("image") == true -> {
                        "image"
                    }
                    mimeType?.startsWith("video") == true -> {
                        "video"
                    }
                    else -> {
                        "file"
                    }
                }

                val uriInfo = UriResolver.resolve(context, it.getUri(), mimeType)

                // Each copy is named from the current time in milliseconds plus an extension
                // derived from the MIME type.
                var fileName = "tmp_" + System.currentTimeMillis()
                var extension =
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                // When MimeTypeMap knows no extension, the subtype after the last slash is used,
                // so "application/x-foo" gives "x-foo".
                if (extension.isNullOrBlank()) {
                    if (mimeType.lastIndexOf("/") >= 0) {
                        extension = mimeType.substring(mimeType.lastIndexOf("/") + 1)
                    }
                }
                if (!extension.isNullOrBlank()) {
                    fileName += ".$extension"
                }
                val savedPath = FileUtil.copyFileToDir(
                    uriInfo?.path,
                    mApiListener.getAppConfig().getMiniAppTempPath(context),
                    fileName,
                    mimeType
                )

                val savedFile = File(savedPath)

                val exists = savedFile.exists()
                FinAppTrace.e(
                    "FileModuleHandler",
                    "handleChooseMessageFileResult savedFile exists : ${exists}"
                )

                if (exists) {
                    val fileItem = JSONObject().apply {
                        put("path", "finfile://$fileName")
                        put("size", FileUtil.getFileSize(savedPath))
                        put("name", it.getName(context))
                        put("type", type)
                        put("time", savedFile.lastModified())
                    }
                    tempFiles.put(fileItem)
                    // The array is put again on each pass, so the result always holds every file
                    // added so far.
                    result.put("tempFiles", tempFiles)

                    FinAppTrace.d("FileModuleHandler", "handleChooseMessageFileResult : $tempFiles")
                } else {
                    // The first failed copy fails the whole pick and no partial list is returned,
                    // while files already copied stay in the temp directory.
                    context.runOnUiThread {
                        callback.onFail()
                    }
                    return
                }

            }

            // One answer for the whole pick, once every file is copied.
            context.runOnUiThread {
                callback.onSuccess(result)
            }

        } catch (e: Exception) {
            // Any exception, including one from a single file, fails the whole pick.
            FinAppTrace.e(
                "FileModuleHandler",
                "handleChooseMessageFileResult : ${e.localizedMessage}"
            )
            context.runOnUiThread {
                callback.onFail()
            }
        }
    }

}

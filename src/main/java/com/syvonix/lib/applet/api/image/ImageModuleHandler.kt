/*
 * Connects a mini app's image requests to Android screens. previewImage turns a JSON list of URLs
 * into MediaViewerData items and opens MediaViewerActivity at the chosen index. chooseImage shows
 * a bottom sheet of album and camera options, which start a picker with request code 1 or a
 * capture intent with request code 2. The host must pass the activity result to onActivityResult,
 * which sends the file paths to a single background thread. There buildResult copies each file
 * into the mini app temp directory and reports the paths through the callback on the UI thread.
 */
package com.syvonix.lib.applet.api.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MenuItem
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.requestPermissions
import com.kennyc.bottomsheet.BottomSheet
import com.kennyc.bottomsheet.BottomSheetListener
import com.kennyc.bottomsheet.menu.BottomSheetMenuItem
import java.io.File
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class ImageModuleHandler(private val mActivity: Activity, private val mApiListener: ApiListener) {

    /**
     * With one thread, result building runs off the UI thread, one job at a time, in the order the
     * jobs were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Set when the camera option is chosen and read for request code 2. Only one pending capture
     * is held, so a second camera choice overwrites the first.
     */
    private var cameraPath: String? = null

    fun previewImage(param: JSONObject, callback: ICallback) {
        val current = param.optString("current", "")
        val urls = param.optJSONArray("urls")

        if (null == urls || 0 == urls.length()) {
            FinAppTrace.w("ImageModuleHandler", "urls is null")
            callback.onFail()
            return
        }

        val length = urls.length()
        val tempUrls = ArrayList<String>(length)

        // This indexes tempUrls, not urls, so skipped entries shift it: for urls ["", "a", "b"]
        // with current "b", curIndex becomes 1.
        var curIndex = 0

        for (i in 0 until length) {
            val url = urls.optString(i)

            if (TextUtils.isEmpty(url)) {
                continue
            }

            // finfile:// paths are resolved against the mini app's temp directory
            val resolvedUrl = if (url.startsWith("finfile://")) {
                val tempPath = mApiListener.getAppConfig().getMiniAppTempPath(mActivity)
                val filePath = tempPath + url.substring(10)
                if (!isInsideDir(tempPath, filePath)) {
                    FinAppTrace.w("ImageModuleHandler", "url is outside temp directory")
                    continue
                }
                filePath
            } else {
                url
            }

            if (url == current) {
                curIndex = tempUrls.size
            }

            tempUrls.add(resolvedUrl)
        }

        val mediaViewerData = arrayListOf<MediaViewerData>()
        for (u in tempUrls) {
            mediaViewerData.add(MediaViewerData(1, u))
        }
        // If every entry was skipped, the viewer is still started, with an empty list and index 0.
        // The callback is only ever called on the early failure above.
        MediaViewerActivity.start(
            mActivity,
            mediaViewerData,
            curIndex,
            null,
            mApiListener.getAppConfig().getMiniAppStorePath(mActivity)
        )
    }

    private fun isInsideDir(base: String, path: String): Boolean {
        return try {
            val baseDir = File(base).canonicalPath
            val target = File(path).canonicalPath
            // The trailing separator stops a sibling such as "/data/app2" from matching base
            // "/data/app". Equal paths count as inside.
            target == baseDir || target.startsWith(baseDir + File.separator)
        } catch (e: Exception) {
            // Any error while resolving canonical paths is treated as outside.
            false
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        // Any result other than RESULT_OK is reported as a cancel, whatever the request code. An
        // OK result with an unknown code calls nothing.
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel()
            return
        }

        when (requestCode) {
            1 -> {
                if (null == data) {
                    callback.onFail()
                    return
                }

                // A multi-select picker returns its items in clipData, and a single pick returns
                // data.data. Paths may be null, and buildResult skips them.
                val paths = if (data.clipData != null) {
                    val clipData = data.clipData!!
                    (0 until clipData.itemCount).map {
                        data.clipData!!.getItemAt(it)
                    }.map {
                        FileUtil.getPathFromUri(mActivity, it.uri)
                    }
                } else {
                    listOf(FileUtil.getPathFromUri(mActivity, data.data))
                }

                // Hashing and copying files can be slow, so they run on the executor rather than
                // in the result handler.
                executor.execute(Runnable {
                    buildResult(paths, callback)
                })
            }
            2 -> {
                // An empty cameraPath means no capture target was prepared before the camera
                // started.
                if (TextUtils.isEmpty(cameraPath)) {
                    callback.onFail()
                    return
                }
                val paths = arrayListOf<String?>()
                paths.add(cameraPath)
                executor.execute(Runnable {
                    buildResult(paths, callback)
                })
            }
        }
    }

    private fun buildResult(paths: List<String?>, callback: ICallback) {
        val tempFilePaths = JSONArray()
        val tempFiles = JSONArray()
        try {
            paths.forEach {
                // Null or blank paths are skipped without notice, so the result arrays can be
                // shorter than the list of picked items.
                if (!it.isNullOrBlank()) {
                    val tempFile = JSONObject()

                    // The name is "tmp_" plus the MD5 from FileUtil.getFileMD5 plus whatever
                    // getFileExtension returns, appended as-is.
                    val name = "tmp_" + FileUtil.getFileMD5(File(it)) + FileUtil.getFileExtension(it)
                    val to = File(mApiListener.getAppConfig().getMiniAppTempPath(mActivity), name)

                    if (FileUtil.copyFile(it, to.absolutePath)) {
                        tempFilePaths.put("finfile://$name")
                        tempFile.put("path", "finfile://$name")
                        tempFile.put("size", FileUtil.getFileSize(to.absolutePath))
                    } else {
                        tempFilePaths.put("file:$it")
                        tempFile.put("path", "file:$it")
                        tempFile.put("size", FileUtil.getFileSize(it))
                    }

                    tempFiles.put(tempFile)
                }
            }

            val res = JSONObject()
            res.put("tempFilePaths", tempFilePaths)
            res.put("tempFiles", tempFiles)
            // Both success and failure are delivered on the UI thread, because this method runs on
            // the executor.
            mActivity.runOnUiThread { callback.onSuccess(res) }
        } catch (e: Exception) {
            FinAppTrace.e("ImageModuleHandler", "chooseImage assemble result exception!")
            mActivity.runOnUiThread { callback.onFail() }
        }
    }

    fun chooseImage(param: JSONObject, callback: ICallback) {
        val sources = param.optJSONArray("sourceType")

        // A missing or empty sourceType list fails before any sheet is shown.
        if (null == sources) {
            callback.onFail()
            return
        }

        val length = sources.length()
        if (length < 1) {
            callback.onFail()
            return
        }

        val menuList = mutableListOf<MenuItem>()

        // Each item id is its index in sourceType. Values other than "album" and "camera" get no
        // menu item.
        for (i in 0 until length) {
            val source = sources.optString(i)
            if ("album" == source) {
                menuList.add(
                    BottomSheetMenuItem(mActivity, i, mActivity.getString(R.string.fin_applet_album), null)
                )
            } else if ("camera" == source) {
                menuList.add(
                    BottomSheetMenuItem(mActivity, i, mActivity.getString(R.string.fin_applet_camera), null)
                )
            }
        }

        // Giving the cancel item the id length keeps it clear of the source indices 0 to length-1.
        menuList.add(
            BottomSheetMenuItem(mActivity, length, mActivity.getString(R.string.fin_applet_cancel), null)
        )

        param.optInt("count", 9)

        val bottomSheetDialog = BottomSheet.Builder(mActivity).setMenuItems(menuList).setListener(object : BottomSheetListener {
            override fun onSheetShown(bottomSheet: BottomSheet, `object`: Any?) {

            }

            override fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, `object`: Any?) {
                // The choice is made by comparing the item title with the localized strings, not
                // by its id. The cancel item matches neither, and onSheetDismissed is empty, so
                // cancelling calls no callback.
                val title = menuItem.title.toString()
                if (mActivity.getString(R.string.fin_applet_album) == title) {
                    mActivity.requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        action = {
                            Intent(Intent.ACTION_GET_CONTENT).apply {
                                type = "image/*"
                                // Allowing multiple images is why the result for code 1 may come
                                // back in clipData.
                                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                                // Request code 1 sends the result to the album branch of
                                // onActivityResult.
                                mActivity.startActivityForResult(this, 1)
                            }
                        },
                        deny = {
                            callback.onFail()
                        },
                        deniedAgain = {
                            callback.onFail()
                        }
                    )
                } else if (mActivity.getString(R.string.fin_applet_camera) == title) {
                    mActivity.requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        action = {
                            val file: File
                            var uri: Uri
                            when {
                                // From Android Q onward, the photo target is a MediaStore URI, and
                                // cameraPath is resolved back from it through FileUtil.
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                    uri = FileUtil.createMediaUri(
                                        mActivity,
                                            "${System.currentTimeMillis()}.jpg",
                                        "image/jpg"
                                    )
                                    cameraPath = FileUtil.getPathFromUri(mActivity, uri)
                                }
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                                    file = FileUtil.createFile("${System.currentTimeMillis()}.jpg")
                                    uri = FileUtil.getUriForFile(mActivity, file)
                                    cameraPath = file.absolutePath
                                }
                                else -> {
                                    file = FileUtil.createFile("${System.currentTimeMillis()}.jpg")
                                    // Before N, a plain file URI can be given to the camera app.
                                    uri = Uri.fromFile(file)
                                    cameraPath = file.absolutePath
                                }
                            }

                            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                                .apply {
                                    // Request code 2 sends the result to the camera branch, which
                                    // reads cameraPath.
                                    mActivity.startActivityForResult(this, 2)
                                }
                        },
                        deny = {
                            callback.onFail()
                        },
                        deniedAgain = {
                            callback.onFail()
                        }
                    )
                }
            }

            override fun onSheetDismissed(bottomSheet: BottomSheet, `object`: Any?, dismissEvent: Int) {

            }
        })

        bottomSheetDialog.show()
    }
}

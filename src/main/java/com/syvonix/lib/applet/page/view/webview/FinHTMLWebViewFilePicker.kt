package com.syvonix.lib.applet.page.view.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * 网页 <input type="file"> 的文件选择
 *
 * The host must pass its onActivityResult on to [onActivityResult].
 */
class FinHTMLWebViewFilePicker(private val activity: Activity) {
    companion object {
        const val REQ_CODE_FILE_CHOOSER = 1
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Starts a chooser for the files the page accepts. Returns false, without touching
     * filePathCallback, when there is no callback or no app to pick with.
     */
    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        if (filePathCallback == null) return false
        // A chooser still open gives way to the new one.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = null

        val contentIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE)
        val acceptTypes = fileChooserParams.acceptTypes?.filter { it.isNotBlank() }.orEmpty()
        when (acceptTypes.size) {
            0 -> contentIntent.type = "*/*"
            1 -> contentIntent.type = acceptTypes[0]
            else -> {
                contentIntent.type = "*/*"
                contentIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes.toTypedArray())
            }
        }
        if (fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            contentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        val chooser = Intent.createChooser(contentIntent, fileChooserParams.title)
        return try {
            activity.startActivityForResult(chooser, REQ_CODE_FILE_CHOOSER)
            this.filePathCallback = filePathCallback
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Gives the chosen files to the waiting page; null when the user picked nothing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQ_CODE_FILE_CHOOSER) return
        val callback = filePathCallback ?: return
        filePathCallback = null
        callback.onReceiveValue(if (resultCode == Activity.RESULT_OK) chosenUris(data) else null)
    }

    private fun chosenUris(data: Intent?): Array<Uri>? {
        if (data == null) return null
        val clipData = data.clipData
        if (clipData != null && clipData.itemCount > 0) {
            val uris = (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
            if (uris.isNotEmpty()) return uris.toTypedArray()
        }
        val uri = data.data ?: return null
        return arrayOf(uri)
    }
}

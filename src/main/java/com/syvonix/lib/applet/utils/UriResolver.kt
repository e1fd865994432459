package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * 把选择的 Uri 解析为可读的文件
 */
object UriResolver {

    class UriInfo(val path: String?)

    /**
     * The file of uri: its own path when there is one, otherwise a copy of its content in the cache
     * directory; null when it cannot be read.
     */
    fun resolve(context: Context, uri: Uri, mimeType: String?): UriInfo? {
        val path = FileUtil.getPathFromUri(context, uri)
        if (path != null && File(path).canRead()) return UriInfo(path)
        return try {
            val copy = File(context.cacheDir, "uri_" + System.currentTimeMillis())
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { FileOutputStream(copy).use { output -> it.copyTo(output) } }
            UriInfo(copy.absolutePath)
        } catch (e: Exception) {
            null
        }
    }
}

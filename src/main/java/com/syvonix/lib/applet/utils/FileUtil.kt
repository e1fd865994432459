package com.syvonix.lib.applet.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.syvonix.lib.applet.util.fileExt
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest

/**
 * 小程序的文件工具
 */
object FileUtil {

    /**
     * Authority of the FileProvider declared in the manifest: "<package>.finapplet.fileprovider".
     */
    private const val PROVIDER_SUFFIX = ".finapplet.fileprovider"

    /**
     * The extension of path with its dot, e.g. ".jpg"; "" when it has none.
     */
    @JvmStatic
    fun getFileExtension(path: String): String = path.fileExt()?.let { ".$it" }.orEmpty()

    @JvmStatic
    fun getFileMD5(file: File): String = digest(file, "MD5")

    @JvmStatic
    fun getFileSHA1(path: String): String = digest(File(path), "SHA-1")

    private fun digest(file: File, algorithm: String): String {
        val messageDigest = MessageDigest.getInstance(algorithm)
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read >= 0) {
                messageDigest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return messageDigest.digest().toHex()
    }

    /**
     * Copies the file from to the path to, creating its directory; false when it fails.
     */
    @JvmStatic
    fun copyFile(from: String, to: String): Boolean = try {
        val target = File(to)
        target.parentFile?.mkdirs()
        File(from).inputStream().use { input -> FileOutputStream(target).use { input.copyTo(it) } }
        true
    } catch (e: IOException) {
        false
    }

    /**
     * Copies srcPath into dir as fileName and returns the path of the copy, which does not exist
     * when the copy failed.
     */
    @JvmStatic
    fun copyFileToDir(srcPath: String?, dir: String, fileName: String, mimeType: String?): String {
        val target = File(dir, fileName)
        if (!srcPath.isNullOrBlank()) {
            copyFile(srcPath, target.absolutePath)
        }
        return target.absolutePath
    }

    /**
     * Bytes of the file at path; 0 when there is none.
     */
    @JvmStatic
    fun getFileSize(path: String): Long = File(path).length()

    /**
     * The file path of uri: its path for file: uris, the media store's DATA column for content:
     * uris; null when there is none.
     */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if ("file" == uri.scheme) return uri.path
        @Suppress("DEPRECATION")
        val column = MediaStore.MediaColumns.DATA
        return try {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A new media store entry named name (an image, or a video for video/ types) to capture into.
     */
    @JvmStatic
    fun createMediaUri(context: Context, name: String, mimeType: String): Uri {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        val collection = if (mimeType.startsWith("video")) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        return context.contentResolver.insert(collection, values)
            ?: throw IOException("media store refused $name")
    }

    /**
     * A file named name in the shared camera directory (not created yet).
     */
    @JvmStatic
    fun createFile(name: String): File {
        @Suppress("DEPRECATION")
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        dir.mkdirs()
        return File(dir, name)
    }

    /**
     * A content: uri of file for other apps, through the app's FileProvider.
     */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + PROVIDER_SUFFIX, file)

    @JvmStatic
    fun saveBitmap(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
    }
}

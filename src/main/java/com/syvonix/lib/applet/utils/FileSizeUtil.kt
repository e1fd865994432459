package com.syvonix.lib.applet.utils

import java.io.File

object FileSizeUtil {

    /**
     * Bytes of file, or of everything in it when it is a directory.
     */
    fun getFileSize(file: File): Long {
        if (!file.exists()) return 0L
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { getFileSize(it) } ?: 0L
    }

    /**
     * Size of the file or directory at path in the unit given: 1 B, 2 KB, 3 MB, 4 GB.
     */
    fun getFileOrDirSize(path: String, unit: Int): Double {
        val bytes = getFileSize(File(path)).toDouble()
        return when (unit) {
            2 -> bytes / 1024
            3 -> bytes / (1024 * 1024)
            4 -> bytes / (1024 * 1024 * 1024)
            else -> bytes
        }
    }
}

package com.syvonix.mop.plugins.core.util.common

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object CommonUtils {

    /**
     * True when path is a directory, creating it when it is missing.
     */
    fun createOrExistsDir(path: String): Boolean {
        val dir = File(path)
        return if (dir.exists()) dir.isDirectory else dir.mkdirs()
    }

    fun getNowString(format: SimpleDateFormat): String = format.format(Date())
}

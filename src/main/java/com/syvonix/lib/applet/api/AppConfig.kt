package com.syvonix.lib.applet.api

import android.content.Context
import java.io.File

/**
 * 小程序的文件目录：files/finapplet/<appId>/temp 存临时文件（finfile:// 路径），store 存保存的文件
 *
 * The paths end with a separator, so a finfile:// name can be appended to them.
 */
class AppConfig(private val appId: String, private val userId: String?) {

    fun getMiniAppTempPath(context: Context): String = dir(context, appId, "temp")

    fun getMiniAppStorePath(context: Context): String = dir(context, appId, "store")

    /**
     * The temp directory of the signed-in user, or the applet's when there is none.
     */
    fun getMiniAppTempPathWithUserId(context: Context): String =
        if (userId.isNullOrBlank()) getMiniAppTempPath(context) else dir(context, "$appId/$userId", "temp")

    private fun dir(context: Context, path: String, name: String): String {
        val dir = File(context.filesDir, "finapplet/$path/$name")
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}

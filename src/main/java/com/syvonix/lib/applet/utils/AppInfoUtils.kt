package com.syvonix.lib.applet.utils

import android.content.Context
import android.content.pm.PackageManager

object AppInfoUtils {

    /**
     * The host app's package name.
     */
    fun getAppCodeName(context: Context): String? = context.packageName

    /**
     * The host app's version name; null when the package manager does not know it.
     */
    fun getAppVersion(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/*
 * Context helpers for showing a short toast on the main thread, reading screen size and status bar
 * height, and setting transition animations when the context is an Activity.
 */
package com.syvonix.lib.applet.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import org.jetbrains.anko.runOnUiThread

internal fun Context.toastOnUiThread(message: CharSequence) {
    runOnUiThread {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
    }
}

fun Context.screenHeight(): Int = this.resources.displayMetrics.heightPixels

fun Context.screenWidth(): Int = this.resources.displayMetrics.widthPixels

fun Context.getStatusBarHeightInPixel(): Int {
    val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
    // The identifier is 0 when the system dimension is not found, so the height falls back to 0.
    return if (resourceId > 0) this.resources.getDimensionPixelSize(resourceId) else 0
}

/**
 * Does nothing for contexts that are not an Activity.
 */
fun Context.overridePendingTransition(enterAnim: Int, exitAnim: Int) {
    (this as? Activity)?.overridePendingTransition(enterAnim, exitAnim)
}

/*
 * Intent helpers for adding flags conditionally and starting activities from any context.
 */
package com.syvonix.lib.applet.util

import android.content.Context
import android.content.Intent
import android.app.Activity

internal fun Intent.addFlagsIf(flags: Int, predicate: () -> Boolean): Intent {
    if (predicate()) addFlags(flags)
    return this
}

fun Intent.startBy(context: Context) {
    val isActivity = context is Activity
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
    // flag is added only in that case.
    addFlagsIf(Intent.FLAG_ACTIVITY_NEW_TASK) { !isActivity }.also(context::startActivity)
}

fun Intent.singleTask(): Intent = this.apply {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
}

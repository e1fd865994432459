/*
 * Forwards debug, warning and error messages to Android's Log under the given tag, and a null
 * message is logged as the text "null".
 */
package com.syvonix.lib.applet.client

import android.util.Log

/**
 * 日志
 */
object FinAppTrace {

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun w(tag: String, msg: String?) {
        Log.w(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }
}

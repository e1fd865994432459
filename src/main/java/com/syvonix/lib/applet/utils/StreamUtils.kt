package com.syvonix.lib.applet.utils

import java.io.Closeable
import java.io.IOException

object StreamUtils {

    /**
     * Closes each stream that is not null, ignoring the errors of closing.
     */
    @JvmStatic
    fun closeQuietly(vararg closeables: Closeable?) {
        closeables.forEach {
            try {
                it?.close()
            } catch (e: IOException) {
                // nothing left to do with a stream that fails to close
            }
        }
    }
}

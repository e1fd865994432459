/*
 * Lazily creates one shared default Gson and an "Android <release>" version string; each is built
 * by a function object on first read and reused after that.
 */
package com.syvonix.lib.applet.device

import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GlobalDeps {

    private val gsonLazy = lazy(GsonProvider)
    private val androidVersionLazy = lazy(AndroidVersionProvider)

    val gson: Gson
        get() = gsonLazy.value

    val androidSystemVersion: String
        get() = androidVersionLazy.value

    private object GsonProvider : () -> Gson {
        override fun invoke(): Gson = GsonBuilder().create()
    }

    private object AndroidVersionProvider : () -> String {
        override fun invoke(): String = "Android ${Build.VERSION.RELEASE}"
    }
}

/*
 * Holds one Gson, built on first use of the object, that handles Map<String, Any?> values through
 * MapTypeAdapter.
 */
package com.syvonix.lib.applet.storage

import com.syvonix.lib.applet.utils.MapTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object GsonHolder {

    val gson: Gson = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<Map<String, Any?>>() {}.type, MapTypeAdapter())
            .create()

}

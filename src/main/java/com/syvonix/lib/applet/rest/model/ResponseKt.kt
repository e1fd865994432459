/*
 * Parses an error response body into a Response envelope with one shared Gson instance, returning
 * null if parsing throws; also defines errcode values for comparison.
 */
@file:JvmName("ResponseKt")

package com.syvonix.lib.applet.rest.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

const val ERROR_CODE_FS_SERVICE_UNAVAILABLE = "FS_SERVICE_UNAVAILABLE"
const val ERROR_CODE_FS_COOPERATION_TERMINATED = "FS_COOPERATION_TERMINATED"

private val gson = GsonBuilder().create()
fun getResponseError(errorBody: String?): Response<Any>? {
    return try {
        // TypeToken keeps the generic Response<Any> type for Gson.
        val type = object : TypeToken<Response<Any>>() {}.type
        gson.fromJson<Response<Any>>(errorBody, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

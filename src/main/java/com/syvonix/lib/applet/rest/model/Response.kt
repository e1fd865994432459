/*
 * Generic response envelope; isOk needs errcode exactly OK and non-null data.
 */
package com.syvonix.lib.applet.rest.model

data class Response<T>(val errcode: String, val error: String, val data: T) {
    fun isOk() = errcode == "OK" && data != null
}

package com.syvonix.lib.applet.utils

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 接口请求的头部与发送
 */
object HeaderUtils {

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The keys of json with their values as text; empty for null.
     */
    @JvmStatic
    fun toStringMap(json: JSONObject?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        json?.keys()?.forEach { key ->
            map[key] = json.opt(key)?.toString().orEmpty()
        }
        return map
    }

    /**
     * Sends request on the shared client; callback runs on OkHttp's threads.
     */
    @JvmStatic
    fun enqueue(request: Request, callback: Callback) {
        client.newCall(request).enqueue(callback)
    }
}

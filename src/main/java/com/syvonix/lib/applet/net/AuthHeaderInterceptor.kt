/*
 * Adds the SDK key and encryption-type headers to every outgoing request, using an empty key and
 * "MD5" when no config is set; the URL is rebuilt unchanged.
 */
package com.syvonix.lib.applet.net

import okhttp3.Interceptor
import okhttp3.Response

internal object AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalUrl = request.url().newBuilder().build()

        val newRequest = request.newBuilder()
            .addHeader("mop-sdk-key", RetrofitManager.peekConfig?.appKey ?: "")
            .addHeader("mop-encryption-type", RetrofitManager.peekConfig?.encryptionType ?: "MD5")
            .url(originalUrl)
            .build()
        return chain.proceed(newRequest)
    }
}

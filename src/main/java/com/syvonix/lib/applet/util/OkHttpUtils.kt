/*
 * Makes the builder log full HTTP bodies only in debug mode; otherwise returns it unchanged.
 */
package com.syvonix.lib.applet.util

import com.syvonix.lib.applet.client.FinAppClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

fun OkHttpClient.Builder.addNetworkInterceptor(): OkHttpClient.Builder {
    if (FinAppClient.finAppConfig?.isDebugMode == true) {
        return addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
    }
    return this
}

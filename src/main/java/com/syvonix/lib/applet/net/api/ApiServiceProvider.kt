/*
 * Creates a new ApiService proxy from the current shared Retrofit instance on every call.
 */
package com.syvonix.lib.applet.net.api

import com.syvonix.lib.applet.net.RetrofitManager

object ApiServiceProvider {

    fun createApiService(): ApiService {
        return RetrofitManager.peekRetrofit.create(ApiService::class.java)
    }

}

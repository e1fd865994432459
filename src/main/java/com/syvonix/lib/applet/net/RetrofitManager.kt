/*
 * Holds one lazily built Retrofit instance shared by the API layer. buildRetrofit sets up the
 * OkHttp client with timeouts, the auth-header interceptor, optional body logging and, below API
 * 21, a TLSv1.2 socket factory. It then binds that client to the base URL from the current config.
 * resetRetrofit only drops the cached instance, so the next access rebuilds everything from
 * whatever config is current then.
 */
package com.syvonix.lib.applet.net

import android.os.Build
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    @Volatile
    private var retrofit: Retrofit? = null
    /**
     * Replaced on each rebuild, and written only while the lock is held.
     */
    private var okHttpClient: OkHttpClient? = null
    private val lock = Any()

    private val config: FinAppConfig?
        get() = FinAppClient.finAppConfig

    internal val peekConfig: FinAppConfig?
        inline get() = config

    internal val peekRetrofit: Retrofit
        inline get() = buildRetrofit()

    /**
     * Double-checked locking: because the field is volatile, the fast path can skip the lock once
     * the instance is built.
     */
    private fun buildRetrofit(): Retrofit {
        if (retrofit == null) {
            synchronized(lock) {
                if (retrofit == null) {
                    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(AuthHeaderInterceptor)

                    // Body logging is added only if the config is in debug mode at build time; a
                    // later change takes effect only after resetRetrofit.
                    if (config?.isDebugMode == true) {
                        val interceptor = HttpLoggingInterceptor()
                        interceptor.level = HttpLoggingInterceptor.Level.BODY
                        builder.addNetworkInterceptor(interceptor)
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        // If the factory cannot be created, the stack trace is printed and the
                        // platform's default factory stays in use.
                        try {
                            builder.sslSocketFactory(TlsSocketFactory())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    okHttpClient = builder.build()
                    val built = Retrofit.Builder()
                        .client(okHttpClient!!)
                        .baseUrl(getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                    retrofit = built
                    return built
                }
            }
        }
        // Reached when another thread built the instance first; if a reset cleared it in between,
        // this builds it again.
        return retrofit ?: buildRetrofit()
    }

    fun getBaseUrl(): String {
        // The two parts are joined with no separator, and Retrofit rejects a base URL that does
        // not end in "/".
        return config?.apiUrl + config?.apiPrefix
    }

    fun resetRetrofit() {
        retrofit = null
    }

}

/*
 * Declares the runtime endpoints that Retrofit turns into calls on the shared client. The GET
 * methods get timestamp (in seconds), a random uuid and sign from default arguments. Kotlin
 * evaluates these at call time in declaration order, so the signature covers exactly the values
 * sent. The POST methods carry only a body and rely on the interceptor's headers. Each method
 * returns an RxJava type, so nothing is sent until it is subscribed.
 */
package com.syvonix.lib.applet.net.api

import com.syvonix.lib.applet.net.ApiUtils
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchReq
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchResp
import com.syvonix.lib.applet.rest.model.GrayAppletVersionReq
import com.syvonix.lib.applet.rest.model.LicenseConfigCipherText
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.rest.model.Response
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * The signed string must list the query values in this order. For example,
     * "isSign=0&timestamp=10&uuid=u&secret=<appSecret>".
     */
    @GET("runtime/control/config-info")
    fun getLicenseConfig(
        @Query("isSign") sign: Int = 0,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") encryptText: String =
            ApiUtils.sign("isSign=$sign", "timestamp=$timestamp", "uuid=$uuid")
    ): Single<Response<LicenseConfigCipherText>>

    /**
     * The signature covers only timestamp and uuid; the appId and version path values are not part
     * of it.
     */
    @GET("runtime/app/{appId}/{version}")
    fun getAppletInfo(
        @Path("appId") appId: String,
        @Path("version") version: Int,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") encryptText: String =
            ApiUtils.sign("timestamp=$timestamp", "uuid=$uuid")
    ): Single<Response<FinStoreApp>>

    @POST("runtime/data-report/apm/private")
    fun reportPrivate(@Body params: PrivateReportReq): Completable

    @POST("runtime/gray-release/app")
    fun getGrayAppletVersion(@Body params: GrayAppletVersionReq): Single<Response<FinStoreApp>>

    @POST("runtime/gray-release/batch/app")
    fun getGrayAppletVersionBatch(@Body params: GrayAppletVersionBatchReq): Single<Response<GrayAppletVersionBatchResp>>

    /**
     * sdkVersion has no default and follows a defaulted parameter, so callers pass it by name to
     * keep the "Android" default for sdkPlat. All four query values are signed in the order they
     * are sent.
     */
    @GET("runtime/latest-basic-pack")
    fun getLatestFrameworkInfo(
        @Query("sdkPlat") platform: String = "Android",
        @Query("sdkVer") sdkVersion: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") encryptText: String =
            ApiUtils.sign(
                "sdkPlat=$platform",
                "sdkVer=$sdkVersion",
                "timestamp=$timestamp",
                "uuid=$uuid"
            )
    ): Single<Response<FrameworkInfo>>

}

/*
 * Sends app, framework, device and environment details to an APM endpoint taken from the license
 * config, but only when they differ from the last record the server accepted. reportIfChanged
 * checks the endpoint and the debug-SDK flag, builds the record and compares its JSON with the
 * copy kept in preferences. sendReport cancels any call still in flight, then signs the record and
 * posts it asynchronously. The shared callback saves the request's tagged record as the new
 * baseline only on HTTP 200 and sends network failures to the event recorder. A record that fails
 * is therefore sent again the next time reportIfChanged runs.
 */
package com.syvonix.lib.applet.report

import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.URLUtil
import com.syvonix.finochat.sdkcore.client.FinoChatSDKCoreClient
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.device.DeviceIdManager
import com.syvonix.lib.applet.device.GlobalDeps
import com.syvonix.lib.applet.device.LicenseConfigManager
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.modules.report.model.CommonAppInfo
import com.syvonix.lib.applet.modules.report.model.CommonDeviceInfo
import com.syvonix.lib.applet.modules.report.model.CommonReportRecord
import com.syvonix.lib.applet.modules.report.model.EnvInfo
import com.syvonix.lib.applet.net.ApiUtils
import com.syvonix.lib.applet.rest.model.CommonReportReq
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.PreferenceDelegate
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class CommonReporter(
    private val context: Context
) {

    /**
     * Latest enqueued call, kept only so that a newer send can cancel it.
     */
    private var reportCall: Call? = null
    /**
     * JSON of the last record answered with HTTP 200, kept in preferences; it starts as "", which
     * never equals a serialised record, so the first check always sends.
     */
    private var lastCommonReportData: String by PreferenceDelegate(context, "lastCommonReportData", "")

    private val mediaTypeJson by lazy {
        MediaType.parse("application/json; charset=utf-8")
    }

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        .build()

    /**
     * One shared callback; it reads the URL and record from the call it is given, since an earlier
     * call may still finish after a newer send.
     */
    private val reportCallback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            val message = e.message
            FinAppTrace.e("CommonReporter", "okHttpCallback : ${e.localizedMessage}")
            recordReport(call.request().url().toString(), message ?: "")
        }

        override fun onResponse(call: Call, response: Response) {
            if (response.code() != HttpURLConnection.HTTP_OK) {
                Log.e("CommonReporter", response.toString())
            } else {
                FinAppTrace.d("CommonReporter", "report succeed")
                //将上一次数据缓存
                lastCommonReportData = GlobalDeps.getGSon2().toJson(call.request().tag())
            }
            // Closed on both branches so the connection is released whatever the status.
            response.close()
        }

    }

    private val finAppConfig: FinAppConfig?
        get() = FinAppClient.getFinAppConfig()

    private val sdkKeys: Map<String, String>
        get() {
            val licenseService = FinoChatSDKCoreClient.getInstance().finoLicenseService()
            // The encryption type "SM" selects the SMx key pair; any other value, or a missing
            // config, uses the default key pair.
            return when (finAppConfig?.encryptionType) {
                "SM" -> licenseService.sdkKeyBySMx
                else -> licenseService.sdkKey
            }
        }

    /**
     * 上报公共参数
     */
    fun reportIfChanged() {
        // The result is null unless a license config exists with openCommonAPM true, and
        // isNetworkUrl rejects null, so the method returns early.
        val commonAPMUrl = LicenseConfigManager.instance.getLicenseConfig()?.config?.let { config ->
            if (config.openCommonAPM == true) config.commonAPMUrl else null
        }

        if (!URLUtil.isNetworkUrl(commonAPMUrl)) return
        if (!ApiUtils.isDebugSdkEnabled()) return

        val commonReportRecord = buildRecord(commonAPMUrl ?: "")

        //与上次数据比较，变化则上报
        if (GlobalDeps.getGSon2().toJson(commonReportRecord) == lastCommonReportData) {
            FinAppTrace.d("CommonReporter", "common info does not change")
            return
        }

        sendReport(commonReportRecord)
    }

    private fun buildRecord(commonAPMUrl: String): CommonReportRecord {
        var commonAPMUrl = commonAPMUrl
        commonAPMUrl = if (commonAPMUrl.startsWith("http://")) {
            "http://" + commonAPMUrl.substring("http://".length).substringBefore("/")
        } else if (commonAPMUrl.startsWith("https://")) {
            "https://" + commonAPMUrl.substring("https://".length).substringBefore("/")
        } else {
            commonAPMUrl
        }

        //框架信息上报公共参数
        val frameworkInfoStr = FrameworkManager().getFrameworkInfo(context).orEmpty()
        // An empty or unparsable framework string leaves frameworkInfo null, so the framework
        // version is reported as "".
        val frameworkInfo: FrameworkInfo? = try {
            GlobalDeps.getGSon2().fromJson(frameworkInfoStr, FrameworkInfo::class.java)
        } catch (e: Exception) {
            null
        }

        val commonAppInfo = CommonAppInfo(
            AppInfoUtils.getAppVersion(context) ?: "",
            frameworkInfo?.version ?: "",
            "2.9.8"
        )
        val commonDeviceInfo = CommonDeviceInfo(
            DeviceIdManager(context).getAndroidId(),
            Build.MODEL,
            "Android",
            Build.VERSION.RELEASE
        )
        val envInfo = EnvInfo(commonAPMUrl)
        return CommonReportRecord(commonAppInfo, commonDeviceInfo, envInfo)
    }

    /**
     * 上报新数据
     * 异步上报，不关注上报结果
     */
    fun sendReport(commonReportRecord: CommonReportRecord) {
        FinAppTrace.d("CommonReporter", "report commonInfo : $commonReportRecord")

        //如果当前有上报通道，则取消
        reportCall?.cancel()

        val sdkKeys: Map<String, String> = sdkKeys

        // A missing key or secret becomes "", and the request is still sent.
        val sdkKey: String = sdkKeys["key"] ?: ""
        val sdkSecret: String = sdkKeys["secret"] ?: ""

        val request = Request.Builder()
            .header("mop-sdk-key", sdkKey)
            .header("mop-encryption-type", finAppConfig?.encryptionType ?: "MD5")
            .url("${commonReportRecord.env_info.domain}${finAppConfig?.apiPrefix}runtime/data-report/apm/common")
            .tag(commonReportRecord)
            .post(
                RequestBody.create(
                    mediaTypeJson,
                    GlobalDeps.getGSon2().toJson(CommonReportReq(commonReportRecord).apply {
                        // The signature covers the request object's own timestamp and uuid
                        // together with the SDK secret.
                        sign = ApiUtils.sign(
                            "timestamp=$timestamp",
                            "uuid=$uuid",
                            "secret=$sdkSecret"
                        )
                    })
                )
            )
            .build()
        reportCall = httpClient.newCall(request)
        reportCall?.enqueue(reportCallback)
    }

    private fun recordReport(url: String, error: String) {
        // Only the URL, the error text and the current time carry data; the other arguments are
        // fixed empty, zero and false values.
        GlobalDeps.getEventRecorder2().recordAccessException(
            "", "",
            0, false, url, error, System.currentTimeMillis()
        )
    }

    companion object {

        /**
         * Both timeouts are in seconds, matching the TimeUnit.SECONDS used when building
         * httpClient.
         */
        private const val CONNECT_TIMEOUT = 10L
        private const val READ_TIMEOUT = 10L

    }
}

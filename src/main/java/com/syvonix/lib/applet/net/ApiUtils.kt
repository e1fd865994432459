/*
 * Builds request signatures and reports failed API calls. sign joins key=value pairs, adds the app
 * secret, and digests the text with the license service or DigestUtil, depending on the configured
 * encryption type. reportRequestError turns a throwable into a message for the event recorder.
 */
package com.syvonix.lib.applet.net

import com.syvonix.finochat.sdkcore.client.FinoChatSDKCoreClient
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.device.GlobalDeps
import com.syvonix.lib.applet.device.LicenseConfigManager
import com.syvonix.lib.applet.utils.DigestUtil
import java.net.SocketTimeoutException
import java.util.Locale
import retrofit2.HttpException

object ApiUtils {

    fun sign(vararg params: String): String {
        var unsignedText = params.joinToString("&")
        // The secret is added only when no pair already carries it, so sign("a=1", "b=2") digests
        // "a=1&b=2&secret=<appSecret>". With no config, the secret value is empty.
        if (!unsignedText.contains("&secret=")) {
            unsignedText += "&secret=${FinAppClient.finAppConfig?.appSecret ?: ""}"
        }
        // Only "SM" uses the license service; a null config or any other type falls through to
        // DigestUtil.
        val sign: String = when (FinAppClient.finAppConfig?.encryptionType) {
            "SM" -> {
                FinoChatSDKCoreClient.getInstance().finoLicenseService()
                    .messageDigest(unsignedText)
            }
            else -> {
                DigestUtil.digest(unsignedText)
            }
        }
        return sign.toUpperCase(Locale.getDefault())
    }

    fun isDebugSdkEnabled(): Boolean = LicenseConfigManager.isApiUrlAllowed()

    fun isConfigInfoPath(apiPath: String): Boolean {
        // This is a plain substring test, so any path containing this segment matches.
        return apiPath.contains("runtime/control/config-info")
    }

    fun reportRequestError(restApiPath: String, throwable: Throwable) {
        val errorMsg = if (throwable is HttpException) {
            // A missing response or error body gives an empty message.
            val errorBody = throwable.response()?.errorBody()?.string() ?: ""
            errorBody
        } else if (throwable is SocketTimeoutException) {
            val message: String? = throwable.localizedMessage
            if (message.isNullOrBlank()) "Socket timeout" else message
        } else {
            throwable.localizedMessage ?: ""
        }
        GlobalDeps.getEventRecorder2().recordAccessException(
            appId = "",
            launchFrom = "",
            versionType = 0,
            firstLaunch = false,
            path = restApiPath,
            errorMsg = errorMsg,
            accessTime = System.currentTimeMillis()
        )
    }

}

/*
 * Holds the license configuration, answers whether the configured API URL is allowed, and
 * refreshes the configuration from the server. The cipher text stored in preferences is decoded
 * once, when the object is first used. fetchLicenseConfig requests new cipher text on the io
 * scheduler and delivers it on the main thread to LicenseResponseConsumer. Only when that text
 * decodes to a config is it saved and made current. A failed request or an undecodable response
 * therefore leaves the previous config in place.
 */
package com.syvonix.lib.applet.device

import android.annotation.SuppressLint
import com.syvonix.finochat.sdkcore.client.FinoChatSDKCoreClient
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.net.ApiUtils
import com.syvonix.lib.applet.net.api.ApiServiceProvider
import com.syvonix.lib.applet.net.RetrofitManager
import com.syvonix.lib.applet.rest.model.LicenseConfig
import com.syvonix.lib.applet.rest.model.LicenseConfigCipherText
import com.syvonix.lib.applet.rest.model.Response
import com.syvonix.lib.applet.utils.PreferenceDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object LicenseConfigManager {
    /**
     * Needs FinAppClient.application to be set before this object is first accessed, or the !!
     * throws; an unset preference yields the blank default, which decodeLicenseConfig turns into
     * null.
     */
    private var licenseConfigPref by PreferenceDelegate(
        FinAppClient.application!!,
        "licenseConfig",
        ""
    )
    /**
     * Declared after licenseConfigPref because object properties initialize in declaration order,
     * and this initializer reads the preference.
     */
    private var currentLicenseConfig: LicenseConfig? = decodeLicenseConfig(getStoredCipherText())

    fun getLicenseConfig(): LicenseConfig? {
        return currentLicenseConfig
    }

    fun isApiUrlAllowed(): Boolean {
        val domain = currentLicenseConfig?.config?.domain

        // No domain restriction configured
        if (domain.isNullOrBlank()) {
            return true
        }

        if (domain == ".*") {
            return true
        }

        // Splits on both the ASCII comma and the full-width comma. For example, "api,test" gives
        // the patterns "api" and "test", and each pattern is searched anywhere in apiUrl without
        // anchoring.
        val regexStrList = domain.split(",", "，")

        for (regexStr in regexStrList) {
            if (".*" == regexStr) {
                return true
            }

            // With no apiUrl each remaining pattern is skipped, so only a ".*" entry can return
            // true and otherwise the loop ends with false.
            val apiUrl = FinAppClient.finAppConfig?.apiUrl ?: continue
            // A pattern that is not valid regex syntax throws PatternSyntaxException out of this
            // method.
            val regex = Regex(regexStr)
            if (regex.containsMatchIn(apiUrl)) {
                return true
            }
        }
        return false
    }

    @SuppressLint("CheckResult")
    fun fetchLicenseConfig() {
        // fullUrl is used only for the gate below and for error reporting; the request itself is
        // built by the API service.
        val fullUrl = RetrofitManager.getBaseSdkUrl() + "runtime/control/config-info"

        ApiServiceProvider.createApiService()
            .getLicenseConfig()
            .takeIf {
                // When neither check passes, takeIf yields null and the safe calls skip subscribe,
                // so the request is never sent.
                ApiUtils.isDebugSdkEnabled() || ApiUtils.isConfigInfoPath(fullUrl)
            }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(LicenseResponseConsumer(), LicenseErrorConsumer(fullUrl))
    }

    private fun decodeLicenseConfig(cipherText: String): LicenseConfig? {
        if (cipherText.isBlank()) {
            return null
        }
        val licenseService = FinoChatSDKCoreClient.getInstance().finoLicenseService()

        // The SMx decoder is tried first, and decodeKey is tried only when that result is null or
        // blank; both receive the text and its length.
        var config: String? = licenseService.decodeKeyBySMx(cipherText, cipherText.length)

        if (config.isNullOrBlank()) {
            config = licenseService.decodeKey(cipherText, cipherText.length)
        }

        if (config.isNullOrBlank()) {
            return null
        }

        // JSON that does not fit LicenseConfig prints its trace and yields null, which callers
        // treat as having no config.
        return try {
            GlobalDeps.getGSon2().fromJson(config, LicenseConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    private fun updateLicenseConfig(licenseConfig: LicenseConfigCipherText) {
        val cipherText = licenseConfig.configCipherText
        val newLicenseConfig = decodeLicenseConfig(cipherText)

        // The saved text and the in-memory config change together and only on a successful decode,
        // so they stay consistent with each other.
        if (newLicenseConfig != null) {
            saveCipherText(cipherText)
            currentLicenseConfig = newLicenseConfig
        }
    }

    private fun saveCipherText(cipherText: String) {
        licenseConfigPref = cipherText
    }

    private fun getStoredCipherText(): String {
        return licenseConfigPref
    }

    /**
     * Reports the failed request for fullUrl and logs its message; the current config is left
     * unchanged.
     */
    private class LicenseErrorConsumer(private val fullUrl: String) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            ApiUtils.reportRequestError(fullUrl, t)

            FinAppTrace.e("LicenseConfigManager", "getLicenseConfig : ${t.localizedMessage}")
        }
    }

    private class LicenseResponseConsumer<T> : Consumer<T> {
        override fun accept(t: T) {
            // The subscribe call in fetchLicenseConfig is the only user, and it supplies Response
            // items carrying LicenseConfigCipherText.
            val response = t as Response<LicenseConfigCipherText>
            LicenseConfigManager.updateLicenseConfig(response.data)
        }
    }
}

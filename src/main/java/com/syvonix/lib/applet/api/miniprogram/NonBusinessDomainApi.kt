/*
 * Answers the "getNonBusinessDomainHtmlParams" bridge event with the app's display name, its
 * avatar and a domain from the registry's domain checker. The values are filled in for a page
 * shown when content is outside the business domain.
 */
package com.syvonix.lib.applet.api.miniprogram

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.FinAppRegistry
import org.json.JSONException
import org.json.JSONObject

class NonBusinessDomainApi(
    private val activity: FinAppHomeActivity
) : BaseApi(activity) {

    override fun apis(): Array<String> {
        return arrayOf("getNonBusinessDomainHtmlParams")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getNonBusinessDomainHtmlParams" -> fetchHtmlParams(callback)
        }
    }

    private fun fetchHtmlParams(callback: ICallback) {
        val json = JSONObject()
        try {
            val appInfo = activity.getFinAppInfo()
            val appName = appInfo.appTitle
            // The title is used if present; a null or blank title falls back to the app id.
            json.put("appName", if (appName.isNullOrBlank()) appInfo.appId else appName)
            json.put("appAvatar", appInfo.appAvatar)
            // With no domain checker registered, the value is null and org.json leaves "url" out
            // of the result.
            json.put("url", FinAppRegistry.getDomainChecker()?.getCheckedDomain("business"))
            callback.onSuccess(json)
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onFail()
        }
    }

}

/*
 * Decides whether a URL is allowed for business pages, requests, uploads or downloads by matching
 * it against the applet's configured domain lists for that kind plus a shared whitelist. Each
 * check stores the last URL it was given under its kind, so getCheckedDomain can return it later.
 * Business checks let tel: links through and report any rejection as a domain event.
 */
package com.syvonix.lib.applet.domain

import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.main.AppletActivity
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import com.tencent.smtt.sdk.URLUtil
import org.json.JSONObject

internal class DomainChecker(private val activity: AppletActivity, private val appRuntimeDomain: AppRuntimeDomain?) {
    companion object {
        private const val TAG = "DomainChecker"
    }

    /**
     * Last URL checked per kind ("business", "request", "upload", "download"), stored even when it
     * was then rejected.
     */
    private val checkedDomains = mutableMapOf<String, String?>()

    fun checkBusinessDomain(checkedDomain: String?): Boolean {
        // Phone links are accepted without matching and without being stored in checkedDomains.
        if (checkedDomain?.startsWith("tel:", ignoreCase = true) == true) {
            return true
        }

        val isLegal = isLegalDomain("business", appRuntimeDomain?.business?.domains, checkedDomain)
        if (!isLegal) {
            activity.reportEvent(
                    "domain",
                    "non_business_domain",
                    try {
                        JSONObject()
                                .put("checkedDomain", checkedDomain)
                                .put("appRuntimeDomain", appRuntimeDomain?.toString() ?: "null")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        JSONObject()
                    }.toString()
            )
        }
        return isLegal
    }

    fun checkRequestDomain(checkedDomain: String?): Boolean {
        return isLegalDomain("request", appRuntimeDomain?.service?.request, checkedDomain)
    }

    fun checkUploadDomain(checkedDomain: String?): Boolean {
        return isLegalDomain("upload", appRuntimeDomain?.service?.upload, checkedDomain)
    }

    fun checkDownloadDomain(checkedDomain: String?): Boolean {
        return isLegalDomain("download", appRuntimeDomain?.service?.download, checkedDomain)
    }

    private fun isLegalDomain(type: String, domains: List<String>?, checkedDomain: String?): Boolean {
        FinAppTrace.d(TAG, "isLegalDomain : $type $domains $checkedDomain")

        // Stored before any validation, so null or rejected values are kept too.
        checkedDomains[type] = checkedDomain

        if (checkedDomain.isNullOrBlank()) {
            return false
        }

        // Rejects anything URLUtil does not count as a network URL.
        if (!URLUtil.isNetworkUrl(checkedDomain)) {
            return false
        }

        // Configured domains of this type plus the whitelisted ones
        val cfgDomains = (domains.orEmpty() + appRuntimeDomain?.whitelist?.domains.orEmpty())
        // With no configured or whitelisted domain, every URL is rejected.
        if (cfgDomains.isEmpty()) {
            return false
        }

        // The url is legal when it starts with one of the allowed domains,
        // followed by the end of the url or a path, query or fragment
        return cfgDomains.firstOrNull { matchesDomain(checkedDomain, it) }?.also {
            FinAppTrace.d(TAG, "isLegalDomain")
        } != null
    }

    private fun matchesDomain(url: String, domain: String): Boolean {
        if (!url.startsWith(domain)) {
            return false
        }
        // A domain ending in "/" already marks the boundary, so any continuation is accepted.
        if (url.length == domain.length || domain.endsWith("/")) {
            return true
        }
        return url[domain.length] in "/?#"
    }

    fun getCheckedDomain(type: String): String? {
        return checkedDomains[type]
    }
}

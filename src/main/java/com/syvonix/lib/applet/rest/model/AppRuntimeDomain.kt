package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

/**
 * The domains an applet may use: business (pages), service (request, upload, download) and a
 * whitelist that adds to every service type.
 */
data class AppRuntimeDomain(
        @SerializedName("business") val business: BusinessDomain?,
        @SerializedName("service") val service: ServiceDomain?,
        @SerializedName("whitelist") val whitelist: WhitelistDomain?
)

/**
 * Lists stay null, not empty, when their key is missing.
 */
data class ServiceDomain(
        @SerializedName("request") val request: List<String>?,
        @SerializedName("upload") val upload: List<String>?,
        @SerializedName("download") val download: List<String>?
)

package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model for a status value plus when, by whom and why it last changed; all fields nullable.
 */
data class Status(
        @SerializedName("lastUpdated") val lastUpdated: Long?,
        @SerializedName("modifiedBy") val modifiedBy: String?,
        @SerializedName("reason") val reason: String?,
        @SerializedName("value") val value: String?)

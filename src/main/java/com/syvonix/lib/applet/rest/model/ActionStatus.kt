/*
 * Gson model recording when, by whom and why an action status last changed; every field is
 * nullable.
 */
package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

data class ActionStatus(
        @SerializedName("lastUpdated") val lastUpdated: Long?,
        @SerializedName("modifiedBy") val modifiedBy: String?,
        @SerializedName("reason") val reason: String?)

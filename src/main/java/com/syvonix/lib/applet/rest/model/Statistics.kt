package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model carrying an optional ownerships count read from JSON.
 */
data class Statistics(
        @SerializedName("ownerships") val ownerships: Int?
)

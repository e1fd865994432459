/*
 * Gson model wrapping an optional list of domain strings read from JSON.
 */
package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

data class BusinessDomain(
        @SerializedName("domains") val domains: List<String>?
)

package com.syvonix.lib.applet.rest.model

/**
 * One condition of a gray release: a device or host property and its value.
 */
data class GrayAppletVersionConfig(val key: String, val value: Any)

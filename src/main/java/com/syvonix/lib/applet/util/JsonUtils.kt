/*
 * True when the JSON object has no names at all.
 */
package com.syvonix.lib.applet.util

import org.json.JSONObject

fun JSONObject.isEmpty(): Boolean = length() < 1

package com.syvonix.lib.applet.utils

import java.security.MessageDigest

object Md5Utils {

    /**
     * The MD5 of text's UTF-8 bytes as 32 lower-case hex digits.
     */
    fun getMD5String(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).toHex()
}

internal fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

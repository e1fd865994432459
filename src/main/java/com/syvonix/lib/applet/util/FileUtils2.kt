/*
 * Take a path's extension or file name from its last segment, null when blank.
 */
package com.syvonix.lib.applet.util

fun String.fileExt(): String? {
    // "a/b.tar.gz" gives "gz"; a name without a dot gives "", which becomes null.
    return substringAfterLast("/").substringAfterLast(".", "").takeIf { it.isNotBlank() }
}

fun String.fileName(): String? {
    return substringAfterLast("/").takeIf { it.isNotBlank() }
}

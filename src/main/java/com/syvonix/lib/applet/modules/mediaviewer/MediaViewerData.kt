package com.syvonix.lib.applet.modules.mediaviewer

import java.io.Serializable

/**
 * One item to view: type 1 is an image, 2 a video; url is a web address or a file path.
 */
data class MediaViewerData(val type: Int, val url: String) : Serializable

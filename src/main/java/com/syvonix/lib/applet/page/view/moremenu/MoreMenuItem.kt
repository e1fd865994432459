package com.syvonix.lib.applet.page.view.moremenu

/**
 * An item the host adds to an applet's "more" menu.
 */
data class MoreMenuItem(val id: Int, val icon: Int, val title: String, val enabled: Boolean = true)

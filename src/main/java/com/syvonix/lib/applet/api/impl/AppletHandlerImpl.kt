/*
 * Default handler that offers no menu items, user info or gray version configs, and returns null
 * for each. It ignores menu clicks and answers every share request with `onCancel`.
 */
package com.syvonix.lib.applet.api.impl

import android.graphics.Bitmap
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.sdk.api.IAppletHandler

internal class AppletHandlerImpl : IAppletHandler {

    override fun onRegisteredMoreMenuItemClicked(appId: String, id: Int) {

    }

    override fun getRegisteredMoreMenuItems(appId: String): List<MoreMenuItem>? {
        return null
    }

    override fun getUserInfo(): Map<String, String>? {
        return null
    }

    override fun getGrayAppletVersionConfigs(appId: String): MutableList<GrayAppletVersionConfig>? {
        return null
    }

    override fun shareAppMessage(
        appInfo: String,
        iconBitmap: Bitmap?,
        callback: IAppletHandler.IAppletCallback
    ) {
        callback.onCancel()
    }

}

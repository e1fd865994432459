/*
 * Declares what the host supplies to applets: extra more-menu items and their clicks, user info,
 * gray-release conditions per applet, and sharing, whose cancellation comes back through
 * IAppletCallback.
 */
package com.syvonix.lib.applet.sdk.api

import android.graphics.Bitmap
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig

/**
 * 宿主为小程序提供的处理
 */
interface IAppletHandler {

    fun onRegisteredMoreMenuItemClicked(appId: String, id: Int)

    fun getRegisteredMoreMenuItems(appId: String): List<MoreMenuItem>?

    fun getUserInfo(): Map<String, String>?

    fun getGrayAppletVersionConfigs(appId: String): MutableList<GrayAppletVersionConfig>?

    fun shareAppMessage(appInfo: String, iconBitmap: Bitmap?, callback: IAppletCallback)

    interface IAppletCallback {
        fun onCancel()
    }
}

/*
 * Sets or clears the badge on a tab bar item for the "setTabBarBadge" and "removeTabBarBadge"
 * bridge events.
 */
package com.syvonix.lib.applet.api.tabbar

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class TabBarBadgeApi(
    private val activity: FinAppHomeActivity
) : BaseApi(activity) {

    override fun apis(): Array<String> {
        return arrayOf("setTabBarBadge", "removeTabBarBadge")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "setTabBarBadge" -> setBadge(param, callback)
            "removeTabBarBadge" -> removeBadge(param, callback)
        }
    }

    private fun setBadge(param: JSONObject, callback: ICallback) {
        val length = param.length()
        // Only an empty request is rejected; a missing "index" defaults to 0 and a missing "text"
        // to an empty string.
        if (length < 1) {
            callback.onFail()
            return
        }
        val index = param.optInt("index")
        val text = param.optString("text")
        activity.setTabBarBadge(index, text)
        callback.onSuccess(null)
    }

    private fun removeBadge(param: JSONObject, callback: ICallback) {
        val length = param.length()
        if (length < 1) {
            callback.onFail()
            return
        }
        val index = param.optInt("index")
        // Removing a badge uses the same activity method as setting one, with null text.
        activity.setTabBarBadge(index, null)
        callback.onSuccess(null)
    }
}

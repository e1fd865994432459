/*
 * Answers the "getMenuButtonBoundingClientRect" event with the on-screen rectangle of the host
 * activity's menu button container. The context must be a FinAppHomeActivity that currently has
 * that container. A MenuButtonMeasurer, created on the first request, turns the container into a
 * JSON rect. Each missing piece ends in onFail.
 */
package com.syvonix.lib.applet.api.menu

import android.app.Activity
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class MenuApi(mActivity: Activity) : BaseApi(mActivity) {

    /**
     * The measurer and its display metrics are created only when the menuMeasurer getter is first
     * read.
     */
    private val menuMeasurerLazy = lazy { MenuButtonMeasurer(mActivity) }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Events other than this one fall through without any callback being invoked.
        when (event) {
            API_GET_MENU_BUTTON_BOUNDING_CLIENT_RECT -> {
                requestMenuRect(callback)
            }
        }
    }

    private fun requestMenuRect(callback: ICallback) {
        // as? yields null when the context is any other type, and the call then fails.
        val activity = context as? FinAppHomeActivity
        if (activity == null) {
            callback.onFail()
            return
        }
        val rectBtn = activity.getMenuButtonContainer()
        if (rectBtn == null) {
            callback.onFail()
            return
        }
        val rect = menuMeasurer.measureMenuButton(rectBtn)
        if (rect == null) {
            callback.onFail()
            return
        }
        callback.onSuccess(rect)
    }

    private val menuMeasurer
        get() = menuMeasurerLazy.value

    override fun apis(): Array<String> {
        return arrayOf(
            API_GET_MENU_BUTTON_BOUNDING_CLIENT_RECT
        )
    }

    companion object {
        private const val API_GET_MENU_BUTTON_BOUNDING_CLIENT_RECT = "getMenuButtonBoundingClientRect"
    }

}

/*
 * Hides the soft keyboard for the host activity when the "hideKeyboard" bridge event arrives, then
 * reports success.
 */
package com.syvonix.lib.applet.api.tabbar

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.utils.KeyboardUtils
import org.json.JSONObject

class HideKeyboardApi(
    private val activity: FinAppHomeActivity
) : BaseApi(activity) {

    override fun apis(): Array<String> {
        return arrayOf("hideKeyboard")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "hideKeyboard" -> hideSoftKeyboard(callback)
        }
    }

    private fun hideSoftKeyboard(callback: ICallback) {
        KeyboardUtils.hideSoftKeyboard(activity)
        // Success is reported right after the hide request, without checking whether a keyboard
        // was showing.
        callback.onSuccess(null)
    }
}

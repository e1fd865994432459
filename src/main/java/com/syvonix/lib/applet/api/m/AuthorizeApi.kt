package com.syvonix.lib.applet.api.m

import android.app.Activity
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class AuthorizeApi(mActivity: Activity) : BaseApi(mActivity) {
    override fun apis(): Array<String> {
        return arrayOf(API_AUTHORIZE)
    }

    /**
     * Any other event name gets no callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        if (event == API_AUTHORIZE) {
            authorize(param, callback)
        }
    }

    private fun authorize(param: JSONObject, callback: ICallback) {
    }

    companion object {
        private const val API_AUTHORIZE = "authorize"
    }
}

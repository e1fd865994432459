/*
 * Handles the "authorize" applet call. The requested scope name is turned into a scope bean, and
 * an AppletScopeManager built for the caller's appId is asked to grant it. The answer comes back
 * through AppletScopeRequestCallback and is mapped onto the applet's ICallback.
 */
package com.syvonix.lib.applet.api.m

import android.app.Activity
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.invalidScope
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback
import org.json.JSONObject

class AuthorizeApi(mActivity: Activity) : AppletApi(mActivity) {
    override fun apis(): Array<String> {
        return arrayOf(API_AUTHORIZE)
    }

    /**
     * This invoke also receives the caller's appId, which the scope manager is built with. Events
     * other than authorize get no callback at all.
     */
    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        if (event == API_AUTHORIZE) {
            authorize(appId, param, callback)
        }
    }

    /**
     * Asks for param's scope as the plugins do: success once granted (now or before), authDeny on
     * a refusal, invalidScope for a scope applets may not ask for.
     */
    private fun authorize(appId: String, param: JSONObject, callback: ICallback) {
        // optString gives "" for a missing scope key, so a missing or unknown scope yields null
        // here. That case is answered with invalidScope before any request is made.
        val scopeBean = AppletScopeBean.getBean(context, param.optString("scope"))
        if (scopeBean == null) {
            invalidScope(callback, API_AUTHORIZE)
            return
        }
        AppletScopeManager(context, appId).requestScope(scopeBean, object : AppletScopeRequestCallback {
            override fun allow(allow: Boolean) {
                // A grant succeeds with an empty JSON object rather than null.
                if (allow) callback.onSuccess(JSONObject()) else authDeny(callback, API_AUTHORIZE)
            }
        })
    }

    companion object {
        private const val API_AUTHORIZE = "authorize"
    }
}

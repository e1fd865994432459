package com.syvonix.lib.applet.modules.applet_scope.bean

import android.content.Context
import com.syvonix.lib.applet.R

/**
 * 小程序可申请的授权范围及用户是否允许
 */
data class AppletScopeBean(val scope: String, var enable: Boolean) {

    companion object {

        /**
         * The scopes an applet may ask for, with the text the user is asked with.
         */
        private val SCOPES = mapOf(
            "scope.userLocation" to R.string.fin_applet_scope_user_location,
            "scope.record" to R.string.fin_applet_scope_record
        )

        /**
         * A bean for scope, not enabled yet; null for a scope applets may not ask for.
         */
        fun getBean(context: Context, scope: String): AppletScopeBean? =
            if (SCOPES.containsKey(scope)) AppletScopeBean(scope, false) else null

        /**
         * The text the user is asked with for scope.
         */
        fun getDescription(context: Context, scope: String): String =
            SCOPES[scope]?.let { context.getString(it) } ?: scope
    }
}

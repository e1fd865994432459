/*
 * Registers the two mini-program navigation calls. These calls, and every activity result, go to a
 * NavigateModuleHandler that is created on first use. Event names outside the when get no
 * callback.
 */
package com.syvonix.lib.applet.api.m

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class NavigateApi(
        activity: Activity,
        apiListener: ApiListener
) : BaseApi(activity) {

    /**
     * Because creation is lazy, the handler is built only on the first invoke or onActivityResult,
     * and it is then reused.
     */
    private val appletNavigateModuleLazy = lazy {
        NavigateModuleHandler(activity, apiListener)
    }

    private val appletNavigateModule by appletNavigateModuleLazy

    override fun apis(): Array<String> {
        return arrayOf(
                API_NAVIGATE_TO_MINI_PROGRAM,
                API_NAVIGATE_BACK_MINI_PROGRAM
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_NAVIGATE_TO_MINI_PROGRAM -> appletNavigateModule.navigateTo(param, callback)
            API_NAVIGATE_BACK_MINI_PROGRAM -> appletNavigateModule.navigateBack(param, callback)
        }
    }

    /**
     * Every result is forwarded whatever its requestCode; the handler decides whether to answer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        appletNavigateModule.handleActivityResult(requestCode, resultCode, data, callback)
    }

    companion object {
        private const val API_NAVIGATE_TO_MINI_PROGRAM = "navigateToMiniProgram"
        private const val API_NAVIGATE_BACK_MINI_PROGRAM = "navigateBackMiniProgram"
    }
}

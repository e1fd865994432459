/*
 * Carries out navigation between mini-programs through an IPC client obtained from ApiListener.
 * navigateTo splits the target path into path and query and wraps appId and extraData in a Gson
 * JsonObject. It sends all of this, serialised as FinAppInfo.StartParams, with the current
 * applet's appId. navigateBack returns extraData to the applet stored as fromAppId in
 * FinAppRegistry, clears that field, and moves the task to the background. Both answer the
 * callback only inside the IPC block, and fail on RemoteException.
 */
package com.syvonix.lib.applet.api.m

import android.app.Activity
import android.content.Intent
import android.os.RemoteException
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.util.isEmpty
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppRegistry
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.json.JSONObject

class NavigateModuleHandler(
        private val activity: Activity,
        private val apiListener: ApiListener
) {

    /**
     * A single Gson is created on first use and shared by extraData parsing and StartParams
     * serialisation.
     */
    private val gsonLazy = lazy { Gson() }

    private val gson by gsonLazy

    fun navigateBack(param: JSONObject, callback: ICallback) {
        FinAppTrace.d(TAG, String.format("invoke event:%s, param:%s", API_NAVIGATE_BACK_MINI_PROGRAM, param))

        if (param.isEmpty()) {
            callback.onFail()
            return
        }

        // The applet to return to is read from the shared app info in FinAppRegistry; without it,
        // navigating back has no target.
        val fromAppId = FinAppRegistry.getAppInfo().getFromAppId()
        if (fromAppId == null || fromAppId.isBlank()) {
            FinAppTrace.d(TAG, "navigateBackMiniProgram fromAppId is $fromAppId")
            callback.onFail()
            return
        }

        var data = param.opt("extraData")

        apiListener.runWithIpcClient("navigateBackApp") { client ->
            try {
                val sessionId = FinAppRegistry.getAppInfo().getAppId()
                // Missing extraData is sent as the text of an empty JSON object.
                if (data == null) {
                    data = "{}"
                }
                client.navigateBackApp(sessionId, data.toString(), fromAppId)
                // After this is cleared, a second navigateBack fails at the blank check until
                // fromAppId is set again.
                FinAppRegistry.getAppInfo().fromAppId = null

                callback.onSuccess(null)

                // This runs after the success callback, so the result is delivered before the task
                // goes to the background.
                activity.moveTaskToBack(true)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.onFail()
            }
        }
    }

    fun navigateTo(param: JSONObject, callback: ICallback) {
        FinAppTrace.d(TAG, String.format("invoke event:%s, param:%s", API_NAVIGATE_MINI_PROGRAM, param))

        if (param.isEmpty()) {
            callback.onFail()
            return
        }

        val appId = param.optString("appId")
        if (appId.isEmpty()) {
            callback.onFail()
            return
        }

        val path = param.optString("path")
        val map = HashMap<String, String>()
        // Example: "pages/a?x=1&y=2" gives path "pages/a" and query "x=1&y=2". With no "?", the
        // whole path is kept and no query key is added.
        map["path"] = path.substringBefore("?", path)
        val query = path.substringAfter("?", "")
        if (query.isNotEmpty()) {
            map["query"] = query
        }

        val startAppParams = JsonObject()
        startAppParams.add("appId", JsonPrimitive(appId))
        val extraData = param.opt("extraData") // 不一定是 String
        if (extraData != null) {
            // The value's toString text is parsed again by Gson into a JsonElement, so StartParams
            // carries structured JSON rather than a quoted string.
            startAppParams.add("extraData", gson.fromJson(extraData.toString(), JsonElement::class.java))
        }

        // envVersion is read but not used yet
        val envVersion = param.optString("envVersion")
        envVersion.length

        val startParams = FinAppInfo.StartParams(map["path"], map["query"], null, startAppParams)

        apiListener.runWithIpcClient("navigateToApp") { client ->
            try {
                // sequence falls back to -1 when it is missing or not a number.
                val sequence = param.optInt("sequence", -1)
                client.navigateToApp(appId, sequence, gson.toJson(startParams), FinAppRegistry.getAppInfo().getAppId())
                callback.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.onFail()
            }
        }
    }

    /**
     * Only non-OK results are answered, with onCancel; an OK result leaves the callback unanswered
     * here.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel()
        }
    }

    companion object {
        private const val TAG = "AppletNavigateModuleHandler"
        private const val API_NAVIGATE_MINI_PROGRAM = "navigateToMiniProgram"
        private const val API_NAVIGATE_BACK_MINI_PROGRAM = "navigateBackMiniProgram"
    }

}

package com.syvonix.lib.applet.modules.webview

import android.app.Activity
import android.content.Intent

import com.syvonix.lib.applet.api.impl.ApiRegistry
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.Event

import org.json.JSONException
import org.json.JSONObject

/**
 * 网页接口分发：把页面的 webInvoke 交给按事件名注册的 [IApi]，并把宿主的生命周期转给它们
 */
class ApisManager(private val activity: Activity) {
    companion object {
        private const val TAG = "ApisManager"
    }

    /**
     * Event name -> api. No api is registered yet.
     */
    private val apiRegistry = ApiRegistry()

    /**
     * The callback of each api's latest call, handed back with an activity result.
     */
    private val lastCallbacks = mutableMapOf<IApi, ApiCallback>()

    /**
     * Hands event to the api registered under its name, on the main thread. An event no api
     * handles is answered with a fail result at once.
     */
    fun handleWebInvoke(event: Event, bridge: IBridge) {
        val callback = ApiCallback(event, bridge)
        val name = event.name
        val api = if (name.isNullOrBlank()) null else apiRegistry.getRegisteredApis()[name]
        if (name == null || api == null) {
            FinAppTrace.e(TAG, "no api for event $name")
            callback.onFail()
            return
        }
        val params = parseParams(event.params)
        activity.runOnUiThread {
            lastCallbacks[api] = callback
            api.invoke(name, params, callback)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val pending = lastCallbacks.toMap()
        lastCallbacks.clear()
        pending.forEach { (api, callback) ->
            api.onActivityResult(requestCode, resultCode, data, callback)
        }
    }

    fun onCreate() {
        forEachApi { it.onCreate() }
    }

    fun onDestroy() {
        forEachApi { it.onDestroy() }
        lastCallbacks.clear()
    }

    fun onNewIntent(intent: Intent?) {
        forEachApi { it.onNewIntent(intent) }
    }

    fun onPause() {
        forEachApi { it.onPause() }
    }

    fun onResume() {
        forEachApi { it.onResume() }
    }

    /**
     * Calls action once for each api, however many names it is registered under.
     */
    private fun forEachApi(action: (IApi) -> Unit) {
        apiRegistry.getRegisteredApis().values.distinct().forEach(action)
    }

    private fun parseParams(params: String?): JSONObject {
        if (params.isNullOrBlank()) return JSONObject()
        return try {
            JSONObject(params)
        } catch (e: JSONException) {
            FinAppTrace.e(TAG, "params are not a JSON object: $params")
            JSONObject()
        }
    }

    /**
     * Answers one call through the bridge's webCallback, with errMsg "<event>:ok", ":fail" or
     * ":cancel" added unless the result already has one.
     */
    class ApiCallback(private val event: Event, val bridge: IBridge) : ICallback {

        override fun onSuccess(result: JSONObject?) {
            answer(result, "ok")
        }

        override fun onFail() {
            answer(null, "fail")
        }

        override fun onFail(result: JSONObject?) {
            answer(result, "fail")
        }

        override fun onCancel() {
            answer(null, "cancel")
        }

        private fun answer(result: JSONObject?, status: String) {
            val json = if (result == null) JSONObject() else JSONObject(result.toString())
            if (!json.has("errMsg")) {
                json.put("errMsg", "${event.name}:$status")
            }
            bridge.webCallback(event.callbackId, json.toString())
        }
    }
}

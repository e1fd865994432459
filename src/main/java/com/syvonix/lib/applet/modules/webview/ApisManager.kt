package com.syvonix.lib.applet.modules.webview

import android.app.Activity
import android.content.Intent

import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.AppConfig
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.download.DownloadApi
import com.syvonix.lib.applet.api.download.RequestApi
import com.syvonix.lib.applet.api.download.UploadFileApi
import com.syvonix.lib.applet.api.image.VideoApi
import com.syvonix.lib.applet.api.impl.ApiRegistry
import com.syvonix.lib.applet.api.impl.ExtensionApiManagerImpl
import com.syvonix.lib.applet.api.m.ApmReportApi
import com.syvonix.lib.applet.api.m.AuthorizeApi
import com.syvonix.lib.applet.api.m.NavigateApi
import com.syvonix.lib.applet.api.menu.MenuApi
import com.syvonix.lib.applet.api.miniprogram.MiniProgramApi
import com.syvonix.lib.applet.api.miniprogram.NonBusinessDomainApi
import com.syvonix.lib.applet.api.supervise.SuperviseApi
import com.syvonix.lib.applet.api.tabbar.HideKeyboardApi
import com.syvonix.lib.applet.api.tabbar.TabBarBadgeApi
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.AppletIpcClient
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.Event
import com.syvonix.mop.plugins.apis.location.LocationPlugin
import com.syvonix.mop.plugins.apis.media.AudioRecordPlugin
import com.syvonix.mop.plugins.apis.media.RecordManagerPlugin

import org.json.JSONException
import org.json.JSONObject

/**
 * 网页接口分发：把页面的 webInvoke 交给按事件名注册的 [IApi]，并把宿主的生命周期转给它们
 *
 * The handlers that work in any Activity are always registered. Those that need the applet host
 * (the IPC process, pages, tab bar, recorder) are registered only when the activity is a
 * [FinAppHomeActivity].
 */
class ApisManager(private val activity: Activity) {
    companion object {
        private const val TAG = "ApisManager"

        /**
         * Events that need the applet host even though their api is registered everywhere.
         */
        private val HOST_ONLY_EVENTS = setOf("chooseVideo")
    }

    /**
     * The web view belongs to the app rather than to an applet, so the app's package name serves
     * as the appId: plugins keep the user's scope grants under it.
     */
    private val appId: String = activity.packageName

    private val appConfig = AppConfig(appId, null)

    private val apiListener = object : ApiListener {
        override fun getAppConfig(): AppConfig = appConfig

        override fun runWithIpcClient(name: String, block: (AppletIpcClient) -> Unit) {
            // The app runs no applet process, so there is no client to run block with.
            FinAppTrace.e(TAG, "$name: no applet process")
        }
    }

    /**
     * Event name -> api, for the handlers ([com.syvonix.lib.applet.api.BaseApi]).
     */
    private val apiRegistry = ApiRegistry()

    /**
     * Event name -> api, for the plugins ([AppletApi]), which are called with the appId.
     */
    private val extensionApiManager = ExtensionApiManagerImpl()

    init {
        apiRegistry.registerApis(
            listOf(
                RequestApi(activity),
                UploadFileApi(activity, apiListener),
                DownloadApi(activity, apiListener),
                VideoApi(activity, apiListener),
                SuperviseApi(activity),
                AuthorizeApi(activity)
            )
        )
        extensionApiManager.registerApi(LocationPlugin(activity))
        if (activity is FinAppHomeActivity) {
            apiRegistry.registerApis(
                listOf(
                    ApmReportApi(activity),
                    MenuApi(activity),
                    NavigateApi(activity, apiListener),
                    MiniProgramApi(activity, apiListener),
                    NonBusinessDomainApi(activity),
                    HideKeyboardApi(activity),
                    TabBarBadgeApi(activity)
                )
            )
            extensionApiManager.registerApis(listOf(AudioRecordPlugin(activity), RecordManagerPlugin(activity)))
        }
    }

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
        val api = if (name.isNullOrBlank()) null else
            apiRegistry.getRegisteredApis()[name] ?: extensionApiManager.getRegisteredApis()[name]
        if (name == null || api == null || (name in HOST_ONLY_EVENTS && activity !is FinAppHomeActivity)) {
            FinAppTrace.e(TAG, "no api for event $name")
            callback.onFail()
            return
        }
        val params = parseParams(event.params)
        activity.runOnUiThread {
            lastCallbacks[api] = callback
            if (api is AppletApi) {
                api.invoke(appId, name, params, callback)
            } else {
                api.invoke(name, params, callback)
            }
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
        (apiRegistry.getRegisteredApis().values + extensionApiManager.getRegisteredApis().values).distinct().forEach(action)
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

package com.syvonix.lib.applet.interfaces

import android.content.Intent
import org.json.JSONObject

/**
 * 接口处理者：处理 [apis] 给出的事件
 */
interface IApi {

    /**
     * The event names this api handles.
     */
    fun apis(): Array<String>?

    /**
     * Called when the api is registered, and on the host's onCreate.
     */
    fun onCreate()

    /**
     * Handles one call of the event named event; the answer goes to callback.
     */
    fun invoke(event: String, param: JSONObject, callback: ICallback)

    /**
     * Result of an activity the api started; callback is the one of the call that started it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback)

    fun onNewIntent(intent: Intent?)

    fun onPause()

    fun onResume()

    fun onDestroy()
}

package com.syvonix.lib.applet.interfaces

import org.json.JSONObject

/**
 * 接口调用结果回调
 */
interface ICallback {

    /**
     * The call succeeded; result may be null when there is nothing to return.
     */
    fun onSuccess(result: JSONObject?)

    /**
     * The call failed.
     */
    fun onFail()

    /**
     * The call failed, with details for the caller.
     */
    fun onFail(result: JSONObject?)

    /**
     * The user cancelled the call.
     */
    fun onCancel()
}

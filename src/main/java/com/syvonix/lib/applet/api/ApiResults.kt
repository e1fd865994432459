package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/**
 * A fail result: {"errMsg": "<event>:fail <errMsg>"}.
 */
fun apiFail(event: String, errMsg: String): JSONObject = JSONObject().put("errMsg", "$event:fail $errMsg")

/**
 * Fails with errMsg as it is.
 */
fun fail(callback: ICallback, errMsg: String) {
    callback.onFail(JSONObject().put("errMsg", errMsg))
}

/**
 * The user refused the applet the scope.
 */
fun authDeny(callback: ICallback, event: String?) {
    callback.onFail(apiFail(event.orEmpty(), "auth deny"))
}

/**
 * The scope asked for is not one the applet may ask for.
 */
fun invalidScope(callback: ICallback, event: String) {
    callback.onFail(apiFail(event, "invalid scope"))
}

/**
 * The system refused the permissions the call needs.
 */
fun unauthorized(callback: ICallback, event: String, deniedPermissions: Array<String>) {
    callback.onFail(apiFail(event, "unauthorized, denied permissions: ${deniedPermissions.joinToString()}"))
}

/**
 * The host does not let the applet ask for permissions.
 */
fun disableAuthorized(callback: ICallback, event: String) {
    callback.onFail(apiFail(event, "disable authorized"))
}

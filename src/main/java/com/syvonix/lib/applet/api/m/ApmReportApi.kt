/*
 * Checks a monitoring-event report from an applet and passes it over an IPC client to another
 * process. The report is tagged with the running applet's id, version, sequence and gray-version
 * flag. invoke sends the one supported event to reportApmMonitor. That method fails the callback
 * early on empty params, a blank eventType or eventName, or a context that is not a
 * FinAppHomeActivity. Otherwise the callback is answered from inside the IPC block: success once
 * the remote call returns, failure on RemoteException.
 */
package com.syvonix.lib.applet.api.m

import android.app.Activity
import android.os.RemoteException
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.util.isEmpty
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class ApmReportApi(activity: Activity) : BaseApi(activity) {

    override fun apis(): Array<String> {
        return arrayOf(API_REPORT_APM_MONITOR)
    }

    private fun reportApmMonitor(param: JSONObject, callback: ICallback) {
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val eventType = param.optString("eventType")
        if (eventType == null || eventType.isBlank()) {
            callback.onFail()
            return
        }
        val eventName = param.optString("eventName")
        if (eventName == null || eventName.isBlank()) {
            callback.onFail()
            return
        }

        // optLong gives 0 for a missing or non-numeric timestamp, so any value below 1, such as 0
        // or -5, is replaced by the current time in milliseconds.
        var timestamp = param.optLong("timestamp")
        if (timestamp < 1L) {
            timestamp = System.currentTimeMillis()
        }

        // payload is optional; when it is absent, null is forwarded instead of failing the call.
        val payload = param.optJSONObject("payload")

        val context = getContext()
        // The IPC helper and the app info accessors are reached through FinAppHomeActivity, so any
        // other host context fails the call.
        val activity = context as? FinAppHomeActivity
        if (activity == null) {
            callback.onFail()
            return
        }
        // Past this point the callback is answered only from inside this block.
        activity.callWithIpcClient("recordApmMonitorEvent") { client ->
            try {
                val appInfo = activity.getFinAppInfo()
                val appId = activity.getAppId()
                val sequence = appInfo.getSequence()
                val version = appInfo.getAppVersion()
                val isGrayVersion = appInfo.isGrayVersion()
                client.recordApmMonitorEvent(appId, version, sequence, isGrayVersion,
                        eventType, eventName, timestamp, payload?.toString()
                )
                callback.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.onFail()
            }
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        if (event == API_REPORT_APM_MONITOR) {
            reportApmMonitor(param, callback)
        }
    }

    companion object {
        private const val API_REPORT_APM_MONITOR = "reportApmMonitor"
    }

}

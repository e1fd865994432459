/*
 * Uploads recorded report events to the private APM data-report endpoint, either singly when one
 * event makes a large request or in batches drawn from the event store. Each request wraps its
 * events in a PrivateReportRecord with app details, device details, the current time and the
 * configured APM extend info. Batches are throttled by lastReportTime: checkReport sends only when
 * 100 or more events wait, when no batch has succeeded yet, or when six hours have passed. After a
 * batch succeeds the time is stamped and the store is emptied, while single sends leave both
 * untouched.
 */
package com.syvonix.lib.applet.report

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.device.DeviceIdManager
import com.syvonix.lib.applet.device.eventRecorder
import com.syvonix.lib.applet.device.gSon
import com.syvonix.lib.applet.modules.report.model.AppInfo
import com.syvonix.lib.applet.modules.report.model.DeviceInfo
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.PrivateReportRecord
import com.syvonix.lib.applet.modules.report.model.toEvent
import com.syvonix.lib.applet.net.ApiUtils
import com.syvonix.lib.applet.net.api.ApiServiceProvider
import com.syvonix.lib.applet.net.ApiHostProvider
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.util.getScreenHeight
import com.syvonix.lib.applet.util.getScreenWidth
import com.syvonix.lib.applet.util.orZero
import com.syvonix.lib.applet.utils.PreferenceDelegate
import com.syvonix.lib.applet.utils.getAppName
import com.syvonix.lib.applet.utils.getAppVersion
import com.syvonix.lib.applet.utils.getAppVersionCode

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

internal class PrivateReporter(
    private val context: Context
) {
    /**
     * Zero means no batch has succeeded yet; checkReport then loads every stored event and skips
     * the six-hour wait. Only a successful batch upload changes the value.
     */
    private var lastReportTime: Long by PreferenceDelegate(context, KEY_PREF_LAST_REPORT_TIME, 0L)

    /**
     * Lets the app and config fields fall back to an empty string when a getter yields null.
     */
    private fun String?.valueOrEmpty(): String {
        return this ?: ""
    }

    private fun buildAppInfo(): AppInfo = with(context) {
        AppInfo(
            name = getAppName().valueOrEmpty(),
            version = getAppVersion().valueOrEmpty(),
            code = getAppVersionCode().valueOrEmpty(),
            appKey = FinAppClient.finAppConfig?.appKey.valueOrEmpty(),
            sdkVersion = "2.9.8"
        )
    }

    @SuppressLint("HardwareIds")
    private fun buildDeviceInfo(): DeviceInfo = with(context) {
        // screenSize puts height before width, such as 2400*1080.
        DeviceInfo(
            id = DeviceIdManager(this).getAndroidId(),
            platform = "Android",
            platformVersion = Build.VERSION.RELEASE,
            brand = Build.BRAND,
            model = Build.MODEL,
            screenSize = "${getScreenHeight().toString()}*${getScreenWidth().toString()}"
        )
    }

    fun checkReport() {
        // Only events newer than lastReportTime are considered; with no session the list is null
        // and the method returns.
        val events = eventRecorder.loadReportEvents(lastReportTime)
        FinAppTrace.d(TAG, "checkReport events : $events")
        if (events.isNullOrEmpty()) {
            return
        }
        // Fewer than 100 pending events wait until six hours have passed since the last successful
        // batch, e.g. 40 events two hours after a report return here, while 100 or more are sent
        // at once.
        if (events.size < MAX_REPORT_BATCH_SIZE) {
            FinAppTrace.d(TAG, "checkReport lastReportTime : $lastReportTime")
            if (lastReportTime > 0 && System.currentTimeMillis() - lastReportTime < MIN_REPORT_DURATION) {
                return
            }
        }

        val reportEvents = events.map { it.toEvent() }
        reportBatch(reportEvents)
    }

    /**
     * Builds a complete single-event request only to measure its JSON size in bytes. Above 10,240
     * bytes, e.g. 12,000, it is sent immediately without clearing the store or changing
     * lastReportTime, and true tells the caller not to store it. At 10,240 or less it returns
     * false and nothing is sent.
     */
    fun reportSingleIfLarge(event: Event<Any>): Boolean {
        val appInfo = buildAppInfo()
        val deviceInfo = buildDeviceInfo()
        val reportRecord = PrivateReportRecord(
            app = appInfo,
            device = deviceInfo,
            events = listOf(event),
            timestamp = System.currentTimeMillis(),
            extend = (FinAppClient.finAppConfig?.apmExtendInfo).orEmpty()
        )

        val req = PrivateReportReq(reportRecord)
        val json = gSon.toJson(req)
        val reqSize = json?.toByteArray()?.size.orZero()
        FinAppTrace.d(TAG, "checkSingleReport reqSize : $reqSize")
        if (reqSize > MIN_REPORT_REQ_SIZE) {
            sendRequest(req, false)
            return true
        }
        return false
    }

    /**
     * Every passed event goes into one request, with no split at 100.
     */
    private fun reportBatch(events: List<Event<Any>>) {
        val appInfo = buildAppInfo()
        val deviceInfo = buildDeviceInfo()
        val record = PrivateReportRecord(
            app = appInfo,
            device = deviceInfo,
            events = events,
            timestamp = System.currentTimeMillis(),
            extend = (FinAppClient.finAppConfig?.apmExtendInfo).orEmpty()
        )
        reportRecord(record)
    }

    @SuppressLint("CheckResult")
    private fun reportRecord(record: PrivateReportRecord) {
        FinAppTrace.d(TAG, "report : $record")
        val req = PrivateReportReq(record)
        sendRequest(req, true)
    }

    @SuppressLint("CheckResult")
    private fun sendRequest(req: PrivateReportReq, clearStored: Boolean) {
        // The request is only subscribed below, and it is dropped, with no callback run, unless
        // the debug SDK flag is on or the URL passes ApiUtils.isConfigInfoPath. A dropped batch
        // keeps its stored events and lastReportTime unchanged.
        var completable: Completable? = ApiServiceProvider.createApiService().reportPrivate(req)
        val url = ApiHostProvider.getBaseUrl() + "runtime/data-report/apm/private"
        if (!ApiUtils.isDebugSdkEnabled() && !ApiUtils.isConfigInfoPath(url)) {
            completable = null
        }
        // The request runs on the io scheduler and its result is handled on the main thread.
        // For a batch, success stamps the report time and deletes every stored event.
        completable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                FinAppTrace.d(TAG, "report success")
                // Single sends pass false, so their success never touches the store or the
                // timestamp.
                if (clearStored) {
                    // update lastReportTime
                    lastReportTime = System.currentTimeMillis()
                    // clear report event cache
                    eventRecorder.clearReportEvents()
                }
            }, ReportErrorConsumer(url = url))
    }

    /**
     * On failure the URL and error go to ApiUtils.reportRequestError and the log. Stored events
     * and lastReportTime stay as they were, so the next checkReport picks those events up again
     * along with newer ones.
     */
    private class ReportErrorConsumer(
        private val url: String
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ApiUtils.reportRequestError(url, throwable)
            FinAppTrace.e(TAG, "report error : ${throwable.localizedMessage}")
        }
    }

    companion object {
        private const val TAG = "PrivateReporter"
        private const val KEY_PREF_LAST_REPORT_TIME = "lastReportTime"
        /**
         * Byte limit for a serialized single-event request: 10 * 1024 = 10,240.
         */
        private const val MIN_REPORT_REQ_SIZE = 10 * 1024
        private const val MAX_REPORT_BATCH_SIZE = 100
        /**
         * Six hours in milliseconds: 6 * 60 * 60 * 1000 = 21,600,000.
         */
        private const val MIN_REPORT_DURATION = 6 * 60 * 60 * 1000L
    }
}

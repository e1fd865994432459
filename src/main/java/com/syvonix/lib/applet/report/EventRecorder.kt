/*
 * Builds typed report events for applet starts, start failures, page shows and hides, sandbox
 * crashes, access exceptions and APM metrics, and passes each through one private recordEvent
 * path. That path first asks the lazily created PrivateReporter whether the event alone makes an
 * oversized request. If it does, the event is sent at once and never stored; otherwise it is
 * written through the session's ReportEventDao and the reporter checks whether a batch upload is
 * due. PrivateReporter reads stored events back through loadReportEvents and empties the table
 * with clearReportEvents after a successful batch upload.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.db.entity.ReportEventDao
import com.syvonix.lib.applet.device.gSon
import com.syvonix.lib.applet.modules.grayversion.GrayVersionManager
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEvent
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEventPayload
import com.syvonix.lib.applet.modules.report.model.ApmMonitorEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEventPayload
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.PageHideEvent
import com.syvonix.lib.applet.modules.report.model.PageHideEventPayload
import com.syvonix.lib.applet.modules.report.model.PageShowEvent
import com.syvonix.lib.applet.modules.report.model.PageShowEventPayload
import com.syvonix.lib.applet.modules.report.model.SandboxCrashEvent
import com.syvonix.lib.applet.modules.report.model.SandboxCrashEventPayload
import com.syvonix.lib.applet.modules.report.model.toEvent
import com.syvonix.lib.applet.modules.report.model.toReportEvent
import com.syvonix.lib.applet.storage.DatabaseManager
import com.google.gson.JsonObject

internal class EventRecorder {
    /**
     * Read on every access rather than cached, so it follows the current DatabaseManager session;
     * with no session it is null and inserts, loads and deletes are skipped through the safe
     * calls.
     */
    private val reportEventDao: ReportEventDao?
        get() = DatabaseManager.session?.reportEventDao

    /**
     * Created on first use, which requires FinAppClient.application to be set by then, or the !!
     * throws.
     */
    private val eventReporter: PrivateReporter by lazy {
        PrivateReporter(FinAppClient.application!!)
    }

    fun recordAppletStart(
        appletId: String,
        appletVersion: String,
        runtimeType: Int,
        isDebug: Boolean,
        duration: Long,
        desc: String,
        timestamp: Long
    ) {
        // The gray version is read when the start is recorded, so the event carries the value
        // current at that moment rather than at upload time.
        val event = AppletStartEvent(
            timestamp,
            appletId,
            appletVersion,
            runtimeType,
            isDebug,
            AppletStartEventPayload(
                duration,
                desc,
                GrayVersionManager.getCurrentGrayVersion()
            )
        )
        recordEvent(event)
    }

    fun recordPageHide(
        appletId: String,
        appletVersion: String,
        runtimeType: Int,
        isDebug: Boolean,
        pageId: String,
        pagePath: String,
        timestamp: Long
    ) {
        val event = PageHideEvent(
            timestamp,
            appletId,
            appletVersion,
            runtimeType,
            isDebug,
            PageHideEventPayload(
                pageId,
                pagePath
            )
        )
        recordEvent(event)
    }

    fun recordSandboxCrash(
        appletId: String,
        appletVersion: String,
        runtimeType: Int,
        isDebug: Boolean,
        desc: String,
        timestamp: Long
    ) {
        val event = SandboxCrashEvent(
            timestamp,
            appletId,
            appletVersion,
            runtimeType,
            isDebug,
            SandboxCrashEventPayload(
                desc
            )
        )
        recordEvent(event)
    }

    fun recordPageShow(
        appletId: String,
        appletVersion: String,
        runtimeType: Int,
        isDebug: Boolean,
        pageId: String,
        pagePath: String,
        timestamp: Long
    ) {
        val event = PageShowEvent(
            timestamp,
            appletId,
            appletVersion,
            runtimeType,
            isDebug,
            PageShowEventPayload(
                pageId,
                pagePath
            )
        )
        recordEvent(event)
    }

    fun recordAppletStartFail(
        appletId: String,
        appletVersion: String,
        runtimeType: Int,
        isDebug: Boolean,
        desc: String,
        timestamp: Long
    ) {
        val event = AppletStartFailEvent(
            timestamp,
            appletId,
            appletVersion,
            runtimeType,
            isDebug,
            AppletStartFailEventPayload(
                desc
            )
        )
        recordEvent(event)
    }

    fun recordAccessException(
        appletId: String,
        appletVersion: String,
        runtimeType: Int,
        isDebug: Boolean,
        url: String,
        desc: String,
        timestamp: Long
    ) {
        val event = AccessExceptionEvent(
            timestamp,
            appletId,
            appletVersion,
            runtimeType,
            isDebug,
            AccessExceptionEventPayload(
                url,
                desc
            )
        )
        recordEvent(event)
    }

    fun recordApmEvent(
        appletId: String,
        appletVersion: String,
        runtimeType: Int,
        isDebug: Boolean,
        eventType: String,
        eventName: String,
        startTime: Long,
        payload: String
    ) {
        // Unlike the other record methods, the payload arrives as JSON text and is parsed into a
        // JsonObject, and startTime takes the place of the timestamp.
        val payloadJson = gSon.fromJson(payload, JsonObject::class.java)

        val event = ApmMonitorEvent(
            eventType,
            eventName,
            startTime,
            appletId,
            appletVersion,
            runtimeType,
            isDebug,
            payloadJson
        )
        recordEvent(event)
    }

    // Events too large for a batch are reported at once instead of being stored
    private fun <Payload> recordEvent(event: Event<Payload>) {
        // The event is converted to a ReportEvent and back to the generic Event form, so the size
        // check measures the same shape that would be stored and later batched; a true result
        // means the request has already gone out.
        if (eventReporter.reportSingleIfLarge(event.toReportEvent().toEvent())) {
            return
        }
        // Events at or under the size limit take the normal path: stored first, then possibly
        // uploaded with a batch.
        insertReportEvent(event.toReportEvent())
    }

    private fun insertReportEvent(event: ReportEvent) {
        FinAppTrace.d(TAG, "recordReportEvent : $event")
        // The insert happens before checkReport so the new event counts toward the 100-event
        // threshold; with no session the insert is skipped but checkReport still runs.
        reportEventDao?.insertOrReplaceInTx(event)
        eventReporter.checkReport()
    }

    /**
     * since is the last successful batch time, and only strictly newer events are kept, e.g. since
     * 1000 keeps timestamp 1001 and drops 1000. A since of zero or less returns every stored
     * event, and null comes back when there is no DAO.
     */
    fun loadReportEvents(since: Long): List<ReportEvent>? {
        val events = reportEventDao?.loadAll()
        return if (since > 0) {
            events?.filter { it.timestamp > since }
        } else events
    }

    /**
     * Deletes every stored event, not only those newer than the last report; it is called after a
     * batch upload succeeds.
     */
    fun clearReportEvents() {
        reportEventDao?.deleteAll()
    }

    companion object {
        private const val TAG = "EventRecorder"
    }

}

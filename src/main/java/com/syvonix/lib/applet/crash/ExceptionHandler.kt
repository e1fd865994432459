/*
 * Records crashes whose stack trace has a frame under com.syvonix.lib.applet, then always hands
 * the throwable on to the previously installed default handler. Loading the object installs it as
 * the process-wide default handler, so init() only needs to be called once to do that. setActivity
 * supplies the host activity whose app info labels each crash record. Without an activity the
 * crash is recorded directly through EventRecorder with blank app fields.
 */
package com.syvonix.lib.applet.crash

import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.main.AppletActivity
import com.syvonix.lib.applet.modules.report.EventRecorder
import com.syvonix.lib.applet.util.orZero
import java.io.PrintWriter
import java.io.StringWriter

internal object ExceptionHandler : Thread.UncaughtExceptionHandler {

    // Captured before this object replaces it as the default handler
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)

        FinAppTrace.d("ExceptionHandler", "init")
    }

    /**
     * Host whose app info labels crash records; stays null until setActivity is called, which
     * sends crashes down the unlabelled local path.
     */
    private var hostActivity: AppletActivity? = null

    fun setActivity(activity: AppletActivity) {
        hostActivity = activity
    }

    // Accessing the object runs its initializer, which installs the handler
    fun init() {
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        handleException(e)
        // Falls back to logging the trace only when no handler was installed before this one.
        defaultHandler?.uncaughtException(t, e) ?: FinAppTrace.e("ExceptionHandler", e.stackTraceToString())
    }

    private fun handleException(e: Throwable) {
        FinAppTrace.d("ExceptionHandler", "handleException")

        val stackTraceElements = e.stackTrace
        // A throwable with no frames cannot be matched against the package filter, so nothing is
        // recorded.
        if (stackTraceElements.isEmpty()) {
            FinAppTrace.d("ExceptionHandler", "handleException stackTraceElements is empty")
            return
        }

        // Only crashes with a frame from com.syvonix.lib.applet are recorded; all others are
        // just passed on.
        stackTraceElements.firstOrNull {
            it.className?.contains("com.syvonix.lib.applet") == true
        } ?: run {
            FinAppTrace.d("ExceptionHandler", "handleException firstAppletElement is null")
            return
        }

        val stackTrace = e.stackTraceToString()
        FinAppTrace.d("ExceptionHandler", "handleException $stackTrace")

        val act = hostActivity
        if (act == null) {
            // No host activity: id and version are blank, sequence is 0 and gray is false.
            EventRecorder.getInstance().recordSandboxCrashEvent("", "", 0, false, stackTrace, System.currentTimeMillis())
        } else {
            val app = act.getAppInfo()
            val appId = app?.appId.orEmpty()
            val appVersion = app?.appVersion.orEmpty()
            // Missing app info or sequence becomes 0 through orZero.
            val sequence = app?.sequence.orZero()
            val isGrayVersion = app?.isGrayVersion == true

            // The record is passed through the activity's callIpc under the name
            // recordSandboxCrashEvent instead of to EventRecorder directly.
            hostActivity?.callIpc("recordSandboxCrashEvent") { listener ->
                listener.recordSandboxCrashEvent(appId, appVersion, sequence, isGrayVersion, stackTrace, System.currentTimeMillis())
            }
        }
    }

    /**
     * Prints the full trace, including causes, into a string; closing the writer flushes it before
     * the text is read.
     */
    private fun Throwable.stackTraceToString(): String {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        printStackTrace(printWriter)
        printWriter.close()
        return stringWriter.toString()
    }
}

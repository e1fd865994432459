package com.syvonix.mop.plugins.apis.media

import android.util.Base64
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream

/**
 * Gathers recorded audio into frames of a given size and sends each to the page as the
 * recorderManager event "onFrameRecorded" {frameBuffer (Base64), isLastFrame}.
 */
class RecordWriter(private val activity: FinAppHomeActivity) {

    private val buffer = ByteArrayOutputStream()

    fun reset() {
        buffer.reset()
    }

    /**
     * Adds data; sends a frame each time frameSizeBytes are gathered, and the rest when isLast.
     */
    @Synchronized
    fun write(data: ByteArray, frameSizeBytes: Long, isLast: Boolean) {
        buffer.write(data)
        if (frameSizeBytes > 0) {
            while (buffer.size() >= frameSizeBytes) {
                val bytes = buffer.toByteArray()
                val frameSize = frameSizeBytes.toInt()
                buffer.reset()
                buffer.write(bytes, frameSize, bytes.size - frameSize)
                send(bytes.copyOf(frameSize), isLast && buffer.size() == 0)
            }
        }
        if (isLast && buffer.size() > 0) {
            send(buffer.toByteArray(), true)
            buffer.reset()
        }
    }

    fun release() {
        buffer.reset()
    }

    private fun send(frame: ByteArray, isLastFrame: Boolean) {
        val data = JsonObject()
        data.addProperty("frameBuffer", Base64.encodeToString(frame, Base64.NO_WRAP))
        data.addProperty("isLastFrame", isLastFrame)
        val event = JsonObject()
        event.addProperty("method", "onFrameRecorded")
        event.add("data", data)
        activity.runOnUiThread {
            activity.serviceSubscribeCallbackHandler("onRecorderManager", event.toString(), 0, null)
        }
    }
}

/*
 * Exposes a "recorderManager" applet API that starts, pauses, resumes and stops audio recording
 * through the shared RecordHelper singleton. A "start" call first needs the "scope.record" applet
 * scope, then the RECORD_AUDIO runtime permission. Only then does it build a RecordConfig from the
 * request data, register data, state and result listeners, and start recording. Audio frames pass
 * from the data listener into this plugin's RecordWriter, which is reset on each start and
 * released on stop and on destroy. Progress and results reach the applet as "onRecorderManager"
 * events through dispatchEvent, apart from the per-call callback.
 */
package com.syvonix.mop.plugins.apis.media

import android.Manifest
import android.app.Activity
import android.content.Context
import android.media.AudioFormat
import android.media.MediaRecorder
import android.util.Log
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.invalidScope
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.mop.plugins.core.util.common.CommonUtils
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordConfig
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordConfig.RecordFormat
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordHelper
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordDataListener
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordResultListener
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordStateListener
import com.google.gson.JsonObject
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class RecordManagerPlugin(activity: Activity) : AppletApi(activity) {

    /**
     * The context is cast to Activity, so building this plugin from any other kind of Context
     * throws ClassCastException.
     */
    constructor(context: Context) : this(context as Activity)

    companion object {

        // Serves as the duration used when the request gives none, and ten times it (600000 ms)
        // caps any requested duration.
        private const val DEFAULT_MAX_DURATION_TIME = 60 * 1000 // 1 min in millis
    }

    override fun apis(): Array<String> = arrayOf("recorderManager")

    /**
     * The cast requires the host to be a FinAppHomeActivity, which supplies the temp directory
     * config, permission requests and event delivery used below.
     */
    private val activity = getContext() as FinAppHomeActivity
    private val recordWriter = RecordWriter(this.activity)

    override fun invoke(
        appId: String,
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        // optString returns an empty string when "method" is absent, so such requests fall through
        // to the else branch and fail.
        val method: String? = param.optString("method")
        val data: JSONObject? = param.optJSONObject("data")
        when(method) {
            "start" -> {
                val manager = AppletScopeManager(context, appId)
                // Without a scope bean the scope request is never made and recording cannot start.
                val bean: AppletScopeBean? = AppletScopeBean.getBean(context, "scope.record")
                if (bean == null) {
                    invalidScope(callback, event)
                    return
                }
                // Recording starts only from the allow callback, so the scope answer always comes
                // before the permission request.
                manager.requestScope(bean, object : AppletScopeRequestCallback {
                    override fun allow(allow: Boolean) {
                        if (allow) {
                            startRecording(appId, data, callback)
                        } else {
                            authDeny(callback, method)
                        }
                    }
                })
            }
            "pause" -> {
                pause(callback)
            }
            "stop" -> {
                stop(callback)
            }
            "resume" -> {
                resume(callback)
            }
            else -> callback.onFail()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here frees the writer even when the applet closes without calling "stop".
        recordWriter.release()
    }

    private fun startRecording(appId: String, data: JSONObject?, callback: ICallback) {

        // A missing "data" object fails the call outright instead of falling back to defaults.
        val finData = data ?: return callback.onFail()
        val duration = finData.optInt("duration", DEFAULT_MAX_DURATION_TIME)
        // A zero or negative duration is reported twice, as an onError event and as the call's
        // failure, with the same message.
        if (duration <= 0) {
            JsonObject().let {
                val errMsg = "start:fail record fail"
                it.addProperty("errMsg", errMsg)
                dispatchEvent("onError", it)
                fail(callback, errMsg)
            }
            return
        }
        val sampleRate = finData.optInt("sampleRate", 8000)
        val numberOfChannels = finData.optInt("numberOfChannels", 2)
        val encodeBitRate = finData.optInt("encodeBitRate", 48000)
        val format = finData.optString("format", "mp3")
        val frameSize = finData.optLong("frameSize", 0) // KB
        val audioSource = finData.optString("audioSource", "auto")
        // frameSize is read as a Long so that values above Int.MAX_VALUE can be caught here before
        // anything is started.
        if (frameSize > Int.MAX_VALUE) {
            fail(callback, "start:fail frameSize is greater than 2147483647")
            return
        }

        activity.askForPermissions(
            Manifest.permission.RECORD_AUDIO
        ).onGranted {
            RecordConfig().apply {
                setSampleRate(sampleRate)
                setAudioSource(
                    when (audioSource) {
                        "auto" -> MediaRecorder.AudioSource.DEFAULT
                        "mic" -> MediaRecorder.AudioSource.MIC
                        "camcorder" -> MediaRecorder.AudioSource.CAMCORDER
                        "voice_recognition" -> MediaRecorder.AudioSource.VOICE_RECOGNITION
                        "voice_communication" -> MediaRecorder.AudioSource.VOICE_COMMUNICATION
                        else -> MediaRecorder.AudioSource.DEFAULT
                    }
                )
                setRecordDir(activity.mAppConfig.getMiniAppTempPathWithUserId((activity)))
                setFormat(
                    when (format) {
                        "mp3" -> RecordFormat.MP3
                        "pcm" -> RecordFormat.PCM
                        "PCM" -> RecordFormat.PCM
                        "wav" -> RecordFormat.WAV
                        "aac" -> RecordFormat.AAC
                        else -> RecordFormat.MP3
                    }
                )
                // MP3 output is forced to mono and every other format to stereo, whatever channel
                // count the request asked for.
                if (getFormat() == RecordFormat.MP3) {
                    setChannelConfig(AudioFormat.CHANNEL_IN_MONO)
                } else {
                    setChannelConfig(AudioFormat.CHANNEL_IN_STEREO)
                }
                // Example: a requested 900000 ms becomes 600000, while 30000 stays 30000.
                setMaxDuration(Math.min(duration, DEFAULT_MAX_DURATION_TIME * 10).toLong())
            }.also {
                // Converts kilobytes to bytes; for example, frameSize 16 gives 16384 bytes per
                // frame.
                val useBuffFrameSize = frameSize * 1024
                // The writer is reset before the new listener is attached, so bytes kept from an
                // earlier session do not mix with this one.
                recordWriter.reset()
                RecordHelper.getInstance().setRecordDataListener(object : RecordDataListener {
                    override fun onData(data: ByteArray) {
                        val threshold = frameSize * 1024
                        // With the default frameSize of 0, every chunk is dropped and no frame
                        // data reaches the writer.
                        if (threshold <= 0) return
                        // The last argument tells the writer whether the helper has already
                        // reached the STOP state when this chunk arrives.
                        recordWriter.write(data, useBuffFrameSize, RecordHelper.getInstance().getState() == RecordHelper.RecordState.STOP)
                    }
                })
                RecordHelper.getInstance().setRecordStateListener(object : RecordStateListener {
                    override fun onError(error: String?) {
                        JsonObject().let {
                            it.addProperty("errMsg", error)
                            dispatchEvent("onError", it)
                        }
                    }

                    override fun onStateChange(status: RecordHelper.RecordState?) {
                    }
                })
                RecordHelper.getInstance().setRecordResultListener(object : RecordResultListener {
                    override fun onResult(file: File, time: Long) {
                        val fileNameElements = file.absolutePath.split("/")
                        val fileScheme = "finfile://"
                        val filePath = fileScheme + fileNameElements[fileNameElements.size - 1]
                        JsonObject().let {
                            it.addProperty("tempFilePath", filePath)
                            it.addProperty("duration", time)
                            it.addProperty("fileSize", file.length())
                            // The onStop event comes from this result callback, not from the stop
                            // method.
                            dispatchEvent("onStop", it)
                        }
                    }
                })
            }.also {
                // When the directory cannot be created, createTempFilePath returns null and that
                // null is what the helper receives.
                RecordHelper.getInstance().start(createTempFilePath(it.getRecordDir(), it.getFormat()), it)
                // Success is reported right after start is called, and the onStart event follows
                // it.
                callback.onSuccess(JSONObject())
                dispatchEvent("onStart", JsonObject())
            }
        }.onDenied {
            unauthorized(callback, "recorderManager", it)
        }.onDisallowByApplet {
            disableAuthorized(callback, "recorderManager")
        }.go()

    }

    /**
     * Builds "<dir>/tmp_record_<timestamp><extension>", or returns null if the directory neither
     * exists nor can be made.
     */
    private fun createTempFilePath(path: String, fileExtension: RecordFormat): String? {
        val createSuccess = CommonUtils.createOrExistsDir(path)
        if (!createSuccess) {
            Log.w("RecordManagerPlugin", "文件夹创建失败：" + path)
            return null
        }
        // The timestamp only goes down to seconds, so two starts within the same second produce
        // the same file name.
        val desFileName = Locale.getDefault().let {
            String.format(
                it,
                "tmp_record_%s",
                CommonUtils.getNowString(SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE))
            )
        }
        // The format's getExtension value is appended directly after the name, and no separator is
        // added here.
        return String.format(
            Locale.getDefault(),
            "%s/%s%s",
            path,
            desFileName,
            fileExtension.getExtension()
        )
    }

    private fun resume(callback: ICallback) {
        RecordHelper.getInstance().resume()
        callback.onSuccess(JSONObject())
        dispatchEvent("onResume", JsonObject())
    }

    private fun stop(callback: ICallback) {
        RecordHelper.getInstance().stop()
        // The writer is released after the helper is told to stop, and the call reports success
        // without sending an event of its own.
        recordWriter.release()
        callback.onSuccess(JSONObject())
    }

    private fun pause(callback: ICallback) {
        RecordHelper.getInstance().pause()
        callback.onSuccess(JSONObject())
        dispatchEvent("onPause", JsonObject())
    }

    /**
     * Wraps the payload as {"method": ..., "data": ...}; for example, a pause sends
     * {"method":"onPause","data":{}} to the "onRecorderManager" subscriber.
     */
    private fun dispatchEvent(method: String, data: JsonObject) {
        val finalObj = JsonObject().apply {
            addProperty("method", method)
            add("data", data)
        }
        activity.serviceSubscribeCallbackHandler(
            "onRecorderManager", finalObj.toString(), 0, null
        )
    }

}

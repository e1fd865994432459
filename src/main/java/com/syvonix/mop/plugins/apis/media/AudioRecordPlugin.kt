/*
 * Records audio for applets through two calls, "startRecord" and "stopRecord", both driving the
 * shared RecordHelper singleton. "startRecord" first asks for the "scope.record" scope, then for
 * the RECORD_AUDIO runtime permission. After that it builds a RecordConfig, installs listeners on
 * the singleton and starts recording into the applet's temp directory. "stopRecord" only stops the
 * singleton and answers at once. The finished file reaches the applet later, through the result
 * listener that the last startRecord installed, so results go to that start call's callback.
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
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordHelper
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordDataListener
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordResultListener
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordStateListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.min

import org.json.JSONObject

class AudioRecordPlugin(activity: Activity) : AppletApi(activity) {
    /**
     * The cast runs at construction, so the plugin can only be built on a FinAppHomeActivity.
     */
    private val homeActivity = context as FinAppHomeActivity

    constructor(context: Context) : this(context as Activity)

    override fun apis(): Array<String> {
        return arrayOf("startRecord", "stopRecord")
    }

    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        // Events other than the two listed fall through with no callback.
        when (event) {
            "startRecord" -> {
                val appletScopeManager = AppletScopeManager(context, appId)
                val scopeBean = AppletScopeBean.getBean(context, "scope.record")
                if (scopeBean == null) {
                    invalidScope(callback, event)
                    return
                }
                appletScopeManager.requestScope(scopeBean, object : AppletScopeRequestCallback {
                    override fun allow(allow: Boolean) {
                        if (allow) {
                            startRecord(param, callback)
                        } else {
                            authDeny(callback, event)
                        }
                    }
                })

            }
            "stopRecord" -> stopRecord(param, callback)
        }
    }

    private fun stopRecord(param: JSONObject, callback: ICallback) {
        // Answers success without waiting; the file path is delivered separately to the
        // startRecord callback once the recorder produces the file.
        RecordHelper.getInstance().stop()
        callback.onSuccess(JSONObject())
    }

    private fun startRecord(param: JSONObject, callback: ICallback) {
        // The handlers below are only registered; go() starts the permission request, and exactly
        // one branch is expected to run.
        homeActivity.askForPermissions(Manifest.permission.RECORD_AUDIO)
            .onGranted {
                val recordConfig = RecordConfig()
                // Both values are fixed here, so the blocks below resolve to
                // MediaRecorder.AudioSource.DEFAULT and RecordFormat.MP3.
                val audioSource = "auto"
                val audioFormat = "mp3"
                val source = when (audioSource) {
                    "voice_recognition" -> MediaRecorder.AudioSource.VOICE_RECOGNITION
                    "voice_communication" -> MediaRecorder.AudioSource.VOICE_COMMUNICATION
                    "camcorder" -> MediaRecorder.AudioSource.CAMCORDER
                    "mic" -> MediaRecorder.AudioSource.MIC
                    "auto" -> MediaRecorder.AudioSource.DEFAULT
                    else -> MediaRecorder.AudioSource.DEFAULT
                }
                // 8000 Hz sample rate.
                recordConfig.setSampleRate(8000)
                recordConfig.setAudioSource(source)
                // Recordings go under the applet's per-user temp directory, which
                // createRecordFilePath creates if needed.
                recordConfig.setRecordDir(homeActivity.mAppConfig.getMiniAppTempPathWithUserId(homeActivity))
                val format =
                    when (audioFormat) {
                        "pcm" -> RecordConfig.RecordFormat.PCM
                        "PCM" -> RecordConfig.RecordFormat.PCM
                        "mp3" -> RecordConfig.RecordFormat.MP3
                        "wav" -> RecordConfig.RecordFormat.WAV
                        "aac" -> RecordConfig.RecordFormat.AAC
                        else -> RecordConfig.RecordFormat.MP3
                    }
                recordConfig.setFormat(format)
                // MP3 is recorded mono and every other format stereo; with the fixed MP3 format
                // this is always mono.
                if (recordConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
                    recordConfig.setChannelConfig(AudioFormat.CHANNEL_IN_MONO)
                } else {
                    recordConfig.setChannelConfig(AudioFormat.CHANNEL_IN_STEREO)
                }

                // min(60000, 600000) evaluates to 60000.
                recordConfig.setMaxDuration(min(60000, 600000).toLong())

                // Listeners are set on the singleton on every start, so the callback of the most
                // recent startRecord receives the error or result.
                RecordHelper.getInstance().setRecordDataListener(EmptyPcmDataListener)
                RecordHelper.getInstance().setRecordStateListener(object : RecordStateListener {
                    override fun onError(error: String?) {
                        // A null error is passed on as an empty message.
                        fail(callback, error ?: "")
                    }

                    override fun onStateChange(state: RecordHelper.RecordState?) {
                    }
                })
                RecordHelper.getInstance().setRecordResultListener(object : RecordResultListener {
                    override fun onResult(file: File, time: Long) {
                        val result = file.absolutePath
                        val filePath =
                            "finfile://${result.substringAfterLast("/")}"
                        callback.onSuccess(JSONObject().put("tempFilePath", filePath))
                    }
                })
                RecordHelper.getInstance().start(
                    createRecordFilePath(recordConfig.getRecordDir(), recordConfig.getFormat()),
                    recordConfig
                )
            }
            .onDenied {
                // Passes the denied permissions along to the failure report.
                unauthorized(callback, "startRecord", it)
            }
            .onDisallowByApplet {
                disableAuthorized(callback, "startRecord")
            }
            .go()
    }

    /**
     * Returns null and logs a warning when the directory cannot be created. Otherwise it builds
     * "<path>/tmp_record_<yyyyMMdd_HH_mm_ss><format.getExtension()>". The stamp has one-second resolution, so
     * two calls within the same second produce the same name.
     */
    private fun createRecordFilePath(path: String, format: RecordConfig.RecordFormat): String? {
        if (!CommonUtils.createOrExistsDir(path)) {
            Log.w("InnerApi", "文件夹创建失败：$path")
            return null
        }
        return String.format(
            Locale.getDefault(),
            "%s/%s%s",
            path,
            String.format(
                Locale.getDefault(), "tmp_record_%s", CommonUtils.getNowString(
                    SimpleDateFormat(
                        "yyyyMMdd_HH_mm_ss",
                        Locale.SIMPLIFIED_CHINESE
                    )
                )
            ),
            format.getExtension()
        )
    }

    // Raw PCM data is not used.
    private object EmptyPcmDataListener : RecordDataListener {
        /**
         * Drops every PCM chunk; only the finished file, via the result listener, reaches the
         * applet.
         */
        override fun onData(data: ByteArray) {

        }
    }
}

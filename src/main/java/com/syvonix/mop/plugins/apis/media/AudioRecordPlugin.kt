package com.syvonix.mop.plugins.apis.media

import android.Manifest
import android.app.Activity
import android.content.Context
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
import com.syvonix.mop.plugins.common.util.file.FileUtils
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.a
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.b
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.d.c
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.d.e

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.min

import org.json.JSONObject

class AudioRecordPlugin(activity: Activity) : AppletApi(activity) {
    /**
     * The cast throws ClassCastException unless the activity is a FinAppHomeActivity. Both
     * askForPermissions and the temp path depend on it.
     */
    private val homeActivity = context as FinAppHomeActivity

    /**
     * A context that is not an Activity throws ClassCastException here.
     */
    constructor(context: Context) : this(context as Activity)

    override fun apis(): Array<String> {
        return arrayOf("startRecord", "stopRecord")
    }

    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "startRecord" -> {
                // Only startRecord checks "scope.record". stopRecord runs without any scope check.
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
        b.f().d()
        // Success is reported right after the call, with an empty object, without waiting for any
        // result.
        callback.onSuccess(JSONObject())
    }

    private fun startRecord(param: JSONObject, callback: ICallback) {
        // RECORD_AUDIO is requested only after the scope grant. A denial passes the denied
        // permissions to unauthorized.
        homeActivity.askForPermissions(Manifest.permission.RECORD_AUDIO)
            .onGranted {
                val recordConfig = a()
                val audioSource = "auto"
                val audioFormat = "mp3"
                // audioSource is fixed to "auto", so this always resolves to
                // MediaRecorder.AudioSource.DEFAULT. The other branches apply only if that value
                // changes.
                val source = when (audioSource) {
                    "voice_recognition" -> MediaRecorder.AudioSource.VOICE_RECOGNITION
                    "voice_communication" -> MediaRecorder.AudioSource.VOICE_COMMUNICATION
                    "camcorder" -> MediaRecorder.AudioSource.CAMCORDER
                    "mic" -> MediaRecorder.AudioSource.MIC
                    "auto" -> MediaRecorder.AudioSource.DEFAULT
                    else -> MediaRecorder.AudioSource.DEFAULT
                }
                recordConfig.c(8000)
                recordConfig.a(source)
                recordConfig.a(homeActivity.mAppConfig.getMiniAppTempPathWithUserId(homeActivity))
                // audioFormat is fixed to "mp3", so format is always MP3 and the MP3 branch below
                // is the one taken.
                val format =
                    when (audioFormat) {
                        "pcm" -> a.a_2.PCM
                        "PCM" -> a.a_2.PCM
                        "mp3" -> a.a_2.MP3
                        "wav" -> a.a_2.WAV
                        "aac" -> a.a_2.AAC
                        else -> a.a_2.MP3
                    }
                recordConfig.a(format)
                // The value passed depends on the chosen format: 16 for MP3, 12 for any other.
                if (recordConfig.f() == a.a_2.MP3) {
                    recordConfig.b(16)
                } else {
                    recordConfig.b(12)
                }

                // The smaller of the two constants is always used, so this is 60000.
                recordConfig.a(min(60000, 600000).toLong())

                b.f().a(EmptyPcmDataListener)
                b.f().a(object : e {
                    // A null error is reported as an empty message.
                    override fun a(error: String?) {
                        fail(callback, error ?: "")
                    }

                    override fun a(state: b.j?) {
                    }
                })
                b.f().a(object : c {
                    override fun a(file: File, time: Long) {
                        val result = file.absolutePath
                        val filePath =
                            "finfile://${result.substringAfterLast("/")}"
                        callback.onSuccess(JSONObject().put("tempFilePath", filePath))
                    }
                })
                b.f().a(
                    createRecordFilePath(recordConfig.i(), recordConfig.f()),
                    recordConfig
                )
            }
            .onDenied {
                unauthorized(callback, "startRecord", it)
            }
            .onDisallowByApplet {
                disableAuthorized(callback, "startRecord")
            }
            .go()
    }

    /**
     * Returns null and logs a warning when the directory cannot be created. Otherwise it builds
     * "<path>/tmp_record_<yyyyMMdd_HH_mm_ss><format.a()>". The stamp has one-second resolution, so
     * two calls within the same second produce the same name.
     */
    private fun createRecordFilePath(path: String, format: a.a_2): String? {
        if (!FileUtils.ensureDir(path)) {
            Log.w("InnerApi", "文件夹创建失败：$path")
            return null
        }
        return String.format(
            Locale.getDefault(),
            "%s/%s%s",
            path,
            String.format(
                Locale.getDefault(), "tmp_record_%s", FileUtils.formatNow(
                    SimpleDateFormat(
                        "yyyyMMdd_HH_mm_ss",
                        Locale.SIMPLIFIED_CHINESE
                    )
                )
            ),
            format.a()
        )
    }

    // Raw PCM data is not used.
    private object EmptyPcmDataListener : com.syvonix.mop.plugins.externallibs.recorderlib.recorder.d.a {
        override fun a(data: ByteArray) {

        }
    }
}

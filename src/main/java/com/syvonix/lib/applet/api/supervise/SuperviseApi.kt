/*
 * Answers the "getSuperviseInfo" bridge event by fetching supervise info asynchronously and
 * returning it as a JSON object. The provider is created lazily on the first request.
 */
package com.syvonix.lib.applet.api.supervise

import android.annotation.SuppressLint
import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.device.GlobalDeps
import com.syvonix.lib.applet.supervise.SuperviseInfoProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class SuperviseApi(context: Context) : BaseApi(context) {

    private val superviseManager by lazy {
        SuperviseInfoProvider(context)
    }

    override fun apis(): Array<String> {
        return arrayOf("getSuperviseInfo")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getSuperviseInfo" -> fetchSuperviseInfo(callback)
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchSuperviseInfo(callback: ICallback) {
        // The fetch runs on the IO scheduler and the callback runs on the main thread. The
        // returned Disposable is not kept, which is why the CheckResult warning is suppressed.
        superviseManager.fetchSuperviseInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The result object is serialized with Gson and then parsed back into a JSONObject
                // for the callback.
                callback.onSuccess(JSONObject(GlobalDeps.gson.toJson(it)))
            }, {
                callback.onFail()
            })
    }
}

/*
 * Collects device and app details into a SuperviseInfo when asked. fetchSuperviseInfo wraps all
 * reads in Single.fromCallable, so nothing is read until subscription, and each subscription reads
 * everything again.
 */
package com.syvonix.lib.applet.supervise

import android.content.Context
import com.syvonix.lib.applet.device.DeviceIdManager
import com.syvonix.lib.applet.device.GlobalDeps
import com.syvonix.lib.applet.device.NetworkUtils
import com.syvonix.lib.applet.modules.supervise.model.SuperviseInfo
import com.syvonix.lib.applet.utils.AppInfoUtils
import io.reactivex.Single

class SuperviseInfoProvider(context: Context) {
    private val appContext = context
    /**
     * Built on first use, which is inside the first subscribed callable.
     */
    private val deviceManager by lazy { DeviceIdManager(appContext) }

    fun fetchSuperviseInfo(): Single<SuperviseInfo> {
        return Single.fromCallable {
            val systemVersion = GlobalDeps.androidSystemVersion
            val imei = deviceManager.getImei().orEmpty()
            val androidId = deviceManager.getAndroidId()
            val publicIp = NetworkUtils.getPublicIp(appContext).orEmpty()
            val mac = deviceManager.getMacAddress()
            val localIp = NetworkUtils.getLocalIpAddress().orEmpty()
            val appCodeName = AppInfoUtils.getAppCodeName(appContext).orEmpty()
            val appVersion = AppInfoUtils.getAppVersion(appContext).orEmpty()
            // Lookups that can return null become empty strings through orEmpty. The positions
            // given literal empty strings carry no collected value.
            SuperviseInfo(systemVersion, "", imei, androidId, "", "", publicIp, "",
                mac, localIp, "", "", appCodeName, appVersion)
        }
    }
}

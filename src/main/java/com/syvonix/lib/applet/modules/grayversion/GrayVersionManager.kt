/*
 * Gathers device attributes into one shared map and turns them into gray-version config entries
 * for an applet. The attributes are the model, the system version, a fixed runtime version string,
 * the network type and, once a location fix arrives, the coordinates. collectDeviceInfo fills the
 * fixed fields and then calls requestLocation. That call either starts a location lookup or
 * launches RequestLocationPermissionsActivity, which calls requestLocation again once permission
 * is granted. A successful fix stores converted coordinates and reverse-geocodes the raw location
 * into province, which fetchProvince reads. getGrayVersionConfigs snapshots whatever the map holds
 * at that moment, so coordinates that are still pending are simply absent.
 */
package com.syvonix.lib.applet.modules.grayversion

import android.content.Intent
import android.location.Location
import android.os.Build
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.device.GlobalDeps
import com.syvonix.lib.applet.device.NetworkUtils
import com.syvonix.lib.applet.location.CoordinateConverter
import com.syvonix.lib.applet.location.LocationCallback
import com.syvonix.lib.applet.location.LocationHelper
import com.syvonix.lib.applet.location.ProvinceResolver
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.utils.PermissionHelper

internal object GrayVersionManager {

    private var locationFetcher: LocationHelper? = null
    private var province: String? = null

    /**
     * Each key becomes a config key, and a later write to the same key replaces the earlier value.
     */
    private val deviceInfo = mutableMapOf<String, Any>()

    private val coordinateConverter by lazy { CoordinateConverter() }

    private fun putNetType() {
        NetworkUtils.getNetworkType(FinAppClient.application!!)?.let { netType ->
            deviceInfo["netType"] = netType
        }
    }

    fun fetchProvince(): String? {
        val ret = ProvinceResolver.resolve(province)
        FinAppTrace.d("GrayVersionManager", "province : $ret")
        return ret
    }

    fun collectDeviceInfo() {
        deviceInfo["phoneModels"] = Build.MODEL
        deviceInfo["aSysVer"] = GlobalDeps.androidSystemVersion
        deviceInfo["aRunTimeVer"] = "2.9.8"

        putNetType()
        requestLocation()
    }

    fun requestLocation() {
        val context = FinAppClient.application!!
        if (PermissionHelper.checkPermissions(context,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            LocationStarter.start()
        } else {
            // A null finAppConfig falls back to true, so it counts as disabled and no permission
            // activity is launched.
            if (!(FinAppClient.finAppConfig?.isDisableRequestPermissions ?: true)) {
                Intent(context, RequestLocationPermissionsActivity::class.java).apply {
                    // NEW_TASK is required because the context is the application, not an
                    // activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(this)
                }
            }
        }
    }

    fun getGrayVersionConfigs(appId: String): List<GrayAppletVersionConfig> {
        putNetType()
        // Device entries come first and host entries follow; the result is a list, so a key
        // present in both appears twice.
        val configs = deviceInfo.map {
            GrayAppletVersionConfig(it.key, it.value)
        }.toMutableList()
        val grayAppletVersionConfigs =
            FinAppClient.appletHandler.getGrayAppletVersionConfigs(appId)
        // A null result from the handler leaves only the device entries.
        configs.addAll(grayAppletVersionConfigs ?: emptyList())

        FinAppTrace.d("GrayVersionManager", "grayAppletVersionConfigs : $configs")

        return configs
    }

    private object LocationStarter {

        fun start() {
            val context = FinAppClient.application!!
            // Each start replaces the previous helper, and the callbacks below use whichever
            // helper is current.
            locationFetcher = LocationHelper(context)
            locationFetcher?.requestLocation(object : LocationCallback {
                override fun onSuccess(location: Location) {
                    val gps = coordinateConverter.transform(location.latitude, location.longitude)
                    val lat = gps.latitude
                    val lng = gps.longitude

                    FinAppTrace.d("GrayVersionManager", "getLocation succeed : $lng & $lat")

                    deviceInfo["longitude"] = lng
                    deviceInfo["latitude"] = lat

                    // Reverse geocoding is given the raw location, not the converted coordinates
                    // stored above.
                    locationFetcher?.reverseGeocode(location, ProvinceCallback)
                }

                override fun onFailure() {
                    FinAppTrace.d("GrayVersionManager", "getLocation failed")
                }
            })
        }
    }

    private object ProvinceCallback : (String?) -> Unit {
        override fun invoke(result: String?) {
            // A null result also overwrites any province found earlier.
            province = result
            FinAppTrace.d("GrayVersionManager", "reverseLocation : $province")
        }
    }

}

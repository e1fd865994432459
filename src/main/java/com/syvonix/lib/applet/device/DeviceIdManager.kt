/*
 * Builds device identifiers: an Android ID with a brand-and-model hash suffix, a Wi-Fi MAC address
 * and one or two IMEIs. Each public getter picks a reading method by API level. A MAC comes from
 * WifiManager, the wlan0 sysfs file or NetworkInterface, and an IMEI from TelephonyManager or the
 * hidden SystemProperties class. IMEI readers first collect candidates into a map keyed "imei1",
 * "imei2" or "meid", and pickImei then validates and joins them. The only persisted state is the
 * generated fallback Android ID.
 */
package com.syvonix.lib.applet.device

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.util.orZero
import com.syvonix.lib.applet.utils.Md5Utils
import com.syvonix.lib.applet.utils.PreferenceDelegate
import com.syvonix.lib.applet.utils.hasPermission
import com.syvonix.lib.applet.utils.requestPermission
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.lang.reflect.InvocationTargetException
import java.net.NetworkInterface
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.UUID

class DeviceIdManager(private val context: Context) {
    companion object {
        private const val TAG = "DeviceIdManager"
    }

    /**
     * Fallback Android ID, read and written through PreferenceDelegate under
     * "artificialAndroidId"; it stays blank until getAndroidId first needs it.
     */
    private var artificialAndroidId: String by PreferenceDelegate(context, "artificialAndroidId", "")
    /**
     * System services are fetched from the application context on first use and reused after that.
     */
    private val telephonyManagerLazy = lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
    private val wifiManagerLazy = lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }


    /**
     * Uses the secure-settings Android ID, or a stored random UUID when that is blank. It then
     * appends 16 characters cut from positions 8 to 23 of the MD5 string of Build.BRAND +
     * Build.MODEL, so a 36-character UUID gives a 52-character result.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        //android id
        var androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        if (androidId.isBlank()) {
            FinAppTrace.d(TAG, "get android id failed")

            // 获取不到 Android Id 时，生成一个并进行持久化保存
            androidId = artificialAndroidId
            // A UUID is generated only when none was stored before; without this check the ID
            // would change on every call.
            if (androidId.isBlank()) {
                androidId = UUID.randomUUID().toString()
                artificialAndroidId = androidId
            }

            FinAppTrace.d(TAG, "artificial android id : $artificialAndroidId")
        }

        //Android Id + md5(Brand + Model).substring(8, 24)
        val brand = Build.BRAND
        val mode = Build.MODEL
        return androidId + Md5Utils.getMD5String(brand + mode).substring(8, 24)
    }

    /**
     * Below API 23 this asks WifiManager, on API 23 it reads the wlan0 sysfs file through a shell,
     * and from API 24 it scans network interfaces. A failed read gives null on the first two paths
     * and an empty string on the last.
     */
    fun getMacAddress(): String? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWifiMacAddress();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            ) {
                readWlanMacFromShell()
            } else {
                getNetworkInterfaceMac()
            }
        }
    }

    /**
     * API 23 to 25 read through SystemProperties and API 26+ through TelephonyManager.getImei;
     * both return null until READ_PHONE_STATE is granted.
     */
    fun getImei(): String? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getDeviceIdLegacy()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            pickImei(readImeiMap())
        } else {
            pickImei(readImeiMapApi26())
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun getDeviceIdLegacy(): String? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getTelephonyManager().deviceId
        } else {
            null
        }
    }

    @SuppressLint("PrivateApi", "MissingPermission", "HardwareIds")
    @TargetApi(Build.VERSION_CODES.M)
    private fun readImeiMap(): Map<String, String?>? =
        if (context.hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
            val imeiMap = HashMap<String, String?>()
            try {
                @SuppressLint("PrivateApi")
                val c = Class.forName("android.os.SystemProperties")
                val get = c.getMethod("get", String::class.java, String::class.java)
                // Unset properties yield the empty default, and a non-String result becomes null
                // through the safe cast.
                val imeis = get.invoke(null, "ril.gsm.imei", "") as? String
                imeiMap["meid"] = get.invoke(null, "ril.cdma.meid", "") as? String
                if (imeis != null && !imeis.isNullOrBlank()) {
                    // A comma-separated value gives one IMEI per slot: "A,B" sets imei1=A and
                    // imei2=B, while "A" alone takes imei2 from TelephonyManager slot 1.
                    val result = imeis.split(",".toRegex()).toTypedArray()
                    if (result.isNotEmpty()) {
                        imeiMap["imei1"] = result[0]
                        if (result.size > 1) {
                            imeiMap["imei2"] = result[1]
                        } else {
                            imeiMap["imei2"] = getTelephonyManager().getDeviceId(1)
                        }
                    } else {
                        imeiMap["imei1"] = getTelephonyManager().getDeviceId(0)
                        imeiMap["imei2"] = getTelephonyManager().getDeviceId(1)
                    }
                } else {
                    imeiMap["imei1"] = getTelephonyManager().getDeviceId(0)
                    imeiMap["imei2"] = getTelephonyManager().getDeviceId(1)
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            imeiMap
        } else {
            // Without the permission, a request starts only when the context is an Activity, and
            // this call returns null, so an IMEI appears only on a later call after the grant.
            if (context is Activity) {
                context.requestPermission(android.Manifest.permission.READ_PHONE_STATE)
            }
            null
        }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.O)
    private fun readImeiMapApi26(): Map<String, String?>? =
        if (context.hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
            val imeiMap = HashMap<String, String?>()
            val imei1 = getTelephonyManager().getImei(0)
            val imei2 = getTelephonyManager().getImei(1)
            // When neither slot reports an IMEI, the MEID is stored as imei1. pickImei then
            // returns it unchecked, because imei2 is absent.
            if (imei1.isNullOrBlank() && imei2.isNullOrBlank()) {
                imeiMap["imei1"] = getTelephonyManager().meid
            } else {
                imeiMap["imei1"] = imei1
                imeiMap["imei2"] = imei2
            }
            imeiMap
        } else {
            if (context is Activity) {
                context.requestPermission(android.Manifest.permission.READ_PHONE_STATE)
            }
            null
        }


    private fun readWlanMacFromShell(): String? {
        try {
            val wlan = "cat /sys/class/net/wlan0/address"
            val process = Runtime.getRuntime().exec(wlan)
            try {
                val ins = process.inputStream
                val streamReader = InputStreamReader(ins)
                // Only the first line is read. use closes the reader and finally destroys the
                // process even on that early return, and empty output ends the loop with null.
                LineNumberReader(streamReader).use { reader ->
                    var line: String? = ""
                    while (line != null) {
                        line = reader.readLine()
                        if (line != null) {
                            return line.trim()
                        }
                    }
                }
            } finally {
                process.destroy()
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        return null
    }

    @SuppressLint("HardwareIds")
    private fun getWifiMacAddress(): String? {
        var macAddressWifi: String? = null
        try {
            val wifiInfo = getWifiManager().connectionInfo
            if (wifiInfo != null) {
                // The address is upper-cased with the default locale; any exception leaves the
                // result null.
                macAddressWifi = wifiInfo.macAddress?.toUpperCase(Locale.getDefault())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return macAddressWifi
    }

    private fun getNetworkInterfaceMac(): String {
        var macAddress = ""
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                // Only the first interface named wlan0, ignoring case, is read, and the loop stops
                // there whether or not it has a hardware address.
                if (intf.name.equals("wlan0", true)) {
                    val arrayOfBytes = intf.hardwareAddress
                    if (arrayOfBytes != null) {
                        val stringBuilder = StringBuilder()
                        for (indexAddress in arrayOfBytes.indices) {
                            // Each byte becomes two upper-case hex digits and a colon, so bytes
                            // 0x02, 0x00, 0xAB give "02:00:AB:" before the trailing colon is
                            // removed.
                            stringBuilder.append(String.format("%02X:", arrayOfBytes[indexAddress]))
                        }
                        if (stringBuilder.isNotBlank()) {
                            stringBuilder.deleteCharAt(stringBuilder.length - 1)
                        }
                        macAddress = stringBuilder.toString()
                    }
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return macAddress
    }

    /**
     * A value counts as valid only when it is non-blank and exactly 15 characters long after
     * trimming.
     */
    private fun isValidImei(imei: String?): Boolean {
        if (imei.isNullOrBlank()) {
            return false
        }

        return imeiLength(imei) == 15
    }

    // 两个 IMEI 都有效时用分号连接，只有 imei2 有效时返回 imei2
    private fun pickImei(imeiMap: Map<String, String?>?): String? {
        if (imeiMap.isNullOrEmpty()) {
            return null
        }

        var imei1 = imeiMap["imei1"]
        // A blank imei1 gives imei2 when it is valid, otherwise null.
        if (imei1.isNullOrBlank()) {
            return imeiMap["imei2"].takeIf { isValidImei(it) }
        }

        val imei2 = imeiMap["imei2"]
        // A null imei2 means imei1 is returned as read, even if it fails validation, and the same
        // happens when both are invalid. Two valid 15-character IMEIs have equal lengths, so the
        // result is "imei1;imei2" in slot order.
        if (imei2 != null) {
            val validImei1 = isValidImei(imei1)
            val validImei2 = isValidImei(imei2)
            if (validImei1 && validImei2) {
                imei1 = if (imeiLength(imei1) > imeiLength(imei2)) {
                    imei2 + ";" + imei1
                } else {
                    "$imei1;$imei2"
                }
            } else if (!validImei1 && validImei2) {
                imei1 = imei2
            }
        }
        return imei1
    }

    private fun imeiLength(imei: String?) = imei?.trim()?.length.orZero()

    private fun getTelephonyManager(): TelephonyManager {
        return telephonyManagerLazy.value
    }

    private fun getWifiManager(): WifiManager {
        return wifiManagerLazy.value
    }
}

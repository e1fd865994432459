/*
 * Reports facts about the device's network: the type of the active connection, the public IP as
 * returned by a lookup service, the first local IPv4 address, and whether Wi-Fi is in use.
 * getNetworkType reads ConnectivityManager's active network and maps mobile subtypes to generation
 * labels, and isWifiConnected builds on its result. getPublicIp makes a blocking HTTP request, so
 * it has to run off the main thread, where Android throws NetworkOnMainThreadException.
 * getLocalIpAddress needs no context and walks the system's network interfaces directly.
 */
package com.syvonix.lib.applet.device

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppTrace
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL

object NetworkUtils {

    fun getNetworkType(context: Context): String? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo

        // A null active network means there is no default network at all, for example in airplane
        // mode.
        if (info == null) {
            FinAppTrace.d("NetworkManager", "activeNetworkInfo is null")
            return null
        }

        // A network that is still connecting is accepted, so it is classified before it finishes
        // coming up.
        if (!info.isConnectedOrConnecting) {
            FinAppTrace.d("NetworkManager", "activeNetworkInfo is not connected or Connecting")
            return null
        }

        val type = info.type
        FinAppTrace.d("NetworkManager", "activeNetworkInfoType : $type")
        // Wi-Fi returns before any subtype is read, since subtypes are checked only for mobile
        // networks.
        if (type == ConnectivityManager.TYPE_WIFI) {
            return "WIFI"
        }

        // Stays null for other connection types such as Ethernet, and for mobile subtypes not
        // listed below, such as NETWORK_TYPE_UNKNOWN.
        var networkType: String? = null

        if (type == ConnectivityManager.TYPE_MOBILE) {
            val subType = info.subtype
            FinAppTrace.d("NetworkManager", "activeNetworkInfoSubtype : $subType")
            // Each subtype maps to one label. For example, HSPA gives "3G", LTE gives "4G" and NR
            // gives "5G".
            when (subType) {
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GPRS ->
                    networkType = "2G"
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD ->
                    networkType = "3G"
                TelephonyManager.NETWORK_TYPE_LTE -> networkType = "4G"
                TelephonyManager.NETWORK_TYPE_NR -> networkType = "5G"
            }
        }

        return networkType
    }

    /**
     * Asks the lookup service of the public_ip_url setting. Returns "" when the status is not 200
     * or the connection fails before reading. Returns null when the body was read but its JSON
     * failed to parse. Otherwise returns the "cip" field, which is "" if absent.
     */
    fun getPublicIp(context: Context): String? {
        var cip: String? = ""
        try {
            val url = URL(context.getString(R.string.public_ip_url))
            val conn = url.openConnection() as HttpURLConnection
            var inputStream: InputStream? = null
            try {
                val responseCode = conn.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.inputStream
                    if (inputStream != null) {
                        val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
                        val result = StringBuilder()
                        // Lines are read into cip, which is null once the stream ends
                        cip = reader.readLine()
                        while (cip != null) {
                            result.append(cip.trim())
                            cip = reader.readLine()
                        }
                        // Keeps the text from the first opening brace through the first closing
                        // brace after it, so a body like callback({"cip":"x"}) parses as
                        // {"cip":"x"}; without such a pair the whole body is tried.
                        val start = result.indexOf("{")
                        val end = result.indexOf("}")
                        val json = if (start >= 0 && end > start) result.substring(start, end + 1) else result.toString()
                        try {
                            val jsonObject = JSONObject(json)
                            cip = jsonObject.optString("cip")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            FinAppTrace.d("NetworkManager", "getPublicIpAddress : ${e.localizedMessage}")
                        }
                    }
                }
            } finally {
                // Runs on every path out of the request, closing the stream if it was opened and
                // releasing the connection.
                inputStream?.close()
                conn.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            FinAppTrace.d("NetworkManager", "getPublicIpAddress : ${e.localizedMessage}")
        }
        FinAppTrace.d("NetworkManager", "getPublicIpAddress : $cip")
        return cip
    }

    /**
     * Returns the first IPv4 address that is not loopback, in the order the system lists
     * interfaces and their addresses; IPv6 addresses are skipped. It returns null when none is
     * found or when enumeration throws SocketException.
     */
    fun getLocalIpAddress(): String? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val networkInterface = en.nextElement()
                val enumIpAddr = networkInterface.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.hostAddress.toString()
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }

        return null
    }

    fun isWifiConnected(context: Context): Boolean {
        // A null result from getNetworkType is not equal to "WIFI", so having no connection gives
        // false.
        return getNetworkType(context) == "WIFI"
    }


}

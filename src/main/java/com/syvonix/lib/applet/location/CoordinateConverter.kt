/*
 * Shifts a latitude/longitude pair by a fixed trigonometric offset, but only when the point lies
 * inside a rectangular latitude/longitude box; points outside it come back unchanged. transform
 * centres the input on longitude 105 and latitude 35 and passes that to the two
 * polynomial-plus-sine helpers to get raw offsets. It then scales those offsets into degrees using
 * the companion constants and the sine and cosine of the latitude.
 */
package com.syvonix.lib.applet.location

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class CoordinateConverter {

    fun transformLatitude(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    fun transformLongitude(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }

    /**
     * 坐标偏移转换，超出中国范围的坐标原样返回
     */
    fun transform(lat: Double, lng: Double): LatLng {
        if (outOfChina(lat, lng)) {
            return LatLng(lat, lng)
        }
        // Both helpers take x as the longitude offset from 105 and y as the latitude offset from
        // 35; for example, lat 39.9 and lng 116.4 give x = 11.4 and y = 4.9.
        val dLat = transformLatitude(lng - 105.0, lat - 35.0)
        val dLng = transformLongitude(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - ee * magic * magic
        val sqrtMagic = sqrt(magic)
        // Each raw offset is divided by a latitude-dependent scale; the longitude divisor carries
        // cos(radLat), so the same raw offset moves longitude further at higher latitudes.
        var dLngPart = (dLng * 180.0) / (a / sqrtMagic * cos(radLat) * PI)
        val dLatPart = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * PI)
        return LatLng(lat + dLatPart, lng + dLngPart)
    }

    private fun outOfChina(lat: Double, lng: Double): Boolean {
        // The bounds are inclusive, so a point lying exactly on an edge counts as inside and is
        // shifted.
        if (lng < 72.004 || lng > 137.8347) {
            return true
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true
        }
        return false
    }

    companion object {
        private val a = 6378245.0
        private val ee = 0.00669342162296594323
    }
}

package com.syvonix.lib.applet.modules.supervise.model

/**
 * 监管信息：设备与应用的标识（未采集的项为空字符串）
 */
data class SuperviseInfo(
    val systemVersion: String,
    val imsi: String,
    val imei: String,
    val androidId: String,
    val oaid: String,
    val serialNumber: String,
    val publicIp: String,
    val iccid: String,
    val mac: String?,
    val localIp: String,
    val longitude: String,
    val latitude: String,
    val appCodeName: String,
    val appVersion: String
)

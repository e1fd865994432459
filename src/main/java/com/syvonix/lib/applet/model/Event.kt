package com.syvonix.lib.applet.model

/**
 * 页面发来的一次接口调用
 *
 * @property name 事件名
 * @property params 参数（JSON 文本）
 * @property callbackId 回调 id，原样带回给页面
 */
data class Event(
    val name: String?,
    val params: String?,
    val callbackId: String?
)

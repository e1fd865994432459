package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.domain.DomainChecker

/**
 * 当前小程序的运行状态：小程序信息与域名校验
 *
 * The host sets the domain checker from the applet's domain config. Without one the network
 * handlers (request, uploadFile, downloadFile) fail every call.
 */
internal object FinAppRegistry {

    private var domainChecker: DomainChecker? = null

    private var appInfo = FinAppInfo()

    @JvmStatic
    fun getDomainChecker(): DomainChecker? = domainChecker

    @JvmStatic
    fun setDomainChecker(checker: DomainChecker?) {
        domainChecker = checker
    }

    @JvmStatic
    fun getAppInfo(): FinAppInfo = appInfo

    @JvmStatic
    fun setAppInfo(info: FinAppInfo) {
        appInfo = info
    }
}

package com.syvonix.lib.applet.client

import android.app.Application
import com.syvonix.lib.applet.api.impl.AppletHandlerImpl
import com.syvonix.lib.applet.sdk.api.IAppletHandler

/**
 * 小程序 SDK 的入口：宿主在初始化时设置 application 和配置
 */
object FinAppClient {

    var application: Application? = null

    var finAppConfig: FinAppConfig? = null

    /**
     * What the host answers for the applets; the default supplies nothing.
     */
    var appletHandler: IAppletHandler = AppletHandlerImpl()
}

/*
 * Prepares the X5 web core through QbSdk. initTbs first tells the optional callback whether X5 can
 * load. If it can, the method returns early unless forceInit is set. Otherwise the SDK is reset
 * (only when X5 cannot load), allowed to download without Wi-Fi, given a listener and then
 * initialized. X5PreInitCallback passes the view-init result on to the same callback.
 */
package com.syvonix.lib.applet.tbs

import android.content.Context
import com.syvonix.lib.applet.client.FinAppTrace
import com.tencent.smtt.sdk.QbSdk

class TbsInitializer(private val context: Context) {

    fun initTbs(forceInit: Boolean = false, callback: TbsInitCallback? = null) {
        val canLoadX5 = QbSdk.canLoadX5(context)
        FinAppTrace.d("TbsInitializer", "Tbs canLoadX5 : $canLoadX5")
        callback?.onX5CoreCheck(canLoadX5)
        if (canLoadX5) {
            // X5内核已经存在，非强制初始化时直接返回
            if (!forceInit) {
                return
            }
        } else {
            // 无法加载X5内核，重置Tbs
            QbSdk.reset(context)
        }
        // 无wifi环境下允许tbs下载内核
        QbSdk.setDownloadWithoutWifi(true)
        //设置tbs监听器
        QbSdk.setTbsListener(X5TbsListener(callback))
        // 初始化X5环境
        QbSdk.initX5Environment(context, X5PreInitCallback(callback))
    }

    interface TbsInitCallback {
        fun onDownloadProgress(progress: Int)

        fun onDownloadFinished(success: Boolean)

        fun onX5CoreCheck(canLoadX5: Boolean)

        fun onViewInitFinished()
    }

    class X5PreInitCallback(private val callback: TbsInitCallback?) : QbSdk.PreInitCallback {
        /**
         * The isX5 flag is only logged, and the callback gets onViewInitFinished without it.
         */
        override fun onViewInitFinished(isX5: Boolean) {
            FinAppTrace.d("TbsInitializer", "onViewInitFinished isX5Core: $isX5")
            callback?.onViewInitFinished()
        }

        override fun onCoreInitFinished() {
            FinAppTrace.d("TbsInitializer", "onCoreInitFinished")
        }
    }

    companion object {
    }
}

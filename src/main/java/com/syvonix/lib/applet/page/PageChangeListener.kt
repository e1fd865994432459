/*
 * Sends page show and hide events by watching layout changes. Each layout pass reads the top page
 * from the PageManager and compares it with currentPage. When the top page differs, the listener
 * reports a hide for the previous page, then a show for the new one, and stores the new page. Both
 * reports go through the activity's callIpcMethod with the app's id, version, sequence, gray flag
 * and a millisecond timestamp. Passes that find no top page, or the same top page, send nothing.
 */
package com.syvonix.lib.applet.page

import android.os.RemoteException
import android.view.View
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.PageManager
import com.syvonix.lib.applet.modules.ext.orZero

class PageChangeListener(
    private val activity: FinAppHomeActivity,
    private val pageManager: PageManager
) : View.OnLayoutChangeListener {

    companion object {
        private const val TAG = "OnPageChangeListener"
    }

    /**
     * Holds the last page reported as shown. It stays null until the first pass that finds a top
     * page, so the first change sends only a show event.
     */
    private var currentPage: AppPage? = null


    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val newPage = pageManager.getTopPage()
        if (newPage == null) {
            FinAppTrace.d(TAG, "onLayoutChange topPage null")
            return
        } else {
            FinAppTrace.d(TAG, "onLayoutChange topPage pageId : ${newPage.webViewId} & pagePath : ${newPage.pagePath}")
        }
        if (!isSamePage(currentPage, newPage)) {
            currentPage?.let {
                reportPageHide(it)
            }
            currentPage = newPage
            // report page: show
            reportPageShow(newPage)
        } else {
            FinAppTrace.d(TAG, "onLayoutChange isSamePage")
        }
    }

    private fun reportPageShow(newPage: AppPage) {
        FinAppTrace.d(TAG, "onPageShow pageId : ${newPage.webViewId} & pagePath : ${newPage.pagePath}")
        activity.callIpcMethod("recordPageShowEvent") {
            try {
                val info: FinAppInfo = activity.getAppInfo()
                // A missing id or version is sent as an empty string, and a null sequence is sent
                // as 0 through orZero. A RemoteException is only printed, so currentPage has
                // already moved on even when the report fails.
                recordPageShowEvent(info.appId ?: "", info.appVersion ?: "", info.sequence.orZero().toInt(), info.isGrayVersion,
                    newPage.webViewId.toString(), newPage.pagePath, System.currentTimeMillis())
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            null
        }
    }

    /**
     * Two pages match only when both are non-null and share both pagePath and webViewId. For
     * example, the same path in a new webViewId counts as a new page.
     */
    private fun isSamePage(newPage: AppPage?, oldPage: AppPage?): Boolean {
        if (newPage == null && oldPage == null) {
            return false
        } else if (newPage == null || oldPage == null) {
            return false
        } else if (newPage.pagePath != oldPage.pagePath) {
            return false
        } else if (newPage.webViewId != oldPage.webViewId) {
            return false
        }
        return true
    }

    private fun reportPageHide(lastPage: AppPage) {
        FinAppTrace.d(TAG, "onPageHide pageId : ${lastPage.webViewId} & pagePath : ${lastPage.pagePath}")
        activity.callIpcMethod("recordPageHideEvent") {
            try {
                val info: FinAppInfo = activity.getAppInfo()
                recordPageHideEvent(info.appId ?: "", info.appVersion ?: "", info.sequence.orZero().toInt(), info.isGrayVersion,
                    lastPage.webViewId.toString(), lastPage.pagePath, System.currentTimeMillis())
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            null
        }
    }
}

/*
 * Splash screen shown while an applet loads. It shows the navigation bar and a loading indicator,
 * and switches to a failure panel when loading fails or errors. On startApplet it passes the
 * applet info and config to the matching app activity and then finishes. The nested AppSplash0 to
 * AppSplash4 classes are separate activity classes, and the final digit of each class name picks
 * the process slot of its target activity.
 */
package com.syvonix.lib.applet.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ipc.ActivityClassResolver
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.util.singleTask
import com.syvonix.lib.applet.widget.LoadingIndicator

open class FinAppSplashActivity : FinAppBaseActivity() {

    companion object {

    }

    /**
     * Back sends the whole task to the background instead of finishing, so the splash is not
     * destroyed.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_app_splash)
        findViewById<NavigationBar>(R.id.navigationBar).setBackButtonVisible(false)
        // The close button is shown unless isCloseButtonHidden() says to hide it.
        findViewById<NavigationBar>(R.id.navigationBar).setButtonsVisible(true, !isCloseButtonHidden())
        findViewById<NavigationBar>(R.id.navigationBar).visibility = View.VISIBLE
        startLoading(findViewById(R.id.loadingIndicator))
    }

    private fun showLoadingFailed() {
        // Runs on the UI thread, so it can be called from any thread.
        runOnUiThread {
            findViewById<LoadingIndicator>(R.id.loadingIndicator).stop()
            // After a failure both buttons are shown, whatever isCloseButtonHidden() returns.
            findViewById<NavigationBar>(R.id.navigationBar).setButtonsVisible(true, true)

            findViewById<TextView>(R.id.tvLoading).visibility = View.GONE
            // title here is the activity's title property, not the title argument of
            // onLoadAppletFailed.
            findViewById<TextView>(R.id.tvLoadingFailed).text =
                getString(R.string.fin_applet_loading_failed_tip, title)
            findViewById<RelativeLayout>(R.id.rlLoadingFailed).visibility = View.VISIBLE
        }
    }

    override fun loadApplet(info: FinAppInfo?, openNewVersion: Boolean) {
        super.loadApplet(info, openNewVersion)
        // Turns the failure panel back into the loading state when a load is tried again.
        runOnUiThread {
            startLoading(findViewById(R.id.loadingIndicator))
            findViewById<NavigationBar>(R.id.navigationBar).setButtonsVisible(true, !isCloseButtonHidden())
            findViewById<TextView>(R.id.tvLoading).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlLoadingFailed).visibility = View.GONE
        }
    }

    override fun onLoadAppletFailed(title: String, message: String) {
        super.onLoadAppletFailed(title, message)
        showLoadingFailed()
    }

    override fun onLoadAppletError() {
        super.onLoadAppletError()
        showLoadingFailed()
    }

    override fun startApplet(appInfo: String, openNewVersion: Boolean) {
        super.startApplet(appInfo, openNewVersion)
        // The last character of the class name is the index of the process slot
        val splashActivity = ActivityClassResolver.getAppActivityName(javaClass.simpleName.last().toString().toInt())
        Log.d("FinAppSplashActivity", "splashToHome : $splashActivity")
        val intent = Intent()
            .setClassName(this, splashActivity)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .putExtra("finAppInfo", appInfo)
            .putExtra("finAppConfig", gson.toJson(getFinAppConfig()))
            .putExtra("isOpenNewVersionApp", openNewVersion)
        // NO_ANIMATION together with overridePendingTransition(0, 0) hides the switch between
        // screens, and finish removes the splash from the back stack.
        startActivity(intent.singleTask())
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Five subclasses, one for each of the process slots 0 to 4.
     */
    class AppSplash0 : FinAppSplashActivity()
    class AppSplash1 : FinAppSplashActivity()
    class AppSplash2 : FinAppSplashActivity()
    class AppSplash3 : FinAppSplashActivity()
    class AppSplash4 : FinAppSplashActivity()
}

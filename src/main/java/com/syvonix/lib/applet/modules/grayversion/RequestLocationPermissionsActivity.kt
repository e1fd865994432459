/*
 * A short-lived activity that only asks for the two location permissions and finishes on every
 * outcome. On grant it calls GrayVersionManager.requestLocation again so the lookup actually
 * starts. While the permission prompt is open, onStop schedules a one-second timer to bring the
 * task back to the front if permission is still missing. onResume cancels that timer, and
 * onDestroy disposes it as well.
 */
package com.syvonix.lib.applet.modules.grayversion

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.utils.PermissionHelper
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RequestLocationPermissionsActivity : RxAppCompatActivity() {

    companion object {
        private const val TAG = "LocationPermissions"
    }

    private var bringToFrontDisposable: Disposable? = null

    // 仍未获得定位权限时，一秒后将任务移回前台
    @SuppressLint("CheckResult")
    private fun scheduleBringToFront() {
        // Once the activity is finishing or destroyed, it must not pull its task forward.
        if (isFinishing || isDestroyed) {
            return
        }
        if (PermissionHelper.checkPermissions(this,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            return
        }

        val bringToFront = {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            activityManager?.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
        }
        // Repeated onStop calls leave only the newest timer pending.
        bringToFrontDisposable?.dispose()
        bringToFrontDisposable = Single.timer(1000, TimeUnit.MILLISECONDS)
            .subscribe({
                bringToFront()
            }, {
                bringToFront()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FinAppTrace.d(TAG, "onCreate")
        // Grant, refusal and failure each end in finish().
        PermissionHelper.requestPermissions(this,
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            grant = {
                FinAppTrace.d(TAG, "granted")
                GrayVersionManager.requestLocation()
                finish()
            },
            refuseAny = {
                FinAppTrace.d(TAG, "refuseAny")
                finish()
            },
            execFail = {
                FinAppTrace.d(TAG, "disableRequestPermissions")
                finish()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        bringToFrontDisposable?.dispose()
        FinAppTrace.d(TAG, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the foreground makes the scheduled move unnecessary, so it is cancelled
        // here.
        bringToFrontDisposable?.dispose()
        FinAppTrace.d(TAG, "onResume")
    }

    override fun onStop() {
        super.onStop()
        FinAppTrace.d(TAG, "onStop")

        scheduleBringToFront()
    }

}

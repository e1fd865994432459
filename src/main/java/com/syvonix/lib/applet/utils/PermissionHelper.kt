package com.syvonix.lib.applet.utils

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.syvonix.lib.applet.client.FinAppClient

/**
 * 运行时权限
 */
object PermissionHelper {

    @JvmStatic
    fun checkPermissions(context: Context, vararg permissions: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Asks for the permissions not granted yet; each outcome calls the hooks given for it:
     * - all granted: grant;
     * - some refused: refuse (with them), refuseAny, and onPermissionDenied or, when one of them is
     *   refused for good, permanentlyDenied (with activity) and onPermissionDisallowed;
     * - the host does not let applets ask (FinAppConfig.isDisableRequestPermissions):
     *   onPermissionDisallowed and execFail.
     */
    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        grant: (() -> Unit)? = null,
        refuse: ((Array<String>) -> Unit)? = null,
        permanentlyDenied: ((Activity) -> Unit)? = null,
        onPermissionDenied: (() -> Unit)? = null,
        onPermissionDisallowed: (() -> Unit)? = null,
        refuseAny: (() -> Unit)? = null,
        execFail: (() -> Unit)? = null
    ) {
        if (checkPermissions(activity, *permissions)) {
            grant?.invoke()
            return
        }
        if (FinAppClient.finAppConfig?.isDisableRequestPermissions == true) {
            onPermissionDisallowed?.invoke()
            execFail?.invoke()
            return
        }
        val fragment = PermissionFragment()
        fragment.arguments = Bundle().apply { putStringArray(PermissionFragment.KEY_PERMISSIONS, permissions) }
        fragment.onResult = { refused ->
            if (refused.isEmpty()) {
                grant?.invoke()
            } else {
                refuse?.invoke(refused)
                refuseAny?.invoke()
                if (refused.any { !activity.shouldShowRequestPermissionRationale(it) }) {
                    permanentlyDenied?.invoke(activity)
                    onPermissionDisallowed?.invoke()
                } else {
                    onPermissionDenied?.invoke()
                }
            }
        }
        @Suppress("DEPRECATION")
        activity.fragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG).commitAllowingStateLoss()
    }

    /**
     * Tells the user that a permission was refused for good and can be allowed in the settings.
     */
    @JvmStatic
    fun onPermissionsDenied(activity: Activity) {
        Toast.makeText(activity, "权限被拒绝，请在系统设置中允许", Toast.LENGTH_SHORT).show()
    }

    /**
     * Asks for the permissions in its arguments once it is added, reports the refused ones and
     * removes itself.
     */
    @Suppress("DEPRECATION")
    class PermissionFragment : Fragment() {
        internal var onResult: ((Array<String>) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            retainInstance = true
            val permissions = arguments?.getStringArray(KEY_PERMISSIONS).orEmpty()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, REQUEST_CODE)
            } else {
                finish(emptyArray())
            }
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val refused = permissions.filterIndexed { index, _ ->
                grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
            }
            finish(refused.toTypedArray())
        }

        private fun finish(refused: Array<String>) {
            val callback = onResult
            onResult = null
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            callback?.invoke(refused)
        }

        companion object {
            const val TAG = "FinAppletPermissions"
            const val KEY_PERMISSIONS = "permissions"
            private const val REQUEST_CODE = 0x5A1
        }
    }
}

/**
 * Asks for permissions: action when all are granted, deny when some are refused, deniedAgain when
 * one is refused for good or the host does not let applets ask.
 */
fun Activity.requestPermissions(
    permissions: Array<String>,
    action: () -> Unit,
    deny: () -> Unit,
    deniedAgain: () -> Unit
) {
    PermissionHelper.requestPermissions(
        this, permissions, grant = action, onPermissionDenied = deny, onPermissionDisallowed = deniedAgain
    )
}

fun Context.hasPermission(permission: String): Boolean = PermissionHelper.checkPermissions(this, permission)

fun Activity.requestPermission(permission: String) {
    PermissionHelper.requestPermissions(this, arrayOf(permission))
}

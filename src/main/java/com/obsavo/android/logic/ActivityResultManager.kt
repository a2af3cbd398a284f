package com.obsavo.android.logic

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Gives every request its own request code and keeps its callback until the activity forwards
 * the matching result.
 */
class ActivityResultManager(private val activity: Activity) {
    /**
     * Both maps draw codes from the same counter, so an activity request and a permission request
     * never share a code until the counter wraps.
     */
    private val resultCallbacks = mutableMapOf<Int, (Int, Intent?) -> Unit>()
    private val permissionCallbacks = mutableMapOf<Int, (Boolean) -> Unit>()

    // FragmentActivity accepts only request codes that fit in the lower 16 bits.
    private var nextRequestCode = 1

    fun startForResult(intent: Intent, onResult: (resultCode: Int, data: Intent?) -> Unit) {
        val requestCode = takeRequestCode()
        resultCallbacks[requestCode] = onResult
        activity.startActivityForResult(intent, requestCode)
    }

    fun requestPermission(permission: String, onResult: (granted: Boolean) -> Unit) {
        // Already granted: the callback runs at once, before this returns, and no request code is
        // taken.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onResult(true)
            return
        }
        val requestCode = takeRequestCode()
        permissionCallbacks[requestCode] = onResult
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // remove, so each callback runs at most once; a code with no stored callback is ignored.
        resultCallbacks.remove(requestCode)?.invoke(resultCode, data)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An interrupted request comes back with no results, which counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        permissionCallbacks.remove(requestCode)?.invoke(granted)
    }

    private fun takeRequestCode(): Int {
        val requestCode = nextRequestCode
        // Counts 1 to 0xffff, then wraps to 1 and never gives 0: 5 % 65535 + 1 = 6, and 65535 %
        // 65535 + 1 = 1.
        nextRequestCode = nextRequestCode % MAX_REQUEST_CODE + 1
        return requestCode
    }
}

private const val MAX_REQUEST_CODE = 0xffff

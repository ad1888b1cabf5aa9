/*
 * Runs one runtime permission request and reports a single Boolean through a MutableLiveData.
 * requestAndObserve records how many results are pending, sends the request under a fixed code and
 * returns a new LiveData. onRequestPermissionsResult posts to that LiveData once every result has
 * arrived. A new request replaces result, so only the latest caller's LiveData receives the
 * answer.
 */
package com.alvatec.farmuser.toolkit

import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

class PermissionFragment : Fragment() {
    var result: MutableLiveData<Boolean>? = null
    var pendingCount:Int = 0
    @TargetApi(Build.VERSION_CODES.M)
    fun requestAndObserve(permission: Array<String>): MutableLiveData<Boolean> {
        // Set before the request so the result callback can count down from it.
        pendingCount = permission.size
        requestPermissions(permission, 0x2d7)
        return MutableLiveData<Boolean>().apply {
            result = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained so result and pendingCount survive configuration changes.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0x2d7 -> {
                // Starts true only when results exist; a single denial turns it false.
                var success = grantResults.isNotEmpty()
                grantResults.forEach {
                    --pendingCount
                    if (it == PackageManager.PERMISSION_DENIED) {
                        success = false
                    }
                }
                // For example, two permissions with one denied: the count goes 2 to 0 and false is
                // posted. An empty grantResults (interrupted request) posts false.
                if (pendingCount <= 0 || grantResults.isEmpty()) { // all requested results received
                    // Reset so the next request counts from zero.
                    pendingCount = 0
                    result?.postValue(success)
                }
            }
        }
    }
}

/*
 * Checks runtime permissions for an activity and reports the outcome as a LiveData of Boolean. The
 * constructor finds or adds one tagged PermissionFragment per activity. requestPermissions keeps
 * only the permissions not yet granted and returns true at once if there are none. Otherwise it
 * passes them to the fragment and relays the fragment's result through a MediatorLiveData.
 * onPermissionResult detaches that source, shows the tip when access was not granted and then sets
 * the value.
 */
package com.alvatec.farmuser.toolkit

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.material.snackbar.Snackbar
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.toast

class PermissionRequester(activity: AppCompatActivity) {

    /**
     * Built in the constructor, so the activity's fragment manager must be usable then; every
     * request from this instance shares the fragment.
     */
    private val fragment = findOrAddFragment(activity)

    //for retrigger permission handle
    private fun showRationale(activity: Activity, tips:String, permissions:Array<String>) {
        val handle = permissions.any {
            fragment.shouldShowRequestPermissionRationale(it)
        }
        // When any permission is flagged for a rationale, a toast is shown; otherwise the Snackbar
        // offers a button that opens this app's settings page.
        if (handle) {
            toast(tips)
        }else{
            val snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content), tips, Snackbar.LENGTH_LONG)
            snackbar.setAction(R.string.button_title_setting) {
                openAppSettings(activity, it)
            }

            snackbar.show()
        }
    }

    private fun openAppSettings(activity: Activity, view: View) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI makes the settings screen open this app's detail page.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(intent, 0x211)
    }

    private fun findOrAddFragment(activity: AppCompatActivity): PermissionFragment {
        // Reusing the fragment by tag keeps one per activity, even when several requesters are
        // built.
        val old = activity.supportFragmentManager.findFragmentByTag("LiveDataPermission") as PermissionFragment?
        if (old != null) {
            return old
        }
        val first = PermissionFragment()
        val fm = activity.supportFragmentManager
        fm.beginTransaction().add(first, "LiveDataPermission").commitAllowingStateLoss()
        // Runs the add at once so fragment.activity is non-null by the time requestPermissions is
        // called.
        fm.executePendingTransactions()
        return first
    }

    private fun requestFromFragment(permissions: Array<String>): LiveData<Boolean> =
        fragment.requestAndObserve(permissions)

    private fun onPermissionResult(
        activity: FragmentActivity,
        tips:String,
        needRequest: Array<String>,
        result: MediatorLiveData<Boolean>,
        data: Boolean?
    ) {
        val src = fragment.result
        // Removing the source makes the mediator relay only this one answer.
        if(src!=null)
            result.removeSource(src)
        // Both null and false count as not granted.
        if (data != true) {
            showRationale(activity, tips, needRequest)
        }
        result.value = data
    }

    fun requestPermissions(tips:String, vararg permission: String): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()
        val activity = fragment.activity ?: throw IllegalArgumentException("没有挂载到Activity上")
        var canExecute = true
        // Keeps only ungranted permissions. For example, with camera granted and location not,
        // needRequest is [location] and canExecute is false. An empty argument list leaves
        // canExecute true.
        val needRequest = permission.filter {
            val granted = ContextCompat.checkSelfPermission(
                activity,
                it
            ) == PackageManager.PERMISSION_GRANTED
            canExecute = canExecute && granted
            !granted
        }.toTypedArray()
        if (canExecute) {
            // Set synchronously, so an observer added later still receives true.
            result.value = true
        } else {
            // MediatorLiveData only observes its sources while it has an active observer, so the
            // result arrives once the caller observes.
            result.addSource(requestFromFragment(needRequest)) { data ->
                onPermissionResult(activity, tips, needRequest, result, data)
            }
        }
        return result
    }
}

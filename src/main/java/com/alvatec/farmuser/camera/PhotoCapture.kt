package com.alvatec.farmuser.camera

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

/**
 * Opens the system camera from the activity the provider hands out at the moment of capture.
 */
class PhotoCapture private constructor() {

    interface PermissionActivityProvider {
        fun provideActivity(): Activity
    }

    private var activityProvider: PermissionActivityProvider? = null

    fun setActivityProvider(provider: PermissionActivityProvider?) {
        activityProvider = provider
    }

    fun capturePhoto() {
        val activity = activityProvider?.provideActivity() ?: return
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without a camera app there is nothing to open.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    companion object {
        private val instance = PhotoCapture()

        fun getInstance() = instance
    }
}

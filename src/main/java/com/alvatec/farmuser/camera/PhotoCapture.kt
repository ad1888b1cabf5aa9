package com.alvatec.farmuser.camera

import android.app.Activity
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.data.createImageUri
import com.alvatec.farmuser.data.openCamera

/**
 * Takes a photo with the system camera from the activity the current page provides; the result
 * comes back to that activity's onActivityResult with CAMERA_REQUEST_CODE.
 */
class PhotoCapture private constructor() {

    interface PermissionActivityProvider {
        fun provideActivity(): Activity
    }

    private var provider: PermissionActivityProvider? = null

    fun setActivityProvider(provider: PermissionActivityProvider?) {
        this.provider = provider
    }

    fun capturePhoto() {
        val activity = provider?.provideActivity() ?: return
        activity.openCamera(AppUtils.getPhotoFile().path, activity.createImageUri())
    }

    companion object {
        private val instance = PhotoCapture()

        @JvmStatic
        fun getInstance() = instance
    }
}

/*
 * Loads the camera list for the caller: getCameraList runs the repository call in viewModelScope
 * through safeLaunch, which also receives the caller's observer to report the outcome to.
 */
package com.alvatec.farmuser.data.viewmodel.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.CameraInfo
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

/**
 * 视频监控列表viewModel
 */
class VideoListViewModel(private val repository: Repository) : ViewModel() {

    fun getCameraList(observer: Observer<List<CameraInfo>>) {
        viewModelScope.safeLaunch(observer) { repository.getCameraList() }
    }
}

/*
 * Pages through one camera's pictures for the inherited date range; id picks the camera, and
 * setRefresh returns to page one.
 */
package com.alvatec.farmuser.data.viewmodel.video

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.CameraImage
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.viewmodel.DateRangeViewModel

/**
 * 摄像头相册viewModel
 */
class GalleryViewModel(private val repository: Repository, context: Context) : DateRangeViewModel(context) {
    private var page = 1

    //设备id
    var id = 0

    fun setRefresh() {
        page = 1
    }

    fun getGallery(observer: Observer<List<CameraImage>>) {
        observer.beforeSuccess { page++ }
        // The range is recorded as loaded before the request, so isChanged compares later ranges
        // with this one.
        markLoaded()
        // The observer receives only the image list nested inside the response.
        viewModelScope.safeLaunch(observer, { result ->
            result?.list?.image_list
        }) { repository.getGallery(start, end, page, id) }
    }
}

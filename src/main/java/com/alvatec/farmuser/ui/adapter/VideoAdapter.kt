package com.alvatec.farmuser.ui.adapter

import android.view.View
import cn.melsalin.adapter.a
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.CameraInfo
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.toolkit.ImageLoader

class VideoAdapter: a<CameraInfo>() {

    override fun Y(viewType: Int): Int {
        return R.layout.item_video_surveillance
    }

    override fun w(holder: f_2, viewType: Int) {
        super.w(holder, viewType)
        holder.i(R.id.itemRoot)
    }

    override fun y(holder: f_2, item: CameraInfo, position: Int) {
        // Live play needs the camera online and a non-empty url. An online camera with no url
        // shows playback but no play button.
        val showLive = item.isOnline && !item.url.isNullOrEmpty()
        holder.k(R.id.cover) {
            ImageLoader.getInstance().loadWithFallback(it, item.url, dp2px(5))
        }
        holder.m(R.id.name, item.sn_name)
        // offline and playback always show opposite visibility, decided by isOnline alone.
        holder.r(R.id.offline, if (item.isOnline) View.GONE else View.VISIBLE)
        holder.r(R.id.playback, if (item.isOnline) View.VISIBLE else View.GONE)
        holder.r(R.id.play, if (showLive) View.VISIBLE else View.GONE)
    }

    override fun z(holder: f_2) {
        holder.l(R.id.title, R.string.placeholder_video_surveillance)
        holder.l(R.id.description, R.string.placeholder_desc)
    }
}

/*
 * Binds camera cards in a paged list: cover image, name, and status views chosen from the camera's
 * online state and stream url.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.CameraInfo
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.toolkit.ImageLoader

class VideoAdapter: PagingAdapter<CameraInfo>() {

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.item_video_surveillance
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        holder.setClickable(R.id.itemRoot)
    }

    override fun onBindItem(holder: ItemViewHolder, item: CameraInfo, position: Int) {
        // Live playback is offered only for an online camera with a non-empty url; e.g. an online
        // camera with a null url shows playback but hides play.
        val showLive = item.isOnline && !item.url.isNullOrEmpty()
        holder.updateImage(R.id.cover) {
            ImageLoader.getInstance().loadWithFallback(it, item.url, dp2px(5))
        }
        holder.setText(R.id.name, item.sn_name)
        // Exactly one of offline and playback is visible for any camera.
        holder.setVisibility(R.id.offline, if (item.isOnline) View.GONE else View.VISIBLE)
        holder.setVisibility(R.id.playback, if (item.isOnline) View.VISIBLE else View.GONE)
        holder.setVisibility(R.id.play, if (showLive) View.VISIBLE else View.GONE)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setTextRes(R.id.title, R.string.placeholder_video_surveillance)
        holder.setTextRes(R.id.description, R.string.placeholder_desc)
    }
}

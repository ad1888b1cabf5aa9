/*
 * Pages CameraImage entries into an image grid below one head row whose two labels fall back to
 * string resources when their text is null or empty and whose filter count shows "0" when no
 * summary is held. setHeadTexts stores the label text and redraws row 0, the head, and every
 * created holder gets the two head labels made clickable.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.LayoutConfig
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.CameraImage
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.getScreenWidth
import com.alvatec.farmuser.toolkit.ImageLoader

class GalleryAdapter : PagingAdapter<CameraImage>() {

    /**
     * Cell height is the screen width minus 16dp, split four ways; for example, a 1080 px screen
     * where dp2px(16) gives 48 yields 1032 / 4 = 258 px.
     */
    private val itemImageSize = (getScreenWidth() - dp2px(16)) / 4

    private var firstHead: String? = null
    private var secondHead: String? = null
    private var summary: String? = null

    override fun onBindHeadLayout(holder: ItemViewHolder, headLayout: LayoutConfig) {
        holder.updateText(R.id.department_te) {
            if (firstHead.isNullOrEmpty())
                it.setText(R.string.tv_greenhouse)
            else
                it.setText(firstHead)
        }
        holder.updateText(R.id.farming_type) {
            if (secondHead.isNullOrEmpty())
                it.setText(R.string.tv_type)
            else
                it.setText(secondHead)
        }
        holder.setText(R.id.filter, if (summary.isNullOrEmpty()) "0" else summary ?: "0")
    }

    override fun getItemLayoutRes(position: Int): Int = R.layout.listitem_gallery

    override fun onViewHolderCreated(holder: ItemViewHolder, position: Int) {
        holder.setClickable(R.id.farming_type)
        holder.setClickable(R.id.department_te)
        // The position argument is compared with the item layout id, so the image height is set
        // only when that argument equals R.layout.listitem_gallery.
        if (position == R.layout.listitem_gallery) {
            val imageView = holder.findImageView(R.id.image) ?: return
            imageView.layoutParams.height = itemImageSize
        }
    }

    override fun onBindItem(holder: ItemViewHolder, data: CameraImage, position: Int) {
        holder.updateImage(R.id.image) {
            ImageLoader.getInstance().loadWithoutPlaceholder(it, data.url)
        }
    }

    init {
        setHeaderEnabled(true)
        openAutoLoadMore()
        addHeadLayout(R.layout.layout_head_gallery, true, 4)
    }

    fun setHeadTexts(first: String?, second: String?) {
        this.firstHead = first
        this.secondHead = second
        doNotifyItemChanged(0)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        // The base placeholder binding runs first, then the title text is replaced with
        // R.string.tv_empty.
        super.onBindPlaceHolder(holder)
        holder.setTextRes(R.id.title, R.string.tv_empty)
    }
}

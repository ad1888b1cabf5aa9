package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.a
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.j
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.CameraImage
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.getScreenWidth
import com.alvatec.farmuser.toolkit.ImageLoader

class GalleryAdapter : a<CameraImage>() {

    /**
     * Four columns share the screen width minus 16dp. For example, if 16dp is 48px on a 1080px
     * screen, each image is (1080 - 48) / 4 = 258px.
     */
    private val itemImageSize = (getScreenWidth() - dp2px(16)) / 4

    private var firstHead: String? = null
    private var secondHead: String? = null
    private var summary: String? = null

    override fun C(holder: f_2, headLayout: j) {
        holder.n(R.id.department_te) {
            // A null or empty head text falls back to the default label.
            if (firstHead.isNullOrEmpty())
                it.setText(R.string.tv_greenhouse)
            else
                it.setText(firstHead)
        }
        holder.n(R.id.farming_type) {
            if (secondHead.isNullOrEmpty())
                it.setText(R.string.tv_type)
            else
                it.setText(secondHead)
        }
        // The property is a var and cannot be smart-cast, so the elvis gives a non-null String.
        // Null or empty values show "0".
        holder.m(R.id.filter, if (summary.isNullOrEmpty()) "0" else summary ?: "0")
    }

    override fun Y(position: Int): Int = R.layout.listitem_gallery

    override fun w(holder: f_2, position: Int) {
        holder.i(R.id.farming_type)
        holder.i(R.id.department_te)
        // The value compared is the item layout id, so only holders matching the gallery item get
        // their image height set to itemImageSize.
        if (position == R.layout.listitem_gallery) {
            val imageView = holder.d(R.id.image) ?: return
            imageView.layoutParams.height = itemImageSize
        }
    }

    override fun y(holder: f_2, data: CameraImage, position: Int) {
        holder.k(R.id.image) {
            ImageLoader.getInstance().loadWithoutPlaceholder(it, data.url)
        }
    }

    init {
        n0(true)
        k0()
        u(R.layout.layout_head_gallery, true, 4)
    }

    fun setHeadTexts(first: String?, second: String?) {
        this.firstHead = first
        this.secondHead = second
        J(0)
    }

    override fun z(holder: f_2) {
        super.z(holder)
        holder.l(R.id.title, R.string.tv_empty)
    }
}

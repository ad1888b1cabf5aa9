/*
 * Binds a greenhouse's report list under a header showing the name, area, a photo pager and
 * permission-gated edit buttons, followed by a fixed-height footer. setGreenHouse stores the
 * greenhouse and rebinds position 0. Binding the header rebuilds imageUrls from the image domain
 * and paths and attaches the inner pager adapter, which reads imageUrls directly. The bound pager
 * is remembered so getCurrentPage can report its index, and a page click passes the whole URL list
 * and the page index to imageClickListener.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.LayoutConfig
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.GreenHouseItem
import com.alvatec.farmuser.data.Report
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.recordTime
import com.alvatec.farmuser.toolkit.ImageLoader

class FarmDetailAdapter : PagingAdapter<Report>() {

    /**
     * Null until setGreenHouse is called. While it is null, the header shows an empty title and
     * the image placeholder.
     */
    private var greenHouse: GreenHouseItem? = null
    /**
     * Set only when a header with images is bound; otherwise it stays null and getCurrentPage
     * returns null.
     */
    private var viewPager: ViewPager? = null

    /**
     * Holds full URLs (domain followed by path) for the photo pager, which reads their count and
     * entries on demand.
     */
    val imageUrls = ArrayList<String>()
    private val pagerAdapter = PhotoPagerAdapter()
    var imageClickListener: ((ArrayList<String>, Int) -> Unit)? = null

    init {
        setHeaderEnabled(true)
        addHeadLayout(R.layout.header_farm_detail, true, 2)
        addFootLayout(R.layout.footer_white, true, 2)
    }

    override fun onBindFootLayout(holder: ItemViewHolder, footLayout: LayoutConfig) {
        super.onBindFootLayout(holder, footLayout)
        // Sets the height after the base binding, fixing the footer at 16dp.
        holder.itemView.layoutParams.height = dp2px(16)
    }

    fun setGreenHouse(v: GreenHouseItem?) {
        greenHouse = v
        // Only position 0 is rebound, and onBindHeadLayout then reads the new value.
        doNotifyItemChanged(0)
    }

    override fun onBindHeadLayout(holder: ItemViewHolder, headLayout: LayoutConfig) {
        super.onBindHeadLayout(holder, headLayout)
        val context = holder.itemView.context
        holder.setText(R.id.farm_detail_title, greenHouse?.name ?: "")
        val unit = greenHouse?.area
        // Number and unit text come from the same formatted acre string. Values under 1 in the
        // hundredth unit are multiplied by 100, so 0.35 ha prints as "35.00a". Other values print as
        // they are, with two decimals.
        var d = AppUtils.parseWeight(context.getString(R.string.text_measure_acre, unit))
        val s = AppUtils.getWeightUnitText(context.getString(R.string.text_measure_acre, unit))
        if (d < 1 && s == context.getString(R.string.weight_unit_g)) {
            d *= 100
        }
        val area = String.format("%.2f%s", d, s)
        holder.setText(R.id.farm_detail_area, context.getString(R.string.text_measure_area, area))

        val domain = greenHouse?.images?.domain
        val list = greenHouse?.images?.list

        // isNullOrEmpty also smart-casts list to non-null for the else branch. imageUrls is
        // rewritten only when there are images; with none, the pager group is hidden instead.
        if (list.isNullOrEmpty()) {
            holder.setVisibility(R.id.farm_image_placeholder, View.VISIBLE)
            holder.setVisibility(R.id.farm_detail_image_group, View.GONE)
        } else {
            imageUrls.clear()
            // Each URL is the domain with the path appended, so domain d/ and path a.jpg give
            // d/a.jpg.
            imageUrls.addAll(list.map { "$domain$it" })
            holder.setVisibility(R.id.farm_image_placeholder, View.GONE)
            holder.setVisibility(R.id.farm_detail_image_group, View.VISIBLE)
            holder.applyToView(R.id.farm_detail_top_pager) { pager: ViewPager ->
                viewPager = pager
                // notifyDataSetChanged makes the pager re-read getCount after imageUrls was
                // replaced, even when this adapter was already attached.
                pager.adapter = pagerAdapter
                pagerAdapter.notifyDataSetChanged()
            }
        }

        // A single permission controls all four edit controls.
        val hasAuth = Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_OR_DELETE_PLOT)
        val visibility = if (hasAuth) View.VISIBLE else View.GONE
        holder.setVisibility(R.id.farm_detail_create, visibility)
        holder.setVisibility(R.id.farm_detail_add_image, visibility)
        holder.setVisibility(R.id.farm_detail_edit, visibility)
        holder.setVisibility(R.id.farm_detail_record_add, visibility)
    }

    override fun getItemLayoutRes(position: Int): Int {
        return R.layout.item_farm_record
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.setClickable(R.id.farm_detail_create)
        holder.setClickable(R.id.farm_detail_add_image)
        holder.setClickable(R.id.farm_detail_edit)
        holder.setClickable(R.id.farm_detail_record_add)
    }

    override fun onBindItem(holder: ItemViewHolder, data: Report, position: Int) {

        // With no images the drawable is cleared, so a recycled view does not keep the previous
        // row's picture. Otherwise only the first image is loaded.
        holder.updateImage(R.id.assay_img) { imageView: ImageView ->
            val list = data.img_urls?.list
            if (list.isNullOrEmpty()) {
                imageView.setImageDrawable(null)
            } else {
                ImageLoader.getInstance().loadWithCache(imageView, data.img_urls?.domain + list[0])
            }

        }
        holder.setText(R.id.assay_name, data.assay_type_name ?: "")
        holder.setText(R.id.assay_time, recordTime(data.assay_time))
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        // The empty state is 200dp tall, hides the image and shows the no-record title.
        holder.itemView.layoutParams.height = dp2px(200)
        holder.setVisibility(R.id.img_placeholder, View.GONE)
        holder.setTextRes(R.id.title, R.string.text_no_farm_record)
    }

    /**
     * Returns null until a pager has been bound.
     */
    fun getCurrentPage(): Int? {
        return viewPager?.currentItem
    }

    private inner class PhotoPagerAdapter : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return imageUrls.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Creates a new image view for each page, adds it to the container and returns it as the
         * page key. isViewFromObject compares against this key and destroyItem removes it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = AppCompatImageView(container.context)
            imageView.layoutParams = ViewPager.LayoutParams()
            ImageLoader.getInstance().loadWithCache(imageView, imageUrls[position])
            imageView.setOnClickListener { onImageClick(this@FarmDetailAdapter, position, it) }
            container.addView(imageView)
            return imageView
        }

        private fun onImageClick(adapter: FarmDetailAdapter, position: Int, view: View) {
            // Passes the shared list itself, not a copy, together with the tapped index.
            adapter.imageClickListener?.invoke(adapter.imageUrls, position)
        }

    }
}

/*
 * Binds one plan comment to a list row: getLayoutRes names the row layout and convert fills it
 * from the item's fields. Name, time, text and avatar are set directly, while attached images
 * appear as items in a flow layout, and each item is registered as clickable on the holder.
 */
package com.alvatec.farmuser.data

import android.view.LayoutInflater
import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

data class PlanComment(
    var content: String?,
    var create_at: Long,
    var farm_nickname: String?,
    var id: Int,
    var image: String?,
    var audio: String?,
    var audio_time: Long,
    var user_id: Int,
    var user_image: String?) : MultiSpanItem {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, toString and
     * copy; when it is null or empty, the image strip is hidden.
     */
    var images: List<String>? = null

    override fun getLayoutRes(): Int = R.layout.item_plan_comment

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.name, farm_nickname?:"")
        holder.setText(R.id.time, remarkTime(create_at))
        holder.updateText(R.id.content){
            // Null and empty text both collapse the view instead of leaving a blank gap.
            it.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.text = content
        }
        holder.applyToView<TagFlowLayout>(R.id.tags){
            images.let { list ->
                if (list.isNullOrEmpty()) {
                    it.visibility = View.GONE
                }else{
                    it.visibility = View.VISIBLE
                    it.adapter = object : TagAdapter<String>(list){
                        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                            val view = LayoutInflater.from(it.context).inflate(R.layout.item_flow_image, it, false)
                            // Flow item ids are offset from a base id so each one can be addressed through the holder
                            view.id = position + R.id.index
                            val image = view.findViewById<QMUIRadiusImageView>(R.id.image)
                            val button = view.findViewById<View>(R.id.delete)
                            // The flow-image layout has a delete control, which comment rows keep
                            // hidden.
                            button.visibility = View.GONE
                            ImageLoader.getInstance().loadWithConfig(image, t)
                            return view
                        }
                    }
                    // Registers a click on each id the adapter assigns, so the third image is
                    // reachable as R.id.index + 2.
                    list.forEachIndexed { index, _ ->
                        holder.setClickable(index + R.id.index)
                    }
                }
            }
        }
        holder.updateImage(R.id.avatar){
            ImageLoader.getInstance().loadWithPlaceholder(it, user_image)
        }
    }
}

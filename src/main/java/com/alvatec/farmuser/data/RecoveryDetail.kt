/*
 * Binds one recovery record into a row of a multi-span list: its time, amount and an optional
 * remark, plus up to nine image slots. The image URLs are built by prefixing domain to each image
 * path. The number of images picks which slots keep their space, which are removed, and which are
 * loaded.
 */
package com.alvatec.farmuser.data

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class RecoveryDetail( var amount:Float, var images:List<String>?,var remark:String?, var recovery_time:Long):MultiSpanItem{
    var domain :String? = null

    override fun getLayoutRes(): Int {
        return R.layout.record_recovery_item
    }

    /**
     * Empty until assigned. convert reads indices 0 through 8 whenever images is non-empty, so
     * this must hold nine image view ids in slot order before then.
     */
    var imgIds = intArrayOf()
    override fun convert(holder: ItemViewHolder) {
        val machineTime = machineTime(recovery_time)
        holder.setText(R.id.time,machineTime)
        holder.setText(R.id.tv_amount,amount.toString())
        holder.updateText(R.id.memo) { it: TextView ->
            it.visibility = if(remark.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.text = remark
        }
        // With no images, every slot in imgIds is hidden and binding stops here.
        if(images.isNullOrEmpty()){
            imgIds.forEach {
                holder.setVisibility(it,View.GONE)
            }
            return
        }
        val s = images!!.size
        when {
            // Up to four images use only the first four slots. Slots 4–8 and the more button are
            // removed, and slots 0–3 start invisible so unused ones keep their space. For 3
            // images, slots 0–2 are loaded and slot 3 stays invisible.
            s <= 4 -> {
                for(ss in 4..8){
                    holder.setVisibility(imgIds[ss],View.GONE)
                }
                holder.setVisibility(R.id.btn_more,View.GONE)
                for(ss in 0..3){
                    holder.setVisibility(imgIds[ss],View.INVISIBLE)

                }
                images?.forEachIndexed { index, s ->

                    holder.updateImage(imgIds[index]){ it: ImageView ->
                        it.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadWithConfig(it,domain+s)

                    }
                }
            }
            // Five to eight images: slots 0–7 keep their space and slot 8 is removed. For 6
            // images, slots 0–5 are loaded and slots 6–7 stay invisible.
            s<=8 ->{
                for(ss in 0..7){
                    holder.setVisibility(imgIds[ss],View.INVISIBLE)
                }
                holder.setVisibility(imgIds[8],View.GONE)
                holder.setVisibility(R.id.btn_more,View.GONE)
                images?.forEachIndexed { index, s ->
                    holder.updateImage(imgIds[index]){ it: ImageView ->
                        it.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadWithConfig(it,domain+s)
                    }
                }
            }
            else->{
                // Beyond eight images, each slot gets the image at the same index, so images past
                // the slot count are not shown.
                for(index in imgIds.indices){
                    val img = images!![index]
                    holder.updateImage(imgIds[index]){ it: ImageView ->
                        it.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadWithConfig(it,domain+img)
                    }
                }
            }
        }
    }

}

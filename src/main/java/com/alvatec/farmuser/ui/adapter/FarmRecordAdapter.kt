/*
 * Binds a paged list of farm record entries with automatic load-more and a footer that switches
 * between a loading indicator and a finished label. Each row shows the category name, materials
 * and finish time, restyled in code on every bind. An empty list shows the no-data illustration
 * and its texts.
 */
package com.alvatec.farmuser.ui.adapter

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.FarmRecordInfo
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.recordTime

class FarmRecordAdapter : PagingAdapter<FarmRecordInfo>() {
    init {
        // The load-more footer uses footer_load_more; onBindLoading and onBindLoadCompleted toggle
        // its two views.
        openAutoLoadMore(true)
        setLoadMoreLayoutRes(R.layout.footer_load_more)
    }

    override fun onBindLoadCompleted(holder: ItemViewHolder) {
        holder.setVisibility(R.id.loading_indicator, View.GONE)
        holder.setVisibility(R.id.load_more_completed, View.VISIBLE)
    }

    override fun onBindLoading(holder: ItemViewHolder) {
        holder.setVisibility(R.id.loading_indicator, View.VISIBLE)
        holder.setVisibility(R.id.load_more_completed, View.GONE)
    }

    override fun getItemLayoutRes(position: Int): Int {
        return R.layout.item_farm_record_info
    }

    override fun onBindItem(holder: ItemViewHolder, data: FarmRecordInfo, position: Int) {
        // A null name or material list binds as empty text.
        holder.setText(R.id.name, data.farming_cate_name ?: "")
        holder.setText(R.id.material, data.goods_str ?: "")
        holder.setText(R.id.time, recordTime(data.finish_time))
        // The style is reapplied on every bind: backgrounds are removed, the two left-hand texts
        // get 16dp left padding and the time gets 16dp right padding.
        holder.applyToView(R.id.name) { textView: TextView ->
            textView.background = null
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setPadding(dp2px(16), 0, 0, 0)
        }
        holder.applyToView(R.id.material) { textView: TextView ->
            textView.background = null
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setPadding(dp2px(16), 0, 0, 0)
        }
        holder.applyToView(R.id.time) { textView: TextView ->
            textView.background = null
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setPadding(0, 0, dp2px(16), 0)
        }
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the first row gets a 16dp top margin. Other rows are reset to 0 because holders are
        // recycled between positions.
        layoutParams.topMargin = if(position == 0) dp2px(16) else 0
        holder.itemView.setPadding(0, dp2px(8), 0, dp2px(8))
        // Each bind sets 8dp vertical padding and a newly loaded item_bg drawable.
        holder.itemView.background = holder.itemView.context.getDrawable(R.drawable.item_bg)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.img_placeholder, R.mipmap.illustration_nodata)
        holder.setTextRes(R.id.title, R.string.text_no_farm_record_info)
        holder.setTextRes(R.id.text_footer, R.string.text_no_farm_record_info_placeholder_text)
    }
}

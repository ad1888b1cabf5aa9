package com.alvatec.farmuser.ui.adapter

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.a
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.FarmRecordInfo
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.recordTime

class FarmRecordAdapter : a<FarmRecordInfo>() {
    init {
        j0(true)
        r0(R.layout.footer_load_more)
    }

    /**
     * loading_indicator and load_more_completed are always toggled as a pair, so only one of them
     * shows.
     */
    override fun D(holder: f_2) {
        holder.r(R.id.loading_indicator, View.GONE)
        holder.r(R.id.load_more_completed, View.VISIBLE)
    }

    override fun G(holder: f_2) {
        holder.r(R.id.loading_indicator, View.VISIBLE)
        holder.r(R.id.load_more_completed, View.GONE)
    }

    override fun Y(position: Int): Int {
        return R.layout.item_farm_record_info
    }

    override fun y(holder: f_2, data: FarmRecordInfo, position: Int) {
        holder.m(R.id.name, data.farming_cate_name ?: "")
        holder.m(R.id.material, data.goods_str ?: "")
        holder.m(R.id.time, recordTime(data.finish_time))
        // Styling is reset on every bind. The background is cleared, text is 16sp, name and
        // material get 16dp start padding, and time gets 16dp end padding.
        holder.q(R.id.name) { textView: TextView ->
            textView.background = null
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setPadding(dp2px(16), 0, 0, 0)
        }
        holder.q(R.id.material) { textView: TextView ->
            textView.background = null
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setPadding(dp2px(16), 0, 0, 0)
        }
        holder.q(R.id.time) { textView: TextView ->
            textView.background = null
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setPadding(0, 0, dp2px(16), 0)
        }
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the first row gets a 16dp top margin. Every other row is set back to 0, so a holder
        // reused away from position 0 loses the margin.
        layoutParams.topMargin = if(position == 0) dp2px(16) else 0
        holder.itemView.setPadding(0, dp2px(8), 0, dp2px(8))
        holder.itemView.background = holder.itemView.context.getDrawable(R.drawable.item_bg)
    }

    override fun z(holder: f_2) {
        holder.j(R.id.img_placeholder, R.mipmap.illustration_nodata)
        holder.l(R.id.title, R.string.text_no_farm_record_info)
        holder.l(R.id.text_footer, R.string.text_no_farm_record_info_placeholder_text)
    }
}

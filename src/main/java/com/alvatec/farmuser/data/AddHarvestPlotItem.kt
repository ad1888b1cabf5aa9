/*
 * Binds one full-width plot row showing the zone's house name and an editable volume, where last
 * picks the keyboard action.
 */
package com.alvatec.farmuser.data

import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class AddHarvestPlotItem(var volume: String, var zone: UserZone): MultiSpanItem {
    override fun getLayoutRes(): Int = R.layout.widget_add_harvest_plot

    override fun getSpanSize(): Int = 4

    var last = false

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_house_name, zone.getHouseName())
        holder.applyToView<AppCompatEditText>(R.id.edit_volume) {
            // Only the row flagged last gets DONE, so the keyboard moves through the volume fields
            // with NEXT until the final one.
            it.imeOptions = if (last) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            // Skipping setText when the text already matches avoids resetting the cursor and
            // firing text watchers.
            if (it.text.toString() != volume) {
                it.setText(volume)
            }
        }
    }

}

/*
 * Renders one full-width row of the add-harvest form, where type picks which of the mutable fields
 * below is shown as the row's value. convert writes that value twice: as plain text into the
 * content view, and as detail text on the NBICommonListItemView menu together with the title
 * string and icon resources passed in. To refresh the row, callers set the matching field and then
 * rebind it.
 */
package com.alvatec.farmuser.data

import android.util.TypedValue
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.widget.NBICommonListItemView
import com.qmuiteam.qmui.util.QMUIDisplayHelper

data class AddHarvestItem(private val title: Int,
                          private val icon: Int,
                          var type: Int): MultiSpanItem {

    override fun getLayoutRes(): Int = R.layout.widget_simple_item_menu_information
    override fun getSpanSize(): Int = 4

    /**
     * Only the field that matches type is read (0 plot, 1 time, 2 spec, 3 volume, 4 level, 5
     * shelf, 201 leader), and the rest are ignored.
     */
    var plot: SubGreenHouse?= null
    /**
     * A time of zero or less counts as unset and shows no value.
     */
    var time: Long = 0
    var spec: SpecItem?= null
    var volume: String?= null
    var level: CropLevel?= null
    var shelf: String?= null
    var leader: Staff?= null

    override fun convert(holder: ItemViewHolder) {
        val context = holder.itemView.context
        holder.setTextRes(R.id.title, title)
        holder.setImageResource(R.id.icon, icon)
        holder.updateText(R.id.content) {
            var str: CharSequence? = null
            when (type) {
                0 -> {
                    str = plot?.greenHouseName
                }
                1 -> {
                    if (time > 0) str = machineTime(time)
                }
                2 -> {
                    str = spec?.name
                }
                3 -> {
                    // An empty or null volume shows an empty string, while an empty shelf below
                    // shows null. Otherwise the unit is appended, so a volume of "12" becomes "12"
                    // followed by the unit_ton string.
                    str = if (volume.isNullOrEmpty()) ""
                    else (volume + context.resources.getString(R.string.unit_ton))
                }
                4 -> {
                    str = level?.name
                }
                5 -> {
                    str = if (shelf.isNullOrEmpty()) null
                    else (shelf + context.resources.getString(R.string.unit_plot))
                }
                201 -> {
                    str = leader?.farm_nickname
                }
                // other types leave the text untouched
                else -> return@updateText
            }
            it.text = str
        }

        holder.applyToView<NBICommonListItemView>(R.id.menu) { itemInfo ->
            itemInfo.textView.setTextColor(ContextCompat.getColor(context, R.color.secondaryTextDark))
            itemInfo.orientation = 1
            itemInfo.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            // The default detail width is set first so that type 2 can narrow it to 100dp below.
            itemInfo.detailTextView.maxWidth = dp2px(140)
            itemInfo.setImageDrawable(ContextCompat.getDrawable(context, icon))
            itemInfo.text = context.resources.getString(title)
            // This when has no else branch, so for any other type the detail text keeps whatever
            // it held from an earlier binding.
            when (type) {
                0 -> {
                    itemInfo.detailText = plot?.greenHouseName
                }
                1 -> {
                    itemInfo.detailText = if (time > 0) machineTime(time) else null
                }
                2 -> {
                    itemInfo.detailText = spec?.name
                    itemInfo.detailTextView.maxWidth = QMUIDisplayHelper.dp2px(context, 100)
                }
                3 -> {
                    itemInfo.detailText = if (volume.isNullOrEmpty()) ""
                    else (volume!! + context.resources.getString(R.string.unit_ton))
                }
                4 -> {
                    itemInfo.detailText = level?.name
                }
                5 -> {
                    itemInfo.detailText = if (shelf.isNullOrEmpty()) null
                    else (shelf!! + context.resources.getString(R.string.unit_plot))
                }
                201 -> {
                    itemInfo.detailText = leader?.farm_nickname
                }
            }
            itemInfo.accessoryType = 1
        }
    }

}

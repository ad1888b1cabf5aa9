/*
 * Binds one goods row, showing its name, volume, warehouse, batch marker and unit. The caller sets
 * first, end, wareHouse, unit and itemBatch before binding, and convert reads them to set the line
 * visibility, the background anchor and the unit text. The unit text shown and the unitId returned
 * use the same order: the batch, then the chosen unit, then the goods' own unit.
 */
package com.alvatec.farmuser.data

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class CreateMissionGoods(var goods: Goods2, var volume: String?) : MultiSpanItem {
    var end: Boolean = false
    var first: Boolean = false
    var wareHouse: FarmingGoods? = null
    var unit: InPutGoodsUnit? = null
    var itemBatch: ItemBatch? = null

    override fun convert(holder: ItemViewHolder) {
        // Only the first row shows the line; other rows keep its space with INVISIBLE.
        holder.setVisibility(R.id.line, if (first) View.VISIBLE else View.INVISIBLE)
        holder.applyToView<View>(R.id.background) { v ->
            val params = v.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = if (end) R.id.line else R.id.text_name
            v.layoutParams = params
        }
        holder.setText(R.id.text_name, goods.goods_name)
        holder.setText(R.id.index_value, volume)
        holder.setText(R.id.text_warehouse, wareHouse?.warehouse_name)
        holder.updateText(R.id.text_batch) {
            if (goods.isBatch()) {
                it.visibility = View.VISIBLE
                // For batch-tracked goods, the selected state marks whether a batch has been
                // picked.
                it.isSelected = itemBatch != null
            } else {
                it.visibility = View.GONE
            }
        }
        // A batch's unit is shown without the end arrow; a chosen or default unit gets the right
        // arrow.
        itemBatch?.let {
            holder.setText(R.id.text_unit, it.goods_unit_name)
            holder.updateText(R.id.text_unit) {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    it,
                    null,
                    null,
                    null,
                    null,
                )
            }
        } ?: unit?.let {
            holder.setText(R.id.text_unit, it.unit_name)
            holder.updateText(R.id.text_unit) {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    it,
                    null,
                    null,
                    ContextCompat.getDrawable(it.context, R.drawable.ic_arrow_right),
                    null,
                )
            }
        } ?: run {
            holder.setText(R.id.text_unit, goods.unit)
            holder.updateText(R.id.text_unit) {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    it,
                    null,
                    null,
                    ContextCompat.getDrawable(it.context, R.drawable.ic_arrow_right),
                    null,
                )
            }
        }

    }

    val unitId: Int get() {
        // Returns the first non-null of the batch unit id, the chosen unit id and the goods unit
        // id; e.g. no batch and a chosen unit id of 5 gives 5.
        itemBatch?.unit_id?.let {return it}?: unit?.unit_id?.let {return it}?: return goods.unit_id
    }

    override fun getLayoutRes(): Int
        = R.layout.item_create_mission_goods
}

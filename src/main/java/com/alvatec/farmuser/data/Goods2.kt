/*
 * A goods entry that draws its own list row: the name, remarks, batch indicator and icon all take
 * the checked flag as their selected state, and remarks show only when showDetails is set.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class Goods2(
  var id: Int,
  var goods_name: String?,
  var brand: String?,
  var unit: String?,
  var unit_id: Int,
  var remarks: String?,
  var batch_switch: Int
) : MultiSpanItem {

  override fun getLayoutRes(): Int
    = R.layout.activity_base_entry_delivery_list_item

  /**
   * Read only in convert, so a change shows after the row is bound again.
   */
  var checked = false

  var parentId = 0

  var showDetails = false

  fun isBatch() = batch_switch == 1

  var pinyin: String = ""

  override fun convert(holder: ItemViewHolder) {
    holder.updateText(R.id.goods) {
      it.text = goods_name
      it.isSelected = checked
    }
    holder.updateText(R.id.remarks) {
      it.visibility = if (showDetails) View.VISIBLE else View.GONE
      it.text = remarks
      it.isSelected = checked
    }
    holder.applyToView<View>(R.id.batch_indicator) {
      // The indicator shows only when batch_switch is 1.
      it.visibility = if (this.isBatch()) View.VISIBLE else View.GONE
      it.isSelected = checked
    }

    holder.applyToView<View>(R.id.icon) {
      it.isSelected = checked
    }
  }
}

package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class Goods2(
  var id: Int,
  var goods_name: String?,
  var brand: String?,
  var unit: String?,
  var unit_id: Int,
  var remarks: String?,
  var batch_switch: Int
) : i {

  override val layoutRes: Int
    get() = R.layout.activity_base_entry_delivery_list_item

  var checked = false

  var parentId = 0

  var showDetails = false

  /**
   * Only a value of exactly 1 shows the batch indicator.
   */
  fun isBatch() = batch_switch == 1

  var pinyin: String = ""

  override fun convert(holder: f_2) {
    holder.n(R.id.goods) {
      it.text = goods_name
      // Every view in the row mirrors the checked flag as its selected state.
      it.isSelected = checked
    }
    holder.n(R.id.remarks) {
      // Remarks take no space unless details are shown.
      it.visibility = if (showDetails) View.VISIBLE else View.GONE
      it.text = remarks
      it.isSelected = checked
    }
    holder.q(R.id.batch_indicator) {
      it.visibility = if (this.isBatch()) View.VISIBLE else View.GONE
      it.isSelected = checked
    }

    holder.q(R.id.icon) {
      it.isSelected = checked
    }
  }
}

/*
 * A goods record that binds itself into a repository list item through a data binding variable,
 * and sets the start margin of the style text by whether batch tracking is on.
 */
package com.alvatec.farmuser.data

import androidx.constraintlayout.widget.ConstraintLayout
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.BR
import com.alvatec.farmuser.R

data class Goods(
  var brand: String?,
  var barcode: String?,
  var batch_switch : Int,
  var shelf_life : Int,
  var goods_id : Int,
  var goods_name: String?,
  var goods_type_id: Int,
  var image: String?,
  var little_unit_name: String?,
  var price: Double,
  var price_unit: String?,
  var sum_amount: String?,
) : MultiSpanItem {

  fun isBatch() = batch_switch == 1

  override fun getLayoutRes(): Int
    = R.layout.item_view_repository_goods

  var empty = R.mipmap.ic_goods_empty

  override fun convert(holder: ItemViewHolder) {
    holder.setVariable(BR.goods, this)

    holder.updateText(R.id.txtStyle) {
      (it.layoutParams as ConstraintLayout.LayoutParams).apply {
        // Batch goods get dp2px(8) and others dp2px(16); layoutParams is assigned back so the view
        // takes up the changed margin.
        marginStart = if (isBatch()) dp2px(8) else dp2px(16)
        it.layoutParams = this
      }
    }
  }

}

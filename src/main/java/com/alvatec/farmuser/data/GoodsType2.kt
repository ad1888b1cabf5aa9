package com.alvatec.farmuser.data

import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

/**
 * 用于分类选择的数据结构 到二级的
 */
data class GoodsType2(
    var id: Int,
    var name: String?,
    var goods: List<Goods2>?
) : ExpandableItem {

    /**
     * Defaults to empty, so it is never null.
     */
    var pinyin = ""

    override var expandable: Boolean = true

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_goods_type_category1, name)
    }

    override fun isFullSpan(): Boolean {
        return super.isFullSpan()
    }

    override fun getSpanSize(): Int {
        // Returns a fixed span of 3, unlike the default in GoodsType.
        return 3
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_goods_type_category1
    }

    override fun getSubItems(): List<MultiSpanItem>? {
        return goods?.toList()
    }

    /**
     * Counts checked goods. Returns 0 when goods is null or empty.
     */
    fun getSelectCount(): Int {
        var count = 0
        goods?.forEach {
            if (it.checked) {
                count++
            }
        }

        return count
    }
}

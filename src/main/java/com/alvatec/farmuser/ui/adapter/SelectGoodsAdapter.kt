package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.PagingAdapter
import com.alvatec.farmuser.data.Goods

/**
 * Goods to pick from, filtered by goods type ("0" shows all). In selection mode 1 picking one
 * goods item drops the earlier pick; the selection listener gets the picked goods, shown selected.
 */
class SelectGoodsAdapter : PagingAdapter<Goods>() {

    private val allGoods = ArrayList<Goods>()
    private val selected = ArrayList<Goods>()
    private var selectionMode = 0
    private var onSelected: ((List<Goods>) -> Unit)? = null

    fun setSelectionMode(mode: Int) {
        selectionMode = mode
    }

    fun setOnSelected(listener: ((List<Goods>) -> Unit)?) {
        onSelected = listener
    }

    fun selectItem(goods: Goods?) {
        goods ?: return
        if (!selected.remove(goods)) {
            if (selectionMode == 1) selected.clear()
            selected.add(goods)
        }
        postNotifyDataSetChanged()
        onSelected?.invoke(selected)
    }

    override fun setList(list: List<Goods>?) {
        allGoods.clear()
        if (list != null) allGoods.addAll(list)
        super.setList(list)
    }

    fun filter(typeId: String) {
        super.setList(if (typeId == "0") allGoods else allGoods.filter { it.goods_type_id.toString() == typeId })
    }

    override fun getItemLayoutRes(position: Int): Int = data[position].layoutRes

    override fun onBindItem(holder: ItemViewHolder, item: Goods, position: Int) {
        item.convert(holder)
        holder.itemView.isSelected = selected.contains(item)
    }
}

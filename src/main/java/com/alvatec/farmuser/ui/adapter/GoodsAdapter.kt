/*
 * Keeps every loaded goods item and shows the subset matching a type id and a name keyword. The
 * shown list is recomputed whenever either filter or the data changes. A diff callback compares
 * items across updates, and an empty result shows a goods-specific placeholder.
 */
package com.alvatec.farmuser.ui.adapter

import com.alvatec.farmuser.R

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder

import com.alvatec.farmuser.data.Goods

class GoodsAdapter : MultiSpanAdapter() {

    // 所有的数据
    private val allGoods = arrayListOf<Goods>()

    // 过滤条件
    private var typeId = 0
    /**
     * Empty means no keyword filter; setKeyword maps null to empty.
     */
    private var keyword: String = ""

    init {
        setPlaceholderLayoutRes(R.layout.view_placeholder)
        setDiffCallback(GoodsDiffCallback())
    }

    /**
     * Null or empty input clears the shown list without filtering. Otherwise the current type and
     * keyword filters are reapplied to the new data, so they persist across reloads.
     */
    fun setData(goods: List<Goods>?){
        allGoods.clear()
        if (goods.isNullOrEmpty()){
            setList(null)
        }else{
            allGoods.addAll(goods)
            applyFilters()
        }
    }

    fun getTypeId() = typeId

    fun setTypeId(typeId: Int) {
        this.typeId = typeId
        applyFilters()
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword.orEmpty()
        applyFilters()
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder_icon, R.mipmap.ic_empty_goods)
        holder.setTextRes(R.id.title, R.string.empty_no_goods)
        holder.setTextRes(R.id.btn_refresh, R.string.empty_try_later)
    }

    /**
     * Four cases: no filters, type only, keyword only, or both. Example: typeId 3 with keyword
     * "seed" keeps goods of type 3 whose name contains "Seed" in any case. Goods with a null name
     * never match a keyword.
     */
    private fun applyFilters() {
        if (keyword.isEmpty() && typeId == 0) {
            // Passes allGoods itself rather than a copy.
            setList(allGoods)
            return
        }

        if (keyword.isEmpty()) {
            setList(allGoods.filter { it.goods_type_id == typeId })
            return
        }

        if (typeId == 0) {
            setList(allGoods.filter { it.goods_name?.contains(keyword, ignoreCase = true) == true })
            return
        }

        setList(allGoods.filter { it.goods_type_id == typeId && it.goods_name?.contains(keyword, ignoreCase = true) == true })
    }

}

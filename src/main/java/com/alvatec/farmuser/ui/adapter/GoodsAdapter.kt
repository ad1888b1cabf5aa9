package com.alvatec.farmuser.ui.adapter

import butterknife.R

import cn.melsalin.adapter.e_2
import cn.melsalin.adapter.f_2

import com.alvatec.farmuser.data.Goods

class GoodsAdapter : e_2() {

    // 所有的数据
    private val allGoods = arrayListOf<Goods>()

    // 过滤条件
    private var typeId = 0
    private var keyword: String = ""

    init {
        p0(2131493314)
        q0(GoodsDiffCallback())
    }

    /**
     * Clears earlier goods; the keyword and type filters stay set and are applied to the new list.
     */
    fun setData(goods: List<Goods>?){
        allGoods.clear()
        if (goods.isNullOrEmpty()){
            o0(null)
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

    /**
     * Null counts as an empty keyword, which turns name filtering off.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword.orEmpty()
        applyFilters()
    }

    override fun z(holder: f_2) {
        holder.j(R.id.placeholder_icon, 2131624018)
        holder.l(R.id.title, 2131755229)
        holder.l(R.id.btn_refresh, 2131756240)
    }

    /**
     * typeId 0 and an empty keyword each mean "no filter". The name match ignores case, and goods
     * with a null name never match a keyword.
     */
    private fun applyFilters() {
        if (keyword.isEmpty() && typeId == 0) {
            o0(allGoods)
            return
        }

        if (keyword.isEmpty()) {
            o0(allGoods.filter { it.goods_type_id == typeId })
            return
        }

        if (typeId == 0) {
            o0(allGoods.filter { it.goods_name?.contains(keyword, ignoreCase = true) == true })
            return
        }

        o0(allGoods.filter { it.goods_type_id == typeId && it.goods_name?.contains(keyword, ignoreCase = true) == true })
    }

}

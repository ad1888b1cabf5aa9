/*
 * Backs a goods picker list with two separate selection models. Plain Goods rows are filtered from
 * allGoods by type. Picks are toggled into selected, which sets each row's selected state at bind
 * time and is reported to selectedChange. Goods2 rows and GoodsType2 groups instead carry their
 * own checked and showDetails flags, which notifyCheckedGoods collects on demand and
 * setAllDetailsVisible writes across the data.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View

import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIManageGoodsBean
import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.Goods2
import com.alvatec.farmuser.data.GoodsType2

class GoodsSelectAdapter : HeadAdapter() {

    private val checkedGoods = ArrayList<Goods2>()
    private var goodsCheckedListener: ((List<Goods2>) -> Unit)? = null
    private var positionListener: ((Int) -> Unit)? = null
    // The warehouse picker's goods, the ones picked there in picking order, and the type shown ("0" = all)
    private val allGoods = ArrayList<Goods>()
    private val selected = ArrayList<Goods>()
    private var goodsType = "0"
    private var selectedChange: ((List<Goods>) -> Unit)? = null

    /**
     * Copies the list in and reapplies the current type filter; selected is left as is, so earlier
     * picks stay even when their goods are no longer listed.
     */
    fun setGoodsList(list: List<Goods>?) {
        allGoods.clear()
        if (list != null) allGoods.addAll(list)
        setGoodsType(goodsType)
    }

    /**
     * Goods whose id matches a bean handed over by the caller start picked.
     */
    fun setGoodsUnitList(beans: List<NBIManageGoodsBean>?) {
        // Call after setGoodsList, since only allGoods is searched. Each bean picks the first
        // matching goods not yet picked, so two beans with one id pick two goods sharing that id.
        // Unmatched beans are skipped, and selectedChange isn't called.
        beans?.forEach { bean ->
            allGoods.firstOrNull { it.goods_id.toString() == bean.getGoods_id() && !selected.contains(it) }?.let { selected.add(it) }
        }
        postNotifyDataSetChanged()
    }

    /**
     * Hands out the live list, so it changes with later picks.
     */
    fun selectedGoods(): List<Goods> = selected

    fun setOnSelectedChange(listener: ((List<Goods>) -> Unit)?) {
        selectedChange = listener
    }

    /**
     * Picks the goods, or drops it when already picked.
     */
    fun selectGoods(item: MultiSpanItem?) {
        // Anything that isn't Goods, null included, is ignored; remove returning false means it
        // wasn't picked, so it's appended.
        val goods = item as? Goods ?: return
        if (!selected.remove(goods)) selected.add(goods)
        postNotifyDataSetChanged()
        selectedChange?.invoke(selected)
    }

    fun setGoodsType(typeId: String) {
        goodsType = typeId
        // "0" passes allGoods itself; any other id keeps goods whose goods_type_id as text equals
        // it, e.g. "3" keeps those with type id 3.
        setList(if (typeId == "0") allGoods else allGoods.filter { it.goods_type_id.toString() == typeId })
    }

    override fun onBindItem(holder: ItemViewHolder, item: MultiSpanItem, position: Int) {
        super.onBindItem(holder, item, position)
        if (item is Goods) holder.itemView.isSelected = selected.contains(item)
    }

    /**
     * Walks back from position to 0 and returns the nearest ExpandableItem whose subItems hold
     * item, or -1; e.g. item at 5 under a group at 2 checks 5, 4, 3 and returns 2.
     */
    fun findParentPosition(item: MultiSpanItem, position: Int): Int {
        var findPosition = position
        while (findPosition >= 0) {
            val i = findPosition
            findPosition--
            val subItem = getItem(i)
            if (subItem is ExpandableItem) {
                if (subItem.subItems?.contains(item) == true) {
                    // parent found
                    return i
                }
            }
        }
        return -1
    }

    fun setOnPositionChangedListener(listener: ((Int) -> Unit)?){
        positionListener = listener
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder, R.mipmap.ic_no_goods)
        holder.setTextRes(R.id.title, R.string.goods_default_empty_text)
        holder.setVisibility(R.id.subTitle, View.GONE)
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, position: Int) {
        holder.setClickable(R.id.itemCheck)
    }

    fun setOnCheckedGoodsListener(listener: ((List<Goods2>) -> Unit)?) {
        goodsCheckedListener = listener
    }

    fun notifyCheckedGoods() {
        // With no listener it returns before rebuilding, so checkedGoods keeps its last contents;
        // the listener gets that same reused list each call.
        val listener = goodsCheckedListener ?: return
        checkedGoods.clear()
        // A GoodsType2 with null goods is skipped, and a GoodsType2's own checked flag is never
        // read. An open group's goods are rows of their own, so only a closed group's are read here.
        data.forEach { item ->
            when (item) {
                is GoodsType2 -> (item.goods?.takeIf { !item.expandable } ?: return@forEach).forEach {
                    if (it.checked) {
                        checkedGoods.add(it)
                    }
                }
                is Goods2 -> if (item.checked) {
                    checkedGoods.add(item)
                }
            }
        }
        listener.invoke(checkedGoods)
    }

    fun setAllDetailsVisible(visible: Boolean) {
        data.forEach { item ->
            when (item) {
                is GoodsType2 -> (item.goods ?: return@forEach).forEach {
                    it.showDetails = visible
                }
                is Goods2 -> item.showDetails = visible
            }
        }
        postNotifyDataSetChanged()
    }
}

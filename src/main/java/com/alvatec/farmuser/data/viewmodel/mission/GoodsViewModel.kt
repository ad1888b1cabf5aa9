/*
 * Loads goods categories from the repository and prepares them for display. Each category and each
 * of its goods gets an uppercase pinyin key, and each goods item is linked to its category id.
 * Goods are sorted by that key, and categories with no goods are dropped before the rest are
 * sorted by pinyin. Set initSelected before calling getGoods so that its ids mark the matching
 * goods as checked.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Goods2
import com.alvatec.farmuser.data.GoodsType2
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Locale

class GoodsViewModel(private val repository: Repository) : ViewModel() {

    val selected = MutableLiveData<List<Goods2>>()

    /**
     * Ids of goods to pre-check. When this is null or empty, each goods item keeps the checked
     * value the repository gave it.
     */
    var initSelected: IntArray? = null

    fun getGoods(observer: Observer<List<GoodsType2>?>) {
        viewModelScope.safeLaunch(observer, {
            val list = it
            val init = initSelected
            // Both branches fill in the same pinyin, parent id and sort order. Only this branch
            // also sets checked.
            if (init != null && init.isNotEmpty()) {
                list?.forEach { goodsType ->
                    goodsType.expandable = true
                    goodsType.pinyin = Pinyin.toPinyin(goodsType.name, "").uppercase(Locale.ROOT)
                    goodsType.goods?.forEach { goods ->
                        goods.parentId = goodsType.id
                        goods.pinyin = Pinyin.toPinyin(goods.goods_name, "").uppercase(Locale.ROOT)
                        // Searches init once per goods item, so the cost grows with the goods
                        // count times the selected count.
                        goods.checked = init.contains(goods.id)
                    }
                    goodsType.goods = goodsType.goods?.sortedBy { goods -> goods.pinyin }
                }
            } else {
                list?.forEach { goodsType ->
                    goodsType.pinyin = Pinyin.toPinyin(goodsType.name, "").uppercase(Locale.ROOT)
                    goodsType.expandable = true
                    goodsType.goods?.forEach { goods ->
                        goods.parentId = goodsType.id
                        goods.pinyin = Pinyin.toPinyin(goods.goods_name, "").uppercase(Locale.ROOT)
                    }
                    goodsType.goods = goodsType.goods?.sortedBy { goods -> goods.pinyin }
                }
            }
            // Gives null when the repository returns null. A category whose goods list is null or
            // empty is removed here.
            list?.filter { goodsType -> goodsType.goods?.isNotEmpty() == true }?.sortedBy { goodsType -> goodsType.pinyin }
        }, {
            repository.getGoods()
        })

    }
}

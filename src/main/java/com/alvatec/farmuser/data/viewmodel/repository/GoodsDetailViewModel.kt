/*
 * Fetches or deletes one goods record by goodsId and turns a loaded record into a flat list of
 * multi-span items for a detail screen. It also publishes the name, image and batch flag as
 * LiveData. getGoodsInfo and deleteGoods pass the caller's observer to safeLaunch, so results and
 * errors go to that observer. goodsId must be set before either call. updateGoodsInfo takes the
 * loaded GoodsInfo and rebuilds data in sections: identity fields, units and price, type and
 * attributes, remarks, a bottom spacer and finally the warehouse stock block.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.GoodsDetailInfo
import com.alvatec.farmuser.data.GoodsInfo
import com.alvatec.farmuser.data.GoodsInfoWareHouse
import com.alvatec.farmuser.data.ItemGoodsInfo
import com.alvatec.farmuser.data.ItemGoodsInfoBottom
import com.alvatec.farmuser.data.ItemGoodsInfoDivider
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

/**
 * 商品详情viewModel
 */
class GoodsDetailViewModel(private val repository: Repository, private val context: Context) : ViewModel() {

    //商品id
    var goodsId = 0

    //名称
    val name = MutableLiveData<String>()
    //基本单位
    val unit = MutableLiveData<String>()
    //二级单位
    val secondUnit = MutableLiveData<String>()
    //图片
    val image = MutableLiveData<String>()
    //缺省图
    val empty = R.mipmap.ic_empty
    //是否是批次管理
    val isBatch = MutableLiveData<Boolean>()
    //展示数据
    val data = MutableLiveData<List<MultiSpanItem>>()
    //商品种类名称
    var goodsTypeName = ""

    //商品信息
    var info: GoodsDetailInfo? = null

    /**
     * 获取商品详情
     */
    fun getGoodsInfo(observer: Observer<GoodsInfo>) {
        // goodsId is read when the coroutine runs, so it must already hold the target id.
        viewModelScope.safeLaunch(observer) { repository.getGoodsInfo(goodsId) }
    }

    /**
     * 删除商品
     */
    fun deleteGoods(observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) { repository.deleteGoods(goodsId) }
    }

    /**
     * 更新商品信息
     */
    fun updateGoodsInfo(goods: GoodsInfo?) {
        val spanList = mutableListOf<MultiSpanItem>()

        val info = goods?.info
        val infoWareHouse = goods?.list

        // The raw info is kept on the view model for callers that need fields not shown in the
        // list.
        this.info = goods?.info

        // The base unit is read once and appended to sub-unit ratios, the price label, the
        // warehouse total and each warehouse amount; a null unit prints as "null" in the
        // templates.
        val unit = info?.base_unit

        if (info != null) {
            name.value = info.goods_name
            isBatch.value = info.isBatch()
            image.value = info.image

            //构建基础信息
            var hasFirstDivider = false
            // Each of the four identity fields is added only when non-empty, and the flag adds a
            // divider after this section only if at least one row was added.
            if (info.brand.isNullOrEmpty().not()) {
                spanList.add(ItemGoodsInfo(context.getString(R.string.hint_brand), info.brand))
                hasFirstDivider = true
            }
            if (info.goods_no.isNullOrEmpty().not()) {
                spanList.add(ItemGoodsInfo(context.getString(R.string.hint_goods_no), info.goods_no))
                hasFirstDivider = true
            }
            if (info.distribute_company.isNullOrEmpty().not()) {
                spanList.add(ItemGoodsInfo(context.getString(R.string.hint_company),
                        info.distribute_company))
                hasFirstDivider = true
            }
            if (info.custodian_nickname.isNullOrEmpty().not()) {
                spanList.add(ItemGoodsInfo(context.getString(R.string.hint_custodian_nickname),
                        info.custodian_nickname))
                hasFirstDivider = true
            }
            //分割线
            if (hasFirstDivider) spanList.add(ItemGoodsInfoDivider())

            //构建价格等信息
            var hasSecondDivider = false

            if (info.base_unit.isNullOrEmpty().not()) {
                spanList.add(ItemGoodsInfo(context.getString(R.string.hint_goods_unit), info.base_unit))
                hasSecondDivider = true
            }
            if (info.sub_unit.isNullOrEmpty().not()) {
                // For example, sub-units box with ratio 12 and bag with ratio 5, and base unit kg,
                // give "box(12kg)、bag(5kg)".
                val unitBuilder = StringBuilder()
                info.sub_unit?.forEach {
                    unitBuilder.append("${it.unit_name}(${it.ratio}${unit})、")
                }
                // Drops the trailing "、". The non-empty check above guarantees at least one entry
                // was appended, so this never runs on an empty builder.
                unitBuilder.deleteCharAt(unitBuilder.length - 1)
                spanList.add(ItemGoodsInfo(context.getString(R.string.hint_second_unit), unitBuilder.toString()))
                hasSecondDivider = true
            }
            // The price row is suffixed with unit_money_weight formatted with the base unit.
            if (info.price != null) {
                spanList.add(ItemGoodsInfo(context.getString(R.string.hint_goods_price),
                        info.price.toString() + context.getString(R.string.unit_money_weight, unit)))
                hasSecondDivider = true
            }
            if (info.barcode.isNullOrEmpty().not()) {
                spanList.add(ItemGoodsInfo(context.getString(R.string.hint_goods_code), info.barcode))
                hasSecondDivider = true
            }

            // Only batch-managed goods get the shelf-life row, shown in days under the
            // R.string.luck label.
            if (info.isBatch()) {
                spanList.add(ItemGoodsInfo(context.getString(R.string.luck),
                        info.shelf_life.toString() + context.getString(R.string.unit_day)))
                hasSecondDivider = true
            }

            //分割线
            if (hasSecondDivider) spanList.add(ItemGoodsInfoDivider())

            //构建其他信息
            //商品种类
            spanList.add(ItemGoodsInfo(context.getString(R.string.hint_goods_type), info.goods_type_name))
            //属性
            if (info.attr_data.isNullOrEmpty().not())
                // Attribute entries are already span items, so they are added as they are; the
                // check above makes the non-null assertion hold.
                spanList.addAll(info.attr_data!!)
            //备注
            if (info.remarks.isNullOrEmpty().not()) {
                //分割线
                spanList.add(ItemGoodsInfoDivider())
                // Remarks get their own divider in front, so they form a separate section.
                spanList.add(ItemGoodsInfo(context.getString(R.string.hint_remarks), info.remarks))
            }
            //最后补个边距
            spanList.add(ItemGoodsInfoBottom())
        }

        //构建库存信息
        if (infoWareHouse != null) {
            // The warehouse block is changed in place: it is made expandable, its total is
            // rewritten into the formatted tips text, and every entry's amount gets the unit
            // suffix.
            infoWareHouse.expandable = true
            infoWareHouse.all = context.getString(R.string.tips_warehouse_info, infoWareHouse.all, unit)
            infoWareHouse.list?.forEachIndexed { index, info ->
                (info as GoodsInfoWareHouse).apply {
                    this.amount = "${this.amount}${unit}"
                    // The first warehouse entry gets show false and every later entry gets true.
                    this.show = index != 0
                }
            }
            // The stock block is appended even when info is null, so the list can hold stock
            // alone.
            spanList.add(infoWareHouse)
        }

        // The whole list is published in one assignment; a null goods publishes an empty list.
        data.value = spanList
    }
}

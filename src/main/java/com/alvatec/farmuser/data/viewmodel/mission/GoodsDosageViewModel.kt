/*
 * Holds one goods line of a farming plan and sends delete, add or edit requests for it through the
 * repository, reporting each to the caller's observer. Set planId, planGoodsId and goods before
 * the matching call, because each request reads them when it is made.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.EventFarmingGoods
import com.alvatec.farmuser.data.FarmingGoods
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository

/**
 * 物品用量
 */
class GoodsDosageViewModel(private val repository: Repository) : ViewModel() {
    /**
     * 物品索引
     */
    var index = -1
    /**
     * 要操作的物品
     */
    var goods = EventFarmingGoods()
    /**
     * 农事id
     */
    var planId = 0
    /**
     * 物品id
     */
    var planGoodsId = 0

    /**
     * 删除物品
     */
    fun deletePlanGoods(observer: Observer<Any?>) {
        // Deletion sends only the line id and its plan id; no goods fields are included.
        viewModelScope.safeLaunch(observer) {
            repository.deletePlanGoods(planGoodsId, planId)
        }
    }

    /**
     * 添加物品
     */
    fun addPlanGoods(observer: Observer<Any?>) {
        val hashMap = HashMap<String, Any>(5)
        hashMap["plan_id"] = planId
        hashMap["warehouse_id"] = goods.warehouse_id
        hashMap["goods_id"] = goods.goods_id
        hashMap["amount"] = goods.amount
        hashMap["unit_id"] = goods.unit_id
        viewModelScope.safeLaunch(observer) { repository.addPlanGoods(hashMap) }
    }

    /**
     * 编辑物品
     */
    fun editPlanGoods(observer: Observer<Any?>) {
        // Same keys as addPlanGoods plus id, which names the existing line to change.
        val hashMap = HashMap<String, Any>(6)
        hashMap["id"] = planGoodsId
        hashMap["plan_id"] = planId
        hashMap["warehouse_id"] = goods.warehouse_id
        hashMap["goods_id"] = goods.goods_id
        hashMap["amount"] = goods.amount
        hashMap["unit_id"] = goods.unit_id
        viewModelScope.safeLaunch(observer) { repository.editPlanGoods(hashMap) }
    }

    /**
     * Builds a new FarmingGoods from the current goods fields, passed in constructor order.
     */
    fun getFarmingGoods(): FarmingGoods {
        return FarmingGoods(
            goods.warehouse_id, goods.warehouse_name, goods.goods_id, goods.goods_name,
            goods.amount, goods.unit_id, goods.unit_name, goods.units
        )
    }
}

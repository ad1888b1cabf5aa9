/*
 * Drives a goods stock-in or stock-out screen, with isInHouse choosing the direction. It loads the
 * goods list into Cache, and searchGoods then looks goods up there by id or barcode. submit checks
 * the header and every row, builds a request map and sends it to repository.storage (in) or
 * repository.deposit (out). On success it saves the last store, type and worker, and initFromCache
 * later replays them to the screen as EventBus events. Set isInHouse before calling initFromCache
 * or submit, since both read it to pick the cache and the endpoint.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIInOutRepositoryTypeBean
import com.alvatec.farmuser.bean.NBIManageGoodsBean
import com.alvatec.farmuser.bean.NBIMissionInfoBean
import com.alvatec.farmuser.bean.NBIStoreBean
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.CacheInHouse
import com.alvatec.farmuser.data.CacheOutHouse
import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.StaffResult
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.event.StoreRepositoryEvent
import com.alvatec.farmuser.event.WorkerSelectEvent
import com.alvatec.farmuser.ui.adapter.InOutGoodsAdapter
import org.greenrobot.eventbus.EventBus

class InPutRepositoryViewModel(private val repository: Repository, private val context: Context) :
    ViewModel() {
    /**
     * true 入库 false 出库
     */
    var isInHouse = true

    /**
     * Drawable resource id copied onto every goods item loaded by getGoodsList, fixed once in
     * init.
     */
    val empty: Int

    init {
        //初始化空商品的属性
        var q: String = context.getString(R.string.other)
        empty = if (q == context.getString(R.string.food)) {//食品
            R.drawable.icon_no_goods_food
        } else if (q == context.getString(R.string.pesticide)) {//农药
            R.drawable.icon_no_goods_drug
        } else if (q == context.getString(R.string.medication)) {//兽药
            R.drawable.icon_no_goods_vet
        } else {//其它
            R.drawable.icon_no_goods_food
        }
    }

    /**
     * Results reach the observer asynchronously; searchGoods only finds goods after this call has
     * succeeded and filled Cache.
     */
    fun getGoodsList(observer: Observer<List<Goods>>) {
        // The hook runs before the observer's success callback, so Cache holds the mapped list by
        // the time the screen sees it.
        observer.beforeSuccess {
            it?.let { Cache.saveGoodsList(it) }
        }
        // Builds a new list and prefixes each image with base_url, e.g. "img/" + "a.png" gives
        // "img/a.png". A null list gives a null result.
        viewModelScope.safeLaunch(observer, {
            it?.list?.let { goodsList ->
                val list = ArrayList<Goods>()
                goodsList.forEach { goods ->
                    goods.image = it.base_url + goods.image
                    goods.empty = empty
                    list.add(goods)
                }
                return@let list
            }

        }) { repository.getGoodsList() }
    }

    /**
     * 初始化缓存
     */
    fun initFromCache() {
        if (isInHouse) {
            initInHouseCache()
        } else {
            initOutHouseCache()
        }
    }

    /**
     * Runs synchronously against Cache only, with no network call. A null or empty code shows a
     * toast and never calls the observer.
     */
    fun searchGoods(code: String?, observer: Observer<NBIManageGoodsBean>) {
        //条形码或者商品id
        if (code.isNullOrEmpty()) {
            toast(R.string.msg_input_code)
            return
        }
        // goods_id is tried first, so if one item's id and another item's barcode both equal code,
        // the id match wins.
        var findGoods = Cache.getGoodsList().find {
            it.goods_id.toString() == code
        }
        if (findGoods == null) {
            Cache.getGoodsList().find {
                it.barcode == code
            }?.let {
                findGoods = it
            }
        }
        // When nothing matches, the observer still gets onSuccess, with null.
        val goods = if (findGoods == null) {
            //没找到商品
            null
        } else {
            // Copies the cached goods into the screen bean, turning id, price and type id into
            // strings.
            NBIManageGoodsBean().apply {
                goods_id = findGoods!!.goods_id.toString()
                goods_name = findGoods!!.goods_name
                brand = findGoods!!.brand
                url = findGoods!!.image
                unit = findGoods!!.price_unit
                price = findGoods!!.price.toString()
                type_id = findGoods!!.goods_type_id.toString()
                batchSwitch = findGoods!!.isBatch()
                shelfLife = findGoods!!.shelf_life
            }


        }
        observer.onSuccess(goods)
    }

    fun getGoodsUnitList(goodsId: String, observer: Observer<List<InPutGoodsUnit>>) {
        viewModelScope.safeLaunch(observer) { repository.getGoodsUnitList(goodsId) }
    }

    fun getAllUser(observer: Observer<StaffResult>) {
        viewModelScope.safeLaunch(observer) { repository.getAllUser() }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns without calling
     * the observer: header, store, type, time, worker, non-empty goods, then per-row unit and
     * amount.
     */
    fun submit(header: InOutGoodsAdapter.HeaderInfo?, bodyData: ArrayList<NBIManageGoodsBean>?, observer: Observer<Any>) {
        var i = 0
        if (header == null) {
            i = R.string.tips_store_and_type
        } else if (header.store == null) {
            i = R.string.msg_please_select_store
        } else if (header.inOutType == null) {
            i = R.string.msg_please_select_repository_type
        }
        if (i != 0) {
            toast(i)
            return
        }
        // A time of zero or below is rejected, with a message that depends on direction.
        if (header!!.time <= 0) {
            toast(if (isInHouse) R.string.msg_please_input_valid_in_house_time else R.string.msg_please_input_valid_out_house_time)
            return
        }
        if (header.worker == null) {
            i = R.string.msg_please_select_worker
        } else if (bodyData == null || bodyData.isEmpty()) {
            i = R.string.msg_please_select_goods
        }
        if (i != 0) {
            toast(i)
            return
        }

        //检查商品以及单位是否填写
        bodyData!!.forEach {
            // selectedUnitPosition must index into mUnitList; getGoodsInfo later reads that
            // element without further checks.
            if (it.mUnitList == null || it.mUnitList.isEmpty() || it.selectedUnitPosition < 0 || it.selectedUnitPosition >= it.mUnitList.size) {
                toast(R.string.msg_please_select_unit)
                return
            }

            if (it.userAmount <= 0.0f) {
                toast(R.string.msg_amount_must_not_empty)
                return
            }

            // Amounts must lie in (0, 99999.9], so 100000 is rejected and 0.5 passes.
            if (it.userAmount > 99999.9f) {
                toast(R.string.msg_amount_must_not_exceed)
                return
            }
        }

        // Request body sent as is; goods_info is the list of per-row maps from getGoodsInfo.
        val body = HashMap<String, Any>()
        body["warehouse_id"] = header.store.store_id
        body["method"] = header.inOutType.typeId
        body["user_id"] = header.worker.user_id
        body["goods_info"] = getGoodsInfo(bodyData, isInHouse)
        body["ctime"] = header.time

        // The cache is saved in beforeSuccess, so a failed request leaves the previous saved
        // choices untouched.
        if (isInHouse) {
            observer.beforeSuccess {
                kd("保存缓存1")
                Cache.saveInHouseCache(CacheInHouse(header.store.store_id, header.inOutType.typeId, header.worker.user_id))
            }
            viewModelScope.safeLaunch(observer) {
                return@safeLaunch repository.storage(body)
            }
        } else {
            observer.beforeSuccess {
                kd("保存缓存2")
                Cache.saveOutHouseCache(CacheOutHouse(header.store.store_id, header.inOutType.typeId, header.worker.user_id))
            }
            viewModelScope.safeLaunch(observer) {
                return@safeLaunch repository.deposit(body)
            }
        }

    }

    /**
     *
     * @param isInHouse true 是入库，false 是出库
     */
    private fun getGoodsInfo(list: ArrayList<NBIManageGoodsBean>, isInHouse: Boolean):
            ArrayList<HashMap<String, Any>> {
        val list2 = ArrayList<HashMap<String, Any>>()
        list.forEach { bean ->
            val bean2 = HashMap<String, Any>()
            bean2["goods_id"] = bean.goods_id
            bean2["remark"] = ""
            bean2["amount"] = bean.userAmount
            //存储用户选择的单位id
            val unitBean = bean.mUnitList.get(bean.selectedUnitPosition)
            bean2["little_unit_id"] = unitBean.little_unit_id
            // A null ratio is sent as "1".
            val ratio = unitBean.ratio ?: "1"
            bean2["ratio"] = ratio

            if (isInHouse) {
                // Inbound batch fields are sent only when the goods uses batches and a batch
                // number was typed; otherwise the row has no batch keys.
                if (bean.batchSwitch) {
                    //生产或者进货批号
                    if (!bean.batch.isNullOrEmpty()) {
                        bean2["batch_no"] = bean.batch
                        bean2["produce_date_time"] = bean.createTime
                        bean2["shelf_life"] = bean.shelfLife
                        // Treats createTime as seconds and shelfLife as days, e.g. 1000 + 2 *
                        // 86400 = 173800.
                        bean2["valid_date_time"] = bean.createTime + bean.shelfLife * 24 * 3600
                    }
                }
            } else {
                // Outbound rows take batch data from the chosen itemBatch, including its record
                // id; nothing is added if itemBatch is null or batches are off.
                val ib = bean.itemBatch
                ib?.let {
                    if (bean.batchSwitch) {
                        bean2["batch_no"] = it.batch_no ?: ""
                        bean2["produce_date_time"] = it.produce_date_time
                        bean2["shelf_life"] = it.shelf_life
                        bean2["valid_date_time"] = it.valid_date_time
                        bean2["batch_record_id"] = it.record_id
                    }
                }

            }
            list2.add(bean2)
        }

        return list2

    }

    //初始化入库缓存
    private fun initInHouseCache() {
        // With no saved cache nothing happens. Otherwise the type event is posted at once, while
        // the worker and store events follow only when their requests return, in no fixed order.
        Cache.getInHouseCache()?.let { save ->
            //设置上次的入库人员
            getAllUser(Observer(success = { result ->
                result?.list?.find { it.user_id.toString() == save.userId }?.let {
                    val worker = NBIMissionInfoBean.NBIWorkerBean().apply {
                        user_id = it.user_id.toString()
                        user_name = it.farm_nickname
                    }
                    EventBus.getDefault().post(WorkerSelectEvent(worker))
                }
            }))
            //设置上次的仓库
            getWarehouse(Observer(success = {
                it?.find {
                    // Same string match on the warehouse id; an unknown id posts no store event.
                    it.id.toString() == save.houseId
                }?.let {
                    val store = NBIStoreBean().apply {
                        store_id = it.id.toString()
                        store_name = it.name
                    }
                    val event = StoreRepositoryEvent()
                    event.store = store
                    EventBus.getDefault().post(event)
                }
            }))
            //本地获取上次的入库方式
            val event = StoreRepositoryEvent()
            // getType gives a null label for a null or unknown type code, but the event is posted
            // anyway.
            event.repositoryType = NBIInOutRepositoryTypeBean(save.type, getType(save.type))
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Same steps as initInHouseCache, using the outbound cache.
     */
    private fun initOutHouseCache() {
        Cache.getOutHouseCache()?.let {save ->
            //设置上次的出库人员
            getAllUser(Observer(success = { result ->
                result?.list?.find { it.user_id.toString() == save.userId }?.let {
                    val worker = NBIMissionInfoBean.NBIWorkerBean().apply {
                        user_id = it.user_id.toString()
                        user_name = it.farm_nickname
                    }
                    EventBus.getDefault().post(WorkerSelectEvent(worker))
                }
            }))
            //设置上次的仓库
            getWarehouse(Observer(success = {
                it?.find {
                    it.id.toString() == save.houseId
                }?.let {
                    val store = NBIStoreBean().apply {
                        store_id = it.id.toString()
                        store_name = it.name
                    }
                    val event = StoreRepositoryEvent()
                    event.store = store
                    EventBus.getDefault().post(event)
                }
            }))
            //本地获取上次的出库方式
            val event = StoreRepositoryEvent()
            event.repositoryType = NBIInOutRepositoryTypeBean(save.type, getType(save.type))
            EventBus.getDefault().post(event)
        }
    }



    private fun getWarehouse(observe: Observer<List<WareHouse>>) {
        viewModelScope.safeLaunch(observe) { repository.getWarehouse() }
    }

    /**
     * Maps type codes "1" to "6" to their label strings; any other code makes the else branch
     * return null from the whole function before getString runs.
     */
    private fun getType(type: String?): String? {
        val type = type ?: return null
        return context.getString(when (type) {
            "1" -> R.string.store_repository_purchase
            "2" -> R.string.store_repository_return
            "3" -> R.string.store_repository_other
            "4" -> R.string.store_repository_transfer
            "5" -> R.string.store_repository_consume_wastage
            "6" -> R.string.store_repository_taking_count
            else -> return null
        })
    }

}

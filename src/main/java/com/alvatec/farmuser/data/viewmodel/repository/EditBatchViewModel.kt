/*
 * Holds the form state for editing a goods batch (batch number, production time, shelf-life days)
 * and derives an expiry text from it, all as LiveData for the screen to observe. The init block
 * makes expiredTime recompute whenever shelfLife or createTime changes. It also fills shelfLife
 * from the loaded goods the first time a non-empty batch number arrives while shelfLife is still
 * empty. updateGoods loads a goods record into these fields. getEditGoodsBatch then checks them
 * and either builds an EditGoodsBatch or shows a hint toast and returns null.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIManageGoodsBean
import com.alvatec.farmuser.data.EditGoodsBatch
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.machineTime
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast

/**
 * 编辑商品批次viewModel
 */
class EditBatchViewModel(private val repository: Repository, private val context: Context) : ViewModel() {

    //展示名字
    var name = ""

    //图片
    var image = ""

    //商品信息
    var goods: NBIManageGoodsBean? = null

    //有效时长（天）、单位：天
    val shelfLife = MediatorLiveData<String>()

    //批次号
    val batchNo = MutableLiveData<String>()

    //生产时间
    val createTime = MediatorLiveData<Long>()

    //生产时间的提示信息
    val createTimeTips = Transformations.map(createTime) {
        // A null time, as set by clear, gives an empty tip instead of a formatted date.
        if (it == null) "" else machineTime(it)
    }

    //保质截止
    val expiredTime = MediatorLiveData<String>()

    init {
        expiredTime.addSource(shelfLife) {
            updateExpiredTime(it, createTime.value)
        }
        expiredTime.addSource(createTime) {
            updateExpiredTime(shelfLife.value, it)
        }
        // This source removes itself after copying goods.shelfLife once, so later batch-number
        // edits never overwrite shelf life again; with goods null the copied text is "null", which
        // toIntOrNull later treats as missing.
        shelfLife.addSource(batchNo) {
            if (it.isNullOrEmpty().not()) {
                val shelfLifeValue = shelfLife.value
                if (shelfLifeValue.isNullOrEmpty()) {
                    shelfLife.value = goods?.shelfLife.toString()
                    shelfLife.removeSource(batchNo)
                }
            }
        }
    }

    /**
     * 更新保质截止
     */
    private fun updateExpiredTime(shelfLife: String?, time: Long?) {
        // Non-numeric or empty shelf life gives null here, so the hint text is shown instead of a
        // date.
        val day = shelfLife?.toIntOrNull()
        //单位：天
        expiredTime.value = if (day == null || time == null) {
            context.getString(R.string.tips_shelf_life)
        } else {
            // The days are added as seconds, so time is treated as seconds; for example, 30 days
            // adds 2,592,000.
            machineTime(time + day * 3600 * 24L)
        }
    }

    /**
     * Resetting createTime and shelfLife also pushes expiredTime back to the shelf-life hint
     * through the sources set up in init.
     */
    fun clear() {
        batchNo.value = ""
        createTime.value = null
        shelfLife.value = null
    }

    fun updateGoods(goods: NBIManageGoodsBean?) {
        this.goods = goods

        name = goods?.goods_name ?: ""
        image = goods?.url ?: ""
        batchNo.value = goods?.batch

        // Goods without a batch leave time and shelf life unchanged, so the batchNo source may
        // fill shelf life later, once a batch number is entered.
        if (goods?.batch.isNullOrEmpty().not()) {
            //有批次再更新时间和有效期
            createTime.value = goods?.createTime
            shelfLife.value = goods?.shelfLife.toString()
        }
    }

    /**
     * 获取所有的仓库
     */
    fun getWarehouse(observer: Observer<List<WareHouse>>) {
        viewModelScope.safeLaunch(observer) { repository.getWarehouse() }
    }

    /**
     * 获取编辑对象
     */
    fun getEditGoodsBatch(): EditGoodsBatch? {
        val batchNoContent = batchNo.value?.trim()
        val createTimeValue = createTime.value
        val shelfLifeValue = shelfLife.value?.toIntOrNull()

        //都未填写时直接返回
        if (batchNoContent.isNullOrEmpty() && createTimeValue == null && shelfLifeValue == null) {
            return EditGoodsBatch(goods?.goods_id, batchNoContent, createTimeValue, shelfLifeValue)
        }

        // Partial input is rejected, and the hint names the first missing field in the order batch
        // number, time, shelf life; for example, batch "A1" with a time set and shelf life "abc"
        // toasts hint_shelf_life and returns null.
        if (batchNoContent.isNullOrEmpty() || createTimeValue == null || shelfLifeValue == null) {
            toast(
                    if (batchNoContent.isNullOrEmpty()) {
                        R.string.hint_batch_no
                    } else if (createTimeValue == null) {
                        R.string.hint_create_time
                    } else {
                        R.string.hint_shelf_life
                    }
            )

            return null
        }

        return EditGoodsBatch(goods?.goods_id, batchNoContent, createTimeValue, shelfLifeValue)
    }

    /**
     * 设置时间
     */
    fun setCreateTime(time: Long) {
        createTime.value = time
    }
}

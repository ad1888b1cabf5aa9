/*
 * Backs a form that creates or edits one goods record: each field is a LiveData the screen binds
 * to, and mapped LiveData turn raw selections into display text and colours. setGoodsDetailInfo
 * fills the fields from a fetched EditGoodsInfo and stores it in info, which switches later
 * submits to editing and locks the units. update rebuilds data as header, one row per attribute of
 * the chosen type, then footer. submit checks the fields in order, builds a parameter map, uploads
 * a newly picked picture first when needed, and then calls addGoods or editGoods through
 * safeLaunch, reporting to the given observer.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EditGoodsInfo
import com.alvatec.farmuser.data.EditGoodsUnit
import com.alvatec.farmuser.data.EventTypeAttribute
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.ItemCreateGoodsFoot
import com.alvatec.farmuser.data.ItemCreateGoodsHead
import com.alvatec.farmuser.data.ItemCreateGoodsType1
import com.alvatec.farmuser.data.ItemCreateGoodsType2
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.UploadResult
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import java.io.File

class CreateGoodsViewModel(
    private val repository: Repository,
    private val context: Context
) : ViewModel() {
    /**
     * Used as a source in init, so the batch switch visibility follows this user's isBatch flag.
     */
    val user = Cache.getDynamicUser()

    private val resource: Resources = context.resources

    //选择展示的图片
    val path: MutableLiveData<String> = MutableLiveData()

    /**
     * True once path holds a non-empty string, whether from setGoodsPicture or from the image of
     * the goods being edited.
     */
    val showAvatar: LiveData<Boolean> = Transformations.map(path) {
        return@map !it.isNullOrEmpty()
    }

    //商品名称
    val goodsName: MutableLiveData<String> = MutableLiveData<String>()

    //品牌
    val brand = MutableLiveData<String>()

    //商品编号
    val number = MutableLiveData<String>()

    //供应商
    val dealer = MutableLiveData<String>()

    //保管人
    val keeper: MutableLiveData<Staff?> = MutableLiveData()
    /**
     * Shows the placeholder text while no keeper is chosen, otherwise the staff member's
     * farm_nickname.
     */
    val keeperName: LiveData<String> = Transformations.map(keeper) {
        if (it == null) {
            resource.getString(R.string.please_select)
        } else {
            it.farm_nickname
        }
    }
    /**
     * Placeholder grey while no keeper is chosen, normal text colour once one is set.
     */
    val keeperColor: LiveData<Int> = Transformations.map(keeper) {
        if (it == null) {
            ContextCompat.getColor(context, R.color.tertiary_text)
        } else {
            ContextCompat.getColor(context, R.color.text_color)
        }
    }
    val selectedKeeperTitle = resource.getString(R.string.select_keeper_title)

    //销售价
    val goodsPrice = MutableLiveData<String>()

    //备注
    val goodsRemark = MutableLiveData<String>()

    //是否显示保质期
    val showGoodsBatch: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Forced to false in init when the user has batches turned off; submit reads a null value as
     * false.
     */
    val goodsBatch = MutableLiveData<Boolean>()

    //保质期
    val goodsShelfLife = MutableLiveData<String>()

    //商品类型
    val goodsType = MutableLiveData<GoodsType?>()

    //商品类型
    val goodsTypeName: LiveData<String> = Transformations.map(goodsType) {
        return@map if (it == null) resource.getString(R.string.please_select) else it.name
    }

    //类型字体颜色
    val goodsTypeColor: LiveData<Int> = Transformations.map(goodsType) {
        return@map ContextCompat.getColor(context, if (it == null) {
            R.color.tertiary_text
        } else {
            R.color.text_color
        })
    }

    //商品条码
    val qrcode: MediatorLiveData<String> = MediatorLiveData()

    //商品条码
    val qrcodeValue: LiveData<String> = Transformations.map(qrcode) {
        // An empty barcode shows the input hint instead of blank text.
        if (it.isNullOrEmpty()) {
            resource.getString(R.string.goods_input_code)
        } else {
            return@map it
        }
    }

    //商品条码
    val qrcodeColor: LiveData<Int> = Transformations.map(qrcode) {
        return@map ContextCompat.getColor(context, if (it.isNullOrEmpty()) {
            R.color.tertiary_text
        } else {
            R.color.text_color
        })
    }

    //商品单位
    val goodsUnit = MutableLiveData<List<EditGoodsUnit>?>()

    /**
     * Joins unit names with "、" and deleteCharAt drops the trailing separator, so ["kg", "box"]
     * shows "kg、box". The else branch runs only for a non-empty list, so the builder always has a
     * character to delete.
     */
    val unitValue: LiveData<String> = Transformations.map(goodsUnit) {
        return@map if (it.isNullOrEmpty()) {
            resource.getString(R.string.please_select)
        } else {
            val sb = StringBuilder()
            for (unit in it) {
                sb.append(unit.unit_name + "、")
            }
            sb.deleteCharAt(sb.length - 1)
            return@map sb.toString()
        }
    }
    val unitColor: LiveData<Int> = Transformations.map(goodsUnit) {
        // Also greys out in edit mode, even with units set; setGoodsDetailInfo stores info before
        // setting goodsUnit, so canEditUnit already sees edit mode when this maps.
        return@map ContextCompat.getColor(context, if (it.isNullOrEmpty() || !canEditUnit()) {
            R.color.tertiary_text
        } else {
            R.color.text_color
        })
    }
    /**
     * Set only by setGoodsPicture; submit uploads the file only when this is true and path is
     * non-empty, otherwise it sends path as the image value.
     */
    var needUploadPicture = false

    /**
     * The same header and footer instances are reused by update, so the list always starts and
     * ends with them.
     */
    private val itemHeader = ItemCreateGoodsHead()
    private val itemFoot = ItemCreateGoodsFoot()

    val data: MutableLiveData<MutableList<MultiSpanItem>> = MutableLiveData()

    /**
     * Seeds the text fields with empty strings so bound inputs start non-null; goodsBatch is not
     * seeded here, only forced to false for non-batch users.
     */
    init {
        goodsName.value = ""
        brand.value = ""
        number.value = ""
        dealer.value = ""
        goodsPrice.value = ""
        goodsRemark.value = ""
        goodsType.value = null
        keeper.value = null
        qrcode.value = ""
        // A MediatorLiveData forwards only while observed, so showGoodsBatch mirrors isBatch once
        // the screen observes it.
        showGoodsBatch.addSource(user) {
            showGoodsBatch.value = it.isBatch
            if (!it.isBatch) {
                goodsBatch.value = false
            }
        }
        data.value = mutableListOf(itemHeader, itemFoot)
    }

    /**
     * A non-null info means an existing goods is being edited; its units are then fixed and never
     * sent by submit.
     */
    fun canEditUnit(): Boolean = info == null

    /**
     * Read by getGoodsInfo, so it must be set before that call.
     */
    var goodsId = 0

    fun getAllGoodsType(observer: Observer<List<GoodsType>>) {
        // The result reaches the observer through safeLaunch; the work is cancelled when the
        // ViewModel is cleared.
        viewModelScope.safeLaunch(observer) {
            repository.getAllGoodsType()
        }
    }

    fun getGoodsInfo(observer: Observer<EditGoodsInfo>) {
        viewModelScope.safeLaunch(observer) {
            repository.getEditGoodsInfo(goodsId)
        }
    }

    //编辑的商品
    var info: EditGoodsInfo? = null

    //商品默认展示的类型
    var defaultGoodsTypeName: String = ""

    /**
     * info is stored even when null, which keeps create mode and leaves every field untouched. The
     * type is matched by id in allGoodsType; if none matches, goodsType keeps its previous value.
     */
    fun setGoodsDetailInfo(info: EditGoodsInfo?, allGoodsType: List<GoodsType>?) {

        this.info = info
        if (info == null) {
            return
        }
        goodsName.value = info.name
        path.value = info.image
        val type = allGoodsType?.find {
            it.id == info.type_id
        }
        if (type != null) {
            if (!info.attr_data.isNullOrEmpty() && !type.attr_list.isNullOrEmpty()) {
                // Copies each saved attribute value into the type attribute with the same id,
                // changing the shared GoodsType objects themselves; saved values with no matching
                // id are dropped.
                info.attr_data?.forEach { goodsAttr ->
                    type.attr_list?.forEach { typeAttribute ->
                        if (typeAttribute.id == goodsAttr.type_attr_id) {
                            typeAttribute.update(goodsAttr.value)
                        }
                    }
                }
            }
            goodsType.value = type
        }

        brand.value = info.brand
        number.value = info.goods_no
        dealer.value = info.distribute_company
        // A custodian uid of 0 counts as no keeper; otherwise a Staff is built from only the uid
        // and nickname.
        info.custodian_uid?.let {
            if (it == 0) return@let
            keeper.value = Staff(0, it, null, info.custodian_nickname, 0, null)
        }
        goodsBatch.value = info.isBatch()
        goodsShelfLife.value = info.shelf_life.toString()
        qrcode.value = info.barcode
        goodsPrice.value = info.price
        goodsRemark.value = info.remarks
        // The base unit_name always comes first, followed by the extra units, e.g. "bottle" plus
        // ["box"] gives [bottle, box], shown as "bottle、box".
        if (info.isManyUnits()) {
            val units = mutableListOf<EditGoodsUnit>()

            units.add(
                EditGoodsUnit(0, null, info.unit_name)
            )
            info.many_unit_data?.let {
                units.addAll(it)
            }
            goodsUnit.value = units
        } else {
            goodsUnit.value = listOf(
                EditGoodsUnit(0, null, info.unit_name)
            )
        }
        // Rebuilds the attribute rows for the type just set.
        update()
    }

    fun setGoodsPicture(path: String?) {
        this.path.value = path
        needUploadPicture = true
    }

    /**
     * Calls update so the attribute rows match the newly chosen type.
     */
    fun setGoodsType(type: GoodsType) {
        goodsType.value = type
        update()
    }

    /**
     * Stores the chosen options as comma-joined ids, e.g. ids 3 and 7 become "3,7". Returns the
     * index in attr_list, which is one less than the row's position in data because the header
     * comes first, or -1 when there is no type, no attributes or no match.
     */
    fun setGoodsTypeAttr(value: EventTypeAttribute): Int {
        val attrList = goodsType.value?.attr_list
        if (attrList.isNullOrEmpty()) {
            return -1
        }
        attrList.forEachIndexed { index, typeAttribute ->

            if (typeAttribute.id == value.parentId) {
                typeAttribute.update(value.type?.joinToString(",") { it.id.toString() })
                kd("返回" + index)
                return index
            }

        }
        return -1
    }

    /**
     * Does not check canEditUnit, so callers decide whether units may change.
     */
    fun setGoodsUnit(unit: List<EditGoodsUnit>) {
        goodsUnit.value = unit
    }


    /**
     * Checks name, type, units and price in that order and stops at the first failure with a
     * toast, launching nothing.
     */
    fun submit(observer: Observer<Any?>) {
        val name = goodsName.value
        if (name.isNullOrEmpty()) {
            toast(R.string.tip_input_goods_name)
            return
        }
        val type = goodsType.value
        if (type == null) {
            toast(R.string.tip_input_goods_type)
            return
        }
        val units = goodsUnit.value
        if (units.isNullOrEmpty()) {
            toast(R.string.tip_input_goods_unit)
            return
        }
        val price = goodsPrice.value
        if (price.isNullOrEmpty()) {
            toast(R.string.tip_input_goods_price)
            return
        }
        // "12.5" passes; "abc" fails parsing; the accepted range is 0 to 9999.9 inclusive, so
        // "10000" is rejected. The original string, not the parsed float, is sent.
        val dPrice = price.toFloatOrNull()
        if (dPrice == null) {
            toast(R.string.tip_input_goods_price_num)
            return
        }
        if (dPrice < 0) {
            toast(R.string.error_price_regex)
            return
        }
        if (dPrice > 9999.9f) {
            toast(R.string.input_range_price)
            return
        }
        val useBatch = goodsBatch.value ?: false
        // Shelf life is required only with batches on, but any parsable value is sent even when
        // batches are off.
        var shelfLife = goodsShelfLife.value?.toIntOrNull()
        if (useBatch && shelfLife == null) {
            toast(R.string.goods_input_shelf_life)
            return
        }

        val params: HashMap<String, Any?> = HashMap()
        params["name"] = name
        params["type_id"] = type.id
        params["brand"] = brand.value ?: ""
        params["price"] = price
        params["barcode"] = qrcode.value ?: ""
        params["remarks"] = goodsRemark.value ?: ""
        val batchSwitch = if (useBatch) 1 else 0
        params["batch_switch"] = batchSwitch

        shelfLife?.let {
            params["shelf_life"] = it
        }
        // custodian_uid is sent only when a keeper has been chosen.
        keeper.value?.user_id?.let {
            params["custodian_uid"] = it
        }
        params["goods_no"] = number.value ?: ""
        params["distribute_company"] = dealer.value ?: ""
        val arr = mutableListOf<Any?>()
        // Only attributes that have a value are sent, each as its getValue("type_attr_id") entry.
        type.attr_list?.forEach {
            if (it.hasValue()) {
                arr.add(it.getValue("type_attr_id"))
            }
        }
        params["attr_data"] = arr
        val localPath = path.value

        // Four paths follow: upload then add, upload then edit, edit without upload, add without
        // upload. Unit fields are built only on the add paths, matching canEditUnit.
        if (!localPath.isNullOrEmpty() && needUploadPicture) {
            if (info == null) {
                // Example: units [bottle, box amount 12, case amount 4] give is_many_unit 1,
                // unit_name bottle, and many_unit_data {"0": box/12, "1": case/4}. Units after the
                // third are not sent.
                params["is_many_unit"] = if (units.size > 1) 1 else 0
                params["unit_name"] = units[0].unit_name ?: ""
                params["price_unit"] = units[0].unit_name ?: ""
                if (units.size > 1) {
                    val manyUnitData: MutableMap<String, Any?> = HashMap(2)
                    val unitData: MutableMap<String, Any?> = HashMap(2)
                    unitData["unit_name"] = units[1].unit_name
                    unitData["amount"] = units[1].amount
                    manyUnitData["0"] = unitData
                    if (units.size > 2) {
                        val thirdUnitData: MutableMap<String, Any?> = HashMap()
                        thirdUnitData["unit_name"] = units[2].unit_name
                        thirdUnitData["amount"] = units[2].amount
                        manyUnitData["1"] = thirdUnitData
                    }
                    params["many_unit_data"] = manyUnitData
                }
                viewModelScope.safeLaunch(observer) {
                    val file = File(localPath)
                    val r = repository.upload(file, "4")
                    // A failed upload ends the coroutine with a Result carrying the upload's msg
                    // and code, so addGoods is never called.
                    if (!r.success()) {
                        return@safeLaunch Result<Any?>(r.msg, r.code, null)
                    }
                    (r.data as? UploadResult)?.src?.let {
                        params["image"] = it
                    } ?: (r.data as? UploadResult)?.src.let {
                        params["image"] = ""
                    }
                    repository.addGoods(params)
                }
            } else {
                // The id makes editGoods target the loaded goods; no unit fields are added on this
                // path.
                params["id"] = info?.id
                viewModelScope.safeLaunch(observer) {
                    val file = File(localPath)
                    val r = repository.upload(file, "4")
                    if (!r.success()) {
                        // A failed upload stops here with its msg and code, so editGoods is
                        // skipped.
                        return@safeLaunch Result<Any?>(r.msg, r.code, null)
                    }
                    (r.data as? UploadResult)?.src?.let {
                        params["image"] = it
                    } ?: (r.data as? UploadResult)?.src.let {
                        params["image"] = ""
                    }
                    repository.editGoods(params)
                }
            }
        } else {
            // Without a new upload, the current path, such as the edited goods' existing image, is
            // sent as is.
            params["image"] = localPath ?: ""
            if (info != null) {
                params["id"] = info?.id
                viewModelScope.safeLaunch(observer) {
                    repository.editGoods(params)
                }
                // Returning here keeps the edit from falling through into the add request below.
                return
            }
            params["is_many_unit"] = if (units.size > 1) 1 else 0
            params["unit_name"] = units[0].unit_name ?: ""
            params["price_unit"] = units[0].unit_name ?: ""
            if (units.size > 1) {
                val manyUnitData: MutableMap<String, Any?> = HashMap(2)
                val unitData: MutableMap<String, Any?> = HashMap(2)
                unitData["unit_name"] = units[1].unit_name
                unitData["amount"] = units[1].amount
                manyUnitData["0"] = unitData
                if (units.size > 2) {
                    val thirdUnitData: MutableMap<String, Any?> = HashMap()
                    thirdUnitData["unit_name"] = units[2].unit_name
                    thirdUnitData["amount"] = units[2].amount
                    manyUnitData["1"] = thirdUnitData
                }
                params["many_unit_data"] = manyUnitData
            }
            viewModelScope.safeLaunch(observer) {
                repository.addGoods(params)
            }
        }
    }


    /**
     * Setting keeper refreshes keeperName and keeperColor.
     */
    fun updateKeeper(keeper: Staff) {
        this.keeper.value = keeper
    }

    fun update() {
        // Clears and refills the same list, then assigns it back so observers are notified;
        // limit_type 3 gets an ItemCreateGoodsType2 row, every other value an ItemCreateGoodsType1
        // row. Nothing happens if data has no value.
        data.value?.run {
            clear()
            add(itemHeader)
            val attrList = goodsType.value?.attr_list
            if (!attrList.isNullOrEmpty()) {
                addAll(attrList.map {
                    if (it.limit_type == 3) {
                        ItemCreateGoodsType2(it)
                    } else {
                        ItemCreateGoodsType1(it)
                    }
                })
            }
            add(itemFoot)
            data.value = this
        }
    }

}

/*
 * Holds one goods record's detail fields, including units, price, nullable sub-unit and attribute
 * lists, and reports whether batch handling applies.
 */
package com.alvatec.farmuser.data

data class GoodsDetailInfo(
    var base_unit: String?,
    var barcode: String?,
    var batch_switch: Int,
    var brand: String?,
    var custodian_uid: Int,
    var custodian_nickname: String?,
    var distribute_company: String?,
    var shelf_life: Int,
    var goods_id: Int,
    var goods_no: String?,
    var goods_name: String?,
    var goods_type_name: String?,
    var image: String?,
    var price: Double?,
    var price_unit: String?,
    var price_unit_ratio: String?,
    var sub_unit: List<GoodsUnit>?,
    var remarks: String?,
    var attr_data : List<EditGoodsTypeAttribute>?) {
    /**
     * Batch handling is on only when batch_switch is exactly 1; 0 or any other value counts as
     * off.
     */
    fun isBatch():Boolean{
        return batch_switch == 1;
    }
}

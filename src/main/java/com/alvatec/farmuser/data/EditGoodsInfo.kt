package com.alvatec.farmuser.data

data class EditGoodsInfo(
    var id: Int,  //商品id
    var name: String?,  //商品名称
    var type_id: Int, //商品分类 id
    var brand: String?,  //品牌
    var barcode: String?,  //条码
    var unit_name: String?, //大单位名称
    var is_many_unit: Int,  //是否启用转换单位，1启用 0禁用
    var price: String?, // 大单位进货价格
    var price_unit: String?, //大单位计量单位
    var image: String?,  //商品图片
    var many_unit_data: MutableList<EditGoodsUnit>?,
    var remarks: String?, // 商品描述
    var attr_data: MutableList<EditGoodsTypeAttribute>?,
    var goods_no: String?,  //备案编号
    var distribute_company: String?,  //经销商
    var custodian_uid: Int?,  //保管员 id
    var custodian_nickname: String?,  //保管员 name
    var batch_switch: Int, //批次开关是否开启，1启用 0禁用
    var shelf_life: Int //默认保质期

) {
    /**
     * Only 1 means enabled; any other value, not just 0, reads as off.
     */
    fun isBatch(): Boolean {
        return batch_switch == 1
    }

    /**
     * Same rule as isBatch: only 1 enables unit conversion.
     */
    fun isManyUnits(): Boolean {
        return is_many_unit == 1
    }

}

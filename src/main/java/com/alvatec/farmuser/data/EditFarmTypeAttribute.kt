package com.alvatec.farmuser.data

/**
 * Holds one attribute's integer ids and flags, its name, its current value and its selectable
 * options.
 */
data class EditFarmTypeAttribute(
    var id: Int,
    var limit_type: Int,
    var cate_attr_hide: Int,
    var cate_attr_id: Int,
    var cate_attr_name: String?,
    var value: String?,
    var value_sel_list: List<TypeAttributeSel>?
)

package com.alvatec.farmuser.data

import e.a.b.a

data class Town(
    var label: String?,
    var value: String?
) : a {
    override fun getPickerViewText(): String? = label
}

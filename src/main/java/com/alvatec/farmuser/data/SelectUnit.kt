/*
 * Selectable unit; its picker text is simply its name, possibly null.
 */
package com.alvatec.farmuser.data

import e.a.b.a

//单元
data class SelectUnit(
        var id: Int,
        var name: String?,
        var is_default: Int
) : a {

       override fun getPickerViewText(): String? =name
}

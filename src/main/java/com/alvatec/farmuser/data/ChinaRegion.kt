/*
 * Holds one region with its nullable city list; picker text is its label.
 */
package com.alvatec.farmuser.data

import e.a.b.a

data class ChinaRegion(
    var children: List<ChinaCity>?,
    var label: String?,
    var value: String?
) : a {
    override fun getPickerViewText(): String? = label
}

/*
 * Holds one city with its nullable town list; picker text is its label.
 */
package com.alvatec.farmuser.data

import e.a.b.a

data class ChinaCity(
    var children: List<Town>?,
    var label: String?,
    var value: String?
) : a {
    override fun getPickerViewText(): String? = label
}

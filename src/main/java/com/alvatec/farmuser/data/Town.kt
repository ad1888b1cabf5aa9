package com.alvatec.farmuser.data

import e.a.b.a

data class Town(
    var label: String?,
    var value: String?,
    // "lng,lat"
    var coordinate: String?
) : a {
    // The app language the list was loaded for (R.string.language)
    var language: String? = null

    override fun getPickerViewText(): String? = label
}

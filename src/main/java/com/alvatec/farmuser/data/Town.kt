package com.alvatec.farmuser.data

import e.a.b.a

data class Town(
    var label: String?,
    var value: String?
) : a {
    // The app language the list was loaded for (R.string.language)
    private var language: String? = null

    fun setLanguage(language: String?) {
        this.language = language
    }

    override fun getPickerViewText(): String? = label
}

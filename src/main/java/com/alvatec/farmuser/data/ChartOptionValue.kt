/*
 * One choice whose picker text is value_show, or value when value_show is null or empty.
 */
package com.alvatec.farmuser.data

import e.a.b.a

data class ChartOptionValue(var value: String?, var value_api: String?, var value_show: String?) :
    a {
    override fun getPickerViewText(): String? {
        return if (this.value_show.isNullOrEmpty()) value else value_show
    }
}

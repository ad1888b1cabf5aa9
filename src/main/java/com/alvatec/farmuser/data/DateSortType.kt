/*
 * Picker option for a date sort; the picker shows value, not type.
 */
package com.alvatec.farmuser.data

import picker.view.model.PickerViewData

data class DateSortType(
    var type: String,
    var value: String
) : PickerViewData {
    override fun getPickerViewText(): String {
        return value
    }
}

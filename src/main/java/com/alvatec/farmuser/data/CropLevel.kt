/*
 * Picker option for a crop level; the picker shows name, while id rides along.
 */
package com.alvatec.farmuser.data

import picker.view.model.PickerViewData

data class CropLevel(
    var name: String,
    var id: String
) : PickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}

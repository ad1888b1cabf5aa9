/*
 * A country entry whose picker text is chosen by type.
 */
package com.alvatec.farmuser.data

import e.a.b.a

data class Country(
    val name: String,
    val mobile: String,
    val simpleName: String,
    val code: String,
    val type: Int = 0
) : a {
    override fun getPickerViewText(): String {
        // Unknown types fall back to name; type 4 with name A and mobile B gives "A(B)".
        return when (type) {
            0 -> name
            1 -> mobile
            2 -> simpleName
            3 -> "$name($simpleName)"
            4 -> "$name($mobile)"
            else -> name
        }

    }
}

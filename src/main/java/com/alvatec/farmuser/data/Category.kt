/*
 * Pairs a category type with a name; getPickerViewText returns that name unchanged.
 */
package com.alvatec.farmuser.data

import e.a.b.a

/**
 * 分类
 */
data class Category(var type: String, var name: String) : a {
    override fun getPickerViewText(): String {
        return name
    }
}

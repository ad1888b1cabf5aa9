/*
 * Holds a title Int and a nullable type string for one language entry.
 */
package com.alvatec.farmuser.data

data class LanguageItem(
    var title: Int,
    var type:String?
)

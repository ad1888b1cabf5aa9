/*
 * A data class pairing a parent id with an optional TypeAttributeSel list, where equality compares
 * both.
 */
package com.alvatec.farmuser.data

data class EventTypeAttribute(val parentId: Int, val type: List<TypeAttributeSel>?)

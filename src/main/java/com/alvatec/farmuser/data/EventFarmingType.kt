/*
 * Pairs a mutable FarmingCate list with an integer type, and receivers get the same list
 * reference.
 */
package com.alvatec.farmuser.data

class EventFarmingType(val types:MutableList<FarmingCate>, val type: Int)

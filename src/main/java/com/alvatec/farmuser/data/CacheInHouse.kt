/*
 * Holds a house id, type and user id, each nullable and mutable.
 */
package com.alvatec.farmuser.data

data class CacheInHouse(var houseId: String?, var type: String?, var userId: String?)

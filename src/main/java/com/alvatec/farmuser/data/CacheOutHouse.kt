/*
 * Holds nullable, mutable house id, type and user id strings together.
 */
package com.alvatec.farmuser.data

data class CacheOutHouse(var houseId: String?, var type: String?, var userId: String?)

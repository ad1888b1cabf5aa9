/*
 * Carries a farm's id, userId, nullable name and isBatch flag.
 */
package com.alvatec.farmuser.data

data class CacheFarm(var id: Int,
                     var userId: Int,
                     var name: String?,
                     var isBatch: Boolean)

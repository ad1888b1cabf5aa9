/*
 * Plain record of a crop: numeric id, name and image string.
 */
package com.alvatec.farmuser.data

data class Crop(
    var crop_id: Int,
    var crop_name: String?,
    var image: String?
)

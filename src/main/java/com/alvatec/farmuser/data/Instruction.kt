/*
 * Maps an instruction record from snake_case JSON keys to camelCase fields through Gson
 * annotations.
 */
package com.alvatec.farmuser.data

import com.google.gson.annotations.SerializedName

data class Instruction(
    val created: Int,
    @SerializedName("crop_id")
    val cropId: Int,
    @SerializedName("farm_crop_model")
    val farmCropModel: List<FarmCropModel>,
    @SerializedName("farm_id")
    val farmId: Int,
    val id: Int,
    val name: String,
    val pid: Int
)

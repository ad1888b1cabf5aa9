/*
 * Pairs a crop model's id and name, read from model_id and model_name, with its stages.
 */
package com.alvatec.farmuser.data

import com.google.gson.annotations.SerializedName

data class FarmCropModel(
    @SerializedName("model_id") val modelId: Int,
    @SerializedName("model_name") val modelName: String,
    val stage: List<Stage>,
    var farmName: String = ""
)

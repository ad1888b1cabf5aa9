package com.alvatec.farmuser.data

/**
 * An uploaded file: src is the stored path, base_url the domain it is served from.
 */
data class UploadResult(var base_url: String?, var src: String?) {
    fun url(): String = (base_url ?: "") + (src ?: "")
}

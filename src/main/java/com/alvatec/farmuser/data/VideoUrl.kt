/*
 * Holds two nullable URL strings; data class equality compares both.
 */
package com.alvatec.farmuser.data

data class VideoUrl(var url: String?, var url_app: String?)

/*
 * Pairs a total and page size with one nullable camera device.
 */
package com.alvatec.farmuser.data

data class CameraDevicePageList(var total: Int, var page_size: Int, var list: CameraDevice?)

/*
 * Holds a staff list with an image domain string; either may be null.
 */
package com.alvatec.farmuser.data

data class StaffResult(var image_domain: String?, var list: List<Staff>?)

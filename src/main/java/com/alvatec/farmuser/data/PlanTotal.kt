/*
 * Holds a single mutable total count.
 */
package com.alvatec.farmuser.data

data class PlanTotal(var total: Int)

/*
 * Holds a plan id with its farming category id and farming name.
 */
package com.alvatec.farmuser.data

data class PlanHistory(var plan_id: Int, var farming_cate_id: Int, var farming_name: String?)

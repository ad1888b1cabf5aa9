/*
 * Carries a board's id, name, nullable comment and chart_num value.
 */
package com.alvatec.farmuser.data

data class BoardTab(var board_id: Int, var name: String?, var comment: String?, var chart_num: Int)

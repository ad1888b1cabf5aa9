/*
 * Participant binds a task person row. It sets name, avatar and score, plus two visibility flags
 * derived from showScore and the sign of score.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.BR
import com.alvatec.farmuser.R

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem

data class Participant(
        var farm_nickname: String?,
        var score: Float,
        var user_id: Int,
        var user_image: String?
) : MultiSpanItem {
    var showScore = true

    override fun getLayoutRes(): Int = R.layout.item_task_person

    override fun convert(holder: ItemViewHolder) {
        val canShowScore = showScore
        // If showScore is false, both flags are false. Otherwise exactly one holds: score 0 sets
        // showZeroScore, and 2.5 sets showScore.
        val zero = canShowScore && score <= 0f
        val positive = canShowScore && score > 0f
        holder.setVariable(BR.name, farm_nickname)
        holder.setVariable(BR.avatar, user_image)
        holder.setVariable(BR.score, score)
        holder.setVariable(BR.showScore, positive)
        holder.setVariable(BR.showZeroScore, zero)
    }
}

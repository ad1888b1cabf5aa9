package com.alvatec.farmuser.data

import com.alvatec.farmuser.BR
import com.alvatec.farmuser.R

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i

data class Participant(
        var farm_nickname: String?,
        var score: Float,
        var user_id: Int,
        var user_image: String?
) : i {
    /**
     * Scores are shown unless this is set to false before convert runs.
     */
    var showScore = true

    override fun getLayoutRes(): Int = R.layout.item_task_person

    override fun convert(holder: f_2) {
        val canShowScore = showScore
        // With showScore false both flags are false; otherwise exactly one is true, and zero or
        // negative scores use showZeroScore.
        val zero = canShowScore && score <= 0f
        val positive = canShowScore && score > 0f
        holder.o(BR.name, farm_nickname)
        holder.o(BR.avatar, user_image)
        holder.o(BR.score, score)
        holder.o(BR.showScore, positive)
        holder.o(BR.showZeroScore, zero)
    }
}

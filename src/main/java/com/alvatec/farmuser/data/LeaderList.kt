package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.BR
import com.alvatec.farmuser.R

data class LeaderList(
    var farm_nickname: String?,
    var score: Float,
    var user_id: Int,
    var user_image: String?
) : i {
    /**
     * These flags are not constructor parameters, so equals, hashCode and copy ignore them.
     */
    var showLeader = true
    var showChevron = true
    var showAvatar = true
    var showScore = true
    override fun getLayoutRes() = R.layout.item_chart

    override fun convert(holder: f_2) {
        // noScore and isScore never both hold, and both are false when showScore is off. A score
        // of zero or below counts as no score.
        val noScore = showScore && score <= 0.0f
        val isScore = showScore && score > 0.0f
        holder.o(BR.name, farm_nickname)
        holder.o(BR.icon, user_image)
        holder.o(BR.score, score)
        holder.o(BR.doScore, isScore)
        holder.o(BR.showAvatar, showAvatar)
        holder.o(BR.noScore, noScore)
        holder.o(BR.showLeader, showLeader)
        holder.o(BR.showChevron, showChevron)
    }
}

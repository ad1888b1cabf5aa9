/*
 * A data row for a multi-span list. convert pushes the name, image, score and show flags into the
 * item_chart layout's bound variables.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.BR
import com.alvatec.farmuser.R

data class LeaderList(
    var farm_nickname: String?,
    var score: Float,
    var user_id: Int,
    var user_image: String?
) : MultiSpanItem {
    /**
     * All four toggles start true. Set them before binding, because convert reads them on every
     * bind.
     */
    var showLeader = true
    var showChevron = true
    var showAvatar = true
    var showScore = true
    override fun getLayoutRes() = R.layout.item_chart

    override fun convert(holder: ItemViewHolder) {
        // With showScore on, exactly one of noScore and isScore is true. For example, a score of
        // 0.0 gives noScore. With showScore off, both are false.
        val noScore = showScore && score <= 0.0f
        val isScore = showScore && score > 0.0f
        holder.setVariable(BR.name, farm_nickname)
        holder.setVariable(BR.icon, user_image)
        holder.setVariable(BR.score, score)
        holder.setVariable(BR.doScore, isScore)
        holder.setVariable(BR.showAvatar, showAvatar)
        holder.setVariable(BR.noScore, noScore)
        holder.setVariable(BR.showLeader, showLeader)
        holder.setVariable(BR.showChevron, showChevron)
    }
}

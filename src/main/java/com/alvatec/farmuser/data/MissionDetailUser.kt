/*
 * A list row item for one plot of a mission. It shows the plot name, the leader's nickname, the
 * worker count, the leader's avatar and up to five worker avatars. Rows may be recycled, so
 * convert sets every text and visibility in both branches. The last flag changes spacing so that
 * the final row ends the list with a bottom gap.
 */
package com.alvatec.farmuser.data

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class MissionDetailUser(
        var plot: SubGreenHouse,
        var plotName: String?,
        var leader: Staff?,
        var user: List<Staff>?,
        var last: Boolean
) : MultiSpanItem {

    override fun getLayoutRes(): Int
        = R.layout.mission_detail_user
    /**
     * Maps each worker's user_id, not id. A null user list gives an empty array, never null.
     */
    val workerIds: IntArray
        get() = user?.map { it.user_id }?.toIntArray() ?: intArrayOf()

    override fun convert(holder: ItemViewHolder) {
        // The divider is hidden (but keeps its space) on the last row
        holder.applyToView<View>(R.id.user_divider) {
            it.visibility = if (last) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            (it.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = if (!last) {
                dp2px(3)
            } else {
                0
            }
        }
        // Non-last rows reset this margin to 0 so that a recycled view does not keep the last
        // row's dp2px(16). Assigning params back makes the view lay out again.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.bottomMargin = if (last) {
            dp2px(16)
        } else {
            0
        }
        holder.itemView.layoutParams = params
        // A null user list counts as 0 workers.
        val userCount = user?.size ?: 0

        holder.updateText(R.id.tv_leader_name) {
            // Each branch clears what the other one sets. A null or empty nickname shows the
            // no_leader_charged hint with null text.
            if (leader?.farm_nickname.isNullOrEmpty()) {
                it.text = null
                it.setHint(R.string.no_leader_charged)
            } else {
                it.text = leader?.farm_nickname
                it.hint = null
            }
        }
        holder.setText(R.id.tv_plot_name, plotName)
        holder.setText(R.id.tv_user_count, "$userCount")

        // Avatars are shown only for staff with a non-zero id
        holder.updateImage(R.id.leader_icon) {
            // A leader whose id is 0 is handled like no leader, and its avatar is removed with
            // GONE.
            if (leader != null && leader?.id != 0) {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadWithDefaults(it,  leader?.image)
            } else {
                it.visibility = View.GONE
            }
        }
        // Slots icon_1 to icon_5 take workers 0 to 4. With 2 workers, getOrNull leaves icons 3 to
        // 5 GONE. A sixth worker gets no avatar but still counts in tv_user_count.
        holder.updateImage(R.id.icon_1) {
            val worker = user?.getOrNull(0)
            if (worker != null && worker.id != 0) {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadWithDefaults(it,  worker.image)
            } else {
                it.visibility = View.GONE
            }
        }
        holder.updateImage(R.id.icon_2) {
            val worker = user?.getOrNull(1)
            if (worker != null && worker.id != 0) {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadWithDefaults(it,  worker.image)
            } else {
                it.visibility = View.GONE
            }
        }
        holder.updateImage(R.id.icon_3) {
            val worker = user?.getOrNull(2)
            if (worker != null && worker.id != 0) {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadWithDefaults(it,  worker.image)
            } else {
                it.visibility = View.GONE
            }
        }
        holder.updateImage(R.id.icon_4) {
            val worker = user?.getOrNull(3)
            if (worker != null && worker.id != 0) {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadWithDefaults(it,  worker.image)
            } else {
                it.visibility = View.GONE
            }
        }
        holder.updateImage(R.id.icon_5) {
            val worker = user?.getOrNull(4)
            if (worker != null && worker.id != 0) {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadWithDefaults(it,  worker.image)
            } else {
                it.visibility = View.GONE
            }
        }
    }
}

/*
 * Holds one plot's mission assignment (plot, display name, leader and workers) as a list row bound
 * to item_create_mission_user. The adapter inflates getLayoutRes and calls convert on each bind,
 * which reads the current properties every time, so changes show on the next bind. getWorkerIds
 * turns the same worker list into an id array.
 */
package com.alvatec.farmuser.data

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class CreateMissionUser(
    var plot: SubGreenHouse,
    var plotName: String?,
    var leader: Staff?,
    var user: List<Staff>?,
    var last: Boolean,
) : MultiSpanItem {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it, and a copy starts at false.
     */
    var hidePlot: Boolean = false

    override fun getLayoutRes()= R.layout.item_create_mission_user
    override fun convert(holder: ItemViewHolder) {
        // Only the last row hides this view and zeroes its margin; both branches are set because a
        // recycled holder keeps earlier values.
        holder.applyToView<View>(R.id.view) { view ->
            view.visibility = if (last) View.INVISIBLE else View.VISIBLE
            (view.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = if (!last) dp2px(3) else 0
        }
        // Only the last row gets the dp2px(16) bottom margin and the others reset it to 0;
        // reassigning layoutParams applies the change.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.bottomMargin = if (last) dp2px(16) else 0
        holder.itemView.layoutParams = params
        // Counts every worker, not just the five avatars: seven staff show "7", a null list shows
        // "0".
        val people = (user?.size ?: 0)
        holder.updateText(R.id.tv_leader) {
            // A null leader or empty nickname clears the text and shows the none string as a hint;
            // the other branch clears the hint for recycled rows.
            if (leader?.farm_nickname.isNullOrEmpty()) {
                it.text = null
                it.setHint(R.string.none)
            } else {
                it.text = leader?.farm_nickname
                it.hint = null
            }
        }
        holder.setText(R.id.tv_plot, plotName)
        holder.setVisibility(R.id.tv_plot, if (hidePlot) View.GONE else View.VISIBLE)
        holder.setText(R.id.tv_people, people.toString())
        holder.updateImage(R.id.iv_leader) {
            // A leader whose id is 0 is treated like no leader, and the avatar is hidden.
            if (leader != null && leader?.id != 0) {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().loadWithDefaults(it, leader?.image)
            } else {
                it.visibility = View.GONE
            }
        }
        // Avatars of the first five workers
        holder.updateImage(R.id.iv_one) {
            // getOrNull gives null past the end, so with two workers slots three to five are
            // hidden; an id of 0 hides a slot too.
            user?.getOrNull(0).let { u ->
                if (u != null && u.id != 0) {
                    it.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadWithDefaults(it, u.image)
                } else {
                    it.visibility = View.GONE
                }
            }
        }
        holder.updateImage(R.id.iv_two) {
            user?.getOrNull(1).let { u ->
                if (u != null && u.id != 0) {
                    it.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadWithDefaults(it, u.image)
                } else {
                    it.visibility = View.GONE
                }
            }
        }
        holder.updateImage(R.id.iv_three) {
            user?.getOrNull(2).let { u ->
                if (u != null && u.id != 0) {
                    it.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadWithDefaults(it, u.image)
                } else {
                    it.visibility = View.GONE
                }
            }
        }
        holder.updateImage(R.id.iv_four) {
            user?.getOrNull(3).let { u ->
                if (u != null && u.id != 0) {
                    it.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadWithDefaults(it, u.image)
                } else {
                    it.visibility = View.GONE
                }
            }
        }
        holder.updateImage(R.id.iv_five) {
            user?.getOrNull(4).let { u ->
                if (u != null && u.id != 0) {
                    it.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadWithDefaults(it, u.image)
                } else {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Collects user_id, not id, in list order, keeping duplicates; a null list yields an empty
     * array.
     */
    fun getWorkerIds(): IntArray {
        return user?.map { it.user_id }?.toIntArray() ?: intArrayOf()
    }
}

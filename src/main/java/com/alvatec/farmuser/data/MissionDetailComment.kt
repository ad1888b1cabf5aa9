/*
 * Binds one plan comment to a list row: avatar, name, time, optional text, an audio bubble sized
 * by its length and up to nine pictures in a 3x3 grid of image views. The grid fills from the
 * bottom, so one to three pictures use the last row and four to six use the last two rows.
 * getPicturePosition reverses that offset to turn a tapped view id into an index into the array
 * from getPictures. Both read comment.images, so they agree only while that list is unchanged
 * between binding and the tap.
 */
package com.alvatec.farmuser.data

import android.view.View
import androidx.core.math.MathUtils
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class MissionDetailComment(var comment: PlanComment) : MultiSpanItem {
    /**
     * Indices 6..8 form the row used for three or fewer pictures, and 3..8 the rows used for four
     * to six.
     */
    val ids =
        intArrayOf(
            R.id.imageView1,
            R.id.imageView2,
            R.id.imageView3,
            R.id.imageView4,
            R.id.imageView5,
            R.id.imageView6,
            R.id.imageView7,
            R.id.imageView8,
            R.id.imageView9
        )
    val radius = dp2px(4)
    /**
     * Pixel bounds for the voice bubble width: min at zero seconds, max from 30 seconds on.
     */
    val min = dp2px(100)
    val max = dp2px(144)

    override fun convert(holder: ItemViewHolder) {
        holder.updateImage(R.id.head_iv) {
            ImageLoader.getInstance().loadWithDefaults(it, comment.user_image)
        }
        holder.setText(R.id.user_tv, comment.farm_nickname)
        holder.setText(R.id.time_tv, commentTime(comment.create_at))
        holder.updateText(R.id.content) {
            if (comment.content.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = comment.content
            }
        }
        holder.updateText(R.id.voice_tv) {
            if (comment.audio.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                val duration = comment.audio_time
                it.text = "$duration\""
                // Example: a 15-second clip gives min plus half of (max - min), and a 45-second
                // clip is clamped to max.
                val layoutParams = it.layoutParams
                // Bubble width grows with the audio length, reaching max at 30 seconds
                layoutParams.width = MathUtils.clamp(
                    (duration * (max - min) / 30 + min).toInt(),
                    min,
                    max
                )
                // Setting the params back makes the view lay out again with the new width.
                it.layoutParams = layoutParams
            }
        }
        // Pictures fill the bottom rows of a 3x3 grid; unused rows are hidden
        val images = comment.images
        if (images.isNullOrEmpty()) {
            for (id in ids) {
                holder.setVisibility(id, View.GONE)
            }
        } else if (images.size <= 3) {
            // Top two rows are hidden, leaving the bottom row for the pictures.
            for (i in 0 until 6) {
                holder.setVisibility(ids[i], View.GONE)
            }
            for (i in 0 until 3) {
                holder.updateImage(ids[6 + i]) {
                    val url = images.getOrNull(i)
                    // getOrNull gives null past the end of the list, so with two pictures the
                    // third slot is hidden.
                    if (url.isNullOrEmpty()) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadWithTransform(it, url, radius)
                    }
                }
            }
        } else if (images.size <= 6) {
            // Four to six pictures hide only the top row.
            for (i in 0 until 3) {
                holder.setVisibility(ids[i], View.GONE)
            }
            for (i in 0 until 6) {
                holder.updateImage(ids[3 + i]) {
                    val url = images.getOrNull(i)
                    if (url.isNullOrEmpty()) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadWithTransform(it, url, radius)
                    }
                }
            }
        } else {
            // Seven or more pictures use all nine slots, and any picture past the ninth is not
            // shown.
            for (i in 0 until 9) {
                holder.updateImage(ids[i]) {
                    val url = images.getOrNull(i)
                    if (url.isNullOrEmpty()) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadWithTransform(it, url, radius)
                    }
                }
            }
        }
    }

    override fun getLayoutRes()= R.layout.item_plan_comments

    fun getPicturePosition(id: Int): Int {
        val images = comment.images
        if (images.isNullOrEmpty()) {
            return -1
        }
        val index = ids.indexOf(id)
        // An id outside the grid, such as the avatar, has no picture.
        if (index == -1) {
            return -1
        }
        if (images.size <= 3) {
            // Example: with two pictures, imageView7 (index 6) maps to 0 and imageView8 maps to 1.
            return index - 6
        }
        if (images.size <= 6) {
            // Example: with five pictures, imageView4 (index 3) maps to 0.
            return index - 3
        }
        return index
    }

    fun getPictures(): Array<String>? {
        // Null when the comment has no image list; the order matches the positions from
        // getPicturePosition.
        return comment.images?.toTypedArray()
    }
}

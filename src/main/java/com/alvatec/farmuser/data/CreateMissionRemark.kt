/*
 * Holds a mission remark (text, an optional audio clip with its length in seconds, and a list of
 * uploaded pictures) and renders it as a list item. convert shows either the audio bubble or the
 * add-audio control, then places pictures into nine slots filled from the end, so a short list
 * sits in the last slots, with an add icon in the slot after the last picture. isAddPictureButton,
 * getPicturePosition, isDeleteButton and removePicture map clicked view ids back to that layout,
 * so they must use the same slot offsets as convert. After removeAudio or removePicture the item
 * has to be bound again for the views to change.
 */
package com.alvatec.farmuser.data

import android.view.View
import androidx.core.math.MathUtils
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class CreateMissionRemark(
        //备注内容
        var content: String?,
        //音频信息
        var audio: UploadResult?,
        //音频时长，单位秒
        var audioTime: Long,
        //所有的图片
        var pictures: ArrayList<UploadResult>
) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.create_mission_remark
    //图片显示的一些参数
    private val ids: IntArray = intArrayOf(R.id.picture_1, R.id.picture_2, R.id.picture_3, R.id.picture_4, R.id.picture_5,
            R.id.picture_6, R.id.picture_7, R.id.picture_8, R.id.picture_9)
    /**
     * Delete buttons in the same slot order as ids, so deleteIds[i] belongs to ids[i];
     * removePicture relies on that pairing.
     */
    private val deleteIds: IntArray = intArrayOf(R.id.picture_delete_1, R.id.picture_delete_2, R.id.picture_delete_3,
            R.id.picture_delete_4, R.id.picture_delete_5, R.id.picture_delete_6, R.id.picture_delete_7,
            R.id.picture_delete_8, R.id.picture_delete_9)
    /**
     * Padding is used only around the add-picture icon; picture slots set it back to 0 because the
     * same slot can hold the add icon in another binding.
     */
    private val padding: Int = dp2px(28)
    /**
     * Corner radius passed to the image loader for each picture.
     */
    private val radius: Int = dp2px(4)

    /**
     * Bounds for the audio bubble width; convert scales between them by clip length.
     */
    private val min: Int = dp2px(100)
    private val max: Int = dp2px(144)

    override fun convert(holder: ItemViewHolder) {
        //音频的显示
        if (audio == null) {
            //没有语音的时候只显示"添加"两个字
            holder.setVisibility(R.id.audio_time, View.GONE)
            holder.setVisibility(R.id.audio_layout, View.GONE)
            holder.setVisibility(R.id.add_audio, View.VISIBLE)
        } else {
            holder.updateText(R.id.audio_time) {
                it.visibility = View.VISIBLE
                it.text = audioTime.toString() + "\""
                val layoutParams = it.layoutParams
                // Width grows linearly from min at 0 seconds to max at 30 seconds and is clamped
                // beyond that, e.g. audioTime 15 gives min + (max - min) / 2, the pixel value of
                // 122 dp.
                val width = MathUtils.clamp(((audioTime * (max - min) / 30) + min).toInt(), min, max)
                layoutParams.width = width

                it.layoutParams = layoutParams
            }
            holder.setVisibility(R.id.audio_layout, View.VISIBLE)
            // INVISIBLE rather than GONE keeps the space of add_audio in the layout.
            holder.setVisibility(R.id.add_audio, View.INVISIBLE)
        }
        //显示文字
        holder.setText(R.id.remark_content, content)

        //显示图片
        val pictureSize = pictures.size
        // With no pictures every slot is hidden except slot 6, which shows the add icon;
        // isAddPictureButton matches this through picture_7.
        if (pictures.isEmpty()) {
            for (i in ids.indices) {
                if (i == 6) {
                    //显示添加图片按钮
                    holder.updateImage(ids[i]) {
                        it.visibility = View.VISIBLE
                        it.setImageResource(R.drawable.mission_add_picture)
                        it.setPadding(padding, padding, padding, padding)
                    }
                } else {
                    holder.setVisibility(ids[i], View.GONE)
                }
                holder.setVisibility(deleteIds[i], View.GONE)
            }
            return
        }
        // Fewer than 3 pictures use slots 6 to 8, e.g. 2 pictures fill slots 6 and 7, the add icon
        // takes slot 8, and the trailing loop starting at 9 does nothing.
        if (pictureSize < 3) {
            var i = 0
            while (i < 6) {
                holder.setVisibility(ids[i], View.GONE)
                holder.setVisibility(deleteIds[i], View.GONE)
                i++
            }
            for (index in 0 until pictureSize) {
                holder.setVisibility(deleteIds[index + 6], View.VISIBLE)
                holder.updateImage(ids[index + 6]) {
                    it.visibility = View.VISIBLE
                    it.setPadding(0, 0, 0, 0)
                    ImageLoader.getInstance().loadWithTransform(it, pictures[index].url(), radius)
                }
            }
            holder.updateImage(ids[pictureSize + 6]) {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.mission_add_picture)
                it.setPadding(padding, padding, padding, padding)
            }
            holder.setVisibility(deleteIds[pictureSize + 6], View.GONE)

            var j = pictureSize + 7
            while (j < 9) {
                holder.setVisibility(ids[j], View.GONE)
                holder.setVisibility(deleteIds[j], View.GONE)
                j++
            }
        } else if (pictureSize < 6) {
            var i = 0
            while (i < 3) {
                holder.setVisibility(ids[i], View.GONE)
                holder.setVisibility(deleteIds[i], View.GONE)
                i++
            }

            for (index in 0 until pictureSize) {
                holder.setVisibility(deleteIds[index + 3], View.VISIBLE)
                holder.updateImage(ids[index + 3]) {
                    it.visibility = View.VISIBLE
                    it.setPadding(0, 0, 0, 0)
                    ImageLoader.getInstance().loadWithTransform(it, pictures[index].url(), radius)
                }
            }

            holder.updateImage(ids[pictureSize + 3]) {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.mission_add_picture)
                it.setPadding(padding, padding, padding, padding)
            }
            holder.setVisibility(deleteIds[pictureSize + 3], View.GONE)

            var j = pictureSize + 4
            while (j < 9) {
                holder.setVisibility(ids[j], View.GONE)
                holder.setVisibility(deleteIds[j], View.GONE)
                j++
            }
        } else {
            // With 6 or more pictures they start at slot 0, so each slot index equals the picture
            // index.
            for (i in 0 until pictureSize) {
                holder.setVisibility(deleteIds[i], View.VISIBLE)
                holder.updateImage(ids[i]) {
                    it.visibility = View.VISIBLE
                    it.setPadding(0, 0, 0, 0)
                    ImageLoader.getInstance().loadWithTransform(it, pictures[i].url(), radius)
                }
            }
            // With 9 pictures every slot holds a picture and no add icon is shown.
            if (pictureSize < 9) {
                holder.updateImage(ids[pictureSize]) {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.mission_add_picture)
                    it.setPadding(padding, padding, padding, padding)
                }
                holder.setVisibility(deleteIds[pictureSize], View.GONE)
                var j = pictureSize + 1
                while (j < 9) {
                    holder.setVisibility(ids[j], View.GONE)
                    holder.setVisibility(deleteIds[j], View.GONE)
                    j++
                }
            }
        }
    }

    /**
     * URLs come in list order, so they match picture indexes, not slot indexes.
     */
    val pictureUrls: Array<String>
        get() = pictures.map { it.url() }.toTypedArray()

    /**
     * Returns the slot index from 0 to 8, or -1 for an id not in ids; callers must subtract the
     * same offset convert used (6, 3 or 0) to get a picture index.
     */
    fun getPicturePosition(viewId: Int): Int = ids.indexOf(viewId)

    //判断id是不是对应的“添加”按钮
    fun isAddPictureButton(viewId: Int): Boolean {
        // Each branch points at the slot convert fills after the last picture; with 9 or more
        // pictures there is no add slot.
        return when {
            pictures.size == 0 -> viewId == R.id.picture_7
            pictures.size < 3 -> viewId == ids[pictures.size + 6]
            pictures.size < 6 -> viewId == ids[pictures.size + 3]
            pictures.size < 9 -> viewId == ids[pictures.size]
            else -> false
        }
    }

    /**
     * True for any of the nine delete ids, whether or not that button is currently visible.
     */
    fun isDeleteButton(viewId: Int): Boolean {
        return deleteIds.contains(viewId)
    }

    /**
     * Only the clip is cleared; audioTime keeps its value, and convert hides the audio views once
     * audio is null.
     */
    fun removeAudio() {
        audio = null
    }

    /**
     * Converts the delete button's slot back to a picture index with the offsets convert uses,
     * e.g. with 2 pictures slot 7 removes picture 1; an id that matches no delete button removes
     * nothing.
     */
    fun removePicture(viewId: Int) {
        when {
            pictures.size < 3 -> {
                for (i in 6..7) {
                    if (deleteIds[i] == viewId) pictures.removeAt(i - 6)
                }
            }
            pictures.size < 6 -> {
                for (i in 3..8) {
                    if (deleteIds[i] == viewId) pictures.removeAt(i - 3)
                }
            }
            // With 6 to 9 pictures the slot index equals the picture index, and the return stops
            // after the first match.
            pictures.size <= 9 -> {
                deleteIds.forEachIndexed { index, i ->
                    if (i == viewId) {
                        pictures.removeAt(index)
                        return
                    }
                }
            }
        }
    }
}

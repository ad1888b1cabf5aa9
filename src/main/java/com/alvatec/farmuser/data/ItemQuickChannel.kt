/*
 * Binds one quick-function card for a multi-span list adapter. The adapter inflates the layout
 * named by getLayoutRes, then convert fills that view from this item's fields. The corner badge
 * depends on action, and the icon, tint and title depend on type; name reaches the title only for
 * types 10 and 11. Views are recycled, so any view property a branch leaves unset keeps the value
 * from the card last bound to that view.
 */
package com.alvatec.farmuser.data

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

/**
 * 频道快速功能卡片
 * @property name String 名称
 * @property icon Int 图标
 * @property color Int 图标颜色
 * @property type Int 类型
 * @property id Int id
 * @property action Int 图标右上角角标：0 不显示，1 锁，2 时间
 * @property index Int 序号
 */
class ItemQuickChannel(
        val name: String,
        @DrawableRes private val icon: Int,
        @ColorInt private val color: Int,
        val type: Int,
        val id: Int,
        var action: Int,
        var index: Int,
) : MultiSpanItem {

    /**
     * Runs on each bind: it first sets the iv_action badge from action, then the function_icon and
     * function_title from type. A type outside 0 to 11 leaves both icon and title as they were.
     */
    override fun convert(holder: ItemViewHolder) {
        holder.updateImage(R.id.iv_action) { it: ImageView ->
            it.visibility = if (action == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // For example, action 1 shows icon_lock and 2 shows icon_time. Any other nonzero value
            // shows the badge without changing its image, so it keeps whatever image the reused
            // view already had.
            when(action) {
                1 -> it.setImageResource(R.mipmap.icon_lock)
                2 -> it.setImageResource(R.mipmap.icon_time)
            }


        }
        // Each branch sets the icon image and a background tint taken from a color resource, then
        // the title text. For example, type 8 gives icon_light tinted with warning_color and the
        // light string.
        when (type) {
            0 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_data)
                    // Only type 0 sets a background drawable and clears the tint, so the drawable
                    // shows its own colors. The other types change only the tint, which is applied
                    // to whatever background the view already has.
                    it.setBackgroundResource(R.drawable.bg_processing)
                    it.backgroundTintList = null
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.setText(R.string.cage_information)
                }
            }
            1 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_feeding)
                    // getColorStateList takes the view's own context, so the tint follows that
                    // context's resources.
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.contents)
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.setText(R.string.interest_bait)
                }
            }
            2 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_disinfect)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.mainColor)
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.setText(R.string.disinfect)
                }
            }
            3 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_jingliang)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.success_pressed)
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.setText(R.string.cleaning)
                }
            }
            4 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_hardware)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.success_pressed)
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.setText(R.string.mail)
                }
            }
            5 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_jk)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.io_outline)
                }
                // The add_name_to_voice format is filled with the mom string. Type 6 uses the same
                // format with the farmer string, and type 11 fills it with name.
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.text = text.resources.getString(R.string.add_name_to_voice, text.resources.getString(R.string.mom))
                }
            }
            6 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_jk)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.io_outline)
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.text = text.resources.getString(R.string.add_name_to_voice, text.resources.getString(R.string.farmer))
                }
            }
            7 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_history)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.io_outline)
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.setText(R.string.history)
                }
            }
            8 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_light)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.warning_color)
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.setText(R.string.light)
                }
            }
            9 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_sound)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.warning_color)
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.setText(R.string.voice)
                }
            }
            10 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_member)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.contents)
                }
                // This is the first branch that uses name: add_name_to_member is formatted with
                // it, so the title varies per item.
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.text = text.resources.getString(R.string.add_name_to_member, name)
                }
            }
            // Same icon and tint as types 5 and 6, but the voice title is built from this item's
            // name rather than a fixed string.
            11 -> {
                holder.updateImage(R.id.function_icon) { it: ImageView ->
                    it.setImageResource(R.mipmap.icon_jk)
                    it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.io_outline)
                }
                holder.updateText(R.id.function_title) { text: TextView ->
                    text.text = text.resources.getString(R.string.add_name_to_voice, name)
                }
            }
        }
    }

    /**
     * The adapter inflates this layout for each card. It must contain iv_action, function_icon and
     * function_title, the ids that convert updates.
     */
    override fun getLayoutRes(): Int {
        return R.layout.item_quick_channel
    }

    /**
     * Keeps the MultiSpanItem default span.
     */
    override fun getSpanSize(): Int {
        return super.getSpanSize()
    }

    /**
     * Keeps the MultiSpanItem default full-span setting.
     */
    override fun isFullSpan(): Boolean {
        return super.isFullSpan()
    }
}

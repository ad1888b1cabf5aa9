/*
 * Top-level data binding adapters, each registered under its attribute names, which generated
 * binding code calls with bound values. They cover input length caps, bottom margins, image
 * loading through the shared ImageLoader instance, ratings and titles, selected state, land area
 * text, and showing or hiding a view by slide, alpha fade or plain visibility switch.
 */
package com.alvatec.farmuser.data

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.databinding.BindingAdapter
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader
import com.alvatec.farmuser.toolkit.SlideAnimator
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import java.util.Locale

/**
 * @Description: databing 自定义布局属性
 */

@BindingAdapter("filter")
fun bind(editText: EditText, length: Int) {
    // Replaces every existing filter on the field with this single length cap.
    editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
}

@BindingAdapter("clear_bottom_margin")
fun bind(view: View, clear_bottom_margin: Boolean?) {
    val params = view.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        // Null or false both give dp2px(16); only true removes the margin.
        params.bottomMargin = if (clear_bottom_margin == true) 0 else dp2px(8 * 2)
    }
    // Runs even when the params are not margin params, reapplying them unchanged.
    view.setLayoutParams(params)
}

@BindingAdapter("avatar")
fun bind(image: ImageView, url: String?) {
    ImageLoader.getInstance().loadWithPlaceholder(image, url)
}

@BindingAdapter("score")
fun score(image: AppCompatRatingBar, score: Float) {
    image.rating = score
}

@BindingAdapter("toolbar_title")
fun bind(topBar: QMUITopBar, title: Int) {
    topBar.setTitle(title)
}

@BindingAdapter("center_url")
fun bindCenter(image: ImageView, url: String?) {
    ImageLoader.getInstance().loadWithCache(image, url)
}

@BindingAdapter("url", "default_url")
fun bindCenter(image: ImageView, url: String?, default: Int) {
    // Null or empty URLs show the default resource without calling the loader.
    if (url.isNullOrEmpty()) {
        image.setImageResource(default)
    } else {
        ImageLoader.getInstance().loadWithCache(image, url)
    }
}

/**
 * With requireAll false, an absent detailTextColor arrives as 0, which setTextColor treats as
 * transparent.
 */
@BindingAdapter(value = ["detailTextColor", "detailTextSize"], requireAll = false)
fun bindListItemDetailTextColor(view: QMUICommonListItemView, detailTextColor: Int, detailTextSize: Float?) {
    view.detailTextView.setTextColor(detailTextColor)
    // A null size leaves the current size; values are in sp.
    detailTextSize?.run {
        view.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this)
    }
}

@BindingAdapter("isSelected")
fun setSelected(view: View, set: Boolean) {
    view.setSelected(set)
}

@BindingAdapter("isUnSelected")
fun setUnSelected(view: View, set: Boolean) {
    // Inverse of isSelected: true clears the selected state.
    view.isSelected = !set
}

@BindingAdapter("area", "count")
fun bind(textView: TextView, area: String?, count: Int) {
    val unit = textView.resources.getString(R.string.mu)
    // A null area becomes "0", so the text still reads zero with the unit appended before parsing.
    val size = AppUtils.parseWeight((area ?: "0") + unit)
    val displayUnit = AppUtils.getWeightUnitText((area ?: "0") + unit)
    // Size is formatted to two decimals, for example 12.5 becomes "12.50" followed by the display
    // unit.
    textView.text = textView.resources.getString(R.string.land_info, count.toString(), String.format(Locale.getDefault(), "%.2f%s", size, displayUnit))
}

@BindingAdapter("goods_image")
fun bindGoods(image: ImageView, url: String?) {
    ImageLoader.getInstance().loadWithPlaceholders(image, url, R.drawable.default_goods, R.drawable.default_goods)
}

@BindingAdapter(value = ["hide", "need_animation"], requireAll = false)
fun hide(view: View, hide: Boolean?, need_animation: Boolean?) {
    // Without need_animation true, a null hide counts as false and the view stays visible.
    if (need_animation == true) {
        if (hide == true) {
            // Hiding slides out top to bottom and showing slides in bottom to top, each over 300
            // ms.
            SlideAnimator.slideOut(view, 300, null, true, QMUIDirection.TOP_TO_BOTTOM)
        } else {
            SlideAnimator.slideIn(view, 300, null, true, QMUIDirection.BOTTOM_TO_TOP)
        }
    } else {
        view.visibility = if (hide == true) View.GONE else View.VISIBLE
    }
}

@BindingAdapter("show", "duration")
fun show(view: View, show: Boolean?, duration: Long) {
    // Made visible first so a fade-in can be seen; a fade-out hides it only at the end.
    view.visibility = View.VISIBLE
    if (show == true) {
        // view.animate() reuses one animator per view, so clearing the listener stops an earlier
        // fade-out's GONE from firing after this fade-in.
        view.animate().alpha(1f).setDuration(duration).setListener(null)
    } else {
        view.animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                view.visibility = View.GONE
            }
        })
    }
}

@BindingAdapter(value = ["show", "need_animation"], requireAll = false)
fun show(view: View, show: Boolean?, need_animation: Boolean?) {
    if (need_animation == true) {
        if (show == true) {
            // Directions are the reverse of hide: showing slides in top to bottom, hiding slides
            // out bottom to top.
            SlideAnimator.slideIn(view, 300, null, true, QMUIDirection.TOP_TO_BOTTOM)
        } else {
            SlideAnimator.slideOut(view, 300, null, true, QMUIDirection.BOTTOM_TO_TOP)
        }
    } else {
        view.visibility = if (show == true) View.VISIBLE else View.GONE
    }
}

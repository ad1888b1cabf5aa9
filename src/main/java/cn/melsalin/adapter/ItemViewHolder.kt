/*
 * Wraps one RecyclerView row view and offers chained setters that look up child views by id, store
 * each found view in a SparseArray, then set text, images, checked state, visibility or click
 * handling on it. Every setter returns the holder itself, so calls can be chained, and does
 * nothing when the id resolves to no view. When built from a ViewDataBinding, the binding's root
 * becomes the item view and setVariable forwards to that binding. Item click and long-click
 * listeners are installed on the item view at most once each; later registrations only replace the
 * target that the installed listener calls.
 */
package cn.melsalin.adapter

import android.util.SparseArray
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 装配Item视图的持有者
 *
 * ItemViewHolder可以绑定相应的ViewDataBinding对象
 */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * ItemViewHolder的主要功能是提供视图查找,视图绑定等功能
     *
     * @param binding Item视图绑定的对象
     */
    constructor(binding: ViewDataBinding) : this(binding.root) {
        // The binding is assigned after the primary constructor runs, so holders built from a
        // plain View keep it null and setVariable on them does nothing.
        this.binding = binding
    }

    /**
     * This must be set through setOnItemClickListener before any view wired to clickListener is
     * clicked, including child views passed to setClickable, because the lateinit field is read at
     * click time.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    private lateinit var onItemLongClickListener: OnItemLongClickListener

    private var onItemCheckedChangeListener: ItemMarker? = null

    private val views = SparseArray<View>()

    /**
     * Guard so itemView.setOnClickListener runs only on the first registration; compareAndSet
     * flips false to true exactly once.
     */
    private var clickListenerAttached = AtomicBoolean(false)
    private var longClickListenerAttached = AtomicBoolean(false)

    /**
     * Reads the listener field and adapterPosition when the click happens, so it reports the row's
     * current position and the most recently registered listener, not the ones present when it was
     * attached.
     */
    private val clickListener = View.OnClickListener {
        onItemClickListener.onItemClick(it, adapterPosition)
    }

    private val longClickListener = View.OnLongClickListener {
        onItemLongClickListener.onItemLongClick(it, adapterPosition)
    }

    /**
     * 查找视图控件
     */
    fun <T : View> findView(@IdRes id: Int): T? {
        return if (views.indexOfKey(id) > 0) {
            views.get(id) as T
        } else {
            // A view found here is stored under its id; a missing id returns null and stores
            // nothing.
            itemView.findViewById<T>(id)?.also { views.put(id, it) }
        }
    }

    fun findImageView(@IdRes id: Int): ImageView? = findView(id)

    fun findTextView(@IdRes id: Int): TextView? = findView(id)

    fun setChecked(@IdRes id: Int, checked: Boolean): ItemViewHolder {
        findView<View>(id)?.let {
            if (it is Checkable && it.isChecked != checked) {
                it.isChecked = checked
            }
        }
        return this
    }

    fun setClickable(@IdRes id: Int, clickable: Boolean = true): ItemViewHolder {
        // Passing false removes any click listener from that view, including one set elsewhere.
        findView<View>(id)?.setOnClickListener(if (clickable) clickListener else null)
        return this
    }

    fun setImageResource(@IdRes id: Int, @DrawableRes drawableRes: Int): ItemViewHolder {
        findImageView(id)?.setImageResource(drawableRes)
        return this
    }

    fun updateImage(@IdRes id: Int, callback: (ImageView) -> Unit): ItemViewHolder {
        applyToView(id, callback)
        return this
    }

    fun setTextRes(@IdRes id: Int, @StringRes textRes: Int, vararg formatArgs: Any?): ItemViewHolder {
        // Loads the raw string and lets setText apply formatArgs, so a resource "%1$d items" with
        // argument 3 shows "3 items".
        setText(id, itemView.resources.getString(textRes), *formatArgs)
        return this
    }

    fun setText(@IdRes id: Int, text: String?, vararg formatArgs: Any?): ItemViewHolder {
        val view: TextView
        // Formatting happens only when text is non-empty and arguments are given; otherwise the
        // text, even null, is set as is, so "50%" without arguments never goes through
        // String.format.
        val finalText = if (text != null && text.isNotEmpty() && formatArgs.isNotEmpty()) {
            view = findTextView(id) ?: return this
            String.format(Locale.getDefault(), text, *formatArgs)
        } else {
            view = findTextView(id) ?: return this
            text
        }
        view.text = finalText
        return this
    }

    fun updateText(@IdRes id: Int, callback: (TextView) -> Unit): ItemViewHolder {
        applyToView(id, callback)
        return this
    }

    fun setVariable(id: Int, value: Any?): ItemViewHolder {
        binding?.setVariable(id, value)
        return this
    }

    /**
     * Same as applyToView but takes a ViewConsumer object instead of a Kotlin lambda.
     */
    fun <T : View> applyToViewCallback(@IdRes id: Int, callback: ViewConsumer<in T>): ItemViewHolder {
        findView<T>(id)?.let {
            callback.accept(it)
        }
        return this
    }

    fun <T : View> applyToView(@IdRes id: Int, callback: (T) -> Unit): ItemViewHolder {
        findView<T>(id)?.let { callback.invoke(it) }
        return this
    }

    fun setVisibility(@IdRes id: Int, visibility: Int = View.VISIBLE): ItemViewHolder {
        findView<View>(id)?.visibility = visibility
        return this
    }

    var binding: ViewDataBinding? = null
        private set

    fun setOnItemCheckedChangeListener(onItemCheckedChangeListener: ItemMarker?) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener
    }

    internal fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
        if (clickListenerAttached.compareAndSet(false, true)) {
            itemView.setOnClickListener(clickListener)
        }
    }

    /**
     * Same single-attach pattern as setOnItemClickListener, using its own flag.
     */
    internal fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener
        if (longClickListenerAttached.compareAndSet(false, true)) {
            itemView.setOnLongClickListener(longClickListener)
        }
    }
}

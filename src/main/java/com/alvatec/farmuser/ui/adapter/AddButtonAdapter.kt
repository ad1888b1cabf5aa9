/*
 * Shows quick-add buttons as plain TextViews built in code, each a centered label with its icon
 * drawn above it. setItems replaces the whole list and redraws every row. The click listener gets
 * the tapped view and the holder's adapter position, and getItemAt turns that position back into
 * an item.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.data.dp2px

/**
 * The quick-add buttons: each row is a label under its icon, and a tap reports the row position.
 */
class AddButtonAdapter : RecyclerView.Adapter<AddButtonAdapter.ButtonHolder>() {

    /**
     * fragmentId names the page the button opens.
     */
    class AddButtonItem(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int, @StringRes val fragmentId: Int)

    class ButtonHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val items = ArrayList<AddButtonItem>()
    private var listener: ((View, Int) -> Unit)? = null

    fun setItems(items: List<AddButtonItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Returns null for a position outside the list, such as the NO_POSITION value a click can
     * report while its row is being removed.
     */
    fun getItemAt(position: Int): AddButtonItem? = items.getOrNull(position)

    fun setOnItemClickListener(listener: ((View, Int) -> Unit)?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        textView.compoundDrawablePadding = dp2px(8)
        textView.setPadding(0, dp2px(16), 0, dp2px(16))
        val holder = ButtonHolder(textView)
        // The position is read from the holder at tap time and not captured here, so a recycled
        // holder reports the row it shows now.
        textView.setOnClickListener { listener?.invoke(it, holder.adapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        val item = items[position]
        holder.textView.setText(item.titleRes)
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
    }
}

/*
 * Writes the count into the TextView and makes it GONE only when the count is zero.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import android.widget.TextView

internal class GoodsTypeCountBinder(private val count: Int) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        it.visibility = if (count == 0) View.GONE else View.VISIBLE
        it.text = count.toString()
    }
}

/*
 * Passed as a (TextView) -> Unit, it writes a count into the view and hides the view entirely when
 * the count is 0.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import android.widget.TextView

internal class RegionCountBinder(
    private val count: Int,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.visibility = if (count == 0) View.GONE else View.VISIBLE
        view.text = count.toString()
    }
}

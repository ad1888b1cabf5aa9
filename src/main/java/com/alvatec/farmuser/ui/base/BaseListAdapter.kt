package com.alvatec.farmuser.ui.base

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import xyz.zpayh.adapter.a
import xyz.zpayh.adapter.c

/**
 * A list adapter on SherlockAdapter's BaseAdapter. The header is the view shown while there is no
 * data, bound by setupHeader; when the footer is enabled, one footer row in the header's layout
 * follows the data, bound by setupFooter and bindFooter.
 */
abstract class BaseListAdapter<T> : a<T>() {

    private var headerEnabled = true

    @LayoutRes
    private var headerLayoutRes = R.layout.empty_layout

    private var footerEnabled = false

    private var context: Context? = null

    init {
        m0(headerLayoutRes)
    }

    fun setHeaderEnabled(enabled: Boolean) {
        headerEnabled = enabled
        m0(if (enabled) headerLayoutRes else 0)
    }

    fun setHeaderLayoutRes(@LayoutRes layoutRes: Int) {
        headerLayoutRes = layoutRes
        setHeaderEnabled(headerEnabled)
        setFooterEnabled(footerEnabled)
    }

    fun setFooterEnabled(enabled: Boolean) {
        footerEnabled = enabled
        j0()
        if (enabled) {
            v(headerLayoutRes)
        }
    }

    open fun setupHeader(holder: c) {
    }

    open fun setupFooter(holder: c, position: Int) {
    }

    open fun bindFooter(holder: c, position: Int, cellType: Int) {
    }

    override fun D(holder: c) {
        setupHeader(holder)
    }

    override fun K(holder: c?, layoutRes: Int, adapterPosition: Int) {
        setupFooter(holder!!, adapterPosition)
        bindFooter(holder, adapterPosition, layoutRes)
    }

    fun getContext(): Context? = context

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        context!!.getString(resId, *formatArgs)

    fun dpToPx(dp: Int): Int = QMUIDisplayHelper.dp2px(context, dp)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }
}

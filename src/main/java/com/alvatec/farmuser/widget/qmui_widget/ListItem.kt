/*
 * A horizontal, vertically centred row that inflates R.layout.list_item into itself and exposes
 * its icon, chevron and title views for callers to fill in. Every constructor runs initViews, so
 * all three child references are set once construction returns.
 */
package com.alvatec.farmuser.widget.qmui_widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alvatec.farmuser.R

class ListItem : LinearLayout {
    lateinit var icon: AppCompatImageView
    lateinit var chevron: AppCompatImageView
    lateinit var title: AppCompatTextView

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The layout is attached to this row, so its views become the row's children. If an id
        // below is missing, findViewById returns null and the non-null assignment fails during
        // construction.
        LayoutInflater.from(context).inflate(R.layout.list_item, this, true)
        icon = findViewById(R.id.icon)
        chevron = findViewById(R.id.chevron)
        title = findViewById(R.id.title)
    }
}

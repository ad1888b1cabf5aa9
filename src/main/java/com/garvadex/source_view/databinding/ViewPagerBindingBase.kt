/*
 * Holds the views of the image pager screen, each found once by id in root when the binding is
 * built, so a missing id makes construction fail. The layout binds no variables. setVariable
 * refuses each one and executeBindings, invalidateAll and hasPendingBindings have no work to
 * report.
 */
package com.garvadex.source_view.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.garvadex.source_view.R

/**
 * The views of the image pager (layout activity_image_view), found by id; the layout binds no variables.
 */
class ViewPagerBindingBase(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val backButton: View = root.findViewById(R.id.back_button)
    val downloadButton: View = root.findViewById(R.id.download_button)
    val subtitleText: TextView = root.findViewById(R.id.subtitle_text)
    val titleText: TextView = root.findViewById(R.id.title_text)
    /**
     * ViewPager2 pages through the images; callers give it an adapter and may update titleText and
     * subtitleText as the page changes.
     */
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
    }

    override fun invalidateAll() {
    }

    override fun hasPendingBindings(): Boolean = false
}

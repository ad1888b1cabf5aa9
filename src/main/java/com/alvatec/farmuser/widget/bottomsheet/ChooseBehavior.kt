package com.alvatec.farmuser.widget.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * The behavior of the app's bottom sheets: material's BottomSheetBehavior. from() returns the
 * sheet's behavior, putting a new one on a sheet whose layout declares another.
 */
open class ChooseBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The scrolling child a screen hands over; BottomSheetBehavior finds the child again on every
     * layout of the sheet.
     */
    var nestedScrollingChildRef: WeakReference<View>? = null

    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    companion object {
        @JvmStatic
        fun <V : View> from(view: V): ChooseBehavior<V> {
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            @Suppress("UNCHECKED_CAST")
            return params.behavior as? ChooseBehavior<V> ?: ChooseBehavior<V>().also { params.behavior = it }
        }
    }
}

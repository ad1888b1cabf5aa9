/*
 * A dialog that puts the caller's content into a bottom sheet inside a CoordinatorLayout and
 * cancels itself when the sheet reaches state 5. Every setContentView overload goes through
 * wrapInContainer. It inflates the container, attaches the behavior and its state callback, and
 * wires the outside-click listener, an accessibility delegate and a touch listener before the
 * container reaches the base dialog. The behavior exists only after a setContentView call, so an
 * earlier setCancelable only records the flag, and wrapInContainer later copies it into
 * isHideable. onStart returns a sheet left in state 5 to state 4, so a dialog shown again is
 * visible.
 */
package com.alvatec.farmuser.widget.bottomsheet

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.yalantis.ucrop.R

/**
 * The base constructor receives the output of resolveThemeResource, so passing 0 selects the theme
 * from the context attribute or the default bottom sheet style.
 */
class BottomSheetDialog(context: Context, @StyleRes theme: Int) : AppCompatDialog(context, resolveThemeResource(context, theme)) {
    /**
     * Null until wrapInContainer runs, and replaced with a new behavior on every setContentView
     * call.
     */
    private var behavior: ChooseBehavior<FrameLayout>? = null
    private val bottomSheetCallback: ChooseBehavior.BottomSheetCallback = HiddenStateCallback()

    private var cancelable = true
    private var canceledOnTouchOutside = true
    /**
     * False means canceledOnTouchOutside does not hold a real value yet, so the getter must read
     * the theme attribute first.
     */
    private var canceledOnTouchOutsideSet = false

    val isCancelable: Boolean
        get() = this.cancelable

    val isCanceledOnTouchOutside: Boolean
        get() {
            // The value is read lazily from windowCloseOnTouchOutside, defaulting to true, on
            // first access only. After that, or after any setCanceledOnTouchOutside call, the
            // stored field is used.
            if (!this.canceledOnTouchOutsideSet) {
                val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                this.canceledOnTouchOutside = a.getBoolean(0, true)
                a.recycle()
                this.canceledOnTouchOutsideSet = true
            }

            return this.canceledOnTouchOutside
        }

    init {
        // Requested in init because window features must be requested before any content is added
        // to the dialog.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        if (window != null) {
            // On API 21 and above the status bar stops being translucent, and the window draws the
            // system bar backgrounds itself.
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }

            // MATCH_PARENT in both directions, so the coordinator spans the whole window and can
            // place the sheet at the bottom with the outside area around it.
            window.setLayout(-1, -1)
        }
    }

    override fun onStart() {
        super.onStart()
        val behavior = this.behavior
        // A hidden sheet is brought back to the collapsed state when shown again.
        if (behavior != null && behavior.state == 5) {
            behavior.state = 4
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // Only a real change is applied. The behavior's hideable flag follows cancelability, and
        // ?. skips this while no content view has been set.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable
            this.behavior?.isHideable = cancelable
        }
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // Turning on outside-click cancel also marks the dialog cancelable, because
        // dismissOnOutsideTap requires both flags.
        if (cancel && !this.cancelable) {
            this.cancelable = true
        }

        this.canceledOnTouchOutside = cancel
        this.canceledOnTouchOutsideSet = true
    }

    override fun setContentView(@LayoutRes layoutResId: Int) {
        super.setContentView(this.wrapInContainer(layoutResId, null, null))
    }

    override fun setContentView(view: View) {
        super.setContentView(this.wrapInContainer(0, view, null))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(this.wrapInContainer(0, view, params))
    }

    private fun wrapInContainer(@LayoutRes layoutResId: Int, view: View?, params: ViewGroup.LayoutParams?): View {
        // A fresh container and behavior are built on each call, so content and callbacks from an
        // earlier call leave with the old container.
        val container = View.inflate(context, R.layout.design_bottom_sheet_dialog, null) as FrameLayout

        val coordinator = container.findViewById(R.id.coordinator) as CoordinatorLayout

        var userContentView = view
        // An explicit view takes priority over a layout id. The id is inflated against the
        // coordinator only to get matching layout params, and it is not attached there.
        if (layoutResId != 0 && view == null) {
            userContentView = layoutInflater.inflate(layoutResId, coordinator, false)
        }

        val bottomSheet = coordinator.findViewById(R.id.design_bottom_sheet) as FrameLayout
        this.behavior = ChooseBehavior.from(bottomSheet)
        this.behavior?.setBottomSheetCallback(this.bottomSheetCallback)
        this.behavior?.isHideable = this.cancelable
        // Without params, addView keeps the view's own layout params or falls back to FrameLayout
        // defaults.
        if (null == params) {
            bottomSheet.addView(userContentView)
        } else {
            bottomSheet.addView(userContentView, params)
        }

        // Clicks on touch_outside cancel the dialog only when it is cancelable, still showing and
        // allows outside cancel.
        coordinator.findViewById<View>(R.id.touch_outside)
            .setOnClickListener { view -> dismissOnOutsideTap(view) }
        ViewCompat.setAccessibilityDelegate(bottomSheet, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The sheet's node is marked dismissable and offered action 1048576 only while the
                // dialog is cancelable. performAccessibilityAction cancels for that same code
                // under the same condition and leaves every other action to the default handling.
                var result = true
                if (this@BottomSheetDialog.isCancelable) {
                    info.addAction(1048576)
                } else {
                    result = false
                }

                info.isDismissable = result
            }

            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (action == 1048576 && this@BottomSheetDialog.isCancelable) {
                    this@BottomSheetDialog.cancel()
                    return true
                } else {
                    return super.performAccessibilityAction(host, action, args)
                }
            }
        })
        bottomSheet.setOnTouchListener { view, event -> consumeTouch(view, event) }

        return container
    }

    private fun dismissOnOutsideTap(view: View) {
        // The isShowing check stops a click that arrives after dismissal from cancelling a second
        // time.
        if (this.cancelable && this.isShowing && this.isCanceledOnTouchOutside) {
            this.cancel()
        }
    }

    // Swallows touches on the sheet so they don't reach the outside area.
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    inner class HiddenStateCallback : ChooseBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, state: Int) {
            // Reaching state 5 cancels the dialog, so a sheet that can reach it through isHideable
            // acts as a cancel gesture.
            if (state == 5) {
                this@BottomSheetDialog.cancel()
            }
        }

        override fun onSlide(view: View, slideOffset: Float) {
        }
    }

    companion object {

        private fun resolveThemeResource(context: Context, @StyleRes theme: Int): Int {
            var theme = theme
            // Only 0 is resolved. If the context defines bottomSheetDialogTheme, that resource id
            // is used; otherwise Theme_Design_Light_BottomSheetDialog is used. Any nonzero id
            // passes through unchanged.
            if (theme == 0) {
                val outValue = TypedValue()
                if (context.theme.resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                    theme = outValue.resourceId
                } else {
                    theme = R.style.Theme_Design_Light_BottomSheetDialog
                }
            }

            return theme
        }
    }
}

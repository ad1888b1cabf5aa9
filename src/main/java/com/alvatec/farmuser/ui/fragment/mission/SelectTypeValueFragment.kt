/*
 * Shows a bottom sheet where the user picks attribute values from a list passed in the fragment
 * arguments, in single-select or multi-select mode. Adapter selection changes flow into the view
 * model's selected value. The confirm tap wraps that value with the parent id in an
 * EventTypeAttribute and publishes it through LiveDataRegistry. Dismissing without confirming asks
 * the view model to reset the selection, and the `confirmed` flag connects those two paths.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventTypeAttribute
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.TypeAttributeSel
import com.alvatec.farmuser.data.getScreenHeight
import com.alvatec.farmuser.data.viewmodel.mission.SelectTypeValueViewModel
import com.alvatec.farmuser.databinding.FragmentSelectTypeValueBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.AttributeSelectAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectTypeValueFragment: BottomSheetDialogFragment() {

    private val viewModel: SelectTypeValueViewModel by viewModel()
    var binding by autoCleared<FragmentSelectTypeValueBinding>()
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Only the confirm tap sets this to true; onDismiss reads it, and onActivityCreated clears it
     * each time the sheet is set up again.
     */
    private var confirmed = false
    private val adapter: AttributeSelectAdapter = AttributeSelectAdapter().apply {
        setSelectionListener {
            viewModel.selected.value = it
        }
        // A tap on a row that has no item at that position is ignored.
        setOnItemClickCallback { _: View, position: Int ->
            val item = getItem(position) ?: return@setOnItemClickCallback
            if (isSingleSelect()) {
                toggleAttribute(position, item)
            } else {
                // In multi-select mode the item's flag is flipped in place, only that row is
                // redrawn, and the listener is notified so viewModel.selected follows the change.
                item.selected = !item.selected
                doNotifyItemChanged(position)
                notifySelectionChanged()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val attributes = arguments?.getParcelableArrayList<TypeAttributeSel>("KEY_MISSION_TYPE_VALUE_LIST")
        val label = arguments?.getString("KEY_MISSION_TYPE_VALUE_TITLE")
        // The fallback applies only when arguments is null, because Bundle.getInt returns 0 for a
        // missing key.
        viewModel.parentId = arguments?.getInt("KEY_MISSION_TYPE_VALUE_PARENT_ID") ?: viewModel.parentId
        viewModel.initSelected(attributes)

        // As with getInt, a missing key gives false, so the adapter keeps its current mode only
        // when there are no arguments.
        val singleSelect = arguments?.getBoolean("KEY_MISSION_TYPE_VALUE_SINGLE")
        adapter.setSingleSelect(singleSelect ?: adapter.isSingleSelect())
        confirmed = false
        with(binding) {
            setLabel(label)
            // The cancel tap only hides the sheet and leaves `confirmed` false, so the dismissal
            // that follows resets the selection.
            setFirstTap(Tap {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            })
            setSecondTap(Tap {
                val selected = this@SelectTypeValueFragment.viewModel.selected.value
                val data = EventTypeAttribute(this@SelectTypeValueFragment.viewModel.parentId, selected)
                // Publish the result to observers of EventTypeAttribute, creating the live data on first use
                val registry = LiveDataRegistry
                // An existing live data gets postValue, which is delivered later on the main
                // thread. A new one gets its value set before it is registered, so an observer
                // that attaches later still receives this result.
                if (registry.liveDataMap.containsKey(EventTypeAttribute::class.java)) {
                    val liveData = registry.liveDataMap[EventTypeAttribute::class.java] as MutableLiveData<EventTypeAttribute>?
                    liveData?.postValue(data)
                } else {
                    val liveData = MutableLiveData<EventTypeAttribute>()
                    liveData.value = data
                    registry.liveDataMap[EventTypeAttribute::class.java] = liveData
                }
                // This is set before hiding the sheet so that onDismiss sees it and keeps the
                // confirmed selection.
                confirmed = true
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            })
            optionList.layoutManager = LinearLayoutManager(context)
            optionList.adapter = adapter
            setViewModel(this@SelectTypeValueFragment.viewModel)
            lifecycleOwner = this@SelectTypeValueFragment
        }
        // This runs after the adapter is attached, so the list and its initial selection are shown
        // right away.
        updateAdapter(attributes)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the default dialog is used, and the dark bottom sheet style is not
        // applied.
        return context.let {
            if (it == null) {
                super.onCreateDialog(savedInstanceState)
            } else {
                BottomSheetDialog(it, R.style.bottom_sheet_style_dark)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_type_value, container, false)
        return binding.root
    }

    private fun updateAdapter(data: ArrayList<TypeAttributeSel>?) {
        adapter.setList(data)
        // Notifying after setList lets the selection listener report the selection flags carried
        // by the new list.
        adapter.notifySelectionChanged()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!confirmed) {
            viewModel.resetSelected(adapter.data)
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Returns early if the dialog is missing or is not a BottomSheetDialog, or if the sheet
        // container view cannot be found.
        val d = dialog as BottomSheetDialog? ?: return
        val bottomSheet = d.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // The multiplication happens before the integer division. For example, a screen height of
        // 1920 gives 1440.
        layoutParams.height = getScreenHeight() * 3 / 4
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // The peek height matches the sheet height, so the sheet opens at its full three-quarter
        // height, and the change is animated.
        bottomSheetBehavior?.setPeekHeight(layoutParams.height, true)
    }
}

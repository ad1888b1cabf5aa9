/*
 * A bottom sheet that shows machines in a three-column grid, lets the user tick them, and
 * publishes the chosen list as an EventMachines value. The view model first receives the starting
 * selection from the "KEY_MISSION_MACHINE_LIST" int array argument, and only then is the machine
 * list loaded. The adapter's listener writes changes into the view model's selected LiveData. On
 * confirm, that value goes into a LiveDataRegistry entry keyed by EventMachines, and the sheet
 * hides. onStart makes the sheet's container transparent and fixes its height to three quarters of
 * the screen.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventMachines
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.getScreenHeight
import com.alvatec.farmuser.data.viewmodel.mission.SelectMachineViewModel
import com.alvatec.farmuser.databinding.FragmentSelectMachineBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.SelectMachine2Adapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectMachineFragment : BottomSheetDialogFragment() {
    private val viewModel: SelectMachineViewModel by viewModel()
    var binding: FragmentSelectMachineBinding by autoCleared()
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * The adapter is built along with the fragment, but its callbacks only touch viewModel when
     * they run, which is after the fragment is attached.
     */
    private val adapter = SelectMachine2Adapter().apply {
        setListener {
            viewModel.getSelected().value = it
        }
        setOnItemClickCallback { _, position ->
            val machine = getItem(position) ?: return@setOnItemClickCallback
            // The checked flag is flipped on the item itself, so notifyItemChanged redraws just
            // that one cell before notifyCheckedMachines runs.
            machine.checked = !machine.checked
            this.notifyItemChanged(position)
            this.notifyCheckedMachines()
        }
    }

    private fun requestData() {
        // Only the third callback acts: it replaces the adapter's list and calls
        // notifyCheckedMachines once the new items are set.
        viewModel.getAllMachine(Observer({ false }, {}, {
            adapter.setList(it)
            adapter.notifyCheckedMachines()
        }))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs before requestData, so the starting selection is already in place when the
        // list arrives; without the argument, null is passed.
        viewModel.setInitSelected(
            arguments?.getIntArray("KEY_MISSION_MACHINE_LIST")
        )
        binding.tapCancel = Tap {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.tapConfirm = Tap {
            val list = viewModel.getSelected().value
            val event = EventMachines(list)
            // Deliver the selection through the shared LiveData keyed by event class
            if (LiveDataRegistry.liveDataMap.containsKey(EventMachines::class.java)) {
                @Suppress("UNCHECKED_CAST")
                val data = LiveDataRegistry.liveDataMap[EventMachines::class.java] as MutableLiveData<EventMachines>?
                data?.postValue(event)
            } else {
                // A new entry has no observers yet, so its value is set directly and waits for the
                // first subscriber.
                val data = MutableLiveData<EventMachines>()
                data.value = event
                LiveDataRegistry.liveDataMap[EventMachines::class.java] = data
            }
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.machineList.layoutManager = GridLayoutManager(context, 3)
        binding.machineList.adapter = adapter
        binding.selectMachineViewModel = viewModel
        // Without a lifecycle owner, the layout's bindings to view model LiveData would not
        // update.
        binding.lifecycleOwner = this
        requestData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context != null) {
            // The null check just above guards the !! here.
            return BottomSheetDialog(this.context!!, R.style.TransparentBottomSheetDialogTheme)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_machine, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onStart() {
        super.onStart()
        val d = dialog as BottomSheetDialog? ?: return
        // This is the bottom sheet
        val frameLayout = d.delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout? ?: return
        frameLayout.setBackgroundColor(Color.TRANSPARENT)

        // Limit the bottom sheet to three quarters of the screen height
        val layoutParams = frameLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Multiplying before dividing keeps integer precision: a 1920 px screen gives 1920 * 3 / 4
        // = 1440.
        val height: Int = getScreenHeight() * 3 / 4
        layoutParams.height = height

        // We have to get the behavior of the bottom sheet which is called a BottomSheetBehavior
        // This behavior also extends the CoordinatorLayout.Behavior
        bottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
        // A peek height equal to the full height opens the sheet at its whole size, and true
        // animates the change.
        bottomSheetBehavior?.setPeekHeight(height, true)
    }

}

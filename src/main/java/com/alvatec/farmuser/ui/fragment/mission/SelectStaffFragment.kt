/*
 * Shows a bottom sheet grid of staff loaded through the view model, in one of two modes set by the
 * fragment's arguments. In leader mode, tapping a staff member publishes that one member to the
 * shared LiveData registry under the Staff key and hides the sheet. Otherwise, taps toggle each
 * member's checked flag and the adapter reports the checked list back. The detail tap then
 * publishes that list wrapped in EventListStaff. onCreateView must run before onActivityCreated
 * uses the binding, and onStart stores the behavior that both close paths use to hide the sheet.
 */
package com.alvatec.farmuser.ui.fragment.mission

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.databinding.FragmentSelectStaffBinding
import com.alvatec.farmuser.data.EventListStaff
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.getScreenHeight
import com.alvatec.farmuser.data.viewmodel.mission.SelectStaffViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.StaffSelectAdapter
import com.alvatec.farmuser.widget.bottomsheet.BottomSheetDialog
import com.alvatec.farmuser.widget.bottomsheet.ChooseBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectStaffFragment : BottomSheetDialogFragment() {
    private val viewModel by viewModel<SelectStaffViewModel>()
    private var binding by autoCleared<FragmentSelectStaffBinding>()
    private val adapter = StaffSelectAdapter().apply {
        // The listener copies the selection into viewModel.selected. An empty list sets
        // binding.visible true; otherwise visible is false and the label shows the count, so three
        // selected staff format mission__selected with 3.
        setSelectionListener { data ->
            viewModel.selected.value = data
            if (data.isEmpty()) {
                binding.visible = true
            } else {
                binding.visible = false
                binding.label = context?.resources?.getString(R.string.mission__selected, data.size)
            }
        }
        setOnItemClickCallback { _, position ->
            (this.getItem(position) as? Staff)?.let {
                // Leader mode treats a tap as a final pick: no checked flag is toggled and the
                // sheet closes.
                if (viewModel.updateLeader) {
                    // Publish the chosen leader to whoever is observing Staff events
                    val liveDataMap = LiveDataRegistry.liveDataMap
                    // An existing entry gets postValue, so its observers are notified later on the
                    // main thread. A missing entry is created with the value set directly, so the
                    // first observer to attach still receives it.
                    if (liveDataMap.containsKey(Staff::class.java)) {
                        (liveDataMap[Staff::class.java] as MutableLiveData<Any>?)?.postValue(it)
                    } else {
                        liveDataMap[Staff::class.java] = MutableLiveData<Any>().apply { value = it }
                    }
                    // behavior is null until onStart has found the sheet view, so until then this
                    // line does nothing and the sheet stays open.
                    behavior?.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    // Toggling then notifying only this position redraws one cell; notifySelection
                    // makes the adapter report the new selection to the listener above.
                    it.checked = !it.checked
                    this.doNotifyItemChanged(position)
                    this.notifySelection()
                }
            }
        }
    }
    /**
     * Assigned in onStart; it stays null if there is no dialog or no sheet view.
     */
    private var behavior: ChooseBehavior<FrameLayout>? = null

    private fun requestData() {
        // Failures return false and loading shows nothing. On success the list is replaced and
        // notifySelection runs, so the label and viewModel.selected match the loaded data.
        viewModel.getAllUser(Observer(
            fail = { false },
            loading = { },
            success = {
                adapter.setList(it)
                adapter.notifySelection()
            }
        ))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments give null worker ids, leader id 0 and updateLeader false, which means
        // multi-select mode.
        viewModel.initSelected = arguments?.getIntArray("KEY_MISSION_WORKER_LIST")
        viewModel.leaderId = arguments?.getInt("KEY_MISSION_LEADER_ID") ?: 0
        viewModel.updateLeader = arguments?.getBoolean("KEY_MISSION_UPDATE_LEADER") ?: false
        val title = arguments?.getString("KEY_STAFF_TITLE")
        binding.tap = Tap {
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.text2.also {
            // A non-empty title argument wins; otherwise the default string depends on leader
            // mode.
            if (title.isNullOrEmpty()) {
                it.setText(if (viewModel.updateLeader) R.string.mission__manage_worker_title else R.string.mission__title_staff)
            } else {
                it.text = title
            }
        }
        binding.enabled = viewModel.updateLeader
        binding.detailTap = Tap {
            // A null selection is sent as an empty list, so the receiver always gets an
            // EventListStaff.
            val staffEvent = EventListStaff(viewModel.selected.value ?: listOf())
            val liveDataMap = LiveDataRegistry.liveDataMap
            if (liveDataMap.containsKey(EventListStaff::class.java)) {
                (liveDataMap[EventListStaff::class.java] as MutableLiveData<Any>?)?.postValue(staffEvent)
            } else {
                liveDataMap[EventListStaff::class.java] = MutableLiveData<Any>().apply { value = staffEvent }
            }
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.listView.layoutManager = GridLayoutManager(context, 3)
        binding.listView.adapter = adapter

        requestData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the default dialog is used, and onStart then returns early at the null
        // sheet lookup or fails the cast.
        return context?.let {
            return@let BottomSheetDialog(it, R.style.Theme_FarmUser_SelectStaffBottomSheetDialog)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_staff, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog? ?: return
        val bottomSheet =
            dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // The height is three quarters of the screen, so 2400 pixels gives 1800. The peek height
        // is set to the same value, so the sheet opens at that full height.
        params.height = getScreenHeight() * 3 / 4
        behavior = ChooseBehavior.from(bottomSheet).also {
            it?.setPeekHeight(params.height)
        }

    }


}

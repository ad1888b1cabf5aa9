/*
 * Shows greenhouses and their sub-zones in a three-column grid inside a bottom sheet, lets the
 * user tick zones, and publishes the chosen set to other screens. Each selection change passes
 * from the adapter's selection listener into the view model's selected LiveData and the binding's
 * flags. The confirm tap wraps that list in an EventSubGreenHouse and hands it to
 * LiveDataRegistry. onCreateView must set binding before onActivityCreated sets up the view model,
 * taps and listeners and starts loading. onStart, which runs once the dialog exists, sizes and
 * opens the sheet.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventSubGreenHouse
import com.alvatec.farmuser.data.GreenHouse
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SubGreenHouse
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.getScreenHeight
import com.alvatec.farmuser.data.viewmodel.mission.SelectGreenViewModel
import com.alvatec.farmuser.databinding.FragmentSelectPlotBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.GreenHouseAdapter
import com.alvatec.farmuser.widget.bottomsheet.BottomSheetDialog
import com.alvatec.farmuser.widget.bottomsheet.ChooseBehavior
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectPlotFragment: BottomSheetDialogFragment() {

    var binding: FragmentSelectPlotBinding by autoCleared()
    private val viewModel by viewModel<SelectGreenViewModel>()

    private var bottomSheetBehavior: ChooseBehavior<FrameLayout>? = null
    /**
     * One-shot flag: the next onScrolled call clears it and tries to align the row at
     * targetPosition with the list's top edge.
     */
    var scrollPending = false
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * A value of -1 means no target row; only this class can change it.
     */
    var targetPosition = -1
        private set

    private val plotAdapter = GreenHouseAdapter().apply {
        // Runs with the current list of selected zones. An empty list sets the checked flag;
        // otherwise the flag is cleared and the count is formatted into the text, so three zones
        // show zone_selected_count with 3.
        setSubSelectionListener {
            viewModel.selected.value = it
            if (it.isEmpty()) {
                binding.checked = true
            } else {
                binding.checked = false
                binding.text = context?.resources?.getString(R.string.zone_selected_count, it.size)
            }
        }
        setPositionListener {
            onPlotItemClicked(it)
        }
        // Only SubGreenHouse rows react to a click. The parent row is redrawn first so it shows
        // the new state of its child, then the clicked row. notifySubSelection then passes the new
        // selection to the listener above.
        setOnItemClickCallback { _, position ->
            val data = getItem(position)
            if(data is SubGreenHouse) {
                data.checked = !data.checked
                val parentPos = findParentPosition(data, position)
                if(parentPos != RecyclerView.NO_POSITION) {
                    doNotifyItemChanged(parentPos)
                    val isParentGreenHouse = getItem(parentPos) is GreenHouse
                }
                doNotifyItemChanged(position)
                notifySubSelection()
            }
        }
    }

    private fun onPlotItemClicked(groupPosition: Int) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.allGreen = true
        viewModel.notIncludeEmptyChild = true
        // Null when the caller passed no such argument.
        viewModel.initSelected = arguments?.getIntArray("KEY_MISSION_GREEN_LIST")
        viewModel.single = false
        binding.primaryTap = Tap {
            bottomSheetBehavior?.state = 5
        }
        binding.secondaryTap = Tap {
            val event = EventSubGreenHouse(viewModel.selected.value ?: emptyList())
            // Publish the selection through the shared event LiveData, creating it on first use
            if (LiveDataRegistry.liveDataMap.containsKey(EventSubGreenHouse::class.java)) {
                // postValue delivers the event to observers on a later main-thread pass. The
                // branch below instead sets the value before the LiveData is registered, so
                // observers that attach later receive it as the current value.
                val data = LiveDataRegistry.liveDataMap[EventSubGreenHouse::class.java] as MutableLiveData<EventSubGreenHouse>?
                data?.postValue(event)
            } else {
                val data = MutableLiveData<EventSubGreenHouse>()
                data.value = event
                LiveDataRegistry.liveDataMap[EventSubGreenHouse::class.java] = data
            }
            bottomSheetBehavior?.state = 5
        }
        // GridLayoutManager extends LinearLayoutManager, which lets the scroll listener call
        // findFirstVisibleItemPosition on this field.
        layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = plotAdapter
        binding.recyclerView.addOnScrollListener(
            GreenHouseAdapter.ScrollTracker(
                plotAdapter
            )
        )
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if(scrollPending) {
                    scrollPending = false
                    val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                    // Converts the adapter position to an index among the attached child views.
                    // For example, target 10 with first visible 6 gives child 4. The scroll runs
                    // only when that index falls inside the attached children.
                    val relativePos = targetPosition - firstVisiblePos
                    if(relativePos >= 0 && relativePos < binding.recyclerView.childCount) {
                        val child = binding.recyclerView.getChildAt(relativePos)
                        val top = child.top
                        // The child's top offset is the distance needed to bring that row to the
                        // top edge. The short delay lets the current scroll pass finish before the
                        // smooth scroll starts.
                        binding.root.postDelayed({
                            binding.recyclerView.smoothScrollBy(0, top)
                        }, 16)
                    }
                }
            }
        })
        binding.recyclerView.addOnItemTouchListener(object: RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Each touch makes this list the bottom sheet behavior's nested scrolling child.
                // Returning false leaves the event to normal RecyclerView handling.
                bottomSheetBehavior?.nestedScrollingChildRef = WeakReference(binding.recyclerView)
                return false
            }
        })
        loadGreenHouses()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, the default dialog is returned instead of the styled one.
        val ctx = context ?: return super.onCreateDialog(savedInstanceState)
        return BottomSheetDialog(ctx, R.style.BottomSheetDialog_Translucent_Round)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_plot, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog? ?: return
        val bottomSheetDesign = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        bottomSheetDesign.setBackgroundColor(Color.TRANSPARENT)
        // The sheet takes three quarters of the screen height, so a 2000 px screen gives 1500 px.
        val layoutParams = bottomSheetDesign.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.height = getScreenHeight() * 3 / 4
        bottomSheetBehavior = ChooseBehavior.from(bottomSheetDesign)
        bottomSheetBehavior?.apply {
            state = 3
        }
    }

    private fun loadGreenHouses() {
        // On failure the checked flag is set and false is returned. On success the flag follows
        // whether the list is null or empty. notifySubSelection then runs the selection listener
        // again, which may overwrite that flag based on the current selection.
        viewModel.getGreenhouseList (Observer(
            fail = {
                binding.checked = true
                return@Observer false
            },
            loading = {

            },
            success =  {
                binding.checked = it.isNullOrEmpty()
                plotAdapter.setList(it)
                plotAdapter.notifySubSelection()
            }
        ))
    }
}

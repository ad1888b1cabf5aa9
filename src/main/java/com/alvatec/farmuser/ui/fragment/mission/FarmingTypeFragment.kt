/*
 * Shows farming categories in a three-column grid inside a bottom sheet and publishes the user's
 * choice through the shared LiveDataRegistry map. onActivityCreated reads the arguments to choose
 * the mode. If a FARMING_TYPE_IDS array is present, the sheet runs in multi-select mode and tapTwo
 * publishes an EventFarmingType. Otherwise a single tap publishes a FarmingCate and closes the
 * sheet. onStart sizes the sheet and captures bottomSheetBehavior, so every hide request before
 * onStart does nothing. requestData applies the preselection to the adapter before handing it the
 * list.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventFarmingType
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.getScreenHeight
import com.alvatec.farmuser.data.viewmodel.mission.FarmingTypeViewModel
import com.alvatec.farmuser.databinding.FragmentFarmingTypeBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.FarmingTypeAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class FarmingTypeFragment : BottomSheetDialogFragment() {

    private val viewModel by viewModel<FarmingTypeViewModel>()

    var binding: FragmentFarmingTypeBinding by autoCleared()

    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * The adapter is built with the fragment, not with the view, so it survives view recreation;
     * its multiSelect flag is only set later in onActivityCreated.
     */
    private val adapter = FarmingTypeAdapter().apply {
        setOnItemClickCallback { _, position ->
            val farmingType = this.getItem(position) ?: return@setOnItemClickCallback
            if (this.multiSelect) {
                // Subtracting the header count turns the adapter position into the data index that
                // toggleSelection expects.
                this.toggleSelection(position - this.getHeadLayoutCount())
            } else {
                LiveDataRegistry.liveDataMap
                    .also {
                        // An existing LiveData gets postValue, which is delivered asynchronously
                        // on the main thread. Otherwise a new one is created with its value set
                        // synchronously, so an observer that registers later still receives it.
                        if (it.containsKey(FarmingCate::class.java)) {
                            (it[FarmingCate::class.java] as MutableLiveData<FarmingCate>?)?.postValue(
                                farmingType
                            )
                        } else {
                            it[FarmingCate::class.java] =
                                MutableLiveData<FarmingCate>().apply { value = farmingType }
                        }
                    }
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is held by autoCleared, so it must not be read after the view is destroyed.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_farming_type, container, false)
        return binding.root
    }

    /**
     * Falls back to the default dialog when the fragment has no context.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        context?.run { BottomSheetDialog(this, R.style.WhiteBottomSheetDialog) }
            ?: super.onCreateDialog(savedInstanceState)

    override fun onStart() {
        super.onStart()
        // The sheet can only be sized once the dialog exists; otherwise onStart stops here.
        val dialog: BottomSheetDialog = dialog as BottomSheetDialog? ?: return
        //初始化view
        val bottomSheet: FrameLayout =
            dialog.delegate.findViewById(R.id.design_bottom_sheet) ?: return
        //设置控件背景为透明
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        //调用此方法设置弹出高度
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // Integer arithmetic, for example a 2000 px screen gives 3 * 2000 / 4 = 1500 px.
        layoutParams.height = 3 * getScreenHeight() / 4 //这里设置高度为屏幕的四分之三

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior?.let {
            // Setting the peek height to the full sheet height makes the collapsed state show the
            // whole sheet; the true argument animates the change.
            it.setPeekHeight(layoutParams.height, true)
        }
    }

    private fun hideKeyboard() {
        // Uses the window's decor view token and does nothing if the dialog window has no decor
        // view yet.
        val view = dialog?.window?.peekDecorView() ?: return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument or missing arguments bundle both give 0.
        viewModel.initSelectedId = arguments?.getInt("FARMING_TYPE_ID", 0) ?: 0
        // The mere presence of the id array selects multi-select mode, even when the array is
        // empty.
        this.arguments?.getIntArray("FARMING_TYPE_IDS")?.also {
            viewModel.type = arguments?.getInt("FARMING_TYPE_TYPE", 0) ?: 0
            viewModel.initSelectedIds = it
            adapter.multiSelect = true
            viewModel.showMulSubmit.value = true
            viewModel.showAdd.value = false
        } ?: run {
            viewModel.showMulSubmit.value = false
            adapter.multiSelect = false
            viewModel.showAdd.value = true
        }

        binding.run {
            tapOne = Tap {
                // Only an explicit false switches to select mode; a null value falls through and
                // hides the sheet instead.
                if (this@FarmingTypeFragment.viewModel.select.value == false) {
                    hideKeyboard()
                    this@FarmingTypeFragment.viewModel.switchToSelect()
                } else {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }

            tapTwo = Tap {
                // toMutableList copies the selection, so later toggles in the adapter do not
                // change the published event.
                EventFarmingType(adapter.selectedItems.toMutableList(), this@FarmingTypeFragment.viewModel.type).also {
                    LiveDataRegistry.liveDataMap
                        .also { map ->
                            if (map.containsKey(EventFarmingType::class.java)) {
                                (map[EventFarmingType::class.java] as MutableLiveData<EventFarmingType>?)?.postValue(
                                    it
                                )
                            } else {
                                // Same create-or-post pattern as the single-select path, keyed by
                                // the event class.
                                map[EventFarmingType::class.java] =
                                    MutableLiveData<EventFarmingType>().apply { value = it }
                            }
                        }
                }
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            tapThree = Tap {
                this@FarmingTypeFragment.viewModel.submit(
                    Observer(
                        { false },
                        { hideKeyboard() },
                        {
                            // After a successful submit, the keyboard is closed, the view returns
                            // to select mode and the list is fetched again.
                            hideKeyboard()
                            this@FarmingTypeFragment.viewModel.switchToSelect()
                            requestData()
                        }
                    )
                )
            }

            listView.layoutManager = GridLayoutManager(context, 3)
            listView.adapter = adapter
            // The view model and lifecycle owner are bound after the tap handlers, so the layout's
            // LiveData bindings only start observing from here.
            viewModel = this@FarmingTypeFragment.viewModel
            lifecycleOwner = this@FarmingTypeFragment
        }
        // The initial load runs only once the adapter mode and the preselected ids are set.
        requestData()
    }

    private fun requestData() {
        viewModel.getAllFarmingCate(
            Observer(
                success = {
                    if (adapter.multiSelect) {
                        it?.forEachIndexed { index, farmingCate ->
                            if (viewModel.initSelectedIds.contains(farmingCate.id)) {
                                // Indexes come from the fetched list, so they are data indexes
                                // without any header offset.
                                adapter.selectPosition(index)
                            }
                        }
                    } else {
                        // the last matching position wins
                        var selectedPosition = -1
                        it?.forEachIndexed { index, farmingCate ->
                            if (farmingCate.id == viewModel.initSelectedId) {
                                selectedPosition = index
                            }
                        }
                        // Stays -1 when the list is null or no id matches; for example, ids [3, 5,
                        // 3] with initSelectedId 3 give 2.
                        adapter.selectedPosition = selectedPosition
                    }
                    adapter.setList(it)
                }
            )
        )
    }
}

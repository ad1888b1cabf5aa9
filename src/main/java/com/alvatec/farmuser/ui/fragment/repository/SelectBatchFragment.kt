/*
 * A bottom sheet that lists batches of one goods item in one warehouse, lets the user toggle
 * selections, and hands the selection back through a shared LiveData registry keyed by the
 * EventBatch class. In onActivityCreated the arguments fill the view model's ids before the list
 * is requested. The search key and the offline switch each call update, and the adapter shows
 * whatever the data stream emits. onStart sizes the sheet and stores its behavior, which the close
 * and confirm taps use to hide it.
 */
package com.alvatec.farmuser.ui.fragment.repository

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventBatch
import com.alvatec.farmuser.data.ItemBatch
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.getScreenHeight
import com.alvatec.farmuser.data.viewmodel.repository.SelectBatchViewModel
import com.alvatec.farmuser.databinding.FragmentSelectBatchBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.BatchAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for picking batches of a goods item in a warehouse.
 */
class SelectBatchFragment : BottomSheetDialogFragment() {
    private val viewModel: SelectBatchViewModel by viewModel()

    var binding: FragmentSelectBatchBinding by autoCleared()

    /**
     * A click whose position yields no item is ignored; otherwise both the batch and its position
     * go to toggleSelection.
     */
    private val adapter = BatchAdapter().apply {
        setOnItemClickCallback { _, position ->
            val batch = getItem(position) ?: return@setOnItemClickCallback
            toggleSelection(batch, position)
        }
    }

    /**
     * Stays null until onStart finds the sheet view, so taps made before then skip hiding the
     * sheet through the safe call.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    private fun hideKeyboard() {
        // With no decor view there is no window token to hide the keyboard from, so the method
        // returns early.
        val windowView = this.dialog?.window?.peekDecorView() ?: return
        val inputManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow(windowView.windowToken, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val itemBinding = DataBindingUtil.inflate<FragmentSelectBatchBinding>(inflater, R.layout.fragment_select_batch, container, false)
        binding = itemBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both ids arrive as strings; a missing or non-numeric value becomes 0.
        viewModel.warehouseId = arguments?.getString("KEY_REPOSITORY_ID")?.toIntOrNull() ?: 0
        viewModel.goodsId = arguments?.getString("KEY_BATCH_GOODS_ID")?.toIntOrNull() ?: 0
        // Read with getInt, so the value must be stored as an Int, and a missing key also gives 0.
        viewModel.selectedId = arguments?.getInt("KEY_BATCH_RECORD_ID") ?: 0
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        binding.firstTap = Tap {
            hideKeyboard()
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.secondTap = Tap {
            viewModel.key.value = null
        }
        binding.thirdTap = Tap {
            hideKeyboard()
            val batch = EventBatch(viewModel.goodsId.toString(), adapter.getSelectedBatch())
            // Post to the existing event stream, or create one holding the batch
            if (LiveDataRegistry.liveDataMap.containsKey(EventBatch::class.java)) {
                (LiveDataRegistry.liveDataMap[EventBatch::class.java] as MutableLiveData<EventBatch>?)?.postValue(batch)
            } else {
                // A new stream is created already holding the batch, so an observer that registers
                // later still receives it.
                val data = MutableLiveData<EventBatch>()
                data.value = batch
                LiveDataRegistry.liveDataMap[EventBatch::class.java] = data
            }
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        binding.offline.setOnCheckedChangeListener { _, isChecked ->
            viewModel.show.value = isChecked
        }

        binding.batchViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.data.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        // The key and show observers each pass the other's current value to update. A null show
        // counts as false, so clearing the key with the second tap reloads unfiltered by key.
        viewModel.key.observe(viewLifecycleOwner) {
            viewModel.update(viewModel.show.value == true, it)
        }
        viewModel.show.observe(viewLifecycleOwner) {
            viewModel.update(it, viewModel.key.value)
        }

        requestData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return this.context?.let { BottomSheetDialog(it, R.style.TransparentBottomSheetDialog) } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Returns when there is no dialog, leaving bottomSheetBehavior null.
        val bottomSheetDialog = this.dialog as BottomSheetDialog? ?: return
        val bottomSheet = bottomSheetDialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // Multiplying before dividing keeps precision: a 2000 px screen gives 2000 * 3 / 4 = 1500
        // px.
        layoutParams.height = getScreenHeight() * 3 / 4
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // The peek height equals the full sheet height, so the sheet opens at that whole height.
        bottomSheetBehavior?.setPeekHeight(layoutParams.height, true)
    }

    private fun requestData() {
        // The callbacks passed here ignore their arguments; the adapter is filled only by the data
        // observer above.
        viewModel.getBatch(Observer<List<ItemBatch>>({ _: Int -> false }, {}, { _: List<ItemBatch>? -> }))
    }
}

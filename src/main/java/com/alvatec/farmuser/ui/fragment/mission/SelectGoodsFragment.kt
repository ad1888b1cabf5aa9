/*
 * Shows a bottom sheet where the user checks goods in a three-column grid, seeded with ids passed
 * under "GOODS_IDS", and returns the chosen list through a shared live data registry. onCreateView
 * inflates the binding, onActivityCreated wires taps, the toggle and the grid and then requests
 * goods, and the loaded list fills the adapter. Each change in checked goods flows from the
 * adapter's listener into the view model's selected value and the header. onStart sizes the sheet
 * and keeps its behavior, which the tap handlers use to hide it.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventGoods
import com.alvatec.farmuser.data.Goods2
import com.alvatec.farmuser.data.GoodsType2
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.getScreenHeight
import com.alvatec.farmuser.data.viewmodel.mission.GoodsViewModel
import com.alvatec.farmuser.databinding.FragmentSelectPlot2Binding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.GoodsSelectAdapter
import com.alvatec.farmuser.widget.bottomsheet.BottomSheetDialog
import com.alvatec.farmuser.widget.bottomsheet.ChooseBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectGoodsFragment : BottomSheetDialogFragment() {
    private val viewModel: GoodsViewModel by viewModel()

    /**
     * The listeners registered in init read this binding, so they rely on onCreateView having set
     * it before the adapter reports anything.
     */
    var binding: FragmentSelectPlot2Binding by autoCleared()

    private val goodsAdapter: GoodsSelectAdapter = GoodsSelectAdapter()

    /**
     * Stays null until onStart runs, so a tap before then leaves the sheet open because the safe
     * calls do nothing.
     */
    private var behavior: ChooseBehavior<FrameLayout>? = null

    private lateinit var layoutManager: LinearLayoutManager

    init {
        // Receives the currently checked goods. An empty list turns the switch on. Otherwise the
        // subtitle shows the count, so three checked goods format the string with 3.
        goodsAdapter.setOnCheckedGoodsListener {
            viewModel.selected.value = it
            if (it.isEmpty()) {
                binding.switchChecked = true
            } else {
                binding.switchChecked = false
                binding.subtitle = context?.resources?.getString(R.string.vegetable_types_and_selected_numbers_s, it.size)
            }
        }
        goodsAdapter.setOnPositionChangedListener {
            onItemClicked(it)
        }

        goodsAdapter.setOnItemClickListener { _, pos ->
            when (val item = goodsAdapter.getItem(pos)) {
                is Goods2 -> {
                    // Flips the tapped goods and redraws both its parent row and its own row.
                    // notifyCheckedGoods then sends the new selection through the checked listener
                    // above.
                    item.checked = !item.checked

                    val parentPosition = goodsAdapter.findParentPosition(item, pos)
                    // A result of -1 means no parent row was found, so only the tapped row is
                    // redrawn.
                    if (parentPosition != -1) {
                        goodsAdapter.doNotifyItemChanged(parentPosition)
                        val parentIsType = goodsAdapter.getItem(parentPosition) is GoodsType2
                    }

                    goodsAdapter.doNotifyItemChanged(pos)

                    goodsAdapter.notifyCheckedGoods()
                }
            }
        }
    }

    private fun onItemClicked(position: Int) {

    }

    private fun requestData() {
        // The first callback turns the switch on. The third fills the adapter and calls
        // notifyCheckedGoods so the selected value and subtitle match the loaded list. It also
        // turns the switch on when the list is null or empty.
        viewModel.getGoods(Observer({
            binding.switchChecked = true
            false
        }, {

        }, {
            goodsAdapter.setList(it)
            goodsAdapter.notifyCheckedGoods()
            binding.switchChecked = it.isNullOrEmpty()
        }
        ))
    }

    override fun onActivityCreated(saveInstanceState: Bundle?) {
        super.onActivityCreated(saveInstanceState)

        // This is null when the argument is missing. It is assigned before requestData runs at the
        // end of this method.
        viewModel.initSelected = arguments?.getIntArray("GOODS_IDS")

        binding.apply {
            itemTap = Tap {
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            tvTitle.setText(R.string.plant_list)

            headerTap = Tap {
                // If the adapter has not reported a selection yet, an empty list is sent, so the
                // event always carries a list.
                val data = viewModel.selected.value ?: emptyList()
                val event = EventGoods(data)
                // Post to the registered live data, or register a new one holding the event
                if (LiveDataRegistry.liveDataMap.containsKey(EventGoods::class.java)) {
                    // An existing entry gets the event through postValue. A new entry is created
                    // already holding the event, so a later observer of that entry still receives
                    // it.
                    @Suppress("UNCHECKED_CAST")
                    val liveData = LiveDataRegistry.liveDataMap[EventGoods::class.java] as MutableLiveData<EventGoods>?
                    liveData?.postValue(event)
                } else {
                    val liveData = MutableLiveData<EventGoods>()
                    liveData.value = event
                    LiveDataRegistry.liveDataMap[EventGoods::class.java] = liveData
                }
                behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            // Keeps switchChecked in step with the toggle and shows or hides details on every
            // item.
            toggle.setOnCheckedChangeListener { _, isChecked ->
                switchChecked = isChecked
                goodsAdapter.setAllDetailsVisible(isChecked)
            }

            // GridLayoutManager extends LinearLayoutManager, which is why it fits this field's
            // type.
            layoutManager = GridLayoutManager(context, 3)
            list.layoutManager = layoutManager
            list.adapter = goodsAdapter

        }

        requestData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        // Returns the custom BottomSheetDialog that onStart casts to. If the dialog is of another
        // type, that cast yields null and onStart stops early.
        return BottomSheetDialog(context!!, R.style.Theme_Design_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_plot_2, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog? ?: return
        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(com.yalantis.ucrop.R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val layParam = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams

        // A 1920-pixel screen gives 1440. Using this value as the peek height lets the sheet open
        // at its full height instead of a smaller peek.
        layParam.height = getScreenHeight() * 3 / 4

        behavior = ChooseBehavior.from(bottomSheet)?.apply {
            peekHeight = layParam.height
        }
    }
}

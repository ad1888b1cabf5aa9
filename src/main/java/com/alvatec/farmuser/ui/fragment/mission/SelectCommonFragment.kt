/*
 * Shows a bottom sheet that lists items loaded through SelectCommonViewModel and hands the tapped
 * item back through LiveDataRegistry. onCreateView inflates the binding. onActivityCreated copies
 * the arguments into the view model, sets the title by type, attaches the adapter and then loads
 * the list. onStart sizes the sheet and stores its behavior. The close tap and item clicks both
 * hide the sheet through that stored behavior, so neither hides it before onStart has run.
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
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melsalin.adapter.MultiSpanAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.FarmingGoods
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.getScreenHeight
import com.alvatec.farmuser.data.viewmodel.mission.SelectCommonViewModel
import com.alvatec.farmuser.databinding.FragmentSelectCommonBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("PrivatePropertyName")
class SelectCommonFragment : BottomSheetDialogFragment() {

    private val viewModel: SelectCommonViewModel by viewModel()
    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    var binding: FragmentSelectCommonBinding by autoCleared()
    private val adapter: MultiSpanAdapter = MultiSpanAdapter()
    /**
     * Stays null until onStart finds the sheet container, and stays null if the dialog or
     * container is missing.
     */
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    private fun requestData() {
        // Only the third callback does work here: it replaces the adapter's contents with the
        // loaded list.
        viewModel.getList(Observer({
            false
        }, {

        }, {
            adapter.setList(it)
        }))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If a key or the whole bundle is missing, the values fall back to 0, -1 and 0.
        viewModel.selectedId = arguments?.getInt("COMMON_ID", 0) ?: 0
        viewModel.type = arguments?.getInt("COMMON_TYPE", -1) ?: -1
        viewModel.goodsId = arguments?.getInt("GOODS_ID", 0) ?: 0
        binding.tap = Tap {
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Only 101 and 102 set a title, so any other type, including the default -1, leaves it
        // unset. Only 102 adds the empty-list placeholder.
        when (viewModel.type) {
            101 -> {
                binding.title = getString(R.string.farming_plant_)
            }
            102 -> {
                binding.title = getString(R.string.please_select_input_goods)
                adapter.setPlaceholderLayoutRes(R.layout.layout_no_data_main)
            }
        }
        // The layout manager and adapter are attached before requestData, so a result that arrives
        // later already has a list to fill.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        requestData()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
                ?: return super.onCreateDialog(savedInstanceState)
        return BottomSheetDialog(context, R.style.CoordinatesTransparentStyle)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_common, container, false)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog?
                ?: return
        val bottomSheet =
                dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                        ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // Multiplying before dividing keeps integer precision. For example, a 1920 px screen gives
        // 1920 * 3 / 4 = 1440 px.
        params.height = getScreenHeight() * 3 / 4
        behavior = BottomSheetBehavior.from(bottomSheet)
        // Expanding at once shows the full three-quarter height instead of a collapsed peek.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

    }

    init {
                // Registered at construction, before the adapter has items. A position with no
                // item returns without doing anything.
                adapter.setOnItemClickListener { _, position ->
                    val item = adapter.getItem(position) ?: return@setOnItemClickListener
                    // Item types other than these two are ignored.
                    when (item) {
                        is FarmingGoods -> {
                            val data = LiveDataRegistry.liveDataMap
                            // The first selection creates the LiveData and sets its value at once.
                            // Later selections use postValue on the existing entry, which is
                            // delivered asynchronously. A null entry under the key skips the
                            // update.
                            if (data.containsKey(FarmingGoods::class.java)) {
                                val liveData = data[FarmingGoods::class.java] as MutableLiveData<Any>?
                                liveData?.postValue(item)
                            } else {
                                val liveData: MutableLiveData<Any> = MutableLiveData()
                                liveData.value = item
                                data[FarmingGoods::class.java] = liveData
                            }
                            // If onStart has not set behavior, the item is still published but the
                            // sheet stays open.
                            val behavior = behavior ?: return@setOnItemClickListener
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                        is InPutGoodsUnit -> {
                            val data = LiveDataRegistry.liveDataMap
                            // Same pattern as above, keyed by the InPutGoodsUnit class so the two
                            // result types never share a LiveData.
                            if (data.containsKey(InPutGoodsUnit::class.java)) {
                                val liveData = data[InPutGoodsUnit::class.java] as MutableLiveData<Any>?
                                liveData?.postValue(item)
                            } else {
                                val liveData: MutableLiveData<Any> = MutableLiveData()
                                liveData.value = item
                                data[InPutGoodsUnit::class.java] = liveData
                            }
                            val behavior = behavior ?: return@setOnItemClickListener
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN

                        }
                    }
                }
        }

}

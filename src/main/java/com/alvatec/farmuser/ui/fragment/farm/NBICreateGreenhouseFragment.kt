/*
 * Creates a plot, or edits and deletes one once an EventEditFarm reaches this page through the
 * registry. The fields live in CreateOrEditHouseViewModel and are data-bound. The type comes from
 * a menu, and the region page is opened so that a RegionItem posted to the registry sets the
 * region. Saving or deleting posts EventRefreshMonitor before leaving.
 */
package com.alvatec.farmuser.ui.fragment.farm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventEditFarm
import com.alvatec.farmuser.data.EventRefreshMonitor
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.RegionItem
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditHouseViewModel
import com.alvatec.farmuser.databinding.FragmentCreateGreenhouseBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 创建地块；由地块详情打开时（EventEditFarm）编辑或删除地块
 */
class NBICreateGreenhouseFragment : NBIBaseFragment() {

    var binding: FragmentCreateGreenhouseBinding by autoCleared()
    private val viewModel: CreateOrEditHouseViewModel by viewModel()

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_create_greenhouse, null, false)
        return binding.root
    }

    override fun initView() {
        binding.topBar.setTitle(R.string.add_plot)
        binding.topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The binding calls saveTap from the type row, deleteTap from the region row and
        // cancelTap from the save button.
        binding.setSaveTap(Tap { pickType() })
        binding.setDeleteTap(Tap {
            // Hides the keyboard before opening the next page so it does not stay over it.
            hideKeyboard()
            startFragment(NBISelectRegionFragment().apply {
                // Passes the current region id, or 0 when no region is set.
                arguments = bundleOf("REGION_ID" to (viewModel.region.value?.id ?: 0))
            })
        })
        binding.setCancelTap(Tap { save() })
        // Any RegionItem posted to the registry while this page observes replaces the chosen
        // region.
        observeRegistry(this, RegionItem::class.java) { viewModel.region.value = it }
        // Edit mode is switched on only by this event: it loads the item into the view model,
        // retitles the bar and adds the delete action.
        observeRegistry(this, EventEditFarm::class.java) {
            viewModel.updateItem(it.item)
            binding.topBar.setTitle(R.string.edit_area)
            binding.topBar.addRightTextButton(R.string.delete, R.id.action_delete).setOnClickListener { confirmDelete() }
        }
    }

    override fun loadData() {
    }

    private fun pickType() {
        hideKeyboard()
        QMUIDialog.MenuDialogBuilder(requireContext())
            .addItems(viewModel.types.map { it.name }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                // which indexes viewModel.types, because the menu lists their names in the same
                // order.
                viewModel.type.value = viewModel.types[which]
            }.show()
    }

    private fun save() {
        hideKeyboard()
        // A null item means create mode, which chooses the create toast over the save toast.
        val create = viewModel.item == null
        viewModel.save(Observer({
            showLoading()
            false
        }, {
            showLoading(null, false)
        }) {
            showLoading()
            toast(if (create) R.string.create_success else R.string.save_success)
            postRegistry(EventRefreshMonitor())
            popBackStack()
        })
    }

    /**
     * The delete request runs only after the user confirms in the dialog; cancel just dismisses
     * it.
     */
    private fun confirmDelete() {
        QMUIDialog.MessageDialogBuilder(requireContext())
            .setMessage(getString(R.string.label_confirm_delete))
            .addAction(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .addAction(R.string.delete) { dialog, _ ->
                dialog.dismiss()
                viewModel.delete(Observer({
                    showLoading()
                    false
                }, {
                    showLoading(null, false)
                }) {
                    showLoading()
                    toast(R.string.delete_success)
                    postRegistry(EventRefreshMonitor())
                    // The greenhouse's detail is gone too.
                    baseActivity.popFragment(NBIManageFarmListFragment::class.java)
                })
            }.show()
    }
}

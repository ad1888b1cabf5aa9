package com.alvatec.farmuser.ui.fragment.repository

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIManageGoodsBean
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel
import com.alvatec.farmuser.databinding.FragmentEditBatchBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.fragment.farm.postRegistry
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * Bottom sheet editing the batch of one goods row being put into the warehouse (KEY_BATCH_GOODS):
 * batch number, production date and shelf life. Saving hands an EditGoodsBatch to the registry.
 */
class EditBatchFragment : BottomSheetDialogFragment() {
    private val viewModel: EditBatchViewModel by viewModel()

    var binding: FragmentEditBatchBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_batch, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.updateGoods(arguments?.getParcelable<NBIManageGoodsBean>("KEY_BATCH_GOODS"))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLoading(false)
        binding.setCancelTap(Tap { dismiss() })
        binding.setDeleteTap(Tap { viewModel.clear() })
        binding.setPickImageTap(Tap { pickCreateTime() })
        binding.setSaveTap(Tap {
            // Partly filled input gets a toast from the view model and keeps the sheet open.
            val batch = viewModel.getEditGoodsBatch() ?: return@Tap
            postRegistry(batch)
            dismiss()
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return this.context?.let { BottomSheetDialog(it, R.style.TransparentBottomSheetDialog) } ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * The production date is kept in seconds at the start of the picked day.
     */
    private fun pickCreateTime() {
        val calendar = Calendar.getInstance()
        viewModel.createTime.value?.let { calendar.timeInMillis = it * 1000 }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day, 0, 0, 0)
            viewModel.setCreateTime(calendar.timeInMillis / 1000)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}

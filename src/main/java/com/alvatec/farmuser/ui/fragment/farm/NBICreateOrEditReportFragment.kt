/*
 * Builds a report form for one greenhouse, either blank or filled from a Report taken from the
 * registry, and keeps its type, department, date, conclusion and pictures in
 * CreateOrEditReportViewModel. The text fields push their text into the view model on every
 * change, while the type, time and images live values are observed back into the rows and the
 * picture grid. The type comes from a menu fetched on each tap and the date from a picker stored
 * in seconds. Pictures are uploaded one per pick. Submit and delete share done(), which posts
 * EventRefreshListReport and leaves the screen.
 */
package com.alvatec.farmuser.ui.fragment.farm

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.databinding.DataBindingUtil
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.AddImageUrl
import com.alvatec.farmuser.data.EventRefreshListReport
import com.alvatec.farmuser.data.ImageUrl
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Report
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.getPath
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditReportViewModel
import com.alvatec.farmuser.databinding.FragmentCreateReportBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * 创建或编辑检测报告：类型、检测单位、时间、结论与图片。
 * GREEN_HOUSE_ID is the greenhouse; a Report in the registry opens it for editing.
 */
class NBICreateOrEditReportFragment : NBIBaseFragment() {

    var binding: FragmentCreateReportBinding by autoCleared()
    private val viewModel: CreateOrEditReportViewModel by viewModel()
    private lateinit var typeText: TextView
    private lateinit var timeText: TextView

    /**
     * A tap on the add cell opens the gallery, and a tap on a picture asks before removing it by
     * its grid position. pickImage is declared below, but it is only read when a click runs, by
     * which time every property is set.
     */
    private val adapter = MultiSpanAdapter().apply {
        setOnItemClickCallback { _, position ->
            when (getItem(position)) {
                is AddImageUrl -> pickImage.launch("image/*")
                is ImageUrl -> confirm { viewModel.removePicture(position) }
            }
        }
    }

    /**
     * A cancelled pick gives a null Uri, and a Uri that getPath cannot resolve gives a null path;
     * both end the callback without an upload.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val path = uri?.let { requireActivity().getPath(it) } ?: return@registerForActivityResult
        // As in done(), showLoading() runs in the first and last callbacks and showLoading(null,
        // false) runs in the second.
        viewModel.uploadPicture(path, Observer({
            showLoading()
            false
        }, {
            showLoading(null, false)
        }) { showLoading() })
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_create_report, null, false)
        // The form rows above the picture grid have no binding fields.
        typeText = binding.root.findViewById(R.id.typeText)
        timeText = binding.root.findViewById(R.id.timeText)
        // Four picture cells per row.
        binding.listView.layoutManager = GridLayoutManager(context, 4)
        binding.listView.adapter = adapter
        return binding.root
    }

    override fun initView() {
        // A missing argument bundle or a missing key leaves the id at 0.
        viewModel.greenHouseId = arguments?.getInt("GREEN_HOUSE_ID", 0) ?: 0
        binding.topBar.setTitle(R.string.add_new_record)
        binding.topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        // The save tap reaches submit() through the layout's Tap variable.
        binding.setTap(Tap { submit() })
        val department = binding.root.findViewById<EditText>(R.id.departmentInput)
        val conclusion = binding.root.findViewById<EditText>(R.id.conclusionInput)
        department.doAfterTextChanged { viewModel.department.value = it?.toString() }
        conclusion.doAfterTextChanged { viewModel.conclusion.value = it?.toString() }
        viewModel.type.observe(viewLifecycleOwner) { typeText.text = it?.name ?: getString(R.string.please_select) }
        // The row shows timeText() rather than the raw seconds value.
        viewModel.time.observe(viewLifecycleOwner) { timeText.text = viewModel.timeText() }
        viewModel.images.observe(viewLifecycleOwner) { adapter.setList(it) }
        // The row is also filled once directly, since an observer only runs after time carries a
        // value.
        timeText.text = viewModel.timeText()
        typeText.setOnClickListener { pickType() }
        timeText.setOnClickListener { pickTime() }
        // Only a posted Report switches the screen to edit mode. updateReport runs first, and
        // setText then fires the text listeners above, which write the same department and
        // conclusion back into the view model. The delete button exists only in this mode.
        observeRegistry(this, Report::class.java) {
            viewModel.updateReport(it)
            department.setText(it.assay_department)
            conclusion.setText(it.conclusion)
            binding.topBar.addRightTextButton(R.string.delete, R.id.action_delete).setOnClickListener {
                // Deletion goes through done() as well, so it also posts the refresh and leaves
                // the screen.
                confirm { viewModel.delete(done(R.string.delete_success)) }
            }
        }
    }

    /**
     * Nothing is fetched up front, because the type list is loaded on each tap in pickType.
     */
    override fun loadData() {
    }

    private fun pickType() {
        hideKeyboard()
        // A fresh list is requested on every tap, and a null result gives an empty menu.
        viewModel.getReportTypeList(Observer({ false }, null) { result ->
            val types = result.orEmpty()
            QMUIDialog.MenuDialogBuilder(requireContext())
                .addItems(types.map { it.name.orEmpty() }.toTypedArray()) { dialog, which ->
                    dialog.dismiss()
                    // which indexes types directly, because the labels were built from types in
                    // the same order.
                    viewModel.type.value = types[which]
                }.show()
        })
    }

    private fun pickTime() {
        hideKeyboard()
        val calendar = Calendar.getInstance()
        // Time is kept in seconds, so a stored 86400 becomes 86,400,000 ms. The dialog opens on
        // the saved day, or on today when no time is set.
        viewModel.time.value?.let { calendar.timeInMillis = it * 1000 }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day, 0, 0, 0)
            // The picked day is set to 00:00:00 local time. The picker's zero-based month matches
            // Calendar's. set() leaves the millisecond field as it was, but the division by 1000
            // drops it.
            viewModel.time.value = calendar.timeInMillis / 1000
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun submit() {
        hideKeyboard()
        viewModel.submit(done(R.string.save_success))
    }

    /**
     * Closes the screen after a save or a delete, and the greenhouse's report list reloads.
     */
    private fun done(message: Int) = Observer<Any>({
        showLoading()
        false
    }, {
        showLoading(null, false)
    }) {
        showLoading()
        toast(message)
        // The greenhouse detail screen reloads its report list on this event.
        postRegistry(EventRefreshListReport())
        popBackStack()
    }

    /**
     * Picture removal and report deletion both use this dialog. action runs only from the delete
     * button, after the dialog is dismissed.
     */
    private fun confirm(action: () -> Unit) {
        QMUIDialog.MessageDialogBuilder(requireContext())
            .setMessage(getString(R.string.label_confirm_delete))
            .addAction(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .addAction(R.string.delete) { dialog, _ ->
                dialog.dismiss()
                action()
            }.show()
    }
}

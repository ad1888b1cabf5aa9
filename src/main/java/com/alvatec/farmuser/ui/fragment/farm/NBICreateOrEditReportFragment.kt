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
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.AddImageUrl
import com.alvatec.farmuser.data.EventRefreshListReport
import com.alvatec.farmuser.data.ImageUrl
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Report
import com.alvatec.farmuser.data.getPath
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditReportViewModel
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * 创建或编辑检测报告：类型、检测单位、时间、结论与图片。
 * GREEN_HOUSE_ID is the greenhouse; a Report in the registry opens it for editing.
 */
class NBICreateOrEditReportFragment : NBIBaseFragment() {

    private val viewModel: CreateOrEditReportViewModel by viewModel()
    private lateinit var root: View
    private lateinit var topBar: QMUITopBar
    private lateinit var typeText: TextView
    private lateinit var timeText: TextView

    private val adapter = MultiSpanAdapter().apply {
        setOnItemClickCallback { _, position ->
            when (getItem(position)) {
                is AddImageUrl -> pickImage.launch("image/*")
                is ImageUrl -> confirm { viewModel.removePicture(position) }
            }
        }
    }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val path = uri?.let { requireActivity().getPath(it) } ?: return@registerForActivityResult
        viewModel.uploadPicture(path, Observer({
            hideLoading()
            false
        }, {
            showLoading(null, false)
        }) { hideLoading() })
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        root = LayoutInflater.from(context).inflate(R.layout.fragment_edit_report, null)
        topBar = root.findViewById(R.id.topBar)
        typeText = root.findViewById(R.id.typeText)
        timeText = root.findViewById(R.id.timeText)
        root.findViewById<RecyclerView>(R.id.imageList).let {
            it.layoutManager = GridLayoutManager(context, 4)
            it.adapter = adapter
        }
        return root
    }

    override fun initView() {
        viewModel.greenHouseId = arguments?.getInt("GREEN_HOUSE_ID", 0) ?: 0
        topBar.setTitle(R.string.add_new_record)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        val department = root.findViewById<EditText>(R.id.departmentInput)
        val conclusion = root.findViewById<EditText>(R.id.conclusionInput)
        department.doAfterTextChanged { viewModel.department.value = it?.toString() }
        conclusion.doAfterTextChanged { viewModel.conclusion.value = it?.toString() }
        viewModel.type.observe(viewLifecycleOwner) { typeText.text = it?.name ?: getString(R.string.please_select) }
        viewModel.time.observe(viewLifecycleOwner) { timeText.text = viewModel.timeText() }
        viewModel.images.observe(viewLifecycleOwner) { adapter.setList(it) }
        timeText.text = viewModel.timeText()
        typeText.setOnClickListener { pickType() }
        timeText.setOnClickListener { pickTime() }
        root.findViewById<View>(R.id.saveButton).setOnClickListener { submit() }
        observeRegistry(this, Report::class.java) {
            viewModel.updateReport(it)
            department.setText(it.assay_department)
            conclusion.setText(it.conclusion)
            topBar.addRightTextButton(R.string.delete, R.id.action_delete).setOnClickListener {
                confirm { viewModel.delete(done(R.string.delete_success)) }
            }
        }
    }

    override fun loadData() {
    }

    private fun pickType() {
        hideKeyboard()
        viewModel.getReportTypeList(Observer({ false }, null) { types ->
            QMUIDialog.MenuDialogBuilder(requireContext())
                .addItems(types.map { it.name.orEmpty() }.toTypedArray()) { dialog, which ->
                    dialog.dismiss()
                    viewModel.type.value = types[which]
                }.show()
        })
    }

    private fun pickTime() {
        hideKeyboard()
        val calendar = Calendar.getInstance()
        viewModel.time.value?.let { calendar.timeInMillis = it * 1000 }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day, 0, 0, 0)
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
        hideLoading()
        false
    }, {
        showLoading(null, false)
    }) {
        hideLoading()
        toast(message)
        postRegistry(EventRefreshListReport())
        popBackStack()
    }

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

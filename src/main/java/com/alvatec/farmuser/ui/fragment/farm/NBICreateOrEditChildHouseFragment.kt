/*
 * Builds the planting form by hand without data binding. bindInput links an EditText and a String
 * LiveData both ways, and bindText shows a LiveData through a formatter. Tapping the crop, variety
 * or leader row opens a picker page, and the choice comes back through the registry. Dates come
 * from a DatePickerDialog. Saving or deleting posts EventRefreshMonitorDetailHouse and leaves the
 * page, and the delete action appears only after a SubGreenhouseInfo is received.
 */
package com.alvatec.farmuser.ui.fragment.farm

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.CropItem
import com.alvatec.farmuser.data.EventRefreshMonitorDetailHouse
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.SubGreenhouseInfo
import com.alvatec.farmuser.data.Variety
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditChildHouseViewModel
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.mission.NBIAddWorkerFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * 创建或编辑子地块（种植）：名称、面积、批次、作物、品种、负责人、种植与采收时间。
 * GREEN_HOUSE_ID is the greenhouse; a SubGreenhouseInfo in the registry opens it for editing.
 */
class NBICreateOrEditChildHouseFragment : NBIBaseFragment() {

    private val viewModel: CreateOrEditChildHouseViewModel by viewModel()
    private lateinit var root: View
    private lateinit var topBar: QMUITopBar

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        root = LayoutInflater.from(context).inflate(R.layout.fragment_create_child_house, null)
        topBar = root.findViewById(R.id.topBar)
        return root
    }

    override fun initView() {
        // Read before anything else, with 0 when there are no arguments or no such key.
        viewModel.greenHouseId = arguments?.getInt("GREEN_HOUSE_ID", 0) ?: 0
        topBar.setTitle(R.string.add_planting_info)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        bindInput(R.id.nameInput, viewModel.name)
        bindInput(R.id.areaInput, viewModel.area)
        bindInput(R.id.batchInput, viewModel.batchNo)
        bindText(R.id.cropText, viewModel.crop) { it?.name }
        bindText(R.id.varietyText, viewModel.variety) { it?.name }
        bindText(R.id.leaderText, viewModel.leader) { it?.farm_nickname }
        bindText(R.id.createdText, viewModel.created) { viewModel.timeText(it) }
        bindText(R.id.finishedText, viewModel.finished) { viewModel.timeText(it) }
        root.findViewById<View>(R.id.cropText).setOnClickListener {
            hideKeyboard()
            // Passes the current crop id, or 0 when no crop is chosen.
            startFragment(NBISelectCropFragment().apply { arguments = bundleOf("CROP_ID" to (viewModel.crop.value?.id ?: 0)) })
        }
        root.findViewById<View>(R.id.varietyText).setOnClickListener {
            hideKeyboard()
            // A variety can be chosen only after a crop, since the variety page is given the crop
            // id.
            val crop = viewModel.crop.value ?: return@setOnClickListener toast(R.string.text_hint_crop_type_select)
            startFragment(NBISelectVarietyFragment().apply {
                arguments = bundleOf("CROP_ID" to crop.id, "VARIETY_ID" to (viewModel.variety.value?.id ?: 0))
            })
        }
        root.findViewById<View>(R.id.leaderText).setOnClickListener {
            hideKeyboard()
            startFragment(NBIAddWorkerFragment().apply {
                arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_CREATE_HOUSE", "KEY_MISSION_LEADER_ID" to (viewModel.leader.value?.user_id ?: 0))
            })
        }
        root.findViewById<View>(R.id.createdText).setOnClickListener { pickDate(viewModel.created) }
        root.findViewById<View>(R.id.finishedText).setOnClickListener { pickDate(viewModel.finished) }
        root.findViewById<View>(R.id.saveButton).setOnClickListener { submit() }
        // Edit mode starts here: the received info fills the view model and the delete action is
        // added.
        observeRegistry(this, SubGreenhouseInfo::class.java) {
            viewModel.updateInfo(it)
            topBar.addRightTextButton(R.string.delete, R.id.action_delete).setOnClickListener { confirmDelete() }
        }
        // A new crop goes through updateCrop and not a plain set, unlike the variety below.
        observeRegistry(this, CropItem::class.java) { viewModel.updateCrop(it) }
        observeRegistry(this, Variety::class.java) { viewModel.variety.value = it }
        // NBIAddWorkerFragment hands the chosen leader over as a Staff, an empty one when none.
        observeRegistry(this, Staff::class.java) { viewModel.leader.value = if (it.user_id == 0) null else it }
    }

    override fun loadData() {
    }

    private fun bindInput(id: Int, data: MutableLiveData<String>) {
        val input = root.findViewById<EditText>(id)
        // The equality check stops a loop: setText would fire doAfterTextChanged, which sets the
        // LiveData again and triggers this observer again, and each setText would also move the
        // cursor while the user types.
        data.observe(viewLifecycleOwner) { if (it != input.text.toString()) input.setText(it) }
        // it?.toString() is null only when no Editable is passed; an emptied field stores an empty
        // string.
        input.doAfterTextChanged { data.value = it?.toString() }
    }

    private fun <T> bindText(id: Int, data: MutableLiveData<T>, text: (T?) -> String?) {
        val view = root.findViewById<TextView>(id)
        // Shows the current value at once, before the observer's first delivery.
        view.text = text(data.value)
        data.observe(viewLifecycleOwner) { view.text = text(it) }
    }

    /**
     * Dates are kept in seconds at the start of the picked day.
     */
    private fun pickDate(data: MutableLiveData<Long>) {
        hideKeyboard()
        val calendar = Calendar.getInstance()
        // No value, or one of 0 or less, keeps today as the dialog's start date; a stored 86400
        // seconds becomes 86400000 ms.
        data.value?.takeIf { it > 0 }?.let { calendar.timeInMillis = it * 1000 }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day, 0, 0, 0)
            // Calendar.set leaves the milliseconds alone, but dividing by 1000 drops them, so the
            // stored value is midnight of the picked day in the device time zone, in seconds.
            data.value = calendar.timeInMillis / 1000
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun submit() {
        hideKeyboard()
        viewModel.submit(Observer({
            showLoading()
            false
        }, {
            showLoading(null, false)
        }) {
            showLoading()
            toast(R.string.save_success)
            postRegistry(EventRefreshMonitorDetailHouse())
            popBackStack()
        })
    }

    /**
     * Deletion runs only after confirmation, and on success it posts the same refresh event as
     * saving.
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
                    postRegistry(EventRefreshMonitorDetailHouse())
                    popBackStack()
                })
            }.show()
    }
}

/*
 * Collects a harvest record and submits it through AddHarvestViewModel. Rows in a four-column grid
 * open pickers, dialogs or other screens. Their results come back either directly through the view
 * model or as values in the registry, which initView observes by class. When a leader is chosen or
 * scanned, the leader's plots are loaded through leaderObserver. Values from the last harvest
 * pre-fill the form once cacheHarvest emits. A successful submit posts EventUpdateHarvest and
 * closes the screen.
 */
package com.alvatec.farmuser.ui.fragment.repository

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.AddHarvestAddPicture
import com.alvatec.farmuser.data.AddHarvestItem
import com.alvatec.farmuser.data.AddHarvestPicture
import com.alvatec.farmuser.data.AddHarvestPlotBtn
import com.alvatec.farmuser.data.AddHarvestWorkerBtn
import com.alvatec.farmuser.data.CropLevel
import com.alvatec.farmuser.data.EventCreateHarvest
import com.alvatec.farmuser.data.EventListStaff
import com.alvatec.farmuser.data.EventSubGreenHouse
import com.alvatec.farmuser.data.EventUpdateHarvest
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SpecItem
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.UserZone
import com.alvatec.farmuser.data.getPath
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.repository.AddHarvestViewModel
import com.alvatec.farmuser.databinding.FragmentAddHarvestBindingImpl
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.adapter.AddHarvestAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.farm.observeRegistry
import com.alvatec.farmuser.ui.fragment.farm.postRegistry
import com.alvatec.farmuser.ui.fragment.mission.NBIAddWorkerFragment
import com.alvatec.farmuser.ui.fragment.mission.NBISelectGreenFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

/**
 * 添加采收记录。按地块：一个子地块及其采收人员；按人员：一个负责人及其各子地块的采收量。
 * FRAGMENT_FROM tells where it was opened from; an EventCreateHarvest in the registry presets the
 * leader.
 */
class NBIAddHarvestFragment : NBIBaseFragment() {

    var binding: FragmentAddHarvestBindingImpl by autoCleared()
    private val viewModel: AddHarvestViewModel by viewModel()

    /**
     * Remark edits go to the view model as typed, and volume edits go with the row position they
     * belong to.
     */
    private val adapter = AddHarvestAdapter().apply {
        onTextChanged = { viewModel.updateRemark(it) }
        onTextChangedWithPosition = { value, position -> viewModel.updateVolume(value, position) }
        setOnItemClickCallback { view, position -> onItemClick(view, position) }
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. A
     * cancelled pick gives a null uri, and a path that cannot be resolved also stops here.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val path = uri?.let { requireActivity().getPath(it) } ?: return@registerForActivityResult
        // The second callback shows the loading view when the upload starts. The first hides it on
        // failure, and the last hides it and adds the uploaded picture.
        viewModel.uploadPicture(path, Observer({
            hideLoading()
            false
        }, {
            showLoading(null, false)
        }) {
            hideLoading()
            viewModel.updatePicture(it)
        })
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_add_harvest, null, false)
        return binding.root
    }

    override fun initView() {
        // A missing FRAGMENT_FROM argument becomes an empty string.
        viewModel.from = arguments?.getString("FRAGMENT_FROM").orEmpty()
        binding.topBar.setTitle(R.string.fragment_add_harvest)
        binding.topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        // A harvest code scanned here presets the leader (EventCreateHarvest).
        binding.topBar.addRightTextButton(R.string.tip_scan, R.id.top_bar_right_id).setOnClickListener {
            startActivityWithBundle(NBIScanActivity::class.java, bundleOf("FRAGMENT_FROM" to "FRAGMENT_ADD_HARVEST"))
        }
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setTap(Tap { submit() })
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        // Each emission replaces the whole adapter list.
        viewModel.data.observe(viewLifecycleOwner) { adapter.setList(it) }
        // The last harvest's time, spec, level and shelf are filled in again.
        viewModel.cacheHarvest.observe(viewLifecycleOwner) { cache ->
            cache ?: return@observe
            viewModel.updateTime(cache.time)
            viewModel.updateLevel(CropLevel(cache.levelName, cache.levelId))
            viewModel.updateShelf(cache.shelf)
            // The spec is looked up again by its cached id. A null result keeps the current spec,
            // but the list is redrawn either way.
            viewModel.getAllSpec(cache.specId, Observer({ false }, null) { spec ->
                spec?.let { viewModel.updateSpec(it) }
                adapter.postNotifyDataSetChanged()
            })
        }
        // Each registry value reaches these blocks once while this screen is alive, whichever
        // screen posted it.
        observeRegistry(this, EventSubGreenHouse::class.java) { viewModel.updatePlots(it) }
        observeRegistry(this, SpecItem::class.java) { refresh { viewModel.updateSpec(it) } }
        observeRegistry(this, EventListStaff::class.java) { viewModel.updateWorkers(it.list) }
        observeRegistry(this, Staff::class.java) { viewModel.updateLeader(it, leaderObserver()) }
        // Unlike a picked Staff, a scanned code also sets the board to false before the leader is
        // updated.
        observeRegistry(this, EventCreateHarvest::class.java) {
            viewModel.setBoard(false)
            viewModel.updateLeader(it, leaderObserver())
        }
    }

    override fun loadData() {
    }

    /**
     * A new leader's plots are loaded into the list.
     */
    private fun leaderObserver() = Observer<Int>({ false }, null) { userId ->
        if (userId == null || userId == 0) return@Observer adapter.postNotifyDataSetChanged()
        viewModel.updatePlots(userId, Observer<List<UserZone>>({ false }, null) { viewModel.updatePlots(it) })
    }

    /**
     * Runs the change first and then redraws the whole list, so the rows show the new value.
     */
    private fun refresh(update: () -> Unit) {
        update()
        adapter.postNotifyDataSetChanged()
    }

    private fun onItemClick(view: View, position: Int) {
        // Hidden first so an open text field does not keep the keyboard over the next dialog or
        // screen.
        hideKeyboard()
        when (val item = adapter.getItem(position)) {
            is AddHarvestItem -> when (item.type) {
                // Here only one plot may be chosen, unlike the plot button further down.
                0 -> startFragment(NBISelectGreenFragment().apply {
                    arguments = bundleOf("SINGLE_SELECTION" to true, "KEY_MISSION_ALL_GREEN" to false)
                })
                201 -> startFragment(NBIAddWorkerFragment().apply {
                    arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_ADD_HARVEST", "KEY_MISSION_UPDATE_LEADER" to true)
                })
                1 -> pickDate()
                2 -> startFragment(NBIHarvestSpecificationListFragment())
                // Volume accepts decimals such as 12.5, while shelf below takes whole numbers
                // only.
                3 -> input(item.volume, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL) { viewModel.updateVolume(it) }
                4 -> pickLevel()
                5 -> input(item.shelf, InputType.TYPE_CLASS_NUMBER) { viewModel.updateShelf(it) }
            }
            is AddHarvestWorkerBtn -> startFragment(NBIAddWorkerFragment().apply {
                // The current worker ids go along to the worker picker.
                arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_ADD_HARVEST", "KEY_MISSION_WORKER_LIST" to viewModel.getWorkerIds())
            })
            is AddHarvestPlotBtn -> startFragment(NBISelectGreenFragment().apply {
                arguments = bundleOf("KEY_MISSION_ALL_GREEN" to false)
            })
            is AddHarvestAddPicture -> if (item.isAdd) pickImage.launch("image/*")
            is AddHarvestPicture -> viewModel.removePicture(position)
        }
    }

    private fun pickDate() {
        val calendar = Calendar.getInstance()
        // The stored time is in seconds; a time of 0 or less opens the picker on today.
        viewModel.getTime().takeIf { it > 0 }?.let { calendar.timeInMillis = it * 1000 }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            refresh { viewModel.updateDate(Date(calendar.timeInMillis)) }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun pickLevel() {
        // Names and ids are matched by index: choosing item 1 stores names[1] with ids[1].
        val names = resources.getStringArray(R.array.crop_level_name_array)
        val ids = resources.getStringArray(R.array.crop_level_value_array)
        QMUIDialog.MenuDialogBuilder(requireContext())
            .addItems(names) { dialog, which ->
                dialog.dismiss()
                refresh { viewModel.updateLevel(CropLevel(names[which], ids[which])) }
            }.show()
    }

    /**
     * The confirmed text is trimmed, so input of only spaces gives an empty string. Cancel leaves
     * the value unchanged.
     */
    private fun input(value: String?, inputType: Int, block: (String?) -> Unit) {
        val builder = QMUIDialog.EditTextDialogBuilder(requireContext())
        builder.setDefaultText(value).setInputType(inputType)
            .addAction(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .addAction(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                refresh { block(builder.editText.text?.toString()?.trim()) }
            }.show()
    }

    /**
     * On failure the loading view is hidden and the screen stays open with its input.
     */
    private fun submit() {
        hideKeyboard()
        viewModel.submit(Observer({
            hideLoading()
            false
        }, {
            showLoading(null, false)
        }) {
            hideLoading()
            toast(R.string.add_success)
            // NBIHarvestManageFragment reloads on this.
            postRegistry(EventUpdateHarvest())
            popBackStack()
        })
    }
}

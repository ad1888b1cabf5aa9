/*
 * Builds the screen that creates a new board or edits an existing one, showing its name, remark
 * and charts in one ChartListAdapter list. initView copies the board id, name and remark from the
 * arguments into CreateOrEditBoardViewModel, wires the title-bar taps and registers observers on
 * LiveDataRegistry entries. loadData then fills the list when an existing board is being edited.
 * While isAdd is true, name, remark, chart and option changes stay in the adapter until
 * addUserBoard sends them together; otherwise renames, remark edits, deletions and changed picks
 * call the view model at once and the rows are patched or reloaded after success. Other screens
 * are told to refresh by posting event objects into the shared registry map.
 */
package com.alvatec.farmuser.ui.fragment.board

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.b.a as OptionsPickerBuilder
import com.bigkoo.pickerview.d.e_2 as OnOptionsSelectListener
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartOption
import com.alvatec.farmuser.data.ChartOptionValue
import com.alvatec.farmuser.data.ChinaCity
import com.alvatec.farmuser.data.ChinaRegion
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.EventRefreshBoardList
import com.alvatec.farmuser.data.EventRefreshEditBoard
import com.alvatec.farmuser.data.EventRefreshHomeBoard
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.Town
import com.alvatec.farmuser.data.autoSizeTitle
import com.alvatec.farmuser.data.showBottomLine
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.board.CreateOrEditBoardViewModel
import com.alvatec.farmuser.databinding.FragmentEditOrCreateBoardBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.ChartListAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NBICreateOrEditBoardFragment : NBIBaseFragment() {
    /**
     * Resolved through Koin on the first read of createOrEditViewModel; NONE skips locking, so
     * this lazy must only be read from one thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<CreateOrEditBoardViewModel>() }
    private val createOrEditViewModel: CreateOrEditBoardViewModel
        get() = viewModelLazy.value

    /**
     * Click handler for every row view: the row's item is read first, then the clicked view id
     * picks the action, so one callback serves the header icons, the add icon, the delete icon and
     * option rows alike.
     */
    private val adapter = ChartListAdapter().also {
        it.setOnItemClickCallback { view, i ->
            val item = it.getItem(i)
            when (view.id) {
                R.id.iv_name -> showEditNameDialog()
                R.id.iv_remark -> showEditRemarkDialog()
                R.id.iv_chart_add -> {
                    val option = NBISelectChartFragment()
                    // The selection page receives the board id, and the chart it picks comes back
                    // through the shared ChartEdit entry observed in initView.
                    option.arguments = bundleOf("BOARD_ID" to createOrEditViewModel.boardId)
                    startFragment(option)
                }
                // In add mode the chart exists only in the adapter, so it is dropped at once
                // without asking; for a saved board only ChartEdit rows are deleted, after
                // confirmation, through the server.
                R.id.iv_delete -> {
                    if (createOrEditViewModel.isAdd) {
                        it.removeChart(i)
                    } else if (item is ChartEdit) {
                        showChartActionDialog(item, i)
                    }
                }
                else -> {
                    // Taps on any other view of a row open a picker only when the row is a
                    // ChartOption; other rows ignore them.
                    if (item is ChartOption) {
                        showBottomOption(item, i)
                    }
                }
            }
        }
    }

    var binding by autoCleared<FragmentEditOrCreateBoardBinding>()

    fun shouldLazyLoad(): Boolean {
        return false
    }

    /**
     * The layout is inflated without a parent view, which is the case the InflateParams lint check
     * flags.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_edit_or_create_board, null, false)

        return binding.root
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    override fun initView() {
        // All three values are copied into the view model before anything below reads it; a
        // missing bundle or key gives 0 and empty strings.
        createOrEditViewModel.boardId = arguments?.getInt("BOARD_ID", 0) ?: 0
        createOrEditViewModel.name = arguments?.getString("BOARD_NAME", "") ?: ""
        createOrEditViewModel.remark = arguments?.getString("BOARD_REMARK", "") ?: ""
        binding.apply {
            container.showBottomLine()
            // The title uses the create string for a new board and the save string otherwise,
            // while the second tap calls addUserBoard in both modes.
            titleText.text = getString(if (createOrEditViewModel.isAdd) R.string.create else R.string.save)
            titleText.autoSizeTitle()
            setFirstTap(Tap {
                popBackStack()
            })
            setSecondTap(Tap {
                addUserBoard()
            })
            loading = createOrEditViewModel.isAdd
            listView.layoutManager = LinearLayoutManager(context)
            listView.adapter = adapter
        }
        // Charts picked on the chart selection page arrive here and are appended to the board
        val chartObserver = androidx.lifecycle.Observer<Any?> { value ->
            if (value == null) return@Observer
            // After appending, the entry is reset to null so the same chart is not appended again
            // when this observer registers anew and LiveData replays its latest value; null values
            // are skipped above. If the entry has gone from the map, a fresh null-valued one is
            // stored instead.
            adapter.addChart(value as ChartEdit)
            if (LiveDataRegistry.liveDataMap.containsKey(ChartEdit::class.java)) {
                (LiveDataRegistry.liveDataMap[ChartEdit::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[ChartEdit::class.java] = data
            }
        }
        // Reusing an existing entry lets a chart posted before this screen began observing still
        // be delivered; otherwise an empty entry is created and registered for later posts.
        if (LiveDataRegistry.liveDataMap.containsKey(ChartEdit::class.java)) {
            (LiveDataRegistry.liveDataMap[ChartEdit::class.java] as MutableLiveData<Any?>?)?.observe(this, chartObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, chartObserver)
            LiveDataRegistry.liveDataMap[ChartEdit::class.java] = data
        }
        // Runs when a non-null EventRefreshEditBoard is posted: it posts EventRefreshBoardList,
        // reloads this board's charts, then resets the event to null so each post is handled once.
        val editBoardObserver = androidx.lifecycle.Observer<Any?> { value ->
            if (value == null) return@Observer
            val boardList = EventRefreshBoardList()
            // Posting into an existing entry reaches its current observers; when no entry exists
            // yet, the event becomes the initial value, so an observer that registers later still
            // receives it, since LiveData hands its latest value to new observers.
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshBoardList::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] as MutableLiveData<Any?>?)?.postValue(boardList)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = boardList
                LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] = data
            }
            loadData()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshEditBoard::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshEditBoard::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventRefreshEditBoard::class.java] = data
            }
        }
        // Same registration pattern as for ChartEdit, here for EventRefreshEditBoard.
        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshEditBoard::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRefreshEditBoard::class.java] as MutableLiveData<Any?>?)?.observe(this, editBoardObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, editBoardObserver)
            LiveDataRegistry.liveDataMap[EventRefreshEditBoard::class.java] = data
        }
    }

    /**
     * Sends the header name and remark plus the adapter's edits to the view model in one request.
     * In the Observer, the first lambda hides the loading view and returns false, the second shows
     * it, and the third runs with the result: it toasts, posts refresh events for the board list
     * and the home board, then calls dismissDialog.
     */
    private fun addUserBoard() {
        createOrEditViewModel.addUserBoard(adapter.header.name, adapter.header.remark, adapter.edits, Observer({
            hideLoading()
            false
        }, {
            showLoading()
        }, {
            hideLoading()
            toast(R.string.create_board_success)
            val boardList = EventRefreshBoardList()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshBoardList::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] as MutableLiveData<Any?>?)?.postValue(boardList)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = boardList
                LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] = data
            }
            // The home board has its own event type, stored or posted the same way as the
            // board-list event.
            val homeBoard = EventRefreshHomeBoard()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshHomeBoard::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshHomeBoard::class.java] as MutableLiveData<Any?>?)?.postValue(homeBoard)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = homeBoard
                LiveDataRegistry.liveDataMap[EventRefreshHomeBoard::class.java] = data
            }
            dismissDialog()
        }))
    }

    /**
     * Only an existing board has anything to load: the header is set from the cached name and
     * remark, then the fetched chart list is handed to setChartList. It also runs after every
     * option update and on EventRefreshEditBoard, so it must tolerate repeated calls.
     */
    override fun loadData() {
        if (createOrEditViewModel.isAdd) {
            return
        }
        adapter.setHeaderName(createOrEditViewModel.name)
        adapter.setHeaderRemark(createOrEditViewModel.remark)
        createOrEditViewModel.getBoardChartList(Observer({
            hideLoading()
            false
        }, {
            showLoading()
        }, { list ->
            hideLoading()
            adapter.setChartList(list)
        }))
    }

    /**
     * Deletes by board_chart_id and, after success, removes the row at the position captured when
     * the confirmation dialog opened, then posts a board-list refresh.
     */
    private fun deleteChart(item: ChartEdit, position: Int) {
        createOrEditViewModel.deleteBoardChart(item.board_chart_id, Observer({
            hideLoading()
            false
        }, {
            showLoading()
        }, {
            hideLoading()
            adapter.removeChart(position)
            val boardList = EventRefreshBoardList()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshBoardList::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] as MutableLiveData<Any?>?)?.postValue(boardList)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = boardList
                LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] = data
            }
        }))
    }


    /**
     * Opens a single-column picker for one option row. Region options are routed away first. If
     * the option has no local choices, they are fetched for its chartId and field, stored in
     * online, and the method re-enters itself, reaching the picker branch only once getOptions
     * yields the stored list; a null or empty result shows a toast and opens nothing.
     */
    private fun showBottomOption(optionKey: ChartOption, i: Int) {
        val parent = adapter.findParentEdit(optionKey, i)
        // Charts 3 and 4 take region options, which use their own pickers
        if (parent != null && (parent.chart_id == 3 || parent.chart_id == 4)) {
            showRegionOptionPicker(parent, optionKey, i)
            return
        }
        val options = optionKey.getOptions()
        if (options == null || options.isEmpty()) {
            // A null field is sent as an empty string.
            createOrEditViewModel.getChartParamOptionList(optionKey.chartId, optionKey.field
                    ?: "", Observer({
                hideLoading()
                false
            }, {
                showLoading()
            }, { list ->
                hideLoading()
                // online is overwritten even when the result is null or empty.
                optionKey.online = list?.toMutableList()
                if (list == null || list.isEmpty()) {
                    toast(R.string.start_loading_option_first)
                    return@Observer
                }
                showBottomOption(optionKey, i)
            }))
        } else {
            OptionsPickerBuilder(context,
                    OnOptionsSelectListener { id, _, _, _ ->
                        val selectedOption = options[id]
                        // For a new board, or a pick equal to the current value, the choice is
                        // written straight into the row and redrawn. A changed pick on a saved
                        // board goes to the server through the ChartEdit found by chartId, and the
                        // row only shows it once loadData reloads after success; a lookup that
                        // finds no ChartEdit does nothing.
                        if (createOrEditViewModel.isAdd || optionKey.value == selectedOption.value) {
                            optionKey.setValue(selectedOption)
                            adapter.doNotifyItemChanged(i)
                        } else {
                            val edit = adapter.findEditById(optionKey.chartId)
                            if (edit is ChartEdit) {
                                updateChartOption(edit, optionKey, selectedOption)
                            }
                        }
                    }).apply {
                p(getString(R.string.choose_option_item_title, optionKey.title_show))
                h(ContextCompat.getColor(appContext, R.color.skin_divider))
                o(ContextCompat.getColor(appContext, R.color.text_body))
                n(ContextCompat.getColor(appContext, R.color.skin_background))
                e(ContextCompat.getColor(appContext, R.color.skin_background))
                l(ContextCompat.getColor(appContext, R.color.skin_background))
                d(ContextCompat.getColor(appContext, R.color.text_body))
                g(20)
            }.a<ChartOptionValue>().apply {
                // Once the title has been laid out, a title that wraps onto more than one line is
                // shrunk to 15sp.
                val titleView = i(R.id.tv_center) as TextView
                titleView.post {
                    if (titleView.lineCount > 1) {
                        titleView.textSize = 15f
                    }
                }
                A(options)
                // The index of each option whose value equals the current one is passed to D, so
                // with duplicates the last match is passed last; with no current value nothing is
                // passed.
                optionKey.value?.let {
                    options.forEachIndexed { index, chartOptionValue ->
                        if (chartOptionValue.value == it) {
                            D(index)
                        }
                    }
                }
            }.v()
        }
    }

    /**
     * Dispatches region rows by field: country opens the country list, and city needs the parent
     * chart's country first, using the China picker for the code cn and the foreign picker, keyed
     * by that country code, for any other. Fields other than country and city do nothing.
     */
    private fun showRegionOptionPicker(
        parent: ChartEdit,
        optionKey: ChartOption,
        i: Int
    ) {
        when (optionKey.field) {
            "country" -> {
                showCountryPicker(parent, optionKey, i)
                return
            }
            "city" -> {
                val country = createOrEditViewModel.getOptionsValue(parent.option, "country")
                // An empty or missing country stops here with a tip, because the city list depends
                // on it.
                if (country.isNullOrEmpty()) {
                    toast(R.string.tips_select_country_first)
                    return
                }
                if (country == "cn") {
                    showChinaAreaPicker(parent, optionKey, i)
                    return
                }
                showForeignAreaPicker(country, parent, optionKey, i)
            }
        }
    }

    /**
     * Fetches the China region tree with showProgress rather than showLoading, stores it through
     * saveChinaRegion, then builds the three-level picker from it.
     */
    private fun showChinaAreaPicker(parent: ChartEdit, optionKey: ChartOption, i: Int) {
        createOrEditViewModel.getChinaRegion(Observer({
            hideLoading()
            false
        }, {
            showProgress(null, false)
        }, { list ->
            hideLoading()
            createOrEditViewModel.saveChinaRegion(list)
            buildChinaRegionPicker(list, parent, optionKey, i)
        }))
    }

    private fun buildChinaRegionPicker(
        options: List<ChinaRegion>?,
        parent: ChartEdit,
        optionKey: ChartOption,
        i: Int
    ) {
        if (options == null) {
            return
        }
        // options2 and options3 are filled alongside options: options2 holds each province's
        // cities and options3 each city's towns, so a selection (o1, o2, o3) indexes province,
        // city and town.
        val options2 = mutableListOf<MutableList<ChinaCity>>()
        val options3 = mutableListOf<MutableList<MutableList<Town>>>()
        var p1 = -1
        var p2 = -1
        var p3 = -1
        options.forEachIndexed { index, chinaRegion ->
            chinaRegion.children?.let { cities ->
                options2.add(cities.toMutableList())
                val ops = mutableListOf<MutableList<Town>>()
                cities.forEachIndexed { index2, item ->
                    item.children?.let {
                        ops.add(it.toMutableList())
                    }
                    item.children?.forEachIndexed { index3, town ->
                        if (town.coordinate == optionKey.value_api) {
                            p1 = index
                            p2 = index2
                            p3 = index3
                        }
                    }
                }
                options3.add(ops)
            }
        }

        val optionPicker = OptionsPickerBuilder(
            appContext, OnOptionsSelectListener { o1, o2, o3, _ ->
                val province = options[o1].pickerViewText
                val city = options2[o1][o2].pickerViewText
                val town = options3[o1][o2][o3]
                // Labels drop a repeated level: province P, city P, town T gives P-T; province P,
                // city C, town C gives P-C; otherwise P-C-T.
                val text = if (province == city) {
                    "$city-${town.pickerViewText}"
                } else if (city == town.pickerViewText) {
                    "$province-$city"
                } else {
                    "$province-$city-${town.pickerViewText}"
                }
                val selectedOption = ChartOptionValue(text, town.coordinate, text)
                // Same apply-or-update rule as the single-column picker, except that the passed
                // parent is used directly instead of a lookup by chartId.
                if (createOrEditViewModel.isAdd || optionKey.value == selectedOption.value) {
                    optionKey.setValue(selectedOption)
                    adapter.doNotifyItemChanged(i)
                } else {
                    updateChartOption(parent, optionKey, selectedOption)
                }
            }
        ).apply {
            p(getString(R.string.choose_option_area_title))
            h(ContextCompat.getColor(appContext, R.color.text_base))
            o(ContextCompat.getColor(appContext, R.color.text_body))
            n(ContextCompat.getColor(appContext, R.color.skin_background))
            e(ContextCompat.getColor(appContext, R.color.skin_background))
            l(ContextCompat.getColor(appContext, R.color.skin_background))
            d(ContextCompat.getColor(appContext, R.color.text_body))
            g(18)
        }.a<Any>().apply {
            C(options, options2, options3)
            // Initial indices are passed only when a matching town was found.
            if (p3 != -1) {
                F(p1, p2, p3)
            }
        }
        optionPicker.v()
    }

    /**
     * Uses the country list already held by the view model; nothing is fetched here.
     */
    private fun showCountryPicker(parent: ChartEdit, optionKey: ChartOption, i: Int) {
        val options = createOrEditViewModel.countries
        val optionPicker =
            OptionsPickerBuilder(appContext, OnOptionsSelectListener { id, _, _, _ ->
                val country = options[id]
                val selectedOption =
                    ChartOptionValue(country.name, country.code, country.name)
                // When a new board's country actually changes, the city row is cleared, which
                // assumes it sits right after the country row at i + 1 and has field city; for a
                // saved board it is left as is. The country value itself is always written locally
                // and never sent through updateChartOption.
                if (createOrEditViewModel.isAdd && optionKey.value_api != selectedOption.value_api) {
                    val cityKey = adapter.getItem(i + 1)
                    if (cityKey is ChartOption && cityKey.field == "city") {
                        cityKey.setValue(null as ChartOptionValue?)
                        adapter.doNotifyItemChanged(i + 1)
                    }
                }
                optionKey.setValue(selectedOption)
                adapter.doNotifyItemChanged(i)
            }).apply {
                p(getString(R.string.choose_option_country_title))
                h(ContextCompat.getColor(appContext, R.color.text_base))
                o(ContextCompat.getColor(appContext, R.color.text_body))
                n(ContextCompat.getColor(appContext, R.color.skin_background))
                e(ContextCompat.getColor(appContext, R.color.skin_background))
                l(ContextCompat.getColor(appContext, R.color.skin_background))
                d(ContextCompat.getColor(appContext, R.color.text_body))
                g(18)
            }.a<Country>()
        optionPicker.A(options)
        // Defaults to the first country when no code equals the current value_api; with several
        // matches the last one wins.
        var p0 = 0
        options.forEachIndexed { index, option ->
            if (option.code == optionKey.value_api) {
                p0 = index
            }
        }
        optionPicker.D(p0)
        optionPicker.v()
    }

    /**
     * path is the country code, used both to fetch and to save that country's flat area list.
     */
    private fun showForeignAreaPicker(path: String, parent: ChartEdit, optionKey: ChartOption, i: Int) {
        createOrEditViewModel.getForeignRegion(path, Observer({
            hideLoading()
            false
        }, {
            showProgress(null, false)
        }, { list ->
            hideLoading()
            createOrEditViewModel.saveForeignRegion(path, list)
            buildForeignRegionPicker(list, parent, optionKey, i)
        }))
    }

    private fun buildForeignRegionPicker(
        options: List<Town>?,
        parent: ChartEdit,
        optionKey: ChartOption,
        i: Int
    ) {
        if (options == null) {
            return
        }
        val optionPicker =
            OptionsPickerBuilder(appContext, OnOptionsSelectListener { id, _, _, _ ->
                val town = options[id]
                val selectedOption =
                    ChartOptionValue(town.pickerViewText, town.coordinate, town.pickerViewText)
                // Same apply-or-update rule as the other area picker.
                if (createOrEditViewModel.isAdd || optionKey.value == selectedOption.value) {
                    optionKey.setValue(selectedOption)
                    adapter.doNotifyItemChanged(i)
                } else {
                    updateChartOption(parent, optionKey, selectedOption)
                }
            }).apply {
                p(getString(R.string.choose_option_area_title))
                h(ContextCompat.getColor(appContext, R.color.text_base))
                o(ContextCompat.getColor(appContext, R.color.text_body))
                n(ContextCompat.getColor(appContext, R.color.skin_background))
                e(ContextCompat.getColor(appContext, R.color.skin_background))
                l(ContextCompat.getColor(appContext, R.color.skin_background))
                d(ContextCompat.getColor(appContext, R.color.text_body))
                g(18)
            }.a<Town>()
        optionPicker.A(options)
        // Unlike the country picker, -1 means no initial index is passed when no town's coordinate
        // equals the current value_api.
        var p0 = -1
        options.forEachIndexed { index, town ->
            if (town.coordinate == optionKey.value_api) {
                p0 = index
            }
        }
        if (p0 != -1) {
            optionPicker.D(p0)
        }
        optionPicker.v()
    }


    /**
     * Confirmation step for deleting a saved chart: the delete action closes the dialog before the
     * request starts, and cancel only closes it.
     */
    private fun showChartActionDialog(
        item: ChartEdit,
        position: Int
    ) {
        QMUIDialog.MessageDialogBuilder(context).apply {
            setMessage(R.string.tips_delete_chart)
            addAction(0, R.string.CANCEL, 0) { dialog, _ ->
                dialog.dismiss()
            }
            addAction(0, R.string.delete, 0) { dialog, _ ->
                dialog.dismiss()
                deleteChart(item, position)
            }
        }.create().show()
    }

    /**
     * The edit field is looked up on the created dialog before show, so the current header name
     * can be filled in first. The 10-character filter is installed after setText, so an existing
     * longer name stays whole, and the cursor goes to its end, capped at 10, which is still inside
     * the text.
     */
    private fun showEditNameDialog() {
        val dialog = QMUIDialog.EditTextDialogBuilder(context).apply {
            setTitle(R.string.title_edit_board_name)
            setPlaceholder(R.string.tips_enter_board_name)
            // plain text input
            setInputType(1)
            addAction(R.string.CANCEL) { dialog, _ ->
                QMUIKeyboardHelper.hideKeyboard(dialog.findViewById<EditText>(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input))
                dialog.dismiss()
            }
            // OK hides the keyboard for the dialog's field and for the fragment, then hands the
            // text to setName, which decides whether to keep it locally or send it.
            addAction(R.string.OK) { dialog, _ ->
                val editText: EditText? = dialog.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input)
                QMUIKeyboardHelper.hideKeyboard(editText)
                setName(editText?.text.toString())
                hideKeyboard()
                dialog.dismiss()
            }
            setCanceledOnTouchOutside(false)
        }.create()

        val editText: EditText? = dialog.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input)
        val name = adapter.header.name
        editText?.setText(name)
        editText?.filters = arrayOf(InputFilter.LengthFilter(10))
        editText?.setSelection(if (name.length <= 10) name.length else 10)
        dialog.show()
    }

    /**
     * Same flow as the name dialog with a 20-character limit, except that OK hides only the dialog
     * field's keyboard.
     */
    private fun showEditRemarkDialog() {
        val dialog = QMUIDialog.EditTextDialogBuilder(context).apply {
            setTitle(R.string.title_edit_board_remark)
            setPlaceholder(R.string.tips_enter_board_remark)
            // plain text input
            setInputType(1)
            addAction(R.string.CANCEL) { dialog, _ ->
                QMUIKeyboardHelper.hideKeyboard(dialog.findViewById<EditText>(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input))
                dialog.dismiss()
            }
            addAction(R.string.OK) { dialog, _ ->
                val editText: EditText? = dialog.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input)
                QMUIKeyboardHelper.hideKeyboard(editText)
                setRemark(editText?.text.toString())
                dialog.dismiss()
            }
            setCanceledOnTouchOutside(false)
        }.create()

        val editText: EditText? = dialog.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input)
        val remark = adapter.header.remark
        editText?.setText(remark)
        editText?.filters = arrayOf(InputFilter.LengthFilter(20))
        editText?.setSelection(if (remark.length <= 20) remark.length else 20)
        dialog.show()
    }


    /**
     * A new board keeps the name only in the adapter header until addUserBoard runs. For a saved
     * board an unchanged name is skipped; otherwise it is sent, and only after success is the view
     * model's cached name replaced, so later comparisons and loadData use the saved value. A
     * board-list refresh is posted after that.
     */
    private fun setName(newName: String) {
        if (createOrEditViewModel.isAdd) {
            adapter.setHeaderName(newName)
            return
        }
        if (createOrEditViewModel.name == newName) {
            return
        }
        createOrEditViewModel.updateName(newName, Observer({
            hideLoading()
            false
        }, {
            showLoading()
        }, {
            hideLoading()
            createOrEditViewModel.name = newName
            adapter.setHeaderName(newName)
            val boardList = EventRefreshBoardList()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshBoardList::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] as MutableLiveData<Any?>?)?.postValue(boardList)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = boardList
                LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] = data
            }
        }))
    }


    /**
     * Mirrors setName for the remark: local only for a new board, skipped when unchanged, cached
     * and refreshed only after the server accepts it.
     */
    private fun setRemark(newRemark: String) {
        if (createOrEditViewModel.isAdd) {
            adapter.setHeaderRemark(newRemark)
            return
        }
        if (createOrEditViewModel.remark == newRemark) {
            return
        }
        createOrEditViewModel.updateRemark(newRemark, Observer({
            hideLoading()
            false
        }, {
            showLoading()
        }, {
            hideLoading()
            createOrEditViewModel.remark = newRemark
            adapter.setHeaderRemark(newRemark)
            val boardList = EventRefreshBoardList()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshBoardList::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] as MutableLiveData<Any?>?)?.postValue(boardList)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = boardList
                LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] = data
            }
        }))
    }

    /**
     * Sends a changed option of a saved board's chart; on success the whole chart list is reloaded
     * through loadData rather than the row being patched, which is how the new value appears.
     */
    private fun updateChartOption(edit: ChartEdit, key: ChartOption, value: ChartOptionValue) {
        createOrEditViewModel.updateChartOption(edit, key, value, Observer({
            hideLoading()
            false
        }, {
            showLoading()
        }, {
            hideLoading()
            loadData()
        }))
    }


}

/*
 * Lets the user pick a chart for a custom board and hands the choice back.
 * SelectChartViewModel.getUserChartList supplies the list. SelectChartAdapter shows it in a
 * two-column grid and keeps the selected chart. On confirm, a fragment with no BOARD_ID argument
 * maps the chart to a ChartEdit and publishes it through LiveDataRegistry. With a board id it
 * saves the chart with addBoardChart, then publishes a refresh event before returning.
 */
package com.alvatec.farmuser.ui.fragment.board

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ChartCategory
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartList
import com.alvatec.farmuser.data.EventRefreshBoard
import com.alvatec.farmuser.data.EventRefreshEditBoard
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.board.SelectChartViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.SelectChartAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.viewModel

/*
* 选择图表 (自定义看板)
* */
class NBISelectChartFragment : NBIBaseFragment() {

    @BindView(R.id.btnConfirm)
    lateinit var mBtnConfirm: QMUIAlphaButton

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.tvChooseNum)
    lateinit var mTvChooseNum: AppCompatTextView

    private val viewModel by viewModel<SelectChartViewModel>()

    /**
     * The adapter is built when the fragment is constructed, but its callbacks read mTvChooseNum
     * only when they fire, which is after the views are bound.
     */
    private val selectChartAdapter = SelectChartAdapter().apply {
        setOnItemClickCallback { view, position ->
            val data = getItem(position)
            when (data) {
                is ChartCategory -> {
                    // expandable categories are collapsed on click, the others expanded
                    if (data.expandable) collapse(position) else expand(position)
                }
                is ChartList -> {
                    // Only the chart item toggles a chart; taps elsewhere do nothing.
                    if (view.id == R.id.chart_item) {
                        toggleChart(data)
                    }
                }
            }
        }
        setChangeListener {
            // A null selection sets the text to null, which a TextView shows as empty.
            mTvChooseNum.text = it?.name
        }
    }


    private fun onBackClicked(view: View) {
        popBackStack()
    }

    private fun onConfirmClicked(view: View) {
        val data = selectChartAdapter.selectedChart
        if (data == null) {
            showToast(getString(R.string.board_tips_please_select_chart))
            return
        }
        // boardId is 0 when no BOARD_ID argument was passed (see initView). In that case nothing
        // is saved here, and the chart goes back to the previous screen as a ChartEdit.
        if (viewModel.boardId == 0) {
            popBackStack()
            val edit = selectChartAdapter.selectedChart?.map()
            val liveDataMap = LiveDataRegistry.liveDataMap
            // The registry keeps one LiveData per event class. An existing one gets postValue,
            // which delivers later on the main thread. A new one is given its value at once, so an
            // observer that attaches later still receives it.
            if (liveDataMap.containsKey(ChartEdit::class.java)) {
                (liveDataMap[ChartEdit::class.java] as MutableLiveData<ChartEdit?>?)?.postValue(edit)
            } else {
                val liveData = MutableLiveData<ChartEdit?>()
                liveData.value = edit
                liveDataMap[ChartEdit::class.java] = liveData
            }
            return
        }
        // The loading callback starts a progress display, and both fail and success call
        // showLoading before doing anything else.
        viewModel.addBoardChart(data, Observer(
            fail = {
                showLoading()
                false
            },
            loading = {
                showDefaultProgress()
            },
            success = {
                showLoading()
                if (viewModel.boardName.isEmpty()) {
                    val event = EventRefreshEditBoard()
                    val liveDataMap = LiveDataRegistry.liveDataMap
                    if (liveDataMap.containsKey(EventRefreshEditBoard::class.java)) {
                        (liveDataMap[EventRefreshEditBoard::class.java] as MutableLiveData<EventRefreshEditBoard>?)?.postValue(event)
                    } else {
                        val liveData = MutableLiveData<EventRefreshEditBoard>()
                        liveData.value = event
                        liveDataMap[EventRefreshEditBoard::class.java] = liveData
                    }
                } else {
                    val event = EventRefreshBoard(viewModel.boardName)
                    val liveDataMap = LiveDataRegistry.liveDataMap
                    if (liveDataMap.containsKey(EventRefreshBoard::class.java)) {
                        (liveDataMap[EventRefreshBoard::class.java] as MutableLiveData<EventRefreshBoard>?)?.postValue(event)
                    } else {
                        val liveData = MutableLiveData<EventRefreshBoard>()
                        liveData.value = event
                        liveDataMap[EventRefreshBoard::class.java] = liveData
                    }
                }
                popBackStack()
            }
        ))
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        return LayoutInflater.from(appContext).inflate(R.layout.activity_select_chart, null).also {
            // ButterKnife fills the @BindView fields here; they are lateinit, so reading them
            // before this throws.
            ButterKnife.bind(this, it)
        }
    }

    override fun initView() {
        // Missing arguments fall back to 0 and an empty name. A 0 id sends confirm down the
        // ChartEdit path, and an empty name picks EventRefreshEditBoard after a save.
        viewModel.boardId = arguments?.getInt("BOARD_ID", 0) ?: 0
        viewModel.boardName = arguments?.getString("BOARD_NAME", "") ?: ""
        mTopBar.setTitle(R.string.select_chart)
        mTopBar.addLeftTextButton(R.string.crete, R.id.btn_text).setOnClickListener(::onBackClicked)

        // Change animations are off, so items rebound through change notifications redraw in place
        // without a cross-fade.
        mRecyclerView.run {
            layoutManager = GridLayoutManager(appContext, 2)
            adapter = selectChartAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        mBtnConfirm.setOnClickListener(::onConfirmClicked)
    }

    override fun onArgumentsReceived(arguments: Bundle?) {

    }

    override fun loadData() {
        // Every loaded item is marked expandable before setList, so the first tap on a category
        // calls collapse rather than expand.
        viewModel.getUserChartList(Observer(
            fail = {
                showLoading()
                false
            },
            loading = {
                showProgress(null, false)
            },
            success = {
                showLoading()
                it?.forEach { data ->
                    data.expandable = true
                }
                selectChartAdapter.setList(it)
            }
        ))
    }
}

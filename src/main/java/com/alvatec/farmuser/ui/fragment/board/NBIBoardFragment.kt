/*
 * Shows a board's charts in a swipe-refreshable list and sends taps either to a chart selection
 * page or to a chart detail page. initView copies the board id and name from the fragment
 * arguments into the view model, sets up the recycler view and the refresh listener, and handles
 * item clicks. loadData runs on a swipe and through refresh(). It asks the view model for the
 * chart list and hands a successful result to the adapter. A tapped chart is published through
 * LiveDataRegistry under the EventChart class key so the detail page can pick it up.
 */
package com.alvatec.farmuser.ui.fragment.board

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.EventChart
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.board.BoardDataViewModel
import com.alvatec.farmuser.databinding.FragmentMissionListWithoutTopBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.ChartAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeBoardFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIBoardFragment : NBIBaseFragment(), MvpView, NBIHomeBoardFragment.Refreshable {

    private val viewModel: BoardDataViewModel by viewModel()
    private val adapter = ChartAdapter()

    var binding by autoCleared<FragmentMissionListWithoutTopBinding>()

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // Inflation uses a null parent with attachToRoot false, which is why the InflateParams
        // lint warning is suppressed. The binding is auto-cleared, so use it only while the view
        // exists.
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_mission_list_without_top, null, false)
        return binding.root
    }

    override fun refresh() {
        loadData()
    }

    override fun initView() {
        // When arguments are missing, the id falls back to 0 and the name to an empty string
        // instead of failing.
        viewModel.boardId = arguments?.getInt("BOARD_ID", 0) ?: 0
        viewModel.boardName = arguments?.getString("BOARD_NAME", "") ?: ""

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setPadding(0, 0, 0, 0)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener { loadData() }

        adapter.model = viewModel
        adapter.m0(R.layout.item_new)
        adapter.setOnItemClickListener { view, position ->
            if (view.id == R.id.add) {
                val fragment = NBISelectChartFragment()
                fragment.arguments = bundleOf("BOARD_ID" to viewModel.boardId,
                    "BOARD_NAME" to viewModel.boardName)
                startFragment(fragment)
                return@setOnItemClickListener
            }

            // This is a nullable cast. A null result skips all handling for this tap.
            val chart = adapter.Y(position) as ChartEdit?
            chart?.let {chartEdit ->
                when (view.id) {
                    R.id.chartContent -> {
                        val fragment = NBIChartDetailFragment()
                        // The board id is passed here under the BOARD_CHART_ID key, together with
                        // the list position.
                        fragment.arguments = bundleOf("BOARD_CHART_ID" to viewModel.boardId,
                            "BOARD_NAME" to viewModel.boardName,
                            "POSITION" to position)
                        startFragment(fragment)

                        // Hand the tapped chart to the detail page through the shared live data registry
                        val params = adapter.getCachedParams(position)
                        val eventChart = EventChart(params, chartEdit)
                        // If an EventChart live data already exists, postValue delivers the chart
                        // asynchronously to the main thread. Otherwise a new one is created with
                        // its value set synchronously before it is stored.
                        if(LiveDataRegistry.liveDataMap.containsKey(EventChart::class.java)){
                            (LiveDataRegistry.liveDataMap[EventChart::class.java] as MutableLiveData<EventChart>?)?.postValue(eventChart)
                        }else{
                            val mutableLiveData : MutableLiveData<EventChart> = MutableLiveData()
                            mutableLiveData.value = eventChart
                            // The cast is needed because the registry map holds
                            // MutableLiveData<Any>.
                            LiveDataRegistry.liveDataMap[EventChart::class.java] = mutableLiveData as MutableLiveData<Any>
                        }
                    }
                }
            }
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
    }

    override fun getRefreshLayout(): SwipeRefreshLayout? {
        return binding.refreshLayout
    }

    /**
     * Both the swipe listener and refresh() call this, so every reload requests the whole chart
     * list again.
     */
    override fun loadData() {
        viewModel.getBoardChartList(Observer(fail = {
            showLoading()
            false
        },
        loading = {
            showDefaultProgress()
        },success = {
            showLoading()
            adapter.l0(it)
        }))
    }
}

/*
 * Lists greenhouses by zone, with a search box that filters the adapter on each keystroke.
 * loadData fetches the zones into the adapter and reapplies the current search text, so a reload
 * keeps the filter. Tapping a greenhouse posts EventFarmList with the houses and the tapped index,
 * then opens the detail screen, which reads the greenhouse from that event.
 */
package com.alvatec.farmuser.ui.fragment.farm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventFarmList
import com.alvatec.farmuser.data.EventRefreshMonitor
import com.alvatec.farmuser.data.GreenHouseItem
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.farm.FarmListViewModel
import com.alvatec.farmuser.ui.adapter.GreenHouseAdapter3
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 农场管理：按区域列出地块，可搜索；点击进入地块详情
 */
class NBIManageFarmListFragment : NBIBaseFragment() {

    private val viewModel: FarmListViewModel by viewModel()
    private lateinit var topBar: QMUITopBar
    private lateinit var searchInput: EditText
    private lateinit var refreshLayout: SwipeRefreshLayout

    private val adapter = GreenHouseAdapter3().apply {
        // Taps on rows that are not a GreenHouseItem return before anything happens.
        setOnItemClickCallback { _, position ->
            val item = getItem(position) as? GreenHouseItem ?: return@setOnItemClickCallback
            hideKeyboard()
            // The detail reads the greenhouse from this event.
            val houses = data.filterIsInstance<GreenHouseItem>().toMutableList()
            // The index is taken in the filtered list, not the adapter. With one non-house row at
            // position 0, the house at adapter position 1 is sent as index 0, which is the index
            // the detail screen's getOrNull reads.
            postRegistry(EventFarmList(houses, houses.indexOf(item)))
            startFragment(NBIManageFarmDetailFragment())
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_search_list, null)
        topBar = root.findViewById(R.id.topBar)
        searchInput = root.findViewById(R.id.searchInput)
        refreshLayout = root.findViewById(R.id.refreshLayout)
        root.findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        return root
    }

    override fun initView() {
        topBar.setTitle(R.string.maintain)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        // The add button is shown only to users holding AUTH_MONITOR_CREATE_PLOT.
        if (Cache.hasAuth(Auth.AUTH_MONITOR_CREATE_PLOT)) {
            topBar.addRightImageButton(R.mipmap.ic_homepage_add, R.id.header_search).setOnClickListener {
                hideKeyboard()
                startFragment(NBICreateGreenhouseFragment())
            }
        }
        refreshLayout.setOnRefreshListener { loadData() }
        // A null editable filters with an empty key.
        searchInput.doAfterTextChanged { adapter.filterByKey(it?.toString().orEmpty()) }
        // Creating, editing or deleting a greenhouse posts this.
        observeRegistry(this, EventRefreshMonitor::class.java) { loadData() }
    }

    override fun loadData() {
        viewModel.getZoneList(Observer({
            refreshLayout.isRefreshing = false
            false
        }, {
            refreshLayout.isRefreshing = true
        }) {
            refreshLayout.isRefreshing = false
            adapter.setItems(it)
            // Reapplied after setItems, so a reload keeps what the user has typed.
            adapter.filterByKey(searchInput.text.toString())
        })
    }
}

/*
 * Shows the region list with one region selected, reusing the search list layout with its search
 * box hidden. The adapter reports selection changes into selected, loadData resets selected to the
 * region the server marks checked, and confirm posts it to the registry. A top bar button opens
 * the shared edit screen, and EventRefreshListRegion reloads the list.
 */
package com.alvatec.farmuser.ui.fragment.farm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventRefreshListRegion
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.RegionItem
import com.alvatec.farmuser.data.viewmodel.farm.SelectRegionViewModel
import com.alvatec.farmuser.ui.adapter.RegionSelectAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 选择区域（REGION_ID为当前区域）；确定后把所选RegionItem交给打开它的界面
 */
class NBISelectRegionFragment : NBIBaseFragment() {

    private val viewModel: SelectRegionViewModel by viewModel()
    private lateinit var topBar: QMUITopBar
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * While this is null, confirm posts nothing and only goes back.
     */
    private var selected: RegionItem? = null

    private val adapter = RegionSelectAdapter().apply {
        setSelectionListener { selected = it }
        setOnItemClickCallback { _, position -> selectItem(getItem(position) as? RegionItem ?: return@setOnItemClickCallback) }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_search_list, null)
        topBar = root.findViewById(R.id.topBar)
        refreshLayout = root.findViewById(R.id.refreshLayout)
        // There is no filtering on this screen, so the search box is hidden.
        root.findViewById<View>(R.id.searchInput).visibility = View.GONE
        root.findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        return root
    }

    override fun initView() {
        // A missing REGION_ID leaves 0.
        viewModel.selectedId = arguments?.getInt("REGION_ID", 0) ?: 0
        topBar.setTitle(R.string.text_region)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        topBar.addRightTextButton(R.string.confirm, R.id.confirm).setOnClickListener {
            selected?.let { postRegistry(it) }
            popBackStack()
        }
        topBar.addRightImageButton(R.mipmap.ic_homepage_add, R.id.header_search).setOnClickListener {
            startFragment(NBICommonEditFragment().apply { arguments = bundleOf("COMMON_EDIT_TYPE" to 7) })
        }
        refreshLayout.setOnRefreshListener { loadData() }
        // Reloads whenever EventRefreshListRegion reaches the registry, so the list picks up
        // changes made on other screens.
        observeRegistry(this, EventRefreshListRegion::class.java) { loadData() }
    }

    override fun loadData() {
        viewModel.getRegionList(Observer({
            refreshLayout.isRefreshing = false
            false
        }, {
            refreshLayout.isRefreshing = true
        }) { list ->
            refreshLayout.isRefreshing = false
            // A null list, or one with no checked region, clears the selection and replaces any
            // earlier pick.
            selected = list?.find { it.checked }
            // The selection is handed over before the items, through the silent setter.
            adapter.setSelectedSilently(selected)
            adapter.setItems(list)
        })
    }
}

/*
 * Lists the varieties of one crop with a name filter and keeps the chosen variety in selected.
 * cropId and selectedId come from the arguments. loadData seeds selected from the checked variety,
 * passes it to the adapter before the list, and reapplies the filter. Confirm posts selected when
 * there is one. The add button opens the shared edit screen with cropId, and EventRefreshVariety
 * reloads the list.
 */
package com.alvatec.farmuser.ui.fragment.farm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventRefreshVariety
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Variety
import com.alvatec.farmuser.data.viewmodel.farm.SelectVarietyViewModel
import com.alvatec.farmuser.ui.adapter.VarietyAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 选择品种（CROP_ID作物下，VARIETY_ID为当前品种），可添加品种；确定后把所选Variety交给打开它的界面
 */
class NBISelectVarietyFragment : NBIBaseFragment() {

    private val viewModel: SelectVarietyViewModel by viewModel()
    private lateinit var topBar: QMUITopBar
    private lateinit var searchInput: EditText
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * While this is null, confirm posts nothing.
     */
    private var selected: Variety? = null

    private val adapter = VarietyAdapter().apply {
        setOnSelectListener { selected = it }
        // Taps on rows that are not a Variety are ignored; the adapter's toggleSelection handles
        // the rest.
        setOnItemClickCallback { _, position -> toggleSelection(getItem(position) as? Variety ?: return@setOnItemClickCallback) }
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
        // Both ids default to 0 when the arguments or their keys are missing.
        viewModel.cropId = arguments?.getInt("CROP_ID", 0) ?: 0
        viewModel.selectedId = arguments?.getInt("VARIETY_ID", 0) ?: 0
        topBar.setTitle(R.string.variety)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        topBar.addRightTextButton(R.string.confirm, R.id.confirm).setOnClickListener {
            hideKeyboard()
            selected?.let { postRegistry(it) }
            popBackStack()
        }
        // The crop id from CROP_ID is passed on to the edit screen.
        topBar.addRightImageButton(R.mipmap.ic_homepage_add, R.id.header_search).setOnClickListener {
            startFragment(NBICommonEditFragment().apply {
                arguments = bundleOf("COMMON_EDIT_TYPE" to 6, "COMMON_EDIT_DEFAULT_OTHER_ID" to viewModel.cropId)
            })
        }
        searchInput.doAfterTextChanged { adapter.filterByName(it?.toString()) }
        refreshLayout.setOnRefreshListener { loadData() }
        observeRegistry(this, EventRefreshVariety::class.java) { loadData() }
    }

    override fun loadData() {
        viewModel.getAllVariety(Observer({
            refreshLayout.isRefreshing = false
            false
        }, {
            refreshLayout.isRefreshing = true
        }) { list ->
            refreshLayout.isRefreshing = false
            // A null list, or one with no checked variety, clears the selection and replaces any
            // pick made before the reload.
            selected = list?.find { it.checked }
            adapter.setSelected(selected)
            adapter.setVarieties(list)
            // Keeps the typed filter across reloads.
            adapter.filterByName(searchInput.text.toString())
        })
    }
}

/*
 * Lists all crops with a name filter and keeps the chosen crop in selected, which the adapter
 * updates through its selection listener. loadData seeds selected with the first crop the server
 * marks checked, hands it to the adapter before the list, and reapplies the typed filter. The
 * confirm button posts selected to the registry when there is one, then leaves the screen.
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
import com.alvatec.farmuser.data.CropItem
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.farm.SelectCropViewModel
import com.alvatec.farmuser.ui.adapter.CropAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 选择作物（CROP_ID为当前作物）；确定后把所选CropItem交给打开它的界面
 */
class NBISelectCropFragment : NBIBaseFragment() {

    private val viewModel: SelectCropViewModel by viewModel()
    private lateinit var topBar: QMUITopBar
    private lateinit var searchInput: EditText
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Stays null until a crop is marked checked or picked; while it is null, confirm posts
     * nothing.
     */
    private var selected: CropItem? = null

    private val adapter = CropAdapter().apply {
        setOnSelectedListener { selected = it }
        // Taps on rows that are not a CropItem are ignored.
        setOnItemClickCallback { _, position -> selectCrop(getItem(position) as? CropItem ?: return@setOnItemClickCallback) }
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
        // A missing CROP_ID leaves 0.
        viewModel.selectedId = arguments?.getInt("CROP_ID", 0) ?: 0
        topBar.setTitle(R.string.farm_crop)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        topBar.addRightTextButton(R.string.confirm, R.id.confirm).setOnClickListener {
            hideKeyboard()
            // The screen closes even when nothing is selected.
            selected?.let { postRegistry(it) }
            popBackStack()
        }
        searchInput.doAfterTextChanged { adapter.filterByName(it?.toString()) }
        refreshLayout.setOnRefreshListener { loadData() }
    }

    override fun loadData() {
        viewModel.getAllCrop(Observer({
            refreshLayout.isRefreshing = false
            false
        }, {
            refreshLayout.isRefreshing = true
        }) { list ->
            refreshLayout.isRefreshing = false
            // A null list, or one with no checked crop, clears the selection. A pick made before
            // the reload is replaced.
            selected = list?.find { it.checked }
            adapter.setSelectedCrop(selected)
            adapter.setCrops(list)
            // Reapplies the typed filter to the new list.
            adapter.filterByName(searchInput.text.toString())
        })
    }
}

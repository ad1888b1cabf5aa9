/*
 * Shows one greenhouse and its report list in a two-column grid, taking the greenhouse from the
 * EventFarmList posted by the list screen. Clicks are routed by view id to four actions: new
 * planting, add pictures, edit greenhouse and new report. Any other click on a Report row opens
 * that report for editing. Before leaving the screen, each of these actions either passes the
 * greenhouse id as GREEN_HOUSE_ID or posts the needed object to the registry. Registry events for
 * reports and for greenhouse changes reload the page.
 */
package com.alvatec.farmuser.ui.fragment.farm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventEditFarm
import com.alvatec.farmuser.data.EventFarmList
import com.alvatec.farmuser.data.EventRefreshListReport
import com.alvatec.farmuser.data.EventRefreshMonitor
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Report
import com.alvatec.farmuser.data.getPath
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.farm.FarmDetailViewModel
import com.alvatec.farmuser.databinding.FragmentFarmDetailBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.FarmDetailAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 地块详情：图片、面积与检测报告；可编辑地块、添加图片、添加种植与检测报告
 */
class NBIManageFarmDetailFragment : NBIBaseFragment() {

    var binding: FragmentFarmDetailBinding by autoCleared()
    private val viewModel: FarmDetailViewModel by viewModel()

    private val adapter = FarmDetailAdapter().apply {
        // Opens the full-screen viewer at the tapped picture within the given URL list.
        imageClickListener = { urls, position -> ImageViewActivity.launch(requireContext(), urls.toTypedArray(), position) }
        setOnItemClickCallback { view, position -> onItemClick(view, position) }
    }

    // Pictures picked from the gallery are uploaded and added to the greenhouse
    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val paths = uris.mapNotNull { requireActivity().getPath(it) }
        // Uris that getPath cannot resolve are dropped. Nothing is uploaded when none remain,
        // which includes a cancelled pick.
        if (paths.isNotEmpty()) addImages(paths)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_farm_detail, null, false)
        return binding.root
    }

    override fun initView() {
        binding.topBar.setTitle(R.string.farm_manager_detail)
        binding.topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        // Pull to refresh reloads both the greenhouse info and the reports.
        binding.refreshLayout.setOnRefreshListener { loadData() }
        observeRegistry(this, EventFarmList::class.java) {
            // getOrNull leaves item null when the position is outside the list, such as the -1 an
            // indexOf miss gives. onItemClick then ignores every click.
            viewModel.item = it.list.getOrNull(it.position)
            adapter.setGreenHouse(viewModel.item)
        }
        // Only the report list is reloaded after a report is saved or deleted.
        observeRegistry(this, EventRefreshListReport::class.java) { loadReports() }
        observeRegistry(this, EventRefreshMonitor::class.java) { loadData() }
    }

    override fun loadData() {
        // The info request has no start callback and no indicator handling, so the refresh
        // indicator is left to loadReports.
        viewModel.getGreenhouseBaseInfo(Observer({ false }, null) { adapter.setGreenHouse(it) })
        loadReports()
    }

    private fun loadReports() {
        viewModel.getReportList(Observer({
            binding.refreshLayout.isRefreshing = false
            false
        }, {
            binding.refreshLayout.isRefreshing = true
        }) {
            binding.refreshLayout.isRefreshing = false
            adapter.setList(it)
        })
    }

    private fun onItemClick(view: View, position: Int) {
        // Without a greenhouse there is no id to pass on, so every click is dropped.
        val item = viewModel.item ?: return
        when (view.id) {
            // A new planting on this greenhouse
            R.id.farm_detail_create -> startFragment(NBICreateOrEditChildHouseFragment().apply {
                arguments = bundleOf("GREEN_HOUSE_ID" to item.id)
            })
            R.id.farm_detail_add_image -> pickImages.launch("image/*")
            R.id.farm_detail_edit -> {
                // The greenhouse is posted before the edit screen is started.
                postRegistry(EventEditFarm(item))
                startFragment(NBICreateGreenhouseFragment())
            }
            // No Report is posted here, so the report screen opens blank.
            R.id.farm_detail_record_add -> startFragment(NBICreateOrEditReportFragment().apply {
                arguments = bundleOf("GREEN_HOUSE_ID" to item.id)
            })
            else -> {
                // Any other view id is treated as a row click, and rows that are not a Report are
                // ignored.
                val report = adapter.getItem(position) as? Report ?: return
                // The posted Report is what puts NBICreateOrEditReportFragment into edit mode.
                postRegistry(report)
                startFragment(NBICreateOrEditReportFragment().apply {
                    arguments = bundleOf("GREEN_HOUSE_ID" to item.id)
                })
            }
        }
    }

    private fun addImages(paths: List<String>) {
        viewModel.addImages(paths, Observer({
            showLoading()
            false
        }, {
            showLoading(null, false)
        }) {
            showLoading()
            toast(R.string.add_success)
            // A full reload, so both the info and the report list are fetched again.
            loadData()
        })
    }
}

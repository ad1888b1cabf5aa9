/*
 * Lists the user's farms and logs into the one tapped, then replaces the host activity with
 * NBIMainActivity. A back button is added only in switch mode, and tapping the farm already in use
 * just goes back. The list reloads on pull and whenever a SimpleFarm is posted to the registry.
 */
package com.alvatec.farmuser.ui.fragment.farm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Farm
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SimpleFarm
import com.alvatec.farmuser.data.viewmodel.farm.FarmViewModel
import com.alvatec.farmuser.databinding.FragmentSelectFarmBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 选择农场。switchFarm为false时是没有当前农场的首页（不可返回），为true时从首页切换农场。
 * After logging into a farm the main activity starts again, so every screen loads the new farm.
 */
class NBISelectFarmFragment(private val switchFarm: Boolean = false) : NBIBaseFragment() {

    var binding: FragmentSelectFarmBinding by autoCleared()
    private val viewModel: FarmViewModel by viewModel()

    private val adapter = MultiSpanAdapter().apply {
        // Taps on rows that are not a Farm are ignored.
        setOnItemClickCallback { _, position ->
            val farm = getItem(position) as? Farm ?: return@setOnItemClickCallback
            onFarmClick(farm)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_select_farm, null, false)
        return binding.root
    }

    override fun initView() {
        binding.topBar.setTitle(R.string.farm_select_title)
        if (switchFarm) {
            binding.topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        }
        binding.topBar.addRightImageButton(R.mipmap.ic_homepage_add, R.id.header_search).setOnClickListener {
            startFragment(NBICreateFarmFragment())
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { loadData() }
        // A farm created in NBICreateFarmFragment is listed on return.
        observeRegistry(this, SimpleFarm::class.java) { loadData() }
    }

    override fun loadData() {
        viewModel.getFarms(Observer({
            binding.refreshLayout.isRefreshing = false
            false
        }, {
            binding.refreshLayout.isRefreshing = true
        }) {
            binding.refreshLayout.isRefreshing = false
            adapter.setList(it)
        })
    }

    private fun onFarmClick(farm: Farm) {
        // Only in switch mode does picking the farm of the cached user return without logging in.
        // On the first-run screen every tap logs in.
        if (switchFarm && farm.id == Cache.getUser()?.farm_id) {
            popBackStack()
            return
        }
        // The loading calls pair as on the other screens, and the success callback does not read
        // the login result.
        viewModel.loginFarm(farm, Observer({
            showLoading()
            false
        }, {
            showLoading(null, false)
        }) {
            showLoading()
            // The host activity is finished, and KEY_need_open_login is passed as false to the new
            // main activity.
            startActivityAndFinishHost(NBIMainActivity::class.java, bundleOf("KEY_need_open_login" to false))
        })
    }
}

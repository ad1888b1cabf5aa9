/*
 * Creates a farm through a data-bound form whose values live in FarmViewModel. Three taps drive
 * it: one picks a country, one picks a region within that country, and one submits. Region picking
 * branches on the chosen country and chains menu dialogs. A successful create posts a SimpleFarm
 * to the registry and leaves the page.
 */
package com.alvatec.farmuser.ui.fragment.farm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SimpleFarm
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.farm.FarmViewModel
import com.alvatec.farmuser.databinding.FragmentCreateFarmBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 创建农场：名称、国家与地区
 */
class NBICreateFarmFragment : NBIBaseFragment() {

    var binding: FragmentCreateFarmBinding by autoCleared()
    private val viewModel: FarmViewModel by viewModel()

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with no parent and not attached, which is why InflateParams is suppressed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_create_farm, null, false)
        return binding.root
    }

    override fun initView() {
        binding.topBar.setTitle(R.string.farm_create_title)
        binding.topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { popBackStack() }
        binding.setFarmViewModel(viewModel)
        // Lets LiveData used in the layout update the views, and uses the view's lifecycle so
        // updates stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setTapPlant(Tap { pickCountry() })
        binding.setTapFarm(Tap { pickTown() })
        binding.setTapHarvest(Tap { submit() })
    }

    override fun loadData() {
    }

    private fun pickCountry() {
        hideKeyboard()
        // which is an index into viewModel.countries, because the menu is built from that list in
        // the same order.
        QMUIDialog.MenuDialogBuilder(requireContext())
            .addItems(viewModel.countries.map { it.name }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                viewModel.selectCountry(viewModel.countries[which])
            }.show()
    }

    /**
     * China is picked province, city, county in turn; other countries from one list.
     */
    private fun pickTown() {
        hideKeyboard()
        // Without a chosen country no region list is requested; the toast call's Unit result is
        // returned from the function.
        val country = viewModel.selectedCountry ?: return toast(R.string.choose_country_region)
        if (country.code == "cn") {
            // The result may be null, and orEmpty then gives an empty menu.
            viewModel.getChinaRegion(Observer({ false }, null) { result ->
                val provinces = result.orEmpty()
                pick(provinces.map { it.label }) { p ->
                    val province = provinces[p]
                    val cities = province.children.orEmpty()
                    // A province with no cities is saved as is, with null city and county;
                    // return@pick ends the callback there.
                    if (cities.isEmpty()) return@pick viewModel.selectChinaTown(province, null, null)
                    pick(cities.map { it.label }) { c ->
                        val towns = cities[c].children.orEmpty()
                        // Likewise a city with no counties is saved with a null county.
                        if (towns.isEmpty()) return@pick viewModel.selectChinaTown(province, cities[c], null)
                        pick(towns.map { it.label }) { t -> viewModel.selectChinaTown(province, cities[c], towns[t]) }
                    }
                }
            })
        } else {
            viewModel.getForeignRegion(Observer({ false }, null) { result ->
                val towns = result.orEmpty()
                pick(towns.map { it.label }) { viewModel.selectForeignTown(towns[it]) }
            })
        }
    }

    /**
     * Shows one menu and passes the tapped index to block; null names show as blank rows so
     * indices still match the source list.
     */
    private fun pick(names: List<String?>, block: (Int) -> Unit) {
        QMUIDialog.MenuDialogBuilder(requireContext())
            .addItems(names.map { it.orEmpty() }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                block(which)
            }.show()
    }

    private fun submit() {
        hideKeyboard()
        viewModel.addFarm(Observer({
            showLoading()
            false
        }, {
            showLoading(null, false)
        }) {
            showLoading()
            toast(R.string.create_success)
            // The farm list reloads on this hand-off.
            postRegistry(SimpleFarm(0, viewModel.name.value, false))
            popBackStack()
        })
    }
}

/*
 * Shows a list of greenhouses and lets the user pick one, either as a filter choice or to rebind a
 * device. initView copies the greenhouse and device ids from the arguments into the view model,
 * and the device id decides both the title and what confirm does. loadData fills the adapter and
 * preselects the greenhouse whose id matches. With device id 0, confirm publishes the pick as a
 * FilterGreenHouse through LiveDataRegistry. Otherwise it submits the binding and publishes an
 * EventRefreshListDevice the same way.
 */
package com.alvatec.farmuser.ui.fragment.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.data.EventRefreshListDevice
import com.alvatec.farmuser.data.FilterGreenHouse
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.device.SelectPlotViewModel
import com.alvatec.farmuser.monitor.presenter.PlaceholderPresenter
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.GreenHouseAdapter2
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBISelectPlotFragment : NBIBaseFragment(), MvpView {

    private lateinit var plotPicker: PlaceholderPresenter

    private val viewModel: SelectPlotViewModel by viewModel()

    /**
     * Row clicks go through setSelectedItem, the same call loadData uses for preselection. The
     * item listener stores the item in viewModel.selected, which confirm checks. A null item
     * leaves selected null and the label empty.
     */
    private val adapter: GreenHouseAdapter2 = GreenHouseAdapter2().apply {
        setItemListener {
            viewModel.selected = it
            mTvChooseNum.text = it?.name
        }

        setOnItemClickListener { _, position ->
            setSelectedItem(getItem(position))
        }
    }

    @BindView(R.id.btn_confirm)
    lateinit var mBtnConfirm: com.qmuiteam.qmui.alpha.QMUIAlphaButton

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.topbar)
    lateinit var mTopBar: com.qmuiteam.qmui.widget.QMUITopBar

    @BindView(R.id.tv_choose_num)
    lateinit var mTvChooseNum: androidx.appcompat.widget.AppCompatTextView

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val contentView = LayoutInflater.from(appContext)
            .inflate(R.layout.fragment_select_plot, null)
        ButterKnife.bind(this, contentView)
        return contentView
    }

    override fun initView() {
        // A missing argument and a null bundle both give 0. For the device id, 0 means filter mode
        // rather than rebinding.
        viewModel.greenHouseId = arguments?.getInt("GREEN_HOUSE_ID", 0) ?: 0
        viewModel.deviceId = arguments?.getInt("DEVICE_ID", 0) ?: 0

        plotPicker = PlaceholderPresenter(appContext).apply { attachView(this@NBISelectPlotFragment) }

        // The title uses the same deviceId test as the confirm button, so the label always matches
        // the action taken.
        mTopBar.setTitle(
            if (viewModel.deviceId == 0)
                R.string.label_select_gp
            else
                R.string.label_rebind_device_gp
        )

        mTopBar.addLeftImageButton(R.drawable.ic_nbi_back, R.id.top_bar_left).setOnClickListener {
            popBackStack()
        }
        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.canScrollVertically()

        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter

        mBtnConfirm.setOnClickListener {
            // Confirm has three outcomes: a toast when nothing is picked, publish and close in
            // filter mode, or a server submit when a device id was given.
            if (viewModel.selected == null) {
                showToast(getString(R.string.device_please_input_greenhouse_id))
            } else if (viewModel.deviceId == 0) {
                val selected = viewModel.selected
                // Post to the LiveData registered for this type, or register a new one holding the value
                if (LiveDataRegistry.liveDataMap.containsKey(FilterGreenHouse::class.java)) {
                    (LiveDataRegistry.liveDataMap[FilterGreenHouse::class.java] as MutableLiveData<FilterGreenHouse?>?)
                        ?.postValue(selected)
                } else {
                    // With no LiveData registered yet, the value is set synchronously before
                    // registering. An observer added later then finds it as the current value,
                    // while an existing entry receives it through postValue.
                    val data = MutableLiveData<FilterGreenHouse?>()
                    data.value = selected
                    LiveDataRegistry.liveDataMap[FilterGreenHouse::class.java] = data
                }
                // Closes right after publishing, without waiting for the posted value to be
                // delivered.
                popBackStack()
            } else {
                submitBinding()
            }
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
        bundle?.getString("KEY_monitor_green_id", null)
    }

    override fun loadData() {
        // The third callback receives the greenhouse list. If greenHouseId is nonzero it
        // preselects the entry with that id; when no entry matches, find returns null and null is
        // passed to setSelectedItem.
        viewModel.getAllGreenhouse(Observer(
                {
                    showLoading()
                    return@Observer false
                },
                { showDefaultProgress() },
                {
                    showLoading()
                    adapter.setNewData(it)

                    if (viewModel.greenHouseId != 0) {
                        adapter.setSelectedItem(it?.find { green -> green.id == viewModel.greenHouseId })
                    }
                }
        ))
    }

    /**
     * Called only when a greenhouse is selected and deviceId is nonzero. The refresh event is
     * published and the screen closed only from the third callback.
     */
    private fun submitBinding() {
        viewModel.submit(Observer(
                {
                    showLoading()
                    return@Observer false
                },
                { showDefaultProgress() },
                {
                    showLoading()
                    val event = EventRefreshListDevice()
                    // Post to the LiveData registered for this type, or register a new one holding the value
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListDevice::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] as MutableLiveData<EventRefreshListDevice>?)
                            ?.postValue(event)
                    } else {
                        // Uses the same registry pattern as the filter branch, keyed by
                        // EventRefreshListDevice, so a screen that registers later still gets this
                        // event.
                        val data = MutableLiveData<EventRefreshListDevice>()
                        data.value = event
                        LiveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] = data
                    }
                    popBackStack()
                }
        ))
    }
}

/*
 * Lists the latest metrics of all board devices in a pull-to-refresh list and opens a detail
 * screen for a tapped device. loadData asks DeviceBoardViewModel for the list and runs on pull, on
 * refresh() from the home board, and when a refresh event arrives. Hand-off between screens goes
 * through LiveDataRegistry.liveDataMap, keyed by class. A tapped item is published under Device,
 * and a non-null value under EventRefreshBoardDevices triggers a reload, after which that event is
 * reset to null.
 */
package com.alvatec.farmuser.ui.fragment.board

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.databinding.FragmentDeviceBoardBinding
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.EventRefreshBoardDevices
import com.alvatec.farmuser.data.ItemDeviceBoard
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.board.DeviceBoardViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.TitleAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.device.NBIMonitorDeviceDetailFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeBoardFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBoardFragment : NBIBaseFragment(), NBIHomeBoardFragment.Refreshable{

    var binding : FragmentDeviceBoardBinding by autoCleared()
    private val adapter = TitleAdapter()
    private val viewModel: DeviceBoardViewModel by viewModel()

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_device_board, null, false)
        return binding.root
    }

    override fun refresh() {
        loadData()
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setPadding(0, 0, 0, 0)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { refreshData() }

        adapter.setOnItemClickCallback {_,position->
            val item = adapter.getItem(position)
            // Rows of any other type do nothing when clicked.
            if (item is ItemDeviceBoard){
                // The Device is built from the item's fields by position, and the trailing
                // literals are the same for every board item, so the argument order must match the
                // Device constructor exactly.
                val device = Device (
                    item.battery,item.battery_status,item.field,item.id,item.name,
                    item.remain_data,item.signal,item.sn,item.status,1,0,item.reportAt,0L,null
                )

                val liveDataMap = LiveDataRegistry.liveDataMap
                // An existing entry is updated with postValue, which delivers later on the main
                // thread. A missing entry is created with its value set at once, so it already
                // holds the device when it is stored.
                if (liveDataMap.containsKey(Device::class.java)) {
                    (liveDataMap[Device::class.java] as MutableLiveData<Device>?)?.postValue(device)
                } else {
                    val deviceLiveData = MutableLiveData<Device>()
                    deviceLiveData.value = device
                    liveDataMap[Device::class.java] = deviceLiveData
                }
                //跳转到下一界面
                startFragment(NBIMonitorDeviceDetailFragment().apply {
                    arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_LIST_BOARD_DEVICE")
                })
            }

        }

        val refreshObserver = Observer<EventRefreshBoardDevices> { detail ->

            if (detail != null) {
                // 添加数据
                loadData()
                //清除数据
                val eventMap = LiveDataRegistry.liveDataMap
                // Resetting the event to null marks it as consumed, and the null check above makes
                // this observer ignore that null when it arrives. If no entry exists, a new holder
                // containing null is stored, and nothing observes it yet.
                if (eventMap.containsKey(EventRefreshBoardDevices::class.java)) {
                    (eventMap[EventRefreshBoardDevices::class.java] as MutableLiveData<EventRefreshBoardDevices>?)?.postValue(null)
                } else {
                    val eventLiveData = MutableLiveData<EventRefreshBoardDevices>()
                    eventLiveData.value = null
                    eventMap[EventRefreshBoardDevices::class.java] = eventLiveData
                }
            }
        }

        val liveDataMap = LiveDataRegistry.liveDataMap

        // The event holder must be in the map before anyone posts to it, so a missing one is
        // created here. Observing with this fragment as the owner stops delivery once the fragment
        // is destroyed, and a non-null value already held is delivered when the fragment becomes
        // active.
        if (liveDataMap.containsKey(EventRefreshBoardDevices::class.java)) {
            val boardLiveData = liveDataMap[EventRefreshBoardDevices::class.java] as MutableLiveData<EventRefreshBoardDevices>?

            boardLiveData?.observe(this, refreshObserver)
        } else {
            val boardLiveData = MutableLiveData<EventRefreshBoardDevices>()
            boardLiveData.observe(this, refreshObserver)
            liveDataMap[EventRefreshBoardDevices::class.java] = boardLiveData
        }
    }

    override fun onArgumentsReceived(arguments: Bundle?) {

    }

    private fun refreshData() {
        loadData()
    }

    override fun getRefreshLayout(): SwipeRefreshLayout? {
        return binding.refreshLayout
    }

    override fun loadData() {
        // The three lambdas are passed by position to the data-layer Observer. The first returns
        // false, and the last receives the device list and replaces all of the adapter's rows with
        // it.
        viewModel.getLatestMetricDataWithAllDevice(com.alvatec.farmuser.data.Observer<List<ItemDeviceBoard>>({
            showLoading()
            false
        },{
            showDefaultProgress()
        },{
            //成功 返回的是设备列表
            showLoading()
            kd("请求数据")
            adapter.setList(it)
        }))
    }
}

/*
 * Shows the user's devices in a list with sticky headers, pull-to-refresh and query filtering, and
 * routes a tapped device to a screen chosen by its type. The selected device is handed on through
 * LiveDataRegistry.liveDataMap, keyed by Device::class.java. Refresh requests from elsewhere
 * arrive through the same map under EventRefreshListDevice::class.java. initView reads binding, so
 * it depends on onCreateView having assigned it first; loadData clears the query and then asks the
 * view model for devices.
 */
package com.alvatec.farmuser.ui.fragment.device

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.EventRefreshListDevice
import com.alvatec.farmuser.data.viewmodel.device.DeviceListViewModel
import com.alvatec.farmuser.databinding.FragmentDeviceListBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.TextEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.VideoActivity
import com.alvatec.farmuser.ui.adapter.DeviceListAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIDeviceListFragment :
    NBIBaseFragment() {
    /**
     * Koin resolves the view model on first access; it supplies the query key and getDevices.
     */
    private val viewModelLazy by viewModel<DeviceListViewModel>()
    /**
     * The adapter is created with the fragment, not the view, so the click callback set in init
     * can refer to it.
     */
    private val adapter = DeviceListAdapter()
    /**
     * The decoration wraps the same adapter so its headers follow the adapter's items.
     */
    private val headerDecoration = StickyRecyclerHeadersDecoration(adapter)
    /**
     * binding is read and written through this delegate; onCreateView assigns it.
     */
    private val bindingProperty = autoCleared<FragmentDeviceListBinding>()
    var binding: FragmentDeviceListBinding by bindingProperty

    init {
        // A tap on current_plot for a device with no plot name opens plot selection, passing
        // DEVICE_ID, and goes no further. Any other tap is routed by device.type.
        adapter.setOnItemClickCallback { view, position ->
            val liveDataMap = LiveDataRegistry.liveDataMap
            // Positions with no item are ignored.
            val device = adapter.getItem(position) ?: return@setOnItemClickCallback
            // A tap on current_plot for a device that already has a plot falls through to the
            // routing by type.
            if (view.id == R.id.current_plot) {
                if (device.plot_name.isNullOrEmpty()) {
                    val fragment = NBISelectPlotFragment()
                    fragment.arguments = bundleOf("DEVICE_ID" to device.id)
                    startFragment(fragment)
                    return@setOnItemClickCallback
                }
            }
            // Types 1 and 2 open the monitor detail and types 3 and 4 the control detail. Type 5
            // opens VideoActivity, and any other type does nothing. Each handled type first
            // publishes the device into the registry.
            val fragment = when (device.type) {
                1 -> {
                    // An existing entry is updated with postValue, which delivers on the main
                    // thread later. A missing entry is created with the value set at once, so a
                    // reader finds the device as soon as the entry exists.
                    if (liveDataMap.containsKey(Device::class.java)) {
                        (liveDataMap[Device::class.java] as MutableLiveData<Device>?)?.postValue(device)
                    } else {
                        val liveData = MutableLiveData<Device>().apply {
                            value = device
                        }
                        liveDataMap[Device::class.java] = liveData
                    }
                    // FRAGMENT_FROM marks the device list as the origin.
                    NBIMonitorDeviceDetailFragment().apply {
                        arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_LIST_DEVICE")
                    }
                }
                2 -> {
                    if (liveDataMap.containsKey(Device::class.java)) {
                        (liveDataMap[Device::class.java] as MutableLiveData<Device>?)?.postValue(device)
                    } else {
                        val liveData = MutableLiveData<Device>().apply {
                            value = device
                        }
                        liveDataMap[Device::class.java] = liveData
                    }
                    NBIMonitorDeviceDetailFragment().apply {
                        arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_LIST_DEVICE")
                    }
                }
                3 -> {
                    if (liveDataMap.containsKey(Device::class.java)) {
                        (liveDataMap[Device::class.java] as MutableLiveData<Device>?)?.postValue(device)
                    } else {
                        val liveData = MutableLiveData<Device>().apply {
                            value = device
                        }
                        liveDataMap[Device::class.java] = liveData
                    }
                    // The control detail receives no arguments, only the device published in the
                    // registry.
                    NBIControlDeviceDetailFragment()
                }
                4 -> {
                    if (liveDataMap.containsKey(Device::class.java)) {
                        (liveDataMap[Device::class.java] as MutableLiveData<Device>?)?.postValue(device)
                    } else {
                        val liveData = MutableLiveData<Device>().apply {
                            value = device
                        }
                        liveDataMap[Device::class.java] = liveData
                    }
                    NBIControlDeviceDetailFragment()
                }
                5 -> {
                    if (liveDataMap.containsKey(Device::class.java)) {
                        (liveDataMap[Device::class.java] as MutableLiveData<Device>?)?.postValue(device)
                    } else {
                        val liveData = MutableLiveData<Device>().apply {
                            value = device
                        }
                        liveDataMap[Device::class.java] = liveData
                    }
                    // The video screen is an activity, so the callback returns before reaching
                    // startFragment.
                    startActivity(Intent(context, VideoActivity::class.java))
                    return@setOnItemClickCallback
                }
                else -> return@setOnItemClickCallback
            }
            // Reached only for types 1 to 4.
            startFragment(fragment)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // The layout is inflated with a null parent and attachToRoot false, hence the
        // InflateParams suppression.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext),
            R.layout.fragment_device_list,
            null,
            false
        )
        return binding.root
    }

    override fun initView() {
        binding.topBar.setTitle(R.string.text_title_device)
        binding.topBar.addLeftImageButton(R.mipmap.bt_back, R.id.back_button)
            .setOnClickListener {
                popBackStack()
            }
        binding.topBar.addRightImageButton(R.mipmap.btn_add, R.id.more_button)
            .setOnClickListener {
                // The keyboard is hidden before moving to add-device, which is told it came from
                // FRAGMENT_ALL_LIST_DEVICE.
                hideKeyboard()
                val fragment = NBIAddDeviceFragment()
                fragment.arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_ALL_LIST_DEVICE")
                startFragment(fragment)
            }
        binding.deviceList.apply {
            layoutManager =
                LinearLayoutManager(this@NBIDeviceListFragment.context)
            adapter = this@NBIDeviceListFragment.adapter
        }
        // Pull-to-refresh reloads through the same loadData used by events.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        // The layout binds to the view model. Setting lifecycleOwner lets bound LiveData values
        // update the views.
        binding.deviceListViewModel = viewModelLazy
        binding.lifecycleOwner = this
        // Every kind of change clears the decoration's header cache, so headers are recomputed for
        // the new positions.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headerDecoration.invalidateHeaders()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                headerDecoration.invalidateHeaders()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                headerDecoration.invalidateHeaders()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                headerDecoration.invalidateHeaders()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                headerDecoration.invalidateHeaders()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                headerDecoration.invalidateHeaders()
            }
        })
        adapter.emptyStateListener = { isEmpty ->
            if (isEmpty) {
                binding.deviceList.addItemDecoration(headerDecoration)
                headerDecoration.invalidateHeaders()
            } else {
                binding.deviceList.removeItemDecoration(headerDecoration)
            }
        }

        // Each new query filters the adapter, including the null that loadData writes.
        viewModelLazy.key.observe(this, Observer {
            adapter.filterByQuery(it)
        })

        val liveDataMap = LiveDataRegistry.liveDataMap
        // Reloads on a refresh event, then resets the event to null
        val observer: Observer<Any?> = Observer {
            if (it == null) {
                return@Observer
            }
            // Any non-null value here must be an EventRefreshListDevice, or the cast throws
            // ClassCastException.
            it as EventRefreshListDevice
            loadData()
            // Resetting to null matters because LiveData hands its latest value to every new
            // observer. A view created later therefore sees null and does not reload a second time
            // for the same event.
            if (liveDataMap.containsKey(EventRefreshListDevice::class.java)) {
                (liveDataMap[EventRefreshListDevice::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = null
                liveDataMap[EventRefreshListDevice::class.java] = liveData
            }
        }
        // The observer attaches to the shared entry if one exists. Otherwise it creates and
        // registers one so that posters can find it. Observation stops with this fragment's
        // lifecycle.
        if (liveDataMap.containsKey(EventRefreshListDevice::class.java)) {
            liveDataMap[EventRefreshListDevice::class.java]?.observe(this, observer)
        } else {
            val liveData = MutableLiveData<Any?>()
            liveData.observe(this, observer)
            liveDataMap[EventRefreshListDevice::class.java] = liveData
        }
    }

    /**
     * No arguments are read.
     */
    override fun onArgumentsReceived(arguments: Bundle?) {
    }

    /**
     * The base handling runs first; then any TextEvent reloads the list.
     */
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        if (event is TextEvent) {
            loadData()
        }
    }

    /**
     * This reads from binding, so it is valid only while the view exists.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    override fun loadData() {
        // The query is cleared first, so the freshly loaded list is shown unfiltered.
        viewModelLazy.key.value = null
        viewModelLazy.getDevices(
            com.alvatec.farmuser.data.Observer(
                {
                    // The first lambda calls showLoading and returns false.
                    showLoading()
                    false
                },
                {
                    // The second lambda hides the keyboard and shows the default progress.
                    hideKeyboard()
                    showDefaultProgress()
                },
                { list: List<Device>? ->
                    showLoading()
                    // The list may be null; it is passed to replaceDevices as received.
                    adapter.replaceDevices(list)
                }
            )
        )
    }
}

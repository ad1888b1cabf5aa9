/*
 * Lets the user add a device to a greenhouse plot, filling AddDeviceViewModel from the fragment
 * arguments and from values other screens leave in LiveDataRegistry's shared map, which is keyed
 * by event class. Taps open the scanner, open the plot picker, or submit. A FilterGreenHouse value
 * sets the greenhouse, and an EventQRCodeResult value sets sn. Each observer then posts null into
 * its own entry so the value is not replayed later. The submit tap either checks the entered sn to
 * set the device type, or submits and then posts a refresh event chosen by the screen that opened
 * this one.
 */
package com.alvatec.farmuser.ui.fragment.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.KeyboardUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.device.DeviceView
import com.alvatec.farmuser.data.EventQRCodeResult
import com.alvatec.farmuser.data.EventRefreshListControlDevice
import com.alvatec.farmuser.data.EventRefreshListDevice
import com.alvatec.farmuser.data.EventRefreshListVideo
import com.alvatec.farmuser.data.EventRefreshMonitorDetailDevice
import com.alvatec.farmuser.data.FilterGreenHouse
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.viewmodel.device.AddDeviceViewModel
import com.alvatec.farmuser.databinding.FragmentAddDeviceBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.TokenEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.monitor.NBIMonitorTabMonitorFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIAddDeviceFragment: NBIBaseFragment(),DeviceView {

    /**
     * Resolved through Koin's viewModel delegate, so the instance lives in this fragment's
     * ViewModel store.
     */
    private val viewModel:AddDeviceViewModel by viewModel()

    /**
     * Assigned in onCreateView; initView dereferences it, so the view has to be created before
     * initView runs.
     */
    var binding:FragmentAddDeviceBinding by autoCleared()

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // Inflated with no parent and attachToRoot false, which is why InflateParams is
        // suppressed; the root is returned and the caller attaches it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.fragment_add_device,null,false)
        return binding.root
    }

    override fun initView() {
        // Missing arguments fall back to 0, an empty string or false; greenHouseId is later handed
        // to the plot picker as its preselection.
        viewModel.greenHouseId.value = arguments?.getInt("GREEN_HOUSE_ID",0) ?:0
        viewModel.greenHouseName.value = arguments?.getString("GREEN_HOUSE_NAME","") ?:""
        // Matched against fixed origin strings after a successful submit to choose which list gets
        // a refresh event; any other value refreshes nothing.
        viewModel.from = arguments?.getString("FRAGMENT_FROM", "") ?: ""
        // When true, a successful submit returns to NBIMonitorTabMonitorFragment instead of the
        // previous screen.
        viewModel.scanDevice = arguments?.getBoolean("KEY_MONITOR_BIND_DEVICE", false) ?: false
        // top bar title and close button
        binding.topBar.setTitle(R.string.add_device_title)
        binding.topBar.addLeftTextButton(R.string.top_bar_back,R.id.btn_common_top_bar_close).setOnClickListener {
            popBackStack()
        }
        // Starts NBIScanActivity with its title resource and this fragment's origin tag in the
        // bundle.
        binding.backTap = Tap{
            val bundle = Bundle()
            bundle.putInt("KEY_common_pager_title",R.string.scan_device_title)
            bundle.putString("FRAGMENT_FROM", "FRAGMENT_ADD_DEVICE")
            startActivityWithBundle(NBIScanActivity::class.java, bundle)
        }
        binding.greenHouseTap = Tap{
            val id = viewModel.greenHouseId.value ?:0
            // Passes the current id, or 0 when none is set yet.
            startFragment(NBISelectPlotFragment().apply {
                arguments = bundleOf("GREEN_HOUSE_ID" to id)
            })
        }
        binding.submitTap = Tap{
            submitOrCheck()
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // A singleton whose liveDataMap is shared by every screen, so entries outlive this
        // fragment.
        val liveDataRegister = LiveDataRegistry

        // Casts any non-null value to FilterGreenHouse, so a different type stored under that key
        // would throw. The follow-up postValue(null) re-delivers null to this same observer, and
        // the it?.apply guard makes that delivery a no-op.
        val observerFilterGreenHouse = androidx.lifecycle.Observer<Any>{
            it?.apply {
                it as FilterGreenHouse
                viewModel.greenHouseId.value = it.id
                viewModel.greenHouseName.value = it.name
                // consume the selection so it is not delivered again
                if (liveDataRegister.liveDataMap.containsKey(FilterGreenHouse::class.java)) {
                    (liveDataRegister.liveDataMap[FilterGreenHouse::class.java] as MutableLiveData<Any?>?)?.postValue(null)
                } else {
                    // Entry missing here means it was removed elsewhere; a fresh entry holding
                    // null is stored so no selection is pending.
                    val liveData = MutableLiveData<Any?>()
                    liveData.value = null
                    liveDataRegister.liveDataMap[FilterGreenHouse::class.java] = liveData
                }
            }
        }
        // Reusing an existing entry means a selection posted before this screen opened is
        // delivered as soon as the observer attaches. Otherwise an empty entry is created and
        // registered so later posts reach it. Observing with this fragment as owner ends delivery
        // when it is destroyed.
        if (liveDataRegister.liveDataMap.containsKey(FilterGreenHouse::class.java)) {
            (liveDataRegister.liveDataMap[FilterGreenHouse::class.java] as LiveData<Any>?)
                    ?.observe(this,observerFilterGreenHouse)
        } else {
            val liveData = MutableLiveData<Any>()
            liveData.observe(this,observerFilterGreenHouse)
            liveDataRegister.liveDataMap[FilterGreenHouse::class.java] = liveData
        }

        // Same consume-once pattern as the greenhouse observer, copying the scanned code into sn
        // and closing the keyboard.
        val observerQRCodeResult = androidx.lifecycle.Observer<Any>{
            it?.apply {
                it as EventQRCodeResult
                viewModel.sn.value = it.code
                hideKeyboard()
                // consume the scan result so it is not delivered again
                if (liveDataRegister.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
                    (liveDataRegister.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<Any?>?)?.postValue(null)
                } else {
                    val liveData = MutableLiveData<Any?>()
                    liveData.value = null
                    liveDataRegister.liveDataMap[EventQRCodeResult::class.java] = liveData
                }
            }
        }
        // Same attach-or-create step as for FilterGreenHouse, so a scan result stored while the
        // scanner was open is picked up here.
        if (liveDataRegister.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
            (liveDataRegister.liveDataMap[EventQRCodeResult::class.java] as LiveData<Any>?)
                    ?.observe(this,observerQRCodeResult)
        } else {
            val liveData = MutableLiveData<Any>()
            liveData.observe(this,observerQRCodeResult)
            liveDataRegister.liveDataMap[EventQRCodeResult::class.java] = liveData
        }
    }

    /**
     * Plain member, not an override; always reports false.
     */
    fun isAutoRefresh(): Boolean = false

    override fun loadData() {

    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    private fun submitDevice(){
        // The three callbacks are, in order, failure, start and success. Failure calls showLoading
        // and returns false to the Observer.
        viewModel.submit(Observer({
            // request failed
            showLoading()
            false
        }, {
            // request started
            hideKeyboard()
            showDefaultProgress()
        }, {
            showLoading()
            // A scan-initiated add only refreshes the monitor detail and unwinds to the monitor
            // tab.
            if(viewModel.scanDevice){
                val event = EventRefreshMonitorDetailDevice()
                // An existing entry gets the event through postValue, so delivery is asynchronous.
                // A new entry is stored already holding the event, so whoever observes it later
                // receives it immediately.
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshMonitorDetailDevice::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventRefreshMonitorDetailDevice::class.java] as MutableLiveData<EventRefreshMonitorDetailDevice>?)
                        ?.postValue(event)
                } else {
                    val liveData = MutableLiveData<EventRefreshMonitorDetailDevice>()
                    liveData.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshMonitorDetailDevice::class.java] = liveData
                }
                baseActivity.popFragment(NBIMonitorTabMonitorFragment::class.java)
            }else {
                // Only the three listed origins get a refresh event; popBackStack runs in every
                // case.
                when (viewModel.from) {
                    "FRAGMENT_ALL_LIST_DEVICE" -> {
                        val event = EventRefreshListDevice()
                        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListDevice::class.java)) {
                            (LiveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] as MutableLiveData<EventRefreshListDevice>?)
                                ?.postValue(event)
                        } else {
                            val liveData = MutableLiveData<EventRefreshListDevice>()
                            liveData.value = event
                            LiveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] = liveData
                        }
                    }
                    "FRAGMENT_LIST_VIDEO" -> {
                        val event = EventRefreshListVideo()
                        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListVideo::class.java)) {
                            (LiveDataRegistry.liveDataMap[EventRefreshListVideo::class.java] as MutableLiveData<EventRefreshListVideo>?)
                                ?.postValue(event)
                        } else {
                            val liveData = MutableLiveData<EventRefreshListVideo>()
                            liveData.value = event
                            LiveDataRegistry.liveDataMap[EventRefreshListVideo::class.java] = liveData
                        }
                    }
                    "FRAGMENT_LIST_CONTROL_DEVICE" -> {
                        val event = EventRefreshListControlDevice()
                        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListControlDevice::class.java)) {
                            (LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] as MutableLiveData<EventRefreshListControlDevice>?)
                                ?.postValue(event)
                        } else {
                            val liveData = MutableLiveData<EventRefreshListControlDevice>()
                            liveData.value = event
                            LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] = liveData
                        }
                    }
                }
                popBackStack()
            }
        }))
    }

    /**
     * A TokenEvent fills sn the same way a QR result does; every other event is left to the base
     * handler.
     */
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        if(event is TokenEvent){
            viewModel.sn.value = event.token
            hideKeyboard()
        }
    }

    override fun onDestroy() {
        // Hides the soft keyboard against the activity before the base teardown runs.
        KeyboardUtils.hideSoftInput(baseActivity)
        super.onDestroy()
    }

    private fun checkDevice2(){
        // Uses the same failure, start and success callbacks as submitDevice. A null result leaves
        // the device type unchanged.
        viewModel.checkDevice(Observer({
            // request failed
            showLoading()
            false
        }, {
            // request started
            hideKeyboard()
            showDefaultProgress()
        }, {
            showLoading()
            if (it != null) {
                viewModel.setType(it.type)
            }
        }))
    }

    private fun submitOrCheck() {
        // Only an explicit true selects the check; false or a null value falls through to
        // submitting.
        if (viewModel.showInputSn.value == true) {
            checkDevice2()
        } else {
            submitDevice()
        }
    }

}

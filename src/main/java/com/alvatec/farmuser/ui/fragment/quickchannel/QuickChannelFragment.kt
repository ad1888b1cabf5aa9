/*
 * Shows a four-column grid of quick channels and other channels. Outside edit mode a tap opens a
 * screen for the channel; in edit mode the user moves channels between the two lists by tapping
 * badges or by dragging. The edit flag lives in the view model's edit LiveData, and its observer
 * pushes each value into both the adapter and the touch callback so that badge actions and
 * dragging stay in step. Saving writes the adapter's two lists through the view model and posts a
 * refresh event into LiveDataRegistry's class-keyed map. A farming type chosen in
 * FarmingTypeFragment comes back through the same map, is added as an other channel, and then the
 * slot is reset to null.
 */
package com.alvatec.farmuser.ui.fragment.quickchannel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventFarmingType
import com.alvatec.farmuser.data.EventRefreshHomeBoardQuickChannel
import com.alvatec.farmuser.data.ItemQuickAddChannel
import com.alvatec.farmuser.data.ItemQuickChannel
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.quickchannel.QuickChannelViewModel
import com.alvatec.farmuser.databinding.FragmentQuickChannelBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.device.NBIAddDeviceFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateGreenhouseFragment
import com.alvatec.farmuser.ui.fragment.mission.CreateMissionFragment
import com.alvatec.farmuser.ui.fragment.mission.FarmingTypeFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIAddHarvestFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIInPutRepositoryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuickChannelFragment : NBIBaseFragment() {

    /**
     * Resolved through Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<QuickChannelViewModel>()
    /**
     * Assigned in onCreateView; initView reads it, so initView must run after onCreateView.
     */
    var binding by autoCleared<FragmentQuickChannelBinding>()
    /**
     * Created once with the fragment and holds the two lists that the save tap writes back.
     */
    private val adapter: QuickChannelAdapter = QuickChannelAdapter()
    /**
     * Assigned in initView before the edit observer is registered, because that observer calls
     * setLongPressDrag on it.
     */
    private lateinit var callback:QuickChannelTouchCallback

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with a null parent and attachToRoot false, which is why the InflateParams lint
        // warning is suppressed.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext),
            R.layout.fragment_quick_channel,
            null,
            false
        )
        return binding.root
    }

    override fun initView() {

        binding.listView.layoutManager = GridLayoutManager(context, 4)
        binding.listView.adapter = adapter
        // Cancel first reloads both lists from the view model, which drops any moves not yet saved
        // in the adapter, and then leaves edit mode.
        binding.firstTap = Tap {
            refreshChannelLists()
            viewModel.cancel()
        }
        binding.secondTap = Tap {
            viewModel.edit()
        }
        binding.thirdTap = Tap {
            // Passes the adapter's current lists, so the order left by dragging is what gets
            // saved.
            viewModel.save(adapter.quickChannelList, adapter.otherChannelList)
            val event = EventRefreshHomeBoardQuickChannel()
            val registry = LiveDataRegistry
            // 已登记的事件直接推送，否则新建并登记
            if (registry.liveDataMap.containsKey(EventRefreshHomeBoardQuickChannel::class.java)) {
                (registry.liveDataMap[EventRefreshHomeBoardQuickChannel::class.java] as MutableLiveData<EventRefreshHomeBoardQuickChannel>?)
                    ?.postValue(event)
            } else {
                // A new LiveData keeps the event as its current value, so an observer that
                // registers later still receives it.
                val data = MutableLiveData<EventRefreshHomeBoardQuickChannel>()
                data.value = event
                registry.liveDataMap[EventRefreshHomeBoardQuickChannel::class.java] = data
            }
        }

        // The initial drag flag is read once here, with a null edit value treated as off; later
        // changes arrive through the edit observer.
        callback = QuickChannelTouchCallback(adapter,viewModel.edit.value ?: false)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.listView)
        // The lifecycle owner lets layout expressions bound to the view model's LiveData update on
        // their own.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // In edit mode only the iv_action badge moves items: action 1 moves to the other list,
        // action 2 moves to the quick list, and other actions are ignored. Outside edit mode a tap
        // opens the channel, and a null edit value opens nothing.
        adapter.setOnItemClickListener { view, i ->
            val item = adapter.getItem(i)
            val value = viewModel.edit.value
            if (item is ItemQuickChannel) {
                val channel = item
                if (view.id == R.id.iv_action && value == true) {
                    when (channel.action) {
                        1 -> {
                            adapter.moveToOtherChannel(view, channel, i)
                        }
                        2 -> {
                            adapter.moveToQuickChannel(view, channel, i)
                        }
                    }
                } else {
                    if (value == false) {
                        jump(channel)
                    }
                }
            }else if (item is ItemQuickAddChannel) {
                // Add tiles open the picker whenever edit is not true, so a null edit value still
                // opens it, unlike the channel tiles above.
                if(value != true) {
                    val channel = item
                    val dialog = FarmingTypeFragment()
                    // Type 0 sends the fixed channel ids with FARMING_TYPE_TYPE 0; any other type
                    // sends the special channel ids with FARMING_TYPE_TYPE 1.
                    val data = if (channel.type == 0) {
                        bundleOf(
                            "FARMING_TYPE_IDS" to adapter.getFixedChannelIds(),
                            "FARMING_TYPE_TYPE" to 0
                        )
                    } else {
                        bundleOf(
                            "FARMING_TYPE_IDS" to adapter.getSpecialChannelIds(),
                            "FARMING_TYPE_TYPE" to 1
                        )
                    }
                    dialog.arguments = data
                    dialog.show(childFragmentManager, "FarmingTypeFragment")
                }
            }

        }

        // Fills both lists before the observers below are attached.
        refreshChannelLists()

        // LiveData delivers the current value when the fragment starts, so the callback and
        // adapter begin in the same mode as the view model.
        viewModel.edit.observe(this) {
            kd("响应管理")
            callback.setLongPressDrag(it)
            adapter.setEditMode(it)
        }
        val farmingTypeObserver = Observer<EventFarmingType?> { type ->
            if (type == null) {
                return@Observer
            }
            viewModel.addOtherChannel(type)
            refreshChannelLists()
            adapter.setEditMode(false)
            val registry = LiveDataRegistry
            // Resets the slot to null once the type has been handled. If the slot is missing, a
            // new slot holding null is registered instead.
            if (registry.liveDataMap.containsKey(EventFarmingType::class.java)) {
                (registry.liveDataMap[EventFarmingType::class.java] as MutableLiveData<EventFarmingType?>?)
                    ?.postValue(null)
            } else {
                val data = MutableLiveData<EventFarmingType?>()
                data.value = null
                registry.liveDataMap[EventFarmingType::class.java] = data
            }
        }
        val registry = LiveDataRegistry
        // Reuses a registered slot if one exists; otherwise it creates one, observes it and
        // registers it, so that later posts reach this observer.
        if (registry.liveDataMap.containsKey(EventFarmingType::class.java)) {
            (registry.liveDataMap[EventFarmingType::class.java] as MutableLiveData<EventFarmingType?>?)
                ?.observe(this, farmingTypeObserver)
        } else {
            val data = MutableLiveData<EventFarmingType?>()
            data.observe(this, farmingTypeObserver)
            registry.liveDataMap[EventFarmingType::class.java] = data
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    override fun loadData() {
    }

    /**
     * Replaces both adapter lists with what the view model returns now. It runs at start, on
     * cancel and after a farming type is added.
     */
    private fun refreshChannelLists() {
        adapter.setQuickChannelList(viewModel.getQuickChannel())
        adapter.setOtherChannelList(viewModel.getOtherChannel())
    }

    /**
     * Maps channel.type 0 to 11 to a destination screen; any other type opens nothing. For
     * example, type 3 opens NBIInPutRepositoryFragment with IN_OUT_HOUSE_TYPE 1, and type 4 opens
     * the same screen with 0.
     */
    private fun jump(channel: ItemQuickChannel) {
        when (channel.type) {
            0 -> {
                // Type 0 opens another instance of this same screen.
                startFragment(QuickChannelFragment())
            }
            1 -> {
                startFragment(CreateMissionFragment().apply {
                    arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 8
                    )
                })
            }
            2 -> {
                startFragment(NBIAddHarvestFragment())
            }
            3 -> {
                startFragment(NBIInPutRepositoryFragment().apply {
                    arguments = bundleOf(
                        "IN_OUT_HOUSE_TYPE" to 1
                    )
                })
            }
            4 -> {
                startFragment(NBIInPutRepositoryFragment().apply {
                    arguments = bundleOf(
                        "IN_OUT_HOUSE_TYPE" to 0
                    )
                })
            }
            5 -> {
                // Types 5 and 6 take their name from the view model's fertilizeRecord and
                // patrolRecord, while types 10 and 11 pass channel.name. Types 1 and 10 send
                // farming type 8; types 5, 6, 7 and 11 send 9.
                startFragment(CreateMissionFragment().apply {
                    arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 9,
                        "FRAGMENT_KEY_MISSION_FARMING_ID" to channel.id,
                        "FRAGMENT_KEY_MISSION_FARMING_NAME" to this@QuickChannelFragment.viewModel.fertilizeRecord
                    )
                })
            }
            6 -> {
                startFragment(CreateMissionFragment().apply {
                    arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 9,
                        "FRAGMENT_KEY_MISSION_FARMING_ID" to channel.id,
                        "FRAGMENT_KEY_MISSION_FARMING_NAME" to this@QuickChannelFragment.viewModel.patrolRecord
                    )
                })
            }
            7 -> {
                startFragment(CreateMissionFragment().apply {
                    arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 9
                    )
                })
            }
            8 -> {
                startFragment(NBICreateGreenhouseFragment())
            }
            9 -> {
                startFragment(NBIAddDeviceFragment())
            }
            10 -> {
                startFragment(CreateMissionFragment().apply {
                    arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 8,
                        "FRAGMENT_KEY_MISSION_FARMING_ID" to channel.id,
                        "FRAGMENT_KEY_MISSION_FARMING_NAME" to channel.name
                    )
                })
            }
            11 -> {
                startFragment(CreateMissionFragment().apply {
                    arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 9,
                        "FRAGMENT_KEY_MISSION_FARMING_ID" to channel.id,
                        "FRAGMENT_KEY_MISSION_FARMING_NAME" to channel.name
                    )
                })
            }
        }
    }

}

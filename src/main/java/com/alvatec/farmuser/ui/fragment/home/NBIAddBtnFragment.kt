/*
 * Shows a three-column grid of quick "add" buttons and sends each tap to a scan activity or a
 * creation fragment. onViewReady picks which buttons appear from Cache's version flag and
 * permission checks. The click listener set in init maps each button's fragmentId to a
 * destination, and initView attaches the adapter. initView also subscribes to three "quick" events
 * in the shared LiveDataRegistry map: each handler republishes the payload as the matching regular
 * event, opens the matching fragment, then writes null back so the quick event is not handled
 * twice.
 */
package com.alvatec.farmuser.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alvatec.farmuser.R
import com.alvatec.farmuser.databinding.FragmentHomeAddBtnsBinding
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventCreateHarvest
import com.alvatec.farmuser.data.EventCreatePlan
import com.alvatec.farmuser.data.EventQRCodeResult
import com.alvatec.farmuser.data.EventQuickCreateHarvest
import com.alvatec.farmuser.data.EventQuickCreatePlan
import com.alvatec.farmuser.data.EventQuickQRCodeResult
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.adapter.AddButtonAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.device.NBIAddDeviceFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateGreenhouseFragment
import com.alvatec.farmuser.ui.fragment.message.NBINoticeMsgFragment
import com.alvatec.farmuser.ui.fragment.mission.CreateMissionFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIAddHarvestFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIInPutRepositoryFragment
import com.qmuiteam.qmui.arch.QMUIFragment

class NBIAddBtnFragment : NBIBaseFragment() {

    /**
     * Created with the fragment instance, so the listener attached in init and the items set in
     * onViewReady act on the same adapter.
     */
    private val buttonAdapter = AddButtonAdapter()
    var binding: FragmentHomeAddBtnsBinding by autoCleared()

    init {
        // A null item from getItemAt ends the handler without navigating. fragmentId is a string
        // resource id used only as a key to choose the destination.
        buttonAdapter.setOnItemClickListener { _, position ->
            val addBtnItem = buttonAdapter.getItemAt(position) ?: return@setOnItemClickListener
            val fragmentId = addBtnItem.fragmentId
            when (fragmentId) {
                R.string.fragment_add_pool -> {
                    // Only the pool button launches an activity rather than a fragment, passing
                    // FRAGMENT_FROM set to FRAGMENT_QUICK_ADD in the extras bundle.
                    startActivityWithBundle(
                        NBIScanActivity::class.java,
                        bundleOf(
                            "FRAGMENT_FROM" to
                                    "FRAGMENT_QUICK_ADD"
                        )
                    )
                    return@setOnItemClickListener
                }
                R.string.fragment_add_repository -> {
                    startFragment(
                        NBIInPutRepositoryFragment()
                    )
                }
                R.string.fragment_add_harvest -> {
                    startFragment(
                        NBIAddHarvestFragment()
                    )
                }
                R.string.fragment_add_notice_msg -> {
                    startFragment(
                        NBINoticeMsgFragment()
                    )
                }
                R.string.fragment_add_farming -> {
                    startFragment(
                        NBICreateGreenhouseFragment()
                    )
                }
                R.string.fragment_add_device -> {
                    startFragment(
                        NBIAddDeviceFragment()
                    )
                }
                // The mission and personal farming buttons both open CreateMissionFragment and
                // differ only in FRAGMENT_KEY_MISSION_FARMING_TYPE: 8 here, 9 below. The
                // quick-create plan handler in initView also passes 8.
                R.string.fragment_add_mission -> {
                    startFragment(
                        CreateMissionFragment().apply {
                            arguments = bundleOf("FRAGMENT_KEY_MISSION_FARMING_TYPE" to 8)
                        }
                    )
                }

                R.string.fragment_add_personal_farming -> {
                    startFragment(
                        CreateMissionFragment().apply {
                            arguments = bundleOf("FRAGMENT_KEY_MISSION_FARMING_TYPE" to 9)
                        }
                    )
                }
                else -> {
                    // Any fragmentId not listed above leaves the screen unchanged.
                    return@setOnItemClickListener
                }
            }
        }
    }

    override fun onViewReady() {
        // All eight descriptors are built, but only a subset is added. The order of the add calls
        // is the order the grid fills, left to right and row by row.
        val items = ArrayList<AddButtonAdapter.AddButtonItem>()
        val farmingAddBtn =
            AddButtonAdapter.AddButtonItem(R.string.front_text_add_farming, R.drawable.ic_farming_black_24dp, R.string.fragment_add_farming)
        val deviceAddBtn =
            AddButtonAdapter.AddButtonItem(R.string.front_text_add_device, R.drawable.ic_tools_for_fixing_tab_selected, R.string.fragment_add_device)
        val noticeAddBtn = AddButtonAdapter.AddButtonItem(
            R.string.front_text_add_notice_msg,
            R.drawable.ic_notice_tab_holder_black_24dp,
            R.string.fragment_add_notice_msg
        )
        val missionAddBtn = AddButtonAdapter.AddButtonItem(R.string.front_text_add_mission, R.drawable.ic_mission_black_24dp, R.string.fragment_add_mission)

        val personalFarmingAddBtn = AddButtonAdapter.AddButtonItem(
            R.string.personal_farming_title,
            R.drawable.ic_farming_black_24dp,
            R.string.fragment_add_personal_farming
        )

        val repositoryAddBtn =
            AddButtonAdapter.AddButtonItem(R.string.fragment_mission_tab_inventory, R.drawable.ic_inventory_tab_black_24dp, R.string.fragment_add_repository)

        val harvestAddBtn =
            AddButtonAdapter.AddButtonItem(R.string.fragment_mission_tab_harvest, R.drawable.ic_harvest_tab_black_24dp, R.string.fragment_add_harvest)

        val scanAddBtn = AddButtonAdapter.AddButtonItem(R.string.front_text_add_pool, R.drawable.ic_pond_black_24dp, R.string.fragment_add_pool)

        // The scan button is added for every user and always comes first.
        items.add(scanAddBtn)
        // The personal version never shows the mission, plot or notice buttons. Only its
        // repository button depends on a permission.
        if (Cache.isPersonalVersion()) {
            items.add(personalFarmingAddBtn)
            items.add(harvestAddBtn)
            if (Cache.hasAuth(Auth.AUTH_REPOSITORY_IN_OUT_REPOSITORY)) {
                items.add(repositoryAddBtn)
            }
            items.add(deviceAddBtn)
        } else {
            // Each permission check adds one button. For example, a user holding only
            // AUTH_MISSION_CREATE gets scan, mission, device and notice: four items, which form a
            // row of three and a row of one.
            if (Cache.hasAuth(Auth.AUTH_MISSION_CREATE)) {
                items.add(missionAddBtn)
            }
            if (Cache.hasAuth(Auth.AUTH_HARVEST_CREATE_HARVEST)) {
                items.add(harvestAddBtn)
            }
            if (Cache.hasAuth(Auth.AUTH_REPOSITORY_IN_OUT_REPOSITORY)) {
                items.add(repositoryAddBtn)
            }
            if (Cache.hasAuth(Auth.AUTH_MONITOR_CREATE_PLOT)) {
                items.add(farmingAddBtn)
            }
            items.add(deviceAddBtn)
            items.add(noticeAddBtn)
        }
        buttonAdapter.setItems(items)
    }

    /**
     * Covers the unchecked casts of registry entries to MutableLiveData<Any?> below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        binding.listView.layoutManager = GridLayoutManager(context, 3)
        binding.listView.adapter = buttonAdapter
        // The binding's Tap closes this screen through popBackStack.
        binding.tap = Tap {
            popBackStack()
        }
        //快速创建养殖计划
        val quickCreatePlanObserver = Observer<Any?> {
            // Null marks an event that was already handled. LiveData replays its latest value to
            // an observer when it becomes active, so this check stops a cleared entry from opening
            // the target screen again.
            if (it == null) {
                return@Observer
            }
            // Throws ClassCastException if something other than EventQuickCreatePlan is stored
            // under this key.
            val quickCreatePlan = it as EventQuickCreatePlan
            val createPlan = EventCreatePlan(quickCreatePlan.typeId, quickCreatePlan.pipeId)
            // An existing entry is updated with postValue, which is delivered later on the main
            // thread. A new entry gets its value synchronously before it is put in the map, so an
            // observer that subscribes later still receives it as the latest value.
            if (LiveDataRegistry.liveDataMap.containsKey(EventCreatePlan::class.java)) {
                (LiveDataRegistry.liveDataMap[EventCreatePlan::class.java] as MutableLiveData<Any?>?)?.postValue(createPlan)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = createPlan
                LiveDataRegistry.liveDataMap[EventCreatePlan::class.java] = data
            }
            // Navigation happens only after the regular plan event has been stored or posted.
            startFragment(
                CreateMissionFragment().apply {
                    arguments = bundleOf("FRAGMENT_KEY_MISSION_FARMING_TYPE" to 8)
                }
            )
            // Resetting the quick event to null is the last step, so the null check above ignores
            // this event from then on.
            if (LiveDataRegistry.liveDataMap.containsKey(EventQuickCreatePlan::class.java)) {
                (LiveDataRegistry.liveDataMap[EventQuickCreatePlan::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventQuickCreatePlan::class.java] = data
            }
        }
        // Observing with the fragment as lifecycle owner means LiveData removes the observer when
        // the fragment is destroyed. If no entry exists yet, an empty one is stored so a later
        // publisher finds it; having no value, it delivers nothing until one is set.
        if (LiveDataRegistry.liveDataMap.containsKey(EventQuickCreatePlan::class.java)) {
            (LiveDataRegistry.liveDataMap[EventQuickCreatePlan::class.java] as MutableLiveData<Any?>?)?.observe(this, quickCreatePlanObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, quickCreatePlanObserver)
            LiveDataRegistry.liveDataMap[EventQuickCreatePlan::class.java] = data
        }

        //快速创建采收
        val quickCreateHarvestObserver = Observer<Any?> {
            if (it == null) {
                return@Observer
            }
            val quickCreateHarvest = it as EventQuickCreateHarvest
            // Only userId is carried from the quick event into EventCreateHarvest.
            val createHarvest = EventCreateHarvest(quickCreateHarvest.userId)
            if (LiveDataRegistry.liveDataMap.containsKey(EventCreateHarvest::class.java)) {
                (LiveDataRegistry.liveDataMap[EventCreateHarvest::class.java] as MutableLiveData<Any?>?)?.postValue(createHarvest)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = createHarvest
                LiveDataRegistry.liveDataMap[EventCreateHarvest::class.java] = data
            }
            // This opens the same fragment as the harvest button in the grid.
            startFragment(
                NBIAddHarvestFragment()
            )

            // Cleared to null for the same reason as the plan event, after navigation.
            if (LiveDataRegistry.liveDataMap.containsKey(EventQuickCreateHarvest::class.java)) {
                (LiveDataRegistry.liveDataMap[EventQuickCreateHarvest::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventQuickCreateHarvest::class.java] = data
            }
        }
        // Same find-or-create registration as for the plan event, keyed by
        // EventQuickCreateHarvest.
        if (LiveDataRegistry.liveDataMap.containsKey(EventQuickCreateHarvest::class.java)) {
            (LiveDataRegistry.liveDataMap[EventQuickCreateHarvest::class.java] as MutableLiveData<Any?>?)?.observe(this, quickCreateHarvestObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, quickCreateHarvestObserver)
            LiveDataRegistry.liveDataMap[EventQuickCreateHarvest::class.java] = data
        }

        //扫码快速添加设备
        val quickQRCodeObserver = Observer<Any?> {
            if (it == null) {
                return@Observer
            }
            val quickQRCodeResult = it as EventQuickQRCodeResult
            // Only the scanned code is copied into EventQRCodeResult.
            val qrCodeResult = EventQRCodeResult(quickQRCodeResult.code)
            if (LiveDataRegistry.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
                (LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<Any?>?)?.postValue(qrCodeResult)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = qrCodeResult
                LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] = data
            }
            // This opens the same fragment as the device button, after the QR result has been
            // stored.
            startFragment(
                NBIAddDeviceFragment()
            )

            // Cleared to null so a replayed value does not reopen the device screen.
            if (LiveDataRegistry.liveDataMap.containsKey(EventQuickQRCodeResult::class.java)) {
                (LiveDataRegistry.liveDataMap[EventQuickQRCodeResult::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventQuickQRCodeResult::class.java] = data
            }
        }
        // Same find-or-create registration, keyed by EventQuickQRCodeResult.
        if (LiveDataRegistry.liveDataMap.containsKey(EventQuickQRCodeResult::class.java)) {
            (LiveDataRegistry.liveDataMap[EventQuickQRCodeResult::class.java] as MutableLiveData<Any?>?)?.observe(this, quickQRCodeObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, quickQRCodeObserver)
            LiveDataRegistry.liveDataMap[EventQuickQRCodeResult::class.java] = data
        }

    }

    /**
     * Arguments are ignored; the screen's contents come only from Cache and the registry.
     */
    override fun onArgumentsReceived(args: Bundle?) {}

    /**
     * Always false. This method is declared here rather than overridden.
     */
    fun isRootFragment(): Boolean {
        return false
    }

    override fun onCreateView(): View {
        // The layout is inflated with no parent and attachToRoot false, so the caller attaches the
        // returned root. initView reads binding, so it relies on this assignment having been made
        // first.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext),
            R.layout.fragment_home_add_btns,
            null,
            false
        )
        return binding.root
    }

    /**
     * Returning true lets the user drag this screen away to go back.
     */
    override fun canDragBack(): Boolean {
        return true
    }

    /**
     * Left empty because the button list is built from Cache in onViewReady.
     */
    override fun loadData() {

    }

    /**
     * Uses QMUI's scale transition when this fragment enters and exits.
     */
    override fun onFetchTransitionConfig(): QMUIFragment.TransitionConfig {
        return QMUIFragment.SCALE_TRANSITION_CONFIG
    }

    /**
     * Delegates unchanged to the base class; the close Tap calls it.
     */
    override fun popBackStack() {
        super.popBackStack()
    }
}

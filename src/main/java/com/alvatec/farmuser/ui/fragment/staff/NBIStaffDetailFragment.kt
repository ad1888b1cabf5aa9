/*
 * Shows one staff member's details and that member's plans in a single list, backed by
 * StaffDetailViewModel. loadData fetches the info and the first page of plans, and the adapter's
 * load-more callback fetches further pages. Row clicks open mission screens, SMS or dialer
 * intents, the edit screen or an image viewer, or ask to finish a plan. Refresh requests from
 * other screens arrive as LiveData values kept in LiveDataRegistry.liveDataMap, keyed by event
 * class. After handling a request, each observer sets its entry back to null, and null values are
 * ignored.
 */
package com.alvatec.farmuser.ui.fragment.staff

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventRefreshUserInfo
import com.alvatec.farmuser.data.EventRefreshUserList
import com.alvatec.farmuser.data.EventRefreshUserPlan
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.StaffInfo
import com.alvatec.farmuser.data.UserPlan
import com.alvatec.farmuser.data.viewmodel.staff.StaffDetailViewModel
import com.alvatec.farmuser.databinding.FragmentStaffDetailBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.StaffDetailAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.mission.CreateMissionFragment
import com.alvatec.farmuser.ui.fragment.mission.MissionDetailFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The lambdas below read viewModel only when the adapter calls them, so using it before its
 * declaration further down is fine.
 */
@SuppressLint("InflateParams")
class NBIStaffDetailFragment : NBIBaseFragment() {
    // Variables
    private val adapter = StaffDetailAdapter().apply {
        openAutoLoadMore(true)
        // Does not reset viewModel.page, so it asks for whatever page the view model holds. A null
        // or empty result ends auto-loading and a non-empty one is appended, while a failure marks
        // the load as failed so it can be retried.
        setOnLoadMoreCallback {
            viewModel.getPlans(Observer(
                fail = {
                    setLoadFailed()
                    false
                },
                loading = {
                },
                success = {
                    if (it.isNullOrEmpty()) {
                        setLoadCompleted()
                    } else {
                        addDataList(it)
                    }
                }
            ))
        }

        // Plan rows are UserPlan items. Any other row is handled by the id of the clicked view,
        // and ids with no branch are ignored.
        setOnItemClickCallback { view, position ->
            val item = getItem(position)
            var fragment: NBIBaseFragment

            if (item is UserPlan) {
                // The status button opens the finish dialog instead of the detail screen. The row
                // is rebound first.
                if (view.id == R.id.plan_status_button) {
                    doNotifyItemChanged(position)
                    showPlanOptions(position, item)
                    return@setOnItemClickCallback
                }

                // Farming type 4 and the plan id are passed to the detail screen under these keys.
                fragment = MissionDetailFragment()
                fragment.arguments = bundleOf(
                    "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 4,
                    "PLAN_ID" to item.plan_id
                )
            } else {
                when (view.id) {
                    R.id.button_add -> {
                        fragment = CreateMissionFragment()
                        fragment.arguments = bundleOf("FRAGMENT_KEY_MISSION_FARMING_TYPE" to 4)
                    }
                    R.id.sms -> {
                        // The number is built as prefix followed by phone, for example "+86" and
                        // "13800000000" give "+8613800000000".
                        val phoneNumber = staff?.phone_prefix + staff?.phone
                        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
                        activity?.startActivity(smsIntent)
                        return@setOnItemClickCallback
                    }
                    R.id.call -> {
                        val phoneNumber = staff?.phone_prefix + staff?.phone
                        // ACTION_DIAL only fills in the dialer and does not place the call.
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:$phoneNumber")
                        activity?.startActivity(callIntent)
                        return@setOnItemClickCallback
                    }
                    R.id.staff_info_edit -> {
                        val staff = staff
                        val liveDataMap = LiveDataRegistry.liveDataMap
                        // An existing entry is updated with postValue, which is delivered later on
                        // the main thread. A new entry gets its value set right away so the edit
                        // screen finds it when it subscribes.
                        if (liveDataMap.containsKey(StaffInfo::class.java)) {
                            (liveDataMap[StaffInfo::class.java] as MutableLiveData<StaffInfo?>?)?.postValue(staff)
                        } else {
                            val liveData = MutableLiveData<StaffInfo?>()
                            liveData.value = staff
                            liveDataMap[StaffInfo::class.java] = liveData
                        }

                        fragment = NBIEditStaffInfoFragment()
                    }
                    R.id.user_image -> {
                        val imageUrl = staff?.image
                        // With no image URL there is nothing to show, so the click does nothing.
                        if (imageUrl.isNullOrEmpty()) {
                            return@setOnItemClickCallback
                        }

                        ImageViewActivity.launch(requireContext(), arrayOf(imageUrl))
                        return@setOnItemClickCallback
                    }
                    else -> return@setOnItemClickCallback
                }
            }

            // Only branches that assigned fragment reach here. Every other branch has already
            // returned.
            startFragment(fragment)
        }
    }

    private fun showPlanOptions(position: Int, item: UserPlan) {
        // Users with the finish permission get a confirm dialog. Users without it get a notice
        // that cannot be cancelled and has only a dismiss button.
        if (Cache.hasAuth(Auth.AUTH_MISSION_FINISH)) {
            QMUIDialog.MessageDialogBuilder(appContext).apply {
                setMessage(R.string.mission_confirm_finish)
                addAction(0, R.string.mission_dismiss, 0) { dialog, _ -> dialog.dismiss() }
                addAction(0, R.string.mission_confirm, 0) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is closed before the request starts, so its result is shown only
                    // in the row.
                    finishPlan(position, item)
                }
            }.create().show()
        } else {
            QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.info_dialog_title)
                .setMessage(R.string.mission_cannot_finish)
                .addAction(0, R.string.mission_confirm, 0) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
        }
    }

    private fun finishPlan(position: Int, item: UserPlan) {
        // Mark the plan finished up front; restore the old status if the request fails
        val oldStatus = item.status
        item.status = 3
        adapter.doNotifyItemChanged(position)

        // Success keeps the new status. Failure restores oldStatus and redraws the row, and
        // returning false is left for Observer to interpret.
        viewModel.finishOrdinaryPlan(item.plan_id, Observer(
            fail = {
                showLoading()
                item.status = oldStatus
                adapter.doNotifyItemChanged(position)
                false
            },
            loading = {
                showDefaultProgress()
            },
            success = {
                showLoading()
            }
        ))
    }


    /**
     * Resolved lazily through Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<StaffDetailViewModel>()

    /**
     * Assigned in onCreateView. It is then read by initView and by the info success callbacks to
     * set the top bar title.
     */
    var binding: FragmentStaffDetailBinding by autoCleared()

    // Functions
    override fun onViewReady() {
        super.onViewReady()
        // Posts a full redraw so the list reflects any data loaded before the view was ready.
        adapter.postNotifyDataSetChanged()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with no parent and without attaching, which is why the InflateParams lint
        // warning is suppressed. The host fragment attaches the returned root.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_staff_detail,
            null,
            false
        )

        return binding.root
    }

    @SuppressLint("InflateParams")
    override fun initView() {
        // A missing USER_ID argument leaves the id at 0.
        viewModel.id = arguments?.getInt("USER_ID") ?: 0

        binding.run {
            topbar
                .addLeftImageButton(R.mipmap.back, R.id.back)
                .setOnClickListener { popBackStack() }
            // The same adapter holds the staff header and the plan rows.
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
        }

        val liveDataMap = LiveDataRegistry.liveDataMap
        // Runs on each refresh-info request. It reloads the staff info, updates the header and
        // title, and then publishes EventRefreshUserList so screens watching that entry can
        // reload.
        val userInfoObserver = androidx.lifecycle.Observer<EventRefreshUserInfo?> {
            if (it == null) return@Observer

            viewModel.getInfo(Observer(
                fail = {
                    showLoading()
                    false
                },
                loading = {
                    showLoading(null, false)
                },
                success = {
                    showLoading()
                    adapter.staff = it
                    binding.topbar.setTitle(it?.farm_nickname)
                    val refreshUserList = EventRefreshUserList()
                    val registryMap = LiveDataRegistry.liveDataMap
                    if (registryMap.containsKey(EventRefreshUserList::class.java)) {
                        (registryMap[EventRefreshUserList::class.java] as MutableLiveData<EventRefreshUserList?>?)
                            ?.postValue(refreshUserList)
                    } else {
                        // A new entry gets its value set directly, so an observer that subscribes
                        // later still receives it.
                        val liveData = MutableLiveData<EventRefreshUserList?>()
                        liveData.value = refreshUserList
                        registryMap[EventRefreshUserList::class.java] = liveData
                    }
                }
            ))

            // LiveData replays its latest value to each new observer. Resetting the entry to null
            // keeps a handled request from reloading again when this fragment observes once more,
            // because null is skipped above.
            val registryMap = LiveDataRegistry.liveDataMap
            if (registryMap.containsKey(EventRefreshUserInfo::class.java)) {
                (registryMap[EventRefreshUserInfo::class.java] as MutableLiveData<EventRefreshUserInfo?>?)
                    ?.postValue(null)
            } else {
                val liveData = MutableLiveData<EventRefreshUserInfo?>()
                liveData.value = null
                registryMap[EventRefreshUserInfo::class.java] = liveData
            }
        }
        // Observers are tied to this fragment's lifecycle, so they only get values while it is
        // active. A new entry starts with no value, so nothing fires until some screen posts a
        // request.
        if (liveDataMap.containsKey(EventRefreshUserInfo::class.java)) {
            (liveDataMap[EventRefreshUserInfo::class.java] as MutableLiveData<EventRefreshUserInfo?>?)
                ?.observe(this, userInfoObserver)
        } else {
            val liveData = MutableLiveData<EventRefreshUserInfo?>()
            liveData.observe(this, userInfoObserver)
            liveDataMap[EventRefreshUserInfo::class.java] = liveData
        }

        // Runs on each refresh-plans request. It resets to page 1 and replaces the whole plan list
        // instead of appending.
        val userPlanObserver = androidx.lifecycle.Observer<EventRefreshUserPlan?> {
            if (it == null) return@Observer

            viewModel.page = 1
            viewModel.getPlans(Observer(
                fail = {
                    showLoading()
                    false
                },
                loading = { showLoading(null, false) },
                success = {
                    showLoading()
                    adapter.setList(it)
                }
            ))

            // Same null reset as the info observer, so the request is handled once.
            val registryMap = LiveDataRegistry.liveDataMap
            if (registryMap.containsKey(EventRefreshUserPlan::class.java)) {
                (registryMap[EventRefreshUserPlan::class.java] as MutableLiveData<EventRefreshUserPlan?>?)
                    ?.postValue(null)
            } else {
                val liveData = MutableLiveData<EventRefreshUserPlan?>()
                liveData.value = null
                registryMap[EventRefreshUserPlan::class.java] = liveData
            }
        }
        if (liveDataMap.containsKey(EventRefreshUserPlan::class.java)) {
            (liveDataMap[EventRefreshUserPlan::class.java] as MutableLiveData<EventRefreshUserPlan?>?)
                ?.observe(this, userPlanObserver)
        } else {
            val liveData = MutableLiveData<EventRefreshUserPlan?>()
            liveData.observe(this, userPlanObserver)
            liveDataMap[EventRefreshUserPlan::class.java] = liveData
        }
    }

    /**
     * Arguments are read directly in initView, so nothing is done here.
     */
    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
    }

    /**
     * The info request shows no loading state, while the plan request drives the loading
     * indicator. Both start with page 1, so a reload drops any pages fetched by load-more.
     */
    override fun loadData() {
        viewModel.page = 1

        viewModel.getInfo(Observer(
            fail = { false },
            loading = { },
            success = {
                adapter.staff = it
                binding.topbar.setTitle(it?.farm_nickname)
            }
        ))
        // setList replaces the adapter's plans, and later pages from the load-more callback are
        // appended after them.
        viewModel.getPlans(Observer(
            fail = {
                showLoading()
                false
            },
            loading = { showLoading(null, false) },
            success = {
                showLoading()
                adapter.setList(it)
            }
        ))
    }
}

package com.alvatec.farmuser.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.cache.DataCachePresenter
import com.alvatec.farmuser.data.EventReceivePlan
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.home.MoreViewModel
import com.alvatec.farmuser.databinding.FragmentHomeMoreBinding
import com.alvatec.farmuser.event.MessageTotalEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.PagerEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.device.NBIDeviceListFragment
import com.alvatec.farmuser.ui.fragment.farm.NBIManageFarmListFragment
import com.alvatec.farmuser.ui.fragment.machine.NBIManageMachineListFragment
import com.alvatec.farmuser.ui.fragment.message.NBIMessageMainFragment
import com.alvatec.farmuser.ui.fragment.mine.NBIPersonalSettingFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIHarvestManageFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIRepositoryFragment
import com.alvatec.farmuser.ui.fragment.staff.NBIStaffFragment
import com.alvatec.farmuser.ui.fragment.video.NBIVideoListFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 首页-更多Fragment
 */
class NBIHomeMoreFragment : NBIBaseFragment(), MvpView {

    private val viewModel: MoreViewModel by viewModel()
    var binding: FragmentHomeMoreBinding by autoCleared()
    private lateinit var presenter: DataCachePresenter

    override fun onArgumentsReceived(bundle: Bundle?) {}

    fun hasToolbar() = false

    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_home_more, null, false)
        return binding.root
    }


    override fun initView() {
        binding.topBar.setTitle(R.string.farming_my)

        binding.shopItem.setTitle(R.string.message_title)
        binding.shopItem.setIcon(R.mipmap.ic_tab_message)

        binding.walletItem.setTitle(R.string.open_mobile_farming)
        binding.walletItem.setIcon(R.mipmap.ic_mobile_farming)

        binding.farmItem.setTitle(R.string.device)
        binding.farmItem.setIcon(R.mipmap.ic_device)

        binding.settingsItem.setTitle(R.string.farm_manage)
        binding.settingsItem.setIcon(R.mipmap.ic_maintain)

        binding.orderItem.setTitle(R.string.staff)
        binding.orderItem.setIcon(R.mipmap.ic_order_manage)

        binding.aboutItem.setTitle(R.string.repository_list)
        binding.aboutItem.setIcon(R.mipmap.ic_repository)

        binding.serviceItem.setTitle(R.string.machine_manager)
        binding.serviceItem.setIcon(R.mipmap.ic_machine_manager)

        binding.moneyItem.setTitle(R.string.nbi_personal_setting)
        binding.moneyItem.setIcon(R.mipmap.ic_about_us)

        binding.logoutItem.setTitle(R.string.title_video)
        binding.logoutItem.setIcon(R.mipmap.ic_logout)

        binding.avatarTap = Tap {
            val imageUrl = viewModel.user.value?.image
            if (null == imageUrl || imageUrl.isEmpty()) return@Tap
            ImageViewActivity.launch(requireContext(), arrayOf(imageUrl))
        }

        //消息
        binding.shopTap = Tap {
            startFragment(NBIMessageMainFragment())
        }
        //切换到养殖页
        binding.walletTap = Tap {
            EventBus.getDefault().post(PagerEvent(HomeFragment.Pager.FARMING))
        }
        //设备列表
        binding.farmTap = Tap {
            startFragment(NBIDeviceListFragment())
        }
        //农场管理
        binding.settingsTap = Tap {
            startFragment(NBIManageFarmListFragment())
        }
        //员工
        binding.orderTap = Tap {
            startFragment(NBIStaffFragment())
        }
        //仓库
        binding.aboutTap = Tap {
            startFragment(NBIRepositoryFragment())
        }
        //农机管理
        binding.serviceTap = Tap {
            startFragment(NBIManageMachineListFragment())
        }
        //收获管理
        binding.nameTap = Tap {
            startFragment(NBIHarvestManageFragment())
        }
        //个人设置
        binding.moneyTap = Tap {
            startFragment(NBIPersonalSettingFragment())
        }
        //视频列表
        binding.logoutTap = Tap {
            startFragment(NBIVideoListFragment())
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        presenter = DataCachePresenter(appContext)
        presenter.attachView(this)

        //计划
        val planObserver = Observer<EventReceivePlan?> { plan ->
            if (plan == null) return@Observer
            viewModel.getOrdPlanTdTotal(
                com.alvatec.farmuser.data.Observer<Int>(
                    success = {
                        kd("设置小红点$it")
                        if (null != it && it > 0) {
                            binding.walletItem.setRedDotCount(it)
                        } else {
                            binding.walletItem.hideRedDot()
                        }
                        // The unread messages with today's plans: both badges through MessageTotalEvent.
                        val plans = it ?: 0
                        viewModel.unrealCount(com.alvatec.farmuser.data.Observer<Int>(success = { count ->
                            EventBus.getDefault().post(MessageTotalEvent(MessageTotalEvent.Total(count ?: 0, plans)))
                        }))
                    }
                )
            )
            //处理后将事件重置为空
            if (LiveDataRegistry.liveDataMap.containsKey(EventReceivePlan::class.java)) {
                (LiveDataRegistry.liveDataMap[EventReceivePlan::class.java] as MutableLiveData<EventReceivePlan?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<EventReceivePlan?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventReceivePlan::class.java] = data
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(EventReceivePlan::class.java)) {
            (LiveDataRegistry.liveDataMap[EventReceivePlan::class.java] as MutableLiveData<EventReceivePlan?>?)?.observe(this, planObserver)
        } else {
            val data = MutableLiveData<EventReceivePlan?>()
            data.observe(this, planObserver)
            LiveDataRegistry.liveDataMap[EventReceivePlan::class.java] = data
        }
    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        if (event is MessageTotalEvent) {
            if (event.total.messageCount > 0) {
                binding.shopItem.setRedDotCount(event.total.messageCount)
            } else {
                binding.shopItem.hideRedDot()
            }

            if (event.total.planCount > 0) {
                binding.walletItem.setRedDotCount(event.total.planCount)
            } else {
                binding.walletItem.hideRedDot()
            }
        }
    }

    override fun loadData() {
    }
}

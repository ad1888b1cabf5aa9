/*
 * Shows the message centre: three rows whose red dot and description come from
 * MessageViewModel.overview. Tapping a row opens the list screen for that kind of message. The
 * rows are filled in once by loadData and again whenever a non-null EventRefreshMainMsg appears
 * under its class in LiveDataRegistry. The event is set back to null after each reload, so one
 * posted refresh reloads the rows once.
 */
package com.alvatec.farmuser.ui.fragment.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventRefreshMainMsg
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.viewmodel.message.MessageViewModel
import com.alvatec.farmuser.databinding.FragmentHomeMessageBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.widget.NBIItemView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 消息中心: one row each for alarm, plan and system messages, with the unread count and the latest
 * message of that kind. Types follow the read-mark types: 1 alarm, 2 system, 3 plan.
 */
class NBIMessageMainFragment : NBIBaseFragment() {

    private val viewModel: MessageViewModel by viewModel()
    var binding: FragmentHomeMessageBinding by autoCleared()

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_home_message, null, false)
        return binding.root
    }

    override fun initView() {
        binding.topBar.setTitle(R.string.message_title)
        // The binding runs firstTap from itemTwo and secondTap from itemOne; itemThree has no tap of its own.
        binding.itemOne.setTitle(R.string.message_plan)
        binding.itemTwo.setTitle(R.string.message_alarm)
        binding.itemThree.setTitle(R.string.message_system)
        //报警消息、计划消息
        binding.setFirstTap(Tap { startFragment(NBIMissionMessageFragment().apply { arguments = bundleOf("MSG_TYPE" to 1) }) })
        // MSG_TYPE 0 opens the plan lists. NBIMissionMessageFragment shows the alarm title only
        // for 1, so its numbering differs from the overview's plan type 3.
        binding.setSecondTap(Tap { startFragment(NBIMissionMessageFragment().apply { arguments = bundleOf("MSG_TYPE" to 0) }) })
        //农场留言
        binding.itemThree.setOnClickListener { startFragment(NBINoticeMsgFragment()) }

        // Reading a message anywhere posts EventRefreshMainMsg, so the counts are reloaded here.
        val refreshObserver = Observer<EventRefreshMainMsg?> {
            // Setting the event back to null below calls this observer again, and that second call
            // must not reload.
            if (it == null) return@Observer
            loadData()
            (LiveDataRegistry.liveDataMap[EventRefreshMainMsg::class.java] as MutableLiveData<EventRefreshMainMsg?>?)?.postValue(null)
        }
        // Reusing an existing entry means an event already stored there reaches this observer as
        // soon as the screen becomes active.
        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshMainMsg::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRefreshMainMsg::class.java] as MutableLiveData<EventRefreshMainMsg?>?)?.observe(this, refreshObserver)
        } else {
            val data = MutableLiveData<EventRefreshMainMsg?>()
            data.observe(this, refreshObserver)
            LiveDataRegistry.liveDataMap[EventRefreshMainMsg::class.java] = data
        }
    }

    override fun loadData() {
        // A null list leaves all three rows as they were.
        viewModel.overview(com.alvatec.farmuser.data.Observer(success = { list ->
            list?.forEach {
                // An overview entry of type 1 updates itemTwo, the row titled as alarms; types
                // other than 1, 2 and 3 are skipped.
                val item: NBIItemView = when (it.type) {
                    1 -> binding.itemTwo
                    3 -> binding.itemOne
                    2 -> binding.itemThree
                    else -> return@forEach
                }
                // An unread count of 3 shows a dot with 3, and 0 hides the dot.
                if (it.unread > 0) item.setRedDotCount(it.unread) else item.hideRedDot()
                // A null message clears the text left from the previous load.
                item.setDescriptionHtml(it.msg ?: "")
            }
        }))
    }

    /**
     * The screen reads no arguments.
     */
    override fun onArgumentsReceived(bundle: Bundle?) {
    }
}

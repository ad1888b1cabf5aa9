/*
 * Shows a paged list of system messages and lets the user post a new notice. loadData replaces the
 * list and reports progress through the swipe-refresh spinner, while the adapter's load-more
 * callback appends further pages. Tapping a message marks it read and signals the main message
 * page through a shared LiveData map. Sending, from the button, a tap or the keyboard's Done
 * action, reloads the list once the post succeeds.
 */
package com.alvatec.farmuser.ui.fragment.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.OnClick
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventRefreshMainMsg
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SystemMsg
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.viewmodel.message.SystemMsgViewModel
import com.alvatec.farmuser.databinding.FragmentNoticeMsgBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.StyledTitleAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBINoticeMsgFragment : NBIBaseFragment() {
    var binding by autoCleared<FragmentNoticeMsgBinding>()
    private val systemMsgViewModel by viewModel<SystemMsgViewModel>()

    /**
     * The callbacks reach systemMsgViewModel only when they fire, not while the adapter is being
     * built.
     */
    private val adapter =
        StyledTitleAdapter().apply {
            setOnItemClickCallback { _, i ->
                when (val t = getItem(i)) {
                    is SystemMsg -> dealRead(t)
                }
            }

            setOnLoadMoreCallback { systemMsgViewModel.getSystemMsg(Observer(fail = {
                setLoadFailed()
                false
            }, loading = {}, success = { items ->
                // A page with fewer than 10 items means there is nothing more to load
                when {
                    // For example, 7 items are appended and loading stops. 10 items are appended
                    // and more can still load. A null or empty page just stops loading.
                    !items.isNullOrEmpty() -> {
                        addDataList(items)
                        if (items.size < 10) setLoadCompleted()
                    }
                    else -> setLoadCompleted()
                }
            })) }
        }

    override fun onArgumentsReceived(args: Bundle?) {}

    @OnClick
    internal fun onClick(view: View) {
        when (view.id) {
            R.id.send_button -> send()
            else -> {}
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView() = DataBindingUtil.inflate<FragmentNoticeMsgBinding>(LayoutInflater.from(appContext), R.layout.fragment_notice_msg, null, false)
        .also { binding = it }.root

    override fun initView() {
        binding.apply {
            topBar.addLeftImageButton(R.drawable.ic_call_back, R.id.top_bar_left_back)
                .setOnClickListener { popBackStack() }
            topBar.setTitle(R.string.txt_leave_message)
            msgList.layoutManager = LinearLayoutManager(context)
            msgList.adapter = adapter
            refreshLayout.setOnRefreshListener { loadData() }
            setTap(Tap { send() })
            // Done on the keyboard sends just like the button does. Any other action returns
            // false, so the system handles it.
            inputEdit.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        send()
                        true
                    }
                    else -> false
                }
            }
            setViewModel(systemMsgViewModel)
            // Needed so LiveData used in the layout's bindings updates the views.
            lifecycleOwner = this@NBINoticeMsgFragment
        }
    }

    /**
     * On success the view model's content is cleared, the keyboard is hidden, and the list is
     * reloaded from scratch so the new notice shows.
     */
    private fun send() {
        systemMsgViewModel.addFarmNoticeMsg(Observer(fail = {
            showLoading()
            false
        }, loading = { showDefaultProgress() }, success = {
            showLoading()
            hideKeyboard()
            systemMsgViewModel.content.value = null
            loadData()
        }))
    }

    private fun dealRead(msg: SystemMsg) {
        systemMsgViewModel.setRead(
            msg.id,
            Observer(success = {
                // Notify the main message page to refresh, creating its LiveData on first use
                val event = EventRefreshMainMsg()
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshMainMsg::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventRefreshMainMsg::class.java] as MutableLiveData<Any>?)?.postValue(event)
                } else {
                    val data = MutableLiveData<Any>()
                    // The event is stored as the initial value, so an observer that registers
                    // later still receives it.
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshMainMsg::class.java] = data
                }
            }))
    }

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    override fun loadData() {
        // setRefresh runs before the fetch, and the success path replaces the adapter list with
        // setList. Load-more uses addDataList instead.
        systemMsgViewModel.setRefresh()
        systemMsgViewModel.getSystemMsg(Observer(fail = {
            binding.refreshLayout.isRefreshing = false
            false
        }, loading = { binding.refreshLayout.isRefreshing = true }, success = {
            binding.refreshLayout.isRefreshing = false
            adapter.setList(it)
        }))
    }
}

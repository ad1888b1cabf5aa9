/*
 * Shows a paged list of alarm and plan messages, filtered by a message type and a read flag taken
 * from the fragment arguments. Data comes from MessageListViewModel through Observer callbacks for
 * success, fail and loading, and the StyledTitleAdapter shows it, appending a page on each
 * load-more. Screens talk to each other through LiveDataRegistry.liveDataMap, a shared map from a
 * class to a MutableLiveData. Marking one or all messages read posts three refresh events into
 * that map, and each list instance listens for the read or unread event and reloads. The first
 * fetch happens once, when loadData calls lazyLoad.
 */
package com.alvatec.farmuser.ui.fragment.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.cache.DataCachePresenter
import com.alvatec.farmuser.data.EventRefreshMainMsg
import com.alvatec.farmuser.data.EventRefreshReadMsg
import com.alvatec.farmuser.data.EventRefreshUnreadMsg
import com.alvatec.farmuser.data.MsgAlarm
import com.alvatec.farmuser.data.MsgPlan
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Plot
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.message.MessageListViewModel
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.StyledTitleAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.mission.MissionDetailFragment
import com.alvatec.farmuser.ui.fragment.monitor.NBIMonitorTabMonitorFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 消息列表
 */
class NBIMissionMsgListFragment : NBIBaseFragment(), MvpView {
    /**
     * The four views below are lateinit and are set by ButterKnife.bind in onCreateView, so
     * reading them before that throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.emptyView)
    lateinit var mEmptyView: QMUIEmptyView

    /**
     * Hidden in initView when the list shows read messages, because bulk marking only applies to
     * unread ones.
     */
    @BindView(R.id.btnRead)
    lateinit var mBtnRead: QMUIAlphaImageButton

    @BindView(R.id.refreshLayout)
    lateinit var mRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView
    /**
     * Created and attached to this fragment as its MvpView in initView.
     */
    private lateinit var loadingHelper: DataCachePresenter
    /**
     * Makes lazyLoad fetch only on the first loadData call. Later reloads come from the swipe
     * listener or the refresh events.
     */
    private var firstLoad = true

    /**
     * Resolved lazily by Koin. initView writes type and isRead into it before any list request is
     * made from the UI.
     */
    private val viewModel: MessageListViewModel by viewModel()
    /**
     * Built with the fragment, so the callbacks in init are registered before any view or data
     * exists.
     */
    private val adapter = StyledTitleAdapter()

    init {
        // Dispatches on the runtime type of the tapped item. Items that are neither MsgAlarm nor
        // MsgPlan do nothing.
        adapter.setOnItemClickCallback { view, position ->
            when (val t = adapter.getItem(position)) {
                is MsgAlarm -> {
                    // The read request is sent and the screen is opened without waiting for it to
                    // finish.
                    setAlarmRead(t)
                    // Only id and name come from the alarm. Every other Plot field is set to zero
                    // or null.
                    val plot = Plot(
                        id = t.greenhouse_id, area = null, category = 0, device_alarm = 0, device_count = 0,
                        farm_id = 0, name = t.greenhouse, pid = 0, crop_list = null
                    )

                    // Publishes the plot for the monitor screen. An existing LiveData gets
                    // postValue, which is delivered later on the main thread. A missing key gets a
                    // new LiveData whose value is set at once, so a later observer still receives
                    // it.
                    val liveDataMap = LiveDataRegistry.liveDataMap
                    if (liveDataMap.containsKey(Plot::class.java)) {
                        (liveDataMap[Plot::class.java] as MutableLiveData<Any?>?)?.postValue(plot)
                    } else {
                        val liveData = MutableLiveData<Any?>()
                        liveData.value = plot
                        liveDataMap[Plot::class.java] = liveData
                    }
                    // Opened after the plot is published, so the monitor screen can find it in the
                    // map.
                    startFragment(NBIMonitorTabMonitorFragment())
                }
                is MsgPlan -> {
                    setPlanRead(t)
                    // The detail screen receives the plan id and the fixed farming type 6 as
                    // arguments.
                    startFragment(MissionDetailFragment().apply {
                        arguments = bundleOf(
                            "PLAN_ID" to t.plan_id,
                            "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 6
                        )
                    })
                }
            }
        }

        // Appends the next page. A page with fewer than 10 items, or none, ends paging. For
        // example, 7 items are appended and loading stops, while 10 items leave load-more active.
        adapter.setOnLoadMoreCallback {
            // A failure marks the footer as failed, and the loading callback does nothing.
            viewModel.getContent(Observer(success = {
                if (it != null && it.isNotEmpty()) {
                    adapter.addDataList(it)
                    if (it.size < 10) {
                        adapter.setLoadCompleted()
                    }
                } else {
                    adapter.setLoadCompleted()
                }
            }, fail = {
                adapter.setLoadFailed()
                false
            }, loading = {
            }))

        }


    }

    /**
     * Marks one alarm read. On success it posts EventRefreshMainMsg, EventRefreshReadMsg and
     * EventRefreshUnreadMsg, so both message lists and whatever observes the main event can
     * refresh.
     */
    private fun setAlarmRead(t: MsgAlarm) {

        viewModel.setRead(t.id, Observer(success = {
            kd("设置已读")
            val liveDataMap = LiveDataRegistry.liveDataMap
            val eventRefreshMainMsg = EventRefreshMainMsg()
            if (liveDataMap.containsKey(EventRefreshMainMsg::class.java)) {
                (liveDataMap[EventRefreshMainMsg::class.java] as MutableLiveData<Any?>?)?.postValue(eventRefreshMainMsg)
            } else {
                // The first time a key is seen, its LiveData is created with the event already set
                // as its value, so an observer that subscribes later still gets the event.
                val liveData = MutableLiveData<Any?>()
                liveData.value = eventRefreshMainMsg
                liveDataMap[EventRefreshMainMsg::class.java] = liveData
            }

            val eventRefreshReadMsg = EventRefreshReadMsg()
            if (liveDataMap.containsKey(EventRefreshReadMsg::class.java)) {
                (liveDataMap[EventRefreshReadMsg::class.java] as MutableLiveData<Any?>?)?.postValue(eventRefreshReadMsg)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = eventRefreshReadMsg
                liveDataMap[EventRefreshReadMsg::class.java] = liveData
            }
            val eventRefreshUnreadMsg = EventRefreshUnreadMsg()
            if (liveDataMap.containsKey(EventRefreshUnreadMsg::class.java)) {
                (liveDataMap[EventRefreshUnreadMsg::class.java] as MutableLiveData<Any?>?)?.postValue(eventRefreshUnreadMsg)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = eventRefreshUnreadMsg
                liveDataMap[EventRefreshUnreadMsg::class.java] = liveData
            }
        }))

    }

    /**
     * Same flow as setAlarmRead, applied to a plan message's id.
     */
    private fun setPlanRead(t: MsgPlan) {

        viewModel.setRead(t.id, Observer(success = {
            kd("设置已读")
            val liveDataMap = LiveDataRegistry.liveDataMap
            val eventRefreshMainMsg = EventRefreshMainMsg()
            if (liveDataMap.containsKey(EventRefreshMainMsg::class.java)) {
                (liveDataMap[EventRefreshMainMsg::class.java] as MutableLiveData<Any?>?)?.postValue(eventRefreshMainMsg)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = eventRefreshMainMsg
                liveDataMap[EventRefreshMainMsg::class.java] = liveData
            }

            val eventRefreshReadMsg = EventRefreshReadMsg()
            if (liveDataMap.containsKey(EventRefreshReadMsg::class.java)) {
                (liveDataMap[EventRefreshReadMsg::class.java] as MutableLiveData<Any?>?)?.postValue(eventRefreshReadMsg)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = eventRefreshReadMsg
                liveDataMap[EventRefreshReadMsg::class.java] = liveData
            }

            val eventRefreshUnreadMsg = EventRefreshUnreadMsg()
            if (liveDataMap.containsKey(EventRefreshUnreadMsg::class.java)) {
                (liveDataMap[EventRefreshUnreadMsg::class.java] as MutableLiveData<Any?>?)?.postValue(eventRefreshUnreadMsg)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = eventRefreshUnreadMsg
                liveDataMap[EventRefreshUnreadMsg::class.java] = liveData
            }
        }))

    }

    /**
     * Calls setRefresh and then fetches a page. On success the adapter list is replaced instead of
     * appended. The refresh spinner follows the loading, success and fail callbacks.
     */
    private fun loadList() {
        viewModel.setRefresh()
        viewModel.getContent(Observer(
            success = {
                mRefreshLayout.isRefreshing = false
                adapter.setList(it)
                if (it.isNullOrEmpty() || it.size < 10) {
                    // For example, an empty result or 4 items disable load-more right away, while
                    // exactly 10 items keep it enabled.
                    adapter.setLoadCompleted()
                }
            },
            fail = {
                mRefreshLayout.isRefreshing = false
                false
            },
            loading = {
                mRefreshLayout.isRefreshing = true
            }
        ))

    }

    /**
     * Marks every message read in one request. The loading callback shows the default progress,
     * and both success and failure call showLoading. Success then posts the same three refresh
     * events as a single read.
     */
    private fun setAllRead() {
        viewModel.setReadAll(Observer(success = {
            showLoading()

            val liveDataMap = LiveDataRegistry.liveDataMap
            val eventRefreshMainMsg = EventRefreshMainMsg()
            if (liveDataMap.containsKey(EventRefreshMainMsg::class.java)) {
                (liveDataMap[EventRefreshMainMsg::class.java] as MutableLiveData<Any?>?)?.postValue(eventRefreshMainMsg)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = eventRefreshMainMsg
                liveDataMap[EventRefreshMainMsg::class.java] = liveData
            }
            val eventRefreshReadMsg = EventRefreshReadMsg()
            if (liveDataMap.containsKey(EventRefreshReadMsg::class.java)) {
                (liveDataMap[EventRefreshReadMsg::class.java] as MutableLiveData<Any?>?)?.postValue(eventRefreshReadMsg)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = eventRefreshReadMsg
                liveDataMap[EventRefreshReadMsg::class.java] = liveData
            }
            val eventRefreshUnreadMsg = EventRefreshUnreadMsg()
            if (liveDataMap.containsKey(EventRefreshUnreadMsg::class.java)) {
                (liveDataMap[EventRefreshUnreadMsg::class.java] as MutableLiveData<Any?>?)?.postValue(eventRefreshUnreadMsg)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = eventRefreshUnreadMsg
                liveDataMap[EventRefreshUnreadMsg::class.java] = liveData
            }
        },
            loading = {
                showDefaultProgress()
            },
            fail = {
                showLoading()
                false
            }
        ))
    }

    /**
     * Confirmation dialog. Cancel only dismisses it, and OK dismisses it and then calls
     * setAllRead.
     */
    private fun showReadDialog() {
        val builder = QMUIDialog.MessageDialogBuilder(context)
        builder.setTitle(R.string.MsgMgrUI_btnRead_title)
        builder.setMessage(R.string.NBIFragment_title_msg_mgr)
        builder.addAction(R.string.Custom_Cancel) { dialog, index ->
            dialog.dismiss()
        }

        builder.addAction(R.string.Custom_OK) { dialog, index ->
            dialog.dismiss()
            setAllRead()
        }
        builder.show()
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with a null parent, which is why the InflateParams lint warning is suppressed.
        val view = LayoutInflater.from(appContext).inflate(R.layout.fragment_msg, null)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onArgumentsReceived(bundle: Bundle?) {


    }

    /**
     * Runs loadList only while firstLoad is true, clearing the flag first so repeated calls do
     * nothing.
     */
    fun lazyLoad() {
        if (firstLoad) {
            firstLoad = false
            loadList()
        }
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return mRefreshLayout
    }

    override fun initView() {
        // A missing argument bundle or key falls back to type 0 and the unread list.
        viewModel.type = arguments?.getInt("MSG_TYPE", 0) ?: 0
        viewModel.isRead = arguments?.getBoolean("MSG_READ", false) ?: false
        adapter.setStyle(viewModel.type)
        loadingHelper = DataCachePresenter(appContext)
        loadingHelper.attachView(this)
        mBtnRead.visibility = if (viewModel.isRead) View.GONE else View.VISIBLE
        mBtnRead.setOnClickListener {
            showReadDialog()
        }


        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.canScrollVertically()
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter


        // Pull-to-refresh reloads from the first page.
        mRefreshLayout.setOnRefreshListener {
            loadList()
        }

        // 已读/未读列表分别监听对应的刷新事件

        val liveDataMap = LiveDataRegistry.liveDataMap
        // The read list listens for EventRefreshReadMsg and the unread list for
        // EventRefreshUnreadMsg, so each instance reloads only for its own event.
        if (viewModel.isRead) {
            val observer = androidx.lifecycle.Observer<Any?> {
                // After a reload the observer resets the LiveData to null. That reset reaches this
                // observer again and is skipped here, so it cannot loop. Because of the null
                // value, a later subscriber or a lifecycle restart does not replay an old event as
                // a fresh reload.
                if (it == null) {
                    return@Observer
                }
                loadList()
                val map = LiveDataRegistry.liveDataMap
                if (map.containsKey(EventRefreshReadMsg::class.java)) {
                    (map[EventRefreshReadMsg::class.java] as MutableLiveData<Any?>?)?.postValue(null)
                } else {
                    val liveData = MutableLiveData<Any?>()
                    liveData.value = null
                    map[EventRefreshReadMsg::class.java] = liveData
                }

            }
            // If no one has posted yet, an empty LiveData is registered so that later postValue
            // calls reach this observer. The observer is bound to the fragment lifecycle, so it
            // stops receiving events when the fragment is destroyed.
            if (!liveDataMap.containsKey(EventRefreshReadMsg::class.java)) {
                val liveData = MutableLiveData<Any?>()
                liveData.observe(this, observer)
                liveDataMap[EventRefreshReadMsg::class.java] = liveData
            } else {
                (liveDataMap[EventRefreshReadMsg::class.java] as MutableLiveData<Any?>?)?.observe(this, observer)
            }
        } else {
            // Same reload-then-reset handling as the read branch, for the unread event key.
            val observer = androidx.lifecycle.Observer<Any?> {
                if (it == null) {
                    return@Observer
                }
                loadList()
                val map = LiveDataRegistry.liveDataMap
                if (map.containsKey(EventRefreshUnreadMsg::class.java)) {
                    (map[EventRefreshUnreadMsg::class.java] as MutableLiveData<Any?>?)?.postValue(null)
                } else {
                    val liveData = MutableLiveData<Any?>()
                    liveData.value = null
                    map[EventRefreshUnreadMsg::class.java] = liveData
                }

            }
            if (!liveDataMap.containsKey(EventRefreshUnreadMsg::class.java)) {
                val liveData = MutableLiveData<Any?>()
                liveData.observe(this, observer)
                liveDataMap[EventRefreshUnreadMsg::class.java] = liveData
            } else {
                (liveDataMap[EventRefreshUnreadMsg::class.java] as MutableLiveData<Any?>?)?.observe(this, observer)
            }
        }

    }

    /**
     * Only passes the event on to the base class. This fragment adds no event handling of its own.
     */
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)

    }

    /**
     * Always returns false.
     */
    fun isToolbarVisible(): Boolean {
        return false
    }


    /**
     * The base fragment's load hook. It routes through lazyLoad so only the first call fetches.
     */
    override fun loadData() {
        lazyLoad()
    }


}

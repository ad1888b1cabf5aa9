/*
 * Shows the user's boards in a refreshable list and lets them add, edit or delete a board.
 * loadData asks MyBoardListViewModel for the list through an Observer of three lambdas, and the
 * last lambda fills the adapter and the count title. Other screens reach this one through
 * LiveDataRegistry.liveDataMap, a shared map from an event class to its MutableLiveData. The
 * fragment listens for EventRefreshBoardList there and posts EventRefreshHomeBoard after a refresh
 * or a delete. initView reads binding, so it relies on onCreateView having assigned it first.
 */
package com.alvatec.farmuser.ui.fragment.board

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.BoardTab
import com.alvatec.farmuser.data.EventRefreshBoardList
import com.alvatec.farmuser.data.EventRefreshHomeBoard
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.autoSize
import com.alvatec.farmuser.data.showBottomLine
import com.alvatec.farmuser.data.sp2px
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.board.MyBoardListViewModel
import com.alvatec.farmuser.databinding.FragmentMyBoardListBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.SwitchEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.MyBoardAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIMyBoardListFragment : NBIBaseFragment() {

    /**
     * Assigned in onCreateView. All later uses read it after that.
     */
    var binding: FragmentMyBoardListBinding by autoCleared()
    private val viewModel: MyBoardListViewModel by viewModel()
    private val adapter = MyBoardAdapter().apply {
        // Clicks on rows whose item is null are ignored. action_one asks to confirm a delete, and
        // action_two opens the edit screen filled with that board's id, name and comment.
        setOnItemClickCallback { view, position ->
            val item = getItem(position) ?: return@setOnItemClickCallback
            when (view.id) {
                R.id.action_one -> showActionMenu(item, position)

                R.id.action_two -> startFragment(NBICreateOrEditBoardFragment().apply {
                    arguments = bundleOf(
                        "BOARD_ID" to item.board_id,
                        "BOARD_NAME" to item.name,
                        "BOARD_REMARK" to item.comment
                    )
                })
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_my_board_list, null, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        binding.apply {
            headerLayout.showBottomLine()
            footerText.setText(R.string.action_click_add_board)
            setSecondTap(Tap { popBackStack() })
            recordList.layoutManager = LinearLayoutManager(context)
            recordList.adapter = adapter
            refreshLayout.setOnRefreshListener { loadData() }
            // Opens the same fragment as the edit action but with no arguments, so nothing is
            // prefilled.
            setFirstTap(Tap { startFragment(NBICreateOrEditBoardFragment()) })
            // LiveData replays its latest value to a new observer. This handler therefore skips
            // null and resets the value to null after handling it, so one refresh request is not
            // processed again when the fragment observes anew.
            val observer = androidx.lifecycle.Observer<EventRefreshBoardList?> {
                it ?: return@Observer
                val board = EventRefreshHomeBoard()
                // If an entry already exists, postValue delivers to its observers. Otherwise a new
                // entry is created with the value set directly, so whoever observes it later still
                // receives the request.
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshHomeBoard::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventRefreshHomeBoard::class.java] as MutableLiveData<EventRefreshHomeBoard>?)
                        ?.postValue(board)
                } else {
                    val data = MutableLiveData<EventRefreshHomeBoard>()
                    data.value = board
                    LiveDataRegistry.liveDataMap[EventRefreshHomeBoard::class.java] = data
                }
                loadData()
                // Reset the event so it is not handled again
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshBoardList::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] as MutableLiveData<EventRefreshBoardList?>?)
                        ?.postValue(null)
                } else {
                    val data = MutableLiveData<EventRefreshBoardList?>()
                    data.value = null
                    LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] = data
                }
            }
            // Shared LiveData bus keyed by event class
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshBoardList::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] as MutableLiveData<EventRefreshBoardList?>?)
                    ?.observe(this@NBIMyBoardListFragment, observer)
            } else {
                // Observing before storing the entry means a later sender finds this LiveData and
                // posts straight to this fragment.
                val data = MutableLiveData<EventRefreshBoardList?>()
                data.observe(this@NBIMyBoardListFragment, observer)
                LiveDataRegistry.liveDataMap[EventRefreshBoardList::class.java] = data
            }
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {}

    /**
     * A SwitchEvent whose active flag is false triggers a reload. Other events only go to the base
     * class.
     */
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        if (event is SwitchEvent && !event.active) {
            loadData()
        }
    }

    override fun getRefreshLayout() =
        binding.refreshLayout

    override fun loadData() {
        // The first lambda calls showLoading and returns false, the second calls
        // showDefaultProgress, and the third receives the list.
        viewModel.getUserBoardList(
            Observer(
                {
                    showLoading()
                    false
                },
                { showDefaultProgress() },
                {
                    showLoading()
                    adapter.setList(it)
                    // A list of 3 boards formats add_board_count with 3. A null list counts as 0.
                    binding.titleText.text = getString(R.string.add_board_count, it?.size ?: 0)
                    // Text size is fitted between 11 sp and 18 sp, both converted to pixels.
                    binding.titleText.autoSize(sp2px(11), sp2px(18))
                }
            )
        )
    }

    private fun delete(board: BoardTab, position: Int) {
        viewModel.delete(
            board.board_id,
            Observer(
                {
                    showLoading()
                    false
                },
                { showDefaultProgress() },
                {
                    showLoading()
                    toast(R.string.delete_success)
                    // Tells the home board screen to refresh, using the same create-or-post
                    // pattern as the observer in initView.
                    val event = EventRefreshHomeBoard()
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshHomeBoard::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshHomeBoard::class.java] as MutableLiveData<EventRefreshHomeBoard>?)
                            ?.postValue(event)
                    } else {
                        val data = MutableLiveData<EventRefreshHomeBoard>()
                        data.value = event
                        LiveDataRegistry.liveDataMap[EventRefreshHomeBoard::class.java] = data
                    }
                    // Removes the row that currently holds this board, if it is still listed.
                    val index = (0 until adapter.itemCount).firstOrNull { adapter.getItem(it)?.board_id == board.board_id }
                    // A board no longer in the list at this point leaves the adapter unchanged.
                    if (index != null) adapter.removeItemAt(index)
                }
            )
        )
    }

    private fun showActionMenu(board: BoardTab, position: Int) {
        // The dialog is built from appContext instead of the fragment's own context.
        QMUIDialog.MessageDialogBuilder(appContext).apply {
            setMessage(R.string.delete_board_confirm)
            addAction(0, R.string.action_cancel, 0) { d, _ -> d.dismiss() }
            // Delete dismisses the dialog before starting the request. Cancel only dismisses it.
            addAction(0, R.string.action_delete, 0) { d, _ ->
                d.dismiss()
                delete(board, position)
            }
        }.create().show()
    }
}

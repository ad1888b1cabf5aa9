/*
 * Shows one machine's details and its paged use history in a single list, and lets users with the
 * machine edit/delete permission edit or delete it. initView stores the id from the arguments,
 * wires the list and the pull-to-refresh, and listens for detail-refresh events. loadData resets
 * paging and fetches the details and the first history page, and the adapter's load-more callback
 * appends later pages. Screens talk through one live-data object per event class, kept in
 * LiveDataRegistry.liveDataMap and reached through postEvent and observeEvent.
 */
package com.alvatec.farmuser.ui.fragment.machine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventRefreshMachine
import com.alvatec.farmuser.data.EventRefreshMachineDetail
import com.alvatec.farmuser.data.MachineDetail
import com.alvatec.farmuser.data.MachineUseTitle
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.machine.MachineDetailViewModel
import com.alvatec.farmuser.databinding.FragmentMachineDetailBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.MachineDetailAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIMachineDetailFragment : NBIBaseFragment() {

    var binding: FragmentMachineDetailBinding by autoCleared()
    private var menuDialog: QMUIDialog? = null
    private var actionDialog: QMUIDialog? = null
    private val viewModel: MachineDetailViewModel by viewModel()

    private val adapter = MachineDetailAdapter().apply {
        // Title rows toggle in place and turn auto load more on when expanded and off when
        // collapsed. Other rows react only to taps on ivImg, opening the viewer when the machine
        // has a non-empty image.
        setOnItemClickCallback { view, position ->
            val model = getItem(position)
            if (model is MachineUseTitle) {
                // When expandable is true the row is collapsed; otherwise it is expanded.
                if (model.expandable) {
                    collapse(position)
                    openAutoLoadMore(false)
                } else {
                    expand(position)
                    openAutoLoadMore(true)
                }
            } else {
                if (view.id == R.id.ivImg) {
                    val machine = this.machine
                    val image = machine?.image
                    if (!image.isNullOrEmpty()) {
                        ImageViewActivity.launch(requireContext(), arrayOf(image))
                    }
                }
            }
        }
        openAutoLoadMore()
        // Each load-more request fetches the next history page through requestNext.
        setOnLoadMoreCallback {
            requestNext()
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_machine_detail, null, false)
        return binding.root
    }

    override fun initView() {
        // A null arguments bundle and a missing MACHINE_ID key both give an id of 0.
        viewModel.id = arguments?.getInt("MACHINE_ID", 0) ?: 0
        binding.topBar.setTitle(R.string.title_machine_detail)
        binding.topBar.addLeftImageButton(R.drawable.ic_back, R.id.top_bar_left_id).setOnClickListener { popBackStack() }
        LinearLayoutManager(appContext).canScrollVertically()
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { loadData() }
        // A non-null event reloads the details with the spinner, gives the result to the adapter,
        // and tells other screens through EventRefreshMachine that the machine changed.
        observeEvent(EventRefreshMachineDetail::class.java, androidx.lifecycle.Observer<EventRefreshMachineDetail?> {
            if (it == null) return@Observer
            viewModel.getMachineDetail(
                Observer(
                    fail = {
                        binding.refreshLayout.isRefreshing = false
                        false
                    },
                    success = {
                        binding.refreshLayout.isRefreshing = false
                        adapter.machine = it
                        postEvent(EventRefreshMachine::class.java, EventRefreshMachine())
                    },
                    loading = {
                        binding.refreshLayout.isRefreshing = true
                    }
                )
            )
            // Null is posted back because LiveData keeps its last value and hands it to any new
            // observer. Without this, a later observer would trigger the reload again; the null
            // check above makes it do nothing.
            postEvent(EventRefreshMachineDetail::class.java, null)
        })
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return binding.refreshLayout
    }

    override fun onViewReady() {
        super.onViewReady()
        // Clearing the cached menu makes showMenuDialog rebuild it against the current permission.
        // Removing the right views first stops a second edit button from being added each time
        // this runs.
        actionDialog = null
        binding.topBar.removeAllRightViews()
        if (Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_OR_DELETE_MACHINE_INFO)) {
            binding.topBar.addRightImageButton(R.drawable.ic_edit_top_bar,  R.id.top_bar_right_id).setOnClickListener {
                showMenuDialog()
                // showMenuDialog only builds the menu, so it is shown here afterwards.
                actionDialog?.show()
            }
        }
    }

    override fun loadData() {
        // setRefresh runs before both requests so history starts from the first page again. The
        // details request is silent, and only the history request drives the refresh spinner.
        viewModel.setRefresh()
        viewModel.getMachineDetail(
            Observer(
                fail = {
                    false
                },
                loading = {},
                success = {
                    adapter.machine = it
                }
            )
        )
        viewModel.getUseHistory(
            Observer(
                fail = {
                    binding.refreshLayout.isRefreshing = false
                    false
                },
                loading = {
                    binding.refreshLayout.isRefreshing = true
                },
                success = {
                    binding.refreshLayout.isRefreshing = false
                    adapter.setItems(it)
                }
            )
        )
    }

    private fun requestNext() {
        viewModel.getUseHistory(
            Observer(
                fail = {
                    adapter.setLoadFailed()
                    false
                },
                loading = {},
                success = {
                    adapter.appendItems(it)
                }
            )
        )
    }

    private fun showMenuDialog() {
        // The menu and the delete confirmation are built only once and then reused. The menu is
        // rebuilt only after onViewReady clears it.
        if (actionDialog == null) {
            if (menuDialog == null) {
                menuDialog = QMUIDialog.MessageDialogBuilder(appContext)
                    .setMessage(R.string.menu_delete_tip)
                    .addAction(0, R.string.cancel_action, 0) { dialog, _ ->
                        dialog.dismiss()
                        // Cancelling the delete returns the user to the action menu rather than
                        // closing everything.
                        actionDialog?.show()
                    }
                    .addAction(0, R.string.deleting, 0) { dialog, _ ->
                        dialog.dismiss()
                        deleteMachine()
                    }.create()
            }
            val deleteView = QMUIDialogMenuItemView.TextItemView(
                appContext,
                getString(R.string.deleting)
            ).apply { setTextColor(ContextCompat.getColor(appContext, R.color.error_text)) }
            val builder = QMUIDialog.MenuDialogBuilder(appContext)
            // The permission is checked again here. Without it the menu would have no items.
            if (Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_OR_DELETE_MACHINE_INFO)) {
                builder.addItem(getString(R.string.edit)) { dialog, _ ->
                    dialog.dismiss()
                    // The detail is posted under the MachineDetail class before the edit screen
                    // starts. Because LiveData hands its current value to new observers, the edit
                    // screen can read it when it subscribes.
                    postEvent(MachineDetail::class.java, adapter.machine)
                    startFragment(NBICreateMachineFragment())
                }
                builder.addItem(deleteView) { dialog, _ ->
                    dialog.dismiss()
                    // menuDialog was set above during this same first build, so it is non-null
                    // here.
                    menuDialog!!.show()
                }
            }
            actionDialog = builder.create()
        }
    }

    private fun deleteMachine() {
        // A loading overlay covers the request. On success the app confirms the delete, posts
        // EventRefreshMachine so other screens refresh, and leaves this screen.
        viewModel.deleteMachine(
            Observer(
                fail = {
                    hideLoading()
                    false
                },
                loading = { showLoading() },
                success = {
                    hideLoading()
                    toast(R.string.delete_machine_success)
                    postEvent(EventRefreshMachine::class.java, EventRefreshMachine())
                    popBackStack()
                }
            )
        )
    }

    // Posts the value to the shared live data of the class, creating it on first use.
    private fun <T> postEvent(clazz: Class<T>, value: T?) {
        val map = LiveDataRegistry.liveDataMap
        if (map.containsKey(clazz)) {
            (map[clazz] as MutableLiveData<T?>?)?.postValue(value)
        } else {
            val data = MutableLiveData<T?>()
            // The first post for a class stores its value straight into the new LiveData, before
            // anything observes it. The first observer to attach then receives that value.
            data.value = value
            map[clazz] = data
        }
    }

    // Observes the shared live data of the class, creating it on first use.
    private fun <T> observeEvent(clazz: Class<T>, observer: androidx.lifecycle.Observer<T?>) {
        val map = LiveDataRegistry.liveDataMap
        if (map.containsKey(clazz)) {
            (map[clazz] as MutableLiveData<T?>?)?.observe(this, observer)
        } else {
            val data = MutableLiveData<T?>()
            data.observe(this, observer)
            map[clazz] = data
        }
    }

}

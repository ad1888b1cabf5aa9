/*
 * Shows a searchable, multi-select list of devices not yet bound to a greenhouse, and submits the
 * chosen ones. initView copies the greenhouse id and name from the arguments into the view model,
 * then wires up the top bar, the list and the search box. loadData fetches the unbound devices
 * into DeviceSelectAdapter. Each selection change goes from the adapter to viewModel.selected and
 * the counter label. Confirm sends the selection through viewModel.submit, which on success posts
 * a refresh event through LiveDataRegistry and pops back.
 */
package com.alvatec.farmuser.ui.fragment.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventRefreshMonitorDetailDevice
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.device.UnboundDeviceViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.DeviceSelectAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIUnboundDeviceListFragment : NBIBaseFragment() {

    private val viewModel by viewModel<UnboundDeviceViewModel>()
    /**
     * The adapter is built when the fragment is constructed, but its listener writes to
     * mTvChooseNum. That field is a lateinit bound only in onCreateView, so selection callbacks
     * must not fire before the view is bound.
     */
    private val adapter = DeviceSelectAdapter().apply {
        setOnSelectChangedListener {
            viewModel.selected = it
            // The counter is rebuilt from the size of the selection passed in. For example, three
            // chosen devices format the string with 3.
            mTvChooseNum.text = this@NBIUnboundDeviceListFragment.getString(
                R.string.monitor_device_selected_n_items,
                it.size
            )
        }
        // Tapping anywhere on a row toggles that row's device through the adapter, rather than
        // requiring a tap on a checkbox.
        setOnItemClickListener { _, position ->
            toggleSelect(this.getItem(position))
        }
    }

    @BindView(R.id.top_bar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.et_search)
    lateinit var mEtSearch: AppCompatEditText
    @BindView(R.id.tv_choose_num)
    lateinit var mTvChooseNum: AppCompatTextView
    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.btn_confirm)
    lateinit var mBtnConfirm: QMUIAlphaButton

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        return LayoutInflater.from(appContext).inflate(
            R.layout.layout_monitor_device_list,
            null
        ).also {
            ButterKnife.bind(this, it)
        }
    }

    override fun onArgumentsReceived(arguments: Bundle?) {
    }

    override fun initView() {
        // If the arguments or a key are missing, the id falls back to 0 and the name to an empty
        // string. Both values are later forwarded unchanged to NBIAddDeviceFragment.
        viewModel.greenHouseId = arguments?.getInt("GREEN_HOUSE_ID", 0) ?: 0
        viewModel.greenHouseName = arguments?.getString("GREEN_HOUSE_NAME", "") ?: ""
        mTopBar.addLeftImageButton(R.drawable.ic_back_custom, R.id.top_bar_left_back).setOnClickListener {
            onBackClick(it)
        }
        mTopBar.setTitle(R.string.monitor_device_connect)
        // The counter shows zero until the adapter reports a selection.
        mTvChooseNum.text = this@NBIUnboundDeviceListFragment.getString(
            R.string.monitor_device_selected_n_items,
            0
        )
        mRecyclerView.apply {
            layoutManager = LinearLayoutManager(appContext).apply {
                canScrollVertically()
            }
            adapter = this@NBIUnboundDeviceListFragment.adapter
        }
        // The search can start two ways: from every text change through the watcher below, or when
        // Enter is pressed.
        mEtSearch.setOnKeyListener { v, keyCode, event ->
            onSearchKey(v, keyCode, event)
        }
        mEtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                adapter.search(mEtSearch.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    @OnClick(
            R.id.btn_confirm,
            R.id.btn_add,
    )
    internal fun onClick(view: View) {
        when (view.id) {
            R.id.btn_confirm -> {
                submitSelectedDevices()
            }
            R.id.btn_add -> {
                // The add page opens with the same greenhouse id and name, plus the bind flag set
                // to true.
                startFragmentForResult(
                    NBIAddDeviceFragment().apply {
                        arguments = bundleOf(
                            "GREEN_HOUSE_ID" to viewModel.greenHouseId,
                            "GREEN_HOUSE_NAME" to viewModel.greenHouseName,
                            "KEY_MONITOR_BIND_DEVICE" to true
                        )
                    }
                )
            }
        }
    }

    override fun loadData() {
        // The keyboard is hidden before the request. While the request is loading, a progress
        // indicator is shown, and both the fail and success paths call showLoading.
        hideKeyboard()
        viewModel.getUnbindDevices(
            Observer(
                fail = {
                    showLoading()
                    return@Observer false
                }, loading = {
                    showDefaultProgress()
                }, success = {
                    showLoading()
                    adapter.setDevices(it)
                }
            )
        )
    }

    private fun onBackClick(view: View) {
        popBackStack()
    }

    private fun onSearchKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
        // The key action is not checked, so both the down and the up event of Enter run a search.
        // Returning false for other keys lets the EditText handle them normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            adapter.search(mEtSearch.text.toString())
            return true
        }
        return false
    }

    private fun submitSelectedDevices() {
        viewModel.submit(
            Observer(
                fail = {
                    showLoading()
                    return@Observer false
                }, loading = {
                    showDefaultProgress()
                }, success = {
                    showLoading()
                    toast(R.string.add_select_sensor_success)
                    // Tell the monitor detail page to refresh its devices
                    val event = EventRefreshMonitorDetailDevice()
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshMonitorDetailDevice::class.java)) {
                        // If this event type already has a LiveData, postValue delivers the event
                        // asynchronously to its current observers. The cast assumes the stored
                        // entry is a MutableLiveData.
                        val data = LiveDataRegistry.liveDataMap[EventRefreshMonitorDetailDevice::class.java] as MutableLiveData<Any>?
                        data?.postValue(event)
                    } else {
                        // Otherwise a new LiveData is created with the event as its value. An
                        // observer registered later, such as the monitor detail page, still
                        // receives that latest value when it starts observing.
                        val data = MutableLiveData<Any>()
                        data.value = event
                        LiveDataRegistry.liveDataMap[EventRefreshMonitorDetailDevice::class.java] = data
                    }
                    popBackStack()
                }
            )
        )
    }
}

/*
 * Shows a pull-to-refresh list of roles loaded through StaffRoleViewModel and hands the tapped
 * role back to the previous screen. initView copies the ROLE_ID argument into the view model and
 * wires the top bar, refresh gesture and adapter, and loadData fetches the roles and drives the
 * refresh spinner. A selection is passed back only by publishing it in the shared LiveDataRegistry
 * map under the Role class key; the screen then pops itself.
 */
package com.alvatec.farmuser.ui.fragment.staff

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Role
import com.alvatec.farmuser.data.viewmodel.staff.StaffRoleViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.PlaceholderAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBISelectRoleFragment : NBIBaseFragment() {

    @BindView(R.id.topbar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.refresh_layout)
    lateinit var mRefreshLayout: SwipeRefreshLayout
    private val viewModel by viewModel<StaffRoleViewModel>()

    private val adapter = PlaceholderAdapter().also {
        // Only items that are a Role react to a tap; any other item type falls through the when
        // and nothing happens.
        it.setOnItemClickCallback{ _, position ->
            when (val data = it.getItem(position)){
                is Role->{
                    // Hand the selected role to whoever observes Role in the registry
                    if (LiveDataRegistry.liveDataMap.containsKey(Role::class.java)) {
                        (LiveDataRegistry.liveDataMap[Role::class.java] as MutableLiveData<Role>?)?.postValue(data)
                    } else {
                        // No holder is registered yet, so a new one is created already holding the
                        // role; an observer that attaches later gets it as the current value.
                        val roleLiveData = MutableLiveData<Role>()
                        roleLiveData.value = data
                        LiveDataRegistry.liveDataMap[Role::class.java] = roleLiveData
                    }
                    // The screen leaves right after publishing, so the registry entry is the only
                    // way the chosen role reaches the caller.
                    popBackStack()
                }
            }
        }
    }
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // The view is inflated with no parent, which is why the lint warning is suppressed.
        // ButterKnife fills the @BindView fields from this view, so those fields cannot be used
        // before onCreateView has run.
        return LayoutInflater.from(appContext)
            .inflate(R.layout.staff_select_role, null).also {
                ButterKnife.bind(this, it)
            }
    }

    override fun initView() {
        // Both missing arguments and a missing ROLE_ID key give 0.
        viewModel.initId = arguments?.getInt("ROLE_ID", 0) ?: 0
        mTopBar.setTitle(R.string.select_role)

        mTopBar.addLeftImageButton(R.mipmap.order_icon_back, R.id.back)
            .setOnClickListener { onBackButtonClick(it) }

        mRecyclerView.setPadding(0, 0, 0, 0)
        mRefreshLayout.setOnRefreshListener{onRefreshRequested()}
        mRecyclerView.layoutManager = LinearLayoutManager(appContext).also { m ->
            m.canScrollVertically()
        }
        mRecyclerView.adapter = adapter
    }

    override fun onArgumentsReceived(args: Bundle?) {}

    override fun loadData() {
        // Each callback sets the refresh spinner, so it stops on success and on failure alike; a
        // pull-to-refresh runs this method again.
        viewModel.getAllRole(
            Observer(
                fail = {
                    mRefreshLayout.isRefreshing = false
                    false
                },
                success = {
                    mRefreshLayout.isRefreshing = false
                    adapter.setList(it)
                },
                loading = {
                    mRefreshLayout.isRefreshing = true
                }
            )
        )
    }

    private fun onBackButtonClick(view: View) {
        popBackStack()
    }

    private fun onRefreshRequested(){
        loadData()
    }
}

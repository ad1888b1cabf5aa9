/*
 * Lists staff loaded through StaffViewModel and filters them by the search text, which data
 * binding keeps in viewModel.key. Any change to key refilters the adapter, and pressing Enter also
 * refilters. Other screens ask for a reload by putting a non-null EventRefreshUserList into
 * LiveDataRegistry; this screen reloads and then resets that entry to null so the same event is
 * not handled twice. The add button appears only when Cache reports the create-staff permission,
 * and a tapped staff member opens the detail screen.
 */
package com.alvatec.farmuser.ui.fragment.staff

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventRefreshUserList
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.viewmodel.staff.StaffViewModel
import com.alvatec.farmuser.databinding.FragmentStaffBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.StaffAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIStaffFragment : NBIBaseFragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so they must run after the view
     * exists.
     */
    var binding: FragmentStaffBinding by autoCleared()
    private val viewModel by viewModel<StaffViewModel>()

    private val adapter = StaffAdapter().also {
        // The keyboard is hidden before any navigation so it does not stay open over the next
        // screen.
        it.setOnItemClickCallback{ _, position ->
            hideKeyboard()
            when(val data = it.getItem(position)) {
                is Staff -> onStaffItemClick(data)
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_staff,null,false)
        return binding.root
    }

    override fun onViewReady() {
        // Existing right-hand buttons are removed first, so calling this again does not stack
        // duplicate add buttons.
        binding.topBar.removeAllRightViews()
        if (Cache.hasAuth(Auth.AUTH_REPOSITORY_CREATE_STAFF))
            binding.topBar.addRightImageButton(R.mipmap.ic_homepage_add, R.id.header_search)
                .setOnClickListener{onAddStaffClick(it)}
    }

    override fun initView() {
        binding.topBar
            .addLeftImageButton(R.mipmap.order_icon_back, R.id.back)
            .setOnClickListener { onBackButtonClick(it) }
        binding.topBar.setTitle(R.string.staff)
        binding.listView.layoutManager = LinearLayoutManager(appContext).also { m ->
            m.canScrollVertically()
        }
        binding.listView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener{onRefreshRequested()}

        binding.searchInput.setOnKeyListener{view, keyCode, keyEvent -> onSearchKey(view, keyCode, keyEvent)}
        binding.viewModel = viewModel
        // Without a lifecycle owner, the layout's bindings would not follow LiveData changes in
        // the view model.
        binding.lifecycleOwner = this
        // This fires on every change of key, including the null that loadData sets, so the filter
        // is reset on each reload.
        viewModel.key.observe(this, androidx.lifecycle.Observer{
            onSearchKeyword(it)
        })
        // Reloads the list on a refresh event, then clears the event
        val refreshRequest = androidx.lifecycle.Observer<EventRefreshUserList?> {
            // Null is the cleared state, so resetting the entry to null below does not trigger
            // another reload.
            it ?: return@Observer
            loadData()
            // postValue delivers asynchronously, so the null arrives after this observer returns.
            // If the entry is missing, a new holder that already contains null is registered
            // instead.
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshUserList::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] as MutableLiveData<EventRefreshUserList?>?)?.postValue(null)
            } else {
                val staffRefreshLiveData = MutableLiveData<EventRefreshUserList?>()
                staffRefreshLiveData.value = null
                LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] = staffRefreshLiveData
            }
        }
        // An existing holder is reused, so a current non-null event is delivered once this
        // observer becomes active. Otherwise a holder is created and registered, so screens that
        // post later reach this observer.
        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshUserList::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] as MutableLiveData<EventRefreshUserList?>?)?.observe(this, refreshRequest)
        } else {
            val staffRefreshLiveData = MutableLiveData<EventRefreshUserList?>()
            staffRefreshLiveData.observe(this, refreshRequest)
            LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] = staffRefreshLiveData
        }
    }

    override fun onArgumentsReceived(args: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    override fun loadData() {
        // Clearing the key also notifies the key observer, which passes null to the adapter filter
        // before the new list arrives.
        viewModel.key.value = null
        hideKeyboard()
        viewModel.getAllUser(
            com.alvatec.farmuser.data.Observer(
                fail = {
                    binding.refreshLayout.isRefreshing = false
                    false
                },
                success = {
                    binding.refreshLayout.isRefreshing = false
                    adapter.setStaffs(it)
                },
                loading = {
                    binding.refreshLayout.isRefreshing = true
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

    private fun onSearchKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean{
        // The listener receives both the key-down and the key-up event for Enter, and each one
        // filters by the current key and is consumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER){
            adapter.filterByKeyword(viewModel.key.value)
            return true
        }
        return false
    }

    private fun onSearchKeyword(keyword: String?){
        adapter.filterByKeyword(keyword)
    }

    private fun onAddStaffClick(view: View){
        hideKeyboard()
        startFragment(NBIEditStaffInfoFragment())
    }

    private fun onStaffItemClick(user: Staff){
        // The detail screen receives only the user id, under the key USER_ID.
        startFragment(NBIStaffDetailFragment().also{
            it.arguments = bundleOf("USER_ID" to user.user_id)
        })
    }
}

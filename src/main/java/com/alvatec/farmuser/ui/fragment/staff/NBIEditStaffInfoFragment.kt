/*
 * Provides the screen for adding, editing and deleting a staff member, passing values to and from
 * other screens through typed LiveData entries in LiveDataRegistry. initView wires the top bar and
 * three taps to the country picker, the role screen and submit(), then subscribes to the StaffInfo
 * and Role entries. A StaffInfo that arrives switches the page into edit mode and adds a delete
 * button that leads to showOptionsDialog and deleteStaff. Each view model call takes an Observer
 * with three callbacks, and the third one posts a refresh event before leaving the page.
 */
package com.alvatec.farmuser.ui.fragment.staff

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.bigkoo.pickerview.b.a as OptionsPickerBuilder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.EventRefreshUserInfo
import com.alvatec.farmuser.data.EventRefreshUserList
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Role
import com.alvatec.farmuser.data.StaffInfo
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.copy
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel
import com.alvatec.farmuser.databinding.FragmentEditStaffBindingImpl
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Starts in add mode, and only a StaffInfo received through the registry switches it to edit mode.
 */
class NBIEditStaffInfoFragment : NBIBaseFragment() {
    private val viewModelLazy = viewModel<EditStaffViewModel>()
    /**
     * initView reads binding, so it depends on onCreateView having assigned it first.
     */
    var binding by autoCleared<FragmentEditStaffBindingImpl>()

    override fun canDragBack(): Boolean = false

    override fun loadData() {
    }

    /**
     * Reading the Koin lazy creates the view model on first use and returns the same instance
     * after that.
     */
    private fun getEditViewModel() = viewModelLazy.value

    private fun showCountryPicker() {
        // Closes the soft keyboard so it is not still open under the picker.
        hideKeyboard()
        val countries = getEditViewModel().countries
        // options1 is the index chosen in countries. The cast requires the view model's country to
        // be backed by a MutableLiveData, otherwise it throws ClassCastException.
        val picker = OptionsPickerBuilder(appContext) { options1, _, _, _ ->
            (getEditViewModel().country as MutableLiveData<Country>).value = countries[options1]
        }
                .apply {
                    p(getString(R.string.country))
                    h(ContextCompat.getColor(appContext, R.color.divider))
                    o(ContextCompat.getColor(appContext, R.color.text_title))
                    n(ContextCompat.getColor(appContext, R.color.white))
                    e(ContextCompat.getColor(appContext, R.color.white))
                    l(ContextCompat.getColor(appContext, R.color.white))
                    d(ContextCompat.getColor(appContext, R.color.text_title))
                    g(18)
                }
                .a<Country>()
        picker.A(countries)
        // With no country set, nothing is preselected. If the current country is not in the list,
        // indexOf gives -1.
        getEditViewModel().country.value?.let { picker.D(countries.indexOf(it)) }
        picker.v()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // There is no parent and no attachment, which is why InflateParams is suppressed above.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_edit_staff, null, false)
        return binding.root
    }

    override fun initView() {
        // The title starts as the add title and is replaced by staffObserver if a staff member is
        // handed over.
        binding.topbar.setTitle(R.string.add_staff)
        binding.topbar.addLeftTextButton(R.string.cancel, R.id.base_cancel_btn).setOnClickListener { popBackStack() }
        binding.firstTap = Tap { showCountryPicker() }
        binding.secondTap = Tap {
            val f = NBISelectRoleFragment()
            // The value is null when no role has been chosen yet. The role picked on that screen
            // comes back through the Role registry entry, which roleObserver handles.
            f.arguments = bundleOf("ROLE_ID" to getEditViewModel().role.value?.id)
            startFragmentForResult(f)
        }
        binding.thirdTap = Tap { submit() }
        binding.viewModel = getEditViewModel()
        // Without a lifecycle owner, the layout's bindings would not update from the view model's
        // LiveData.
        binding.lifecycleOwner = this

        // A staff member handed over through the event registry switches the page to edit mode
        val staffObserver = androidx.lifecycle.Observer<Any?> { value ->
            if (value == null) return@Observer
            // Anything non-null stored under the StaffInfo key must be a StaffInfo, or this cast
            // throws.
            val info = value as StaffInfo
            // submit() branches on the view model's isEdit, so this assignment decides between
            // editing and adding.
            getEditViewModel().staff = info
            binding.topbar.setTitle(R.string.edit_staff)
            binding.topbar.addRightTextButton(R.string.delete, R.id.base_more_btn)
                    .setTextColor(ContextCompat.getColor(appContext, R.color.red))
            binding.topbar.findViewById<View>(R.id.base_more_btn).setOnClickListener(OptionsClickListener(this))
            // LiveData gives its latest value again to any observer that becomes active. Resetting
            // the entry to null, together with the null check, makes each handed-over value take
            // effect once.
            if (LiveDataRegistry.liveDataMap.containsKey(StaffInfo::class.java)) {
                (LiveDataRegistry.liveDataMap[StaffInfo::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[StaffInfo::class.java] = data
            }
        }
        // If the entry is missing, an empty one is registered so that a value posted later by
        // another screen reaches this observer.
        if (LiveDataRegistry.liveDataMap.containsKey(StaffInfo::class.java)) {
            (LiveDataRegistry.liveDataMap[StaffInfo::class.java] as MutableLiveData<Any?>?)?.observe(this, staffObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, staffObserver)
            LiveDataRegistry.liveDataMap[StaffInfo::class.java] = data
        }

        val roleObserver = androidx.lifecycle.Observer<Any?> { value ->
            if (value == null) return@Observer
            val role = value as Role
            // This is a direct set, which is allowed because LiveData calls observers on the main
            // thread.
            getEditViewModel().role.value = role
            if (LiveDataRegistry.liveDataMap.containsKey(Role::class.java)) {
                (LiveDataRegistry.liveDataMap[Role::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[Role::class.java] = data
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(Role::class.java)) {
            (LiveDataRegistry.liveDataMap[Role::class.java] as MutableLiveData<Any?>?)?.observe(this, roleObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, roleObserver)
            LiveDataRegistry.liveDataMap[Role::class.java] = data
        }
    }

    private fun showPasswordDialog(password: String) {
        QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.add_staff_success)
                .setMessage(getString(R.string.add_staff_success_message, password))
                .addAction(0, R.string.copy, 0) { dialog, _ ->
                    dialog.dismiss()
                    context?.let { it.copy(password) }
                    toast(R.string.copy_password_success)
                    // If the entry exists, postValue delivers the event asynchronously on the main
                    // thread. Otherwise a new entry is created already holding the event, so a
                    // later observer still receives it.
                    val event = EventRefreshUserList()
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshUserList::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] as MutableLiveData<Any?>?)?.postValue(event)
                    } else {
                        val data = MutableLiveData<Any?>()
                        data.value = event
                        LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] = data
                    }
                    // This runs after the copy, so the password has been placed on the clipboard
                    // before the page closes.
                    popBackStack()
                }
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show()
    }

    private fun submit() {
        // Editing ends by posting EventRefreshUserInfo. Adding ends by posting
        // EventRefreshUserList or by showing the password dialog.
        if (getEditViewModel().isEdit) {
            getEditViewModel().edit(Observer({
                showLoading()
                false
            }, {
                showDefaultProgress()
            }, {
                showLoading()
                val event = EventRefreshUserInfo()
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshUserInfo::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventRefreshUserInfo::class.java] as MutableLiveData<Any?>?)?.postValue(event)
                } else {
                    val data = MutableLiveData<Any?>()
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshUserInfo::class.java] = data
                }
                popBackStack()
            }))
        } else {
            getEditViewModel().addStaff(Observer({
                showLoading()
                false
            }, {
                showDefaultProgress()
            }, {
                showLoading()
                // An empty result means no generated password has to be shown
                if (it.isNullOrEmpty()) {
                    val event = EventRefreshUserList()
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshUserList::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] as MutableLiveData<Any?>?)?.postValue(event)
                    } else {
                        val data = MutableLiveData<Any?>()
                        data.value = event
                        LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] = data
                    }
                    popBackStack()
                } else {
                    // Here the page stays open, and the dialog's copy action takes care of the
                    // list refresh and of popping back.
                    showPasswordDialog(it)
                }
            }))
        }
    }

    private fun deleteStaff() {
        getEditViewModel().delete(Observer({
            showLoading()
            false
        }, {
            showDefaultProgress()
        }, {
            showLoading()
            toast(R.string.staff_deleted)
            // This pops back to NBIStaffFragment rather than one level, so any screens in between
            // close too. The refresh event is posted afterwards, through the registry, which does
            // not depend on this fragment.
            baseActivity.popFragment(NBIStaffFragment::class.java)
            val event = EventRefreshUserList()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshUserList::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] as MutableLiveData<Any?>?)?.postValue(event)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = event
                LiveDataRegistry.liveDataMap[EventRefreshUserList::class.java] = data
            }
        }))
    }

    /**
     * Incoming arguments are ignored, because the staff member to edit arrives through the
     * registry instead.
     */
    override fun onArgumentsReceived(arguments: Bundle?) {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun showOptionsDialog() {
        // Uses appContext rather than the fragment's context.
        QMUIDialog.MessageDialogBuilder(appContext)
                .setMessage(R.string.select_an_action)
                .addAction(0, R.string.cancel, 0) { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(0, R.string.delete, 0) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed before the delete request starts, and the result is
                    // handled by deleteStaff's callbacks.
                    deleteStaff()
                }
                .show()
    }

    /**
     * As a nested class that is not inner, it holds the fragment it is given explicitly, and
     * Kotlin still lets it call the fragment's private showOptionsDialog.
     */
    class OptionsClickListener constructor(fragment: NBIEditStaffInfoFragment) : View.OnClickListener {
        private val fragment: NBIEditStaffInfoFragment = fragment
        override fun onClick(v: View) {
            fragment.showOptionsDialog()
        }
    }

}

/*
 * Holds the form state for adding or editing a staff member as LiveData fields that a screen binds
 * to. Assigning `staff` fills the role, nickname, username, phone and email from that record and
 * makes the form editable. Leaving `staff` null means add mode. `type` is 1 for phone or 2 for
 * email; it drives the tip, label, hint and prefix-visibility mappings, and `switchType` flips it.
 * `addStaff`, `edit` and `delete` check or gather the fields and run repository calls through
 * `safeLaunch`, which reports back to the observer passed in.
 */
package com.alvatec.farmuser.data.viewmodel.staff

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.PasswordResult
import com.alvatec.farmuser.data.Role
import com.alvatec.farmuser.data.StaffInfo
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast

class EditStaffViewModel(
    private val repository: Repository,
    context: Context
) : ViewModel() {
    /**
     * The setter calls update(), so assigning a non-null record at once overwrites role, nickname,
     * username and the contact fields; assigning null leaves whatever is already shown.
     */
    var staff: StaffInfo? = null
        set(value) {
            field = value
            update()
        }

    val role = MutableLiveData<Role>()
    val nickname = MutableLiveData<String>()
    val username = MutableLiveData<String>()
    val phone = MediatorLiveData<String>()
    val email = MediatorLiveData<String>()
    val account = MutableLiveData<String>()
    val editable = MutableLiveData<Boolean>()
    val showEmail = MutableLiveData<Boolean>()
    val showPhone = MutableLiveData<Boolean>()

    val country = MutableLiveData<Country>()

    /**
     * Order matters: init selects entries by index, with 2 for the Japan code, 1 for the USA code
     * and 0 for any other value.
     */
    val countries: List<Country> =
        arrayOf(
            Country(
                context.getString(R.string.country_cn),
                context.getString(R.string.country_cn_mobile),
                context.getString(R.string.country_cn_simple),
                "cn",
                4
            ),
            Country(
                context.getString(R.string.country_us),
                context.getString(R.string.country_us_mobile),
                context.getString(R.string.country_us_simple),
                "us",
                4
            ),
            Country(
                context.getString(R.string.country_jp),
                context.getString(R.string.country_jp_mobile),
                context.getString(R.string.country_jp_simple),
                "jp",
                4
            )
        ).asList()

    val type = MutableLiveData<Int?>()

    /**
     * Type 2 means email entry, so the tip offers switching back to mobile; any other value,
     * including null, gives the email tip, the same as type 1.
     */
    val switchTips: LiveData<Int> = Transformations.map(type) {
        if (it == 2) R.string.switch_by_mobile
        else R.string.switch_by_email
    }

    val typeLabel: LiveData<Int> = Transformations.map(type) {
        if (it == 2) R.string.email
        else R.string.phone
    }

    val typeHint: LiveData<Int> = Transformations.map(type) {
        if (it == 2) R.string.enter_email
        else R.string.enter_phone
    }

    /**
     * Only exactly 1 shows the prefix, so a null type hides it, while the mappings above treat
     * null like 1.
     */
    val showPhonePrefix: LiveData<Boolean> = Transformations.map(type) {
        it == 1
    }

    private fun update() {
        staff?.let { staff ->
            role.value = Role(staff.role_id, staff.role_name)
            nickname.value = staff.farm_nickname
            username.value = staff.str_username
            // Joins prefix and number with a space; for example, prefix "+1" and phone "5550100"
            // give "+1 5550100".
            phone.value = "${staff.phone_prefix} ${staff.phone}"
            email.value = "${staff.email}"
            editable.value = true
            // Each contact row is shown only when the record has a non-empty value for it.
            showEmail.value = !staff.email.isNullOrEmpty()
            showPhone.value = !staff.phone.isNullOrEmpty()
        }
    }

    init {
        // Compares the default_country_code resource with the Japan and USA codes to choose the
        // initial country.
        country.value = when (context.getString(R.string.default_country_code)) {
            context.getString(R.string.default_country_code_japan) -> {
                countries[2]
            }
            context.getString(R.string.default_country_code_usa) -> {
                countries[1]
            }
            else -> {
                countries[0]
            }
        }
        // Starts in phone mode and read-only; assigning a staff record later makes it editable.
        type.value = 1
        editable.value = false
        showEmail.value = false
        showPhone.value = false
    }

    /**
     * Checks role, then nickname, then account, showing a toast for the first one missing and
     * returning without a request. Type 1 sends the phone plus the selected country's mobile
     * prefix, which is empty when no country is set; type 2 sends the email. The PasswordResult is
     * mapped to its password for the observer.
     */
    fun addStaff(observer: Observer<String>) {
        val hashMap = HashMap<String, Any?>()
        val role = role.value
        if (role == null) {
            toast(R.string.empty_role_tips)
            return
        }
        val nickname = nickname.value
        if (nickname.isNullOrEmpty()) {
            toast(R.string.empty_nickname_tips)
            return
        }
        val account = account.value
        when (type.value) {
            2 -> {
                if (account.isNullOrEmpty()) {
                    toast(R.string.empty_email_tips)
                    return
                }
                hashMap["type"] = 2
                hashMap["email"] = account
            }
            1 -> {
                if (account.isNullOrEmpty()) {
                    toast(R.string.empty_phone_tips)
                    return
                }
                hashMap["type"] = 1
                hashMap["phone"] = account
                hashMap["phone_prefix"] = country.value?.mobile.orEmpty()
            }
            else -> {
                toast(R.string.network_error_tips)
                return
            }
        }
        hashMap["role_id"] = role.id
        hashMap["nickname"] = nickname
        viewModelScope.safeLaunch(
            observer,
            { result: PasswordResult? -> result?.password },
            { repository.addStaff(hashMap) }
        )
    }

    fun delete(observer: Observer<Any>) {
        // With no staff assigned, the request is sent with user id 0.
        viewModelScope.safeLaunch(observer) { repository.deleteStaff(staff?.user_id ?: 0) }
    }

    /**
     * Does nothing when no staff is assigned. Role and nickname are added only when their LiveData
     * holds a value, so a missing one is left out of params.
     */
    fun edit(observer: Observer<Any>) {
        val staff = staff
        if (staff != null) {
            val params = HashMap<String, Any?>()
            params["user_id"] = staff.user_id
            role.value?.let {
                params["role_id"] = it.id
            }
            nickname.value?.let {
                params["nickname"] = it
            }
            viewModelScope.safeLaunch(observer) { repository.editStaff(params) }
        }
    }

    /**
     * True once a staff record has been assigned, which separates edit mode from add mode.
     */
    val isEdit get() = staff != null

    fun switchType() {
        // Any value other than 1, including null, becomes 1.
        type.value = if (type.value == 1) 2 else 1
    }

}

/*
 * Drives a screen that binds a new phone or email, or changes the current one after verifying it.
 * The type value picks the flow, and setting it moves the state machine through its get-code,
 * check-code and change-bind steps. Several mapped LiveData fields derive the title, hint, button
 * text and visibility from these steps. A 60-step countdown, run through ThreadUtils posts, gates
 * resending a code. Repository calls go through safeLaunch with a caller-supplied Observer.
 */
package com.alvatec.farmuser.data.viewmodel.mine

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.toolkit.ThreadUtils

class BindPhoneOrEmailViewModel(
    val repository: Repository,
    val context: Context
) : ViewModel() {

    companion object {
        const val STATE_GET_CODE = 0
        const val STATE_CHECK_CODE = 1
        const val STATE_CHANGE_BIND = 2
    }

    /**
     * Starts at STATE_GET_CODE in the first init block and also follows type through addSource, so
     * the step can be set directly or from type.
     */
    val state = MediatorLiveData<Int>()

    val showGetCode = Transformations.map(state) { it == STATE_GET_CODE }
    val showCheckCode = Transformations.map(state) { it == STATE_CHECK_CODE }
    val showChangeBind = Transformations.map(state) { it == STATE_CHANGE_BIND }

    /**
     * Read and cleared inside the tips mapping, so only the first zero countdown outside the check
     * step shows get_code, and later ones show get_code_again.
     */
    private var firstShowGetCode: Boolean = true

    // 1: bind a new phone, 2: verify the current phone and change it,
    // 3: bind a new email, 4: verify the current email and change it
    val type = MutableLiveData<Int>()
    /**
     * This is shared with Cache, so edits made in submit are seen wherever this dynamic user is
     * observed.
     */
    val user: MutableLiveData<User> = Cache.getDynamicUser()

    /**
     * Reads user.value only when type emits, so the old account shown for types 2 and 4 is not
     * recomputed if the user changes later.
     */
    val oldBindTips = Transformations.map(type) {
        val user = user.value
        when (it) {
            2 -> "${user?.phone_prefix} ${user?.phone}"
            4 -> user?.email
            else -> ""
        }
    }

    val hint = Transformations.map(type) {
        when (it) {
            2 -> R.string.hint_phone
            1 -> R.string.hint_phone
            4 -> R.string.hint_email
            3 -> R.string.hint_email
            else -> R.string.hint_phone
        }
    }

    /**
     * The expression reduces to "type is neither 3 nor 4", so a null or unknown type also shows
     * the country picker.
     */
    val showCountry = Transformations.map(type) {
        (it == 2 || it == 1) || it !in arrayOf(4, 3)
    }

    val submitTips = Transformations.map(state) {
        when (it) {
            STATE_GET_CODE -> R.string.get_verification_code
            STATE_CHECK_CODE -> R.string.sn_add_btnconfirm
            STATE_CHANGE_BIND -> R.string.action_submit
            else -> R.string.get_verification_code
        }
    }

    /**
     * Reads type.value as a snapshot. The type source sets state after type has changed, so for
     * change-bind the title matches the new type, e.g. type 3 gives bind_email_title.
     */
    val title = Transformations.map(state) {
        val type = type.value
        when (it) {
            STATE_GET_CODE -> R.string.verify_account_title
            STATE_CHECK_CODE -> R.string.verify_code_title
            STATE_CHANGE_BIND -> {
                when (type) {
                    2 -> R.string.change_phone_title
                    1 -> R.string.bind_phone_title
                    4 -> R.string.change_email_title
                    3 -> R.string.bind_email_title
                    else -> R.string.verify_account_title
                }
            }
            else -> R.string.verify_account_title
        }
    }

    val time = MutableLiveData<Int>()

    /**
     * Formats the countdown. For example, time 45 during the check step uses
     * resend_countdown_check with 45, and time 0 uses resend_code there.
     */
    val tips = Transformations.map(time) {
        val checkCode = state.value == STATE_CHECK_CODE
        if (it <= 0) {
            context.getString(
                when {
                    checkCode -> R.string.resend_code
                    firstShowGetCode -> {
                        firstShowGetCode = false
                        R.string.get_code
                    }
                    else -> R.string.get_code_again
                }
            )
        } else {
            context.getString(
                if (checkCode) R.string.resend_countdown_check else R.string.resend_countdown, it
            )
        }
    }

    /**
     * The resend button is enabled only once the countdown reaches zero or below.
     */
    val enabled = Transformations.map(time) { it <= 0 }

    /**
     * Each tick lowers time by one and schedules the next tick, and stops rescheduling once time
     * is 0. Starting from 60, about sixty one-second posts bring it to 0.
     */
    private val runnable = Runnable {
        time.value?.let {
            if (it == 0) return@Runnable
            time.value = it - 1
            next()
        }
    }

    private fun next() {
        ThreadUtils.postDelayed(1000, runnable)
    }

    /**
     * Defaults are set before the type source is added. Types 1 and 3 have no old account to
     * verify, so they go straight to the change-bind step, while 2 and 4 start at get-code. Any
     * other type leaves the state unchanged.
     */
    init {
        time.value = 0
        state.value = STATE_GET_CODE

        state.addSource(type) {
            if (it == 1 || it == 3) {
                state.value = STATE_CHANGE_BIND
            } else if (it == 2 || it == 4) {
                state.value = STATE_GET_CODE
            }
        }
    }

    /**
     * Stays null when the language resource matches none of the three countries, and the phone
     * requests then send an empty prefix.
     */
    val selectedCountry = MutableLiveData<Country>()

    val countries = listOf(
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
    )

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below countries or the list would still be null here.
     */
    init {
        // Preselects a country by comparing localized resource values
        selectedCountry.value = when (context.getString(R.string.language)) {
            context.getString(R.string.language_chinese) -> {
                countries[0]
            }
            context.getString(R.string.language_english) -> {
                countries[1]
            }
            context.getString(R.string.language_japanese) -> {
                countries[2]
            }
            else -> {
                null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes any pending tick so the runnable does not keep posting after the ViewModel is
        // gone.
        ThreadUtils.removeCallbacks(runnable)
    }

    fun getFirstShowGetCode(): Boolean {
        return firstShowGetCode
    }

    fun setFirstShowGetCode(firstShowGetCode: Boolean) {
        this.firstShowGetCode = firstShowGetCode
    }

    /**
     * Pending ticks are removed before posting a new one, so calling start twice does not run two
     * countdowns that lower time twice per second.
     */
    fun start() {
        time.value = 60
        ThreadUtils.removeCallbacks(runnable)
        next()
    }

    /**
     * Cancels the countdown and sets time to 0, which enables the button and switches tips back to
     * its idle text.
     */
    fun stop() {
        ThreadUtils.removeCallbacks(runnable)
        time.value = 0
    }

    /**
     * Verifies a code sent to the current account, and only for the change types 2 and 4. With no
     * user or any other type it returns without a request, and the observer gets no call. A
     * missing prefix, phone or email becomes an empty string.
     */
    fun checkCode(code: String, observer: Observer<Any>) {
        user.value?.let { user ->
            when (type.value) {
                2 -> {
                    val prefix = user.phone_prefix ?: ""
                    val phone = user.phone ?: ""
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.checkSmsCode(prefix, phone, code)
                    }
                }
                4 -> {
                    val email = user.email ?: ""
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.checkEmailCode(email, code)
                    }
                }
            }
        }
    }

    /**
     * Type 2 yields the current phone. Every other type, null included, yields the current email.
     */
    val account: String?
        get() {
            return if (type.value == 2) user.value?.phone else user.value?.email
        }

    /**
     * Requests a code for the current account in the change flows, 2 and 4. It keeps the same user
     * and type guards as checkCode.
     */
    fun getCode(observer: Observer<Any>) {
        user.value?.let { user ->
            when (type.value) {
                2 -> {
                    val prefix = user.phone_prefix ?: ""
                    val phone = user.phone ?: ""
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.sendSmsCode(prefix, phone, 1)
                    }
                }
                4 -> {
                    val email = user.email ?: ""
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.sendEmailCode(email, 1)
                    }
                }
            }
        }
    }

    /**
     * Requests a code for the new account the user typed. For phone types the prefix comes from
     * selectedCountry. An empty account only shows a toast and sends no request.
     */
    fun getNewAccountCode(account: String, observer: Observer<Any>) {
        when (type.value) {
            2, 1 -> {
                if (account.isNotEmpty()) {
                    val prefix = selectedCountry.value?.mobile ?: ""
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.sendSmsCode(prefix, account, 1)
                    }
                } else {
                    toast(R.string.toast_invalid_phone)
                }
            }
            4, 3 -> {
                if (account.isNotEmpty()) {
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.sendEmailCode(account, 1)
                    }
                } else {
                    toast(R.string.hint_email)
                }
            }
        }
    }

    fun isPhone(): Boolean {
        return type.value == 1 || type.value == 2
    }

    /**
     * An empty code stops here before any type is checked. Each branch also rejects an empty new
     * account with a toast.
     */
    fun submit(account: String, code: String, observer: Observer<Any>) {
        val newAccount = account

        if (code.isEmpty()) {
            toast(R.string.toast_enter_code)
            return
        }

        when (type.value) {
            3 -> {
                if (newAccount.isNotEmpty()) {
                    // The block passed to beforeSuccess writes the new email into the cached user
                    // and saves it with Cache.setUser.
                    observer.beforeSuccess {
                        user.value?.let {
                            it.email = newAccount
                            Cache.setUser(it)
                        }
                    }
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.bindEmail(newAccount, code)
                    }
                } else {
                    toast(R.string.hint_email)
                }
            }
            1 -> {
                if (newAccount.isNotEmpty()) {
                    // The prefix is read once, so the bind request and the cached user get the
                    // same value even if the selected country changes meanwhile.
                    val prefix = selectedCountry.value?.mobile ?: ""
                    observer.beforeSuccess {
                        user.value?.let {
                            it.phone_prefix = prefix
                            it.phone = newAccount
                            Cache.setUser(it)
                        }
                    }
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.bindPhone(prefix, newAccount, code)
                    }
                } else {
                    toast(R.string.toast_invalid_phone)
                }
            }
            4 -> {
                if (newAccount.isNotEmpty()) {
                    // The old email is captured before the beforeSuccess block can overwrite
                    // user.email, so the request still carries the previous address.
                    val oldAccount = user.value?.email ?: ""
                    observer.beforeSuccess {
                        user.value?.let {
                            it.email = newAccount
                            Cache.setUser(it)
                        }
                    }
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.changeEmail(oldAccount, newAccount, code)
                    }
                } else {
                    toast(R.string.hint_email)
                }
            }
            2 -> {
                if (newAccount.isNotEmpty()) {
                    // The old prefix and phone are read now, before the beforeSuccess block
                    // overwrites those fields with the new ones.
                    val oldAccountPrefix = user.value?.phone_prefix ?: ""
                    val oldAccount = user.value?.phone ?: ""
                    val newAccountPrefix = selectedCountry.value?.mobile ?: ""
                    observer.beforeSuccess {
                        user.value?.let {
                            it.phone_prefix = newAccountPrefix
                            it.phone = newAccount
                            Cache.setUser(it)
                        }
                    }
                    viewModelScope.safeLaunch(
                        observer
                    ) {
                        repository.changePhone(
                            oldAccountPrefix,
                            oldAccount,
                            newAccountPrefix,
                            newAccount,
                            code
                        )
                    }
                } else {
                    toast(R.string.toast_invalid_phone)
                }
            }
        }
    }

}

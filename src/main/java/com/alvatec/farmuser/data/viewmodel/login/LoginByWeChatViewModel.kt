/*
 * ViewModel for the screen that binds a WeChat login to a phone number or an email address. The
 * type value (1 for phone, 2 for email) drives the title, hint and switch labels, isPhone and the
 * field set sent in each request. A private seconds counter runs the resend countdown that
 * controls the send-code button's text and enabled state. getCode sends the first bind request,
 * and submit sends the second with the verify code and the current token. Each network call runs
 * through viewModelScope.safeLaunch, which reports to the given observer.
 */
package com.alvatec.farmuser.data.viewmodel.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.BindToken
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.toolkit.ThreadUtils

class LoginByWeChatViewModel(
        val repository: Repository,
        context: Context): ViewModel() {
    val type = MutableLiveData<Int>()
    /**
     * Null or any value other than 2 selects the phone string, so the default state shows phone
     * texts.
     */
    val titleTips: LiveData<Int> = Transformations.map(type) {
        if (it == null || it != 2) R.string.wechat_bind_phone_title
        else R.string.wechat_bind_email_title
    }
    val switchTips: LiveData<Int> = Transformations.map(type) {
        if (it == null || it != 2) R.string.wechat_use_email
        else R.string.wechat_use_phone
    }
    val hintTips: LiveData<Int> = Transformations.map(type) {
        if (it == null || it != 2) R.string.hint_mobile_only
        else R.string.hint_email
    }

    /**
     * True only when type is exactly 1, the same test checkPhone applies synchronously.
     */
    val isPhone = Transformations.map(type) { it != null && it == 1 }

    val country = MutableLiveData<Country>()
    val countries = listOf(
            Country(context.getString(R.string.country_cn), context.getString(R.string.country_cn_mobile), context.getString(R.string.country_cn_simple), "cn", 4),
            Country(context.getString(R.string.country_us), context.getString(R.string.country_us_mobile), context.getString(R.string.country_us_simple), "us", 4),
            Country(context.getString(R.string.country_jp), context.getString(R.string.country_jp_mobile), context.getString(R.string.country_jp_simple), "jp", 4))

    /**
     * Seconds left before a new code may be requested; 0 means the countdown is idle.
     */
    private val time = MutableLiveData<Int>()
    /**
     * For example, 60 gives the resend countdown text with 60, and 0 gives the get-code label.
     */
    val tips = Transformations.map(time) {
        if (it <= 0) context.getString(R.string.get_code)
        else context.getString(R.string.resend_countdown, it)
    }
    val enabled = Transformations.map(time) { it <= 0 }
    /**
     * Each tick lowers the count by one and schedules another tick one second later. Starting from
     * 60, the sixtieth tick sets 0 and still schedules one more, which sees 0 and stops the chain.
     */
    private val runnable = Runnable {
        val count = time.value
        if (count == null || count == 0) return@Runnable
        time.value = count - 1
        next()
    }

    var token = ""

    init {
        // Starts in phone mode with the button enabled.
        type.value = 1
        time.value = 0
        // The default country depends on which resource string matches
        val double = context.getString(R.string.language)
        // The language resource is compared with the English and Japanese strings, and any other
        // value falls back to the first country.
        country.value = when (double) {
            context.getString(R.string.language_english) -> countries[1]
            context.getString(R.string.language_japanese) -> countries[2]
            else -> countries[0]
        }
    }

    private fun next() {
        ThreadUtils.postDelayed(1000L, runnable)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops a pending tick so the chain stops once the ViewModel is cleared.
        ThreadUtils.removeCallbacks(runnable)
    }

    fun start() {
        time.value = 60
        // Removing the pending tick before posting keeps a single chain, so calling start again
        // resets the count without doubling the tick rate.
        ThreadUtils.removeCallbacks(runnable)
        next()
    }

    fun switchType() {
        val t = type.value
        // Maps 1 to 2 and any other value, null included, to 1.
        type.value =
                if (t == null || t != 1) 1
                else 2
    }

    fun checkPhone(): Boolean {
        val t = type.value
        return t != null && t == 1
    }

    fun post() {}

    fun getUser(observer: Observer<User>) {
        viewModelScope.safeLaunch(observer) {
            repository.getUser()
        }
    }

    fun getCode(account: String, observer: Observer<Any>) {
        val m: HashMap<String, Any>
        // An empty account shows a toast and returns with no request and no observer callback.
        if (checkPhone()) {
            if (account.isEmpty()) {
                toast(R.string.toast_enter_phone)
                return
            }
            m = HashMap<String, Any>(4).apply {
                put("type", 1)
                put("phone", account)
                val c = country.value
                // Uses the selected country's mobile field as the prefix, or an empty string when
                // no country is set.
                put("phone_prefix", c?.mobile ?: "")
            }
        } else {
            if (account.isEmpty()) {
                toast(R.string.toast_enter_email)
                return
            }
            m = HashMap<String, Any>(4).apply {
                put("type", 2)
                put("email", account)
            }
        }
        // Added in both phone and email modes.
        m["third_type"] = 1
        viewModelScope.safeLaunch(observer) {
            repository.bindFirst(m)
        }
    }

    fun submit(account: String, code: String, observer: Observer<BindToken>) {
        val m: HashMap<String, Any>
        if (checkPhone()) {
            if (account.isEmpty()) {
                toast(R.string.toast_enter_phone)
                return
            }
            m = HashMap<String, Any>(4).apply {
                put("type", 1)
                put("phone", account)
                val c = country.value
                put("phone_prefix", c?.mobile ?: "")
            }
        } else {
            if (account.isEmpty()) {
                toast(R.string.toast_enter_email)
                return
            }
            m = HashMap<String, Any>(4).apply {
                put("type", 2)
                put("email", account)
            }
        }
        // The code is checked only after the account check passes, so an empty account and an
        // empty code show only the account toast.
        if (code.isEmpty()) {
            toast(R.string.toast_enter_code)
            return
        }
        m["verify_code"] = code
        m["third_type"] = 1
        // Sends whatever token holds at this point, which starts as an empty string.
        m["bind_token"] = token
        viewModelScope.safeLaunch(observer) {
            repository.bindSecond(m)
        }
    }

    fun updateToken(token: String, observer: Observer<Any>) {
        // The token is cached before the request starts, so the cache keeps it even if the server
        // call fails.
        Cache.setToken(token)
        viewModelScope.safeLaunch(observer) {
            repository.updateToken(token)
        }
    }

    fun saveUser(user: User?) {
        Cache.setUser(user)
    }
}

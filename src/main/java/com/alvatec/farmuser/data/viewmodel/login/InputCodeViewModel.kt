/*
 * Drives a verification-code screen used both for password recovery and for registration, sending
 * the code to either a phone number or an email. setPhoneOrEmail must run first: it stores the
 * contact and picks the phone-or-email branch that getCode and next then follow. Each of those
 * launches a repository call through safeLaunch, which reports to the caller's observer. start
 * sets a 60-second countdown that the runnable lowers once per second through ThreadUtils; tips
 * and enabled derive the resend hint and button state from it, and onCleared drops the pending
 * tick.
 */
package com.alvatec.farmuser.data.viewmodel.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.PasswordToken
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.toolkit.ThreadUtils
import java.util.HashMap

class InputCodeViewModel(
    val repository: Repository,
    private val context: Context
) : ViewModel() {
    var phonePrefix: String? = null
    var phone: String? = null
    var email: String? = null
    private val isPhone = MutableLiveData<Boolean>()
    val isFindPassword = MutableLiveData<Boolean>()
    val recipient = MutableLiveData<String>()
    private val time = MutableLiveData<Int>()
    /**
     * Neither tips nor enabled emits anything until start first sets time.
     */
    val tips: LiveData<String> = Transformations.map(time) {
        if (it > 0) {
            context.getString(R.string.re_access_time_waiting_tips, it)
        } else {
          context.getString(R.string.re_access_time_tips)
        }
    }
    /**
     * Resend is allowed only once the countdown is at or below zero, so 3 gives false and 0 gives
     * true.
     */
    val enabled: LiveData<Boolean> = Transformations.map(time) { it <= 0 }

    // Counts the remaining time down by one each second until it reaches zero
    private val runnable = Runnable {
        // If time was never set, the null check skips everything and no tick is reposted; at zero
        // it returns early, which ends the chain.
        time.value?.let {
            if (it == 0) {
                return@Runnable
            }
            time.value = it - 1
            next()
        }
    }

    private fun findPwdThree(code: String, email: String?, observer: Observer<PasswordToken>) {
        viewModelScope.safeLaunch(observer) {
            repository.findPwdThree(code = code, email = email)
        }
    }

    private fun findPwdThree(
        code: String,
        phonePrefix: String?,
        phone: String?,
        observer: Observer<PasswordToken>
    ) {
        viewModelScope.safeLaunch(observer) {
            repository.findPwdThree(
                code = code,
                phone = phone,
                phonePrefix = phonePrefix
            )
        }
    }

    private fun findPwdTwo(email: String?, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            repository.findPwdTwo(email = email)
        }
    }

    private fun findPwdTwo(phonePrefix: String?, phone: String?, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            repository.findPwdTwo(phone = phone, phonePrefix = phonePrefix)
        }
    }

    private fun next() {
        // Each tick reschedules runnable 1000 ms later, so a start value of 60 needs sixty ticks
        // to reach 0.
        ThreadUtils.postDelayed(1000L, runnable)
    }


    /**
     * For password recovery this calls findPwdTwo with phone or email. For registration it builds
     * a map with type 1 (phone and prefix) or type 2 (email), sends null fields as empty strings,
     * and posts the map to registerOne.
     */
    fun getCode(observer: Observer<Any>) {
        if (isFindPassword.value == true) {
            if (isPhone.value == true) {
                findPwdTwo(phonePrefix = phonePrefix, phone = phone, observer = observer)
            } else {
                findPwdTwo(email = email, observer = observer)
            }
        } else {
            val map = HashMap<String, Any>(3)
            if (isPhone.value == true) {
                map["type"] = 1
                map["phone"] = phone.orEmpty()
                map["phone_prefix"] = phonePrefix.orEmpty()
            } else {
                map["type"] = 2
                map["email"] = email.orEmpty()
            }
            viewModelScope.safeLaunch(observer) {
                repository.registerOne(map)
            }
        }
    }


    fun getContext() = context


    /**
     * True when the two string resources resolve to the same text.
     */
    fun isJapan() = context.getString(R.string.day) == context.getString(R.string.japan)


    /**
     * 这里分两个页面 一个是忘记密码 一个是注册的时候
     */
    fun next(content: String, observer: Observer<PasswordToken>) {
        // The code must be exactly four characters long; anything else shows a toast and sends
        // nothing.
        if (content.length != 4) {
            toast(R.string.sms_warning)
            return
        }
        if (isFindPassword.value == true) {
            if (isPhone.value == true) {
                findPwdThree(
                    code = content,
                    phonePrefix = phonePrefix,
                    phone = phone,
                    observer = observer
                )
            } else {
                findPwdThree(code = content, email = email, observer = observer)
            }
        } else {
            val map = HashMap<String, Any>(4)
            if (isPhone.value == true) {
                map["type"] = 1
                map["phone"] = phone.orEmpty()
                map["phone_prefix"] = phonePrefix.orEmpty()
            } else {
                map["type"] = 2
                map["email"] = email.orEmpty()
            }
            // Uses the same map as getCode, plus the entered code under verify_code.
            map["verify_code"] = content
            viewModelScope.safeLaunch(observer) {
                repository.registerTwo(map)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the pending tick so it no longer updates time after the ViewModel is cleared.
        ThreadUtils.removeCallbacks(runnable)
    }

    fun setPhoneOrEmail(phone: String?, phonePrefix: String?, email: String?) {
        this.phone = phone
        this.email = email
        this.phonePrefix = phonePrefix
        // A null or empty email selects the phone branch, and recipient then shows the prefix and
        // number separated by a space.
        if (email.isNullOrEmpty()) {
            isPhone.value = true
            recipient.value = "$phonePrefix $phone"
        } else {
            isPhone.value = false
            recipient.value = email
        }
    }


    fun start() {
        time.value = 60
        // Removing any queued tick before posting stops a repeated start from running two chains,
        // which would count down twice per second.
        ThreadUtils.removeCallbacks(runnable)
        next()
    }

}

/*
 * Backs a screen that either recovers a password or starts registration, by phone or by email.
 * `isFindPassword` and `isPhone` are the two switches. Derived LiveData turn them into the title,
 * hint, button text and terms visibility, and `country` supplies the country strings. `getCode`
 * checks the typed content, then calls `findPwdTwo` or builds parameters for `registerOne`, each
 * launched in `viewModelScope`.
 */
package com.alvatec.farmuser.data.viewmodel.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.BuildConfig
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast

class FindPasswordOrRegisterViewModel(val repository: Repository, context: Context) : ViewModel() {

    val isPhone = MutableLiveData<Boolean>()
    /**
     * These hold the text typed in the inactive mode, so switching back can restore it through
     * `cacheContent`.
     */
    private var cachePhone: String = ""
    private var cacheEmail: String = ""
    val cacheContent: LiveData<String> = Transformations.map(isPhone) { if (it) cachePhone else cacheEmail }
    /**
     * The text is saved under the mode that was active before the switch, and only then is
     * `isPhone` changed; reversing the order would file it under the new mode. Example: in phone
     * mode with "123", a call with `z` false sets `cachePhone` to "123", and `cacheContent` then
     * emits `cacheEmail`. A null `isPhone` is treated as email mode.
     */
    fun swicthPhoneOrEmail(value: String, z: Boolean) {
        if (isPhone.value == true) {
            cachePhone = value
        } else {
            cacheEmail = value
        }
        isPhone.value = z
    }

    val hint: LiveData<Int> = Transformations.map(isPhone) { if (it) R.string.phone else R.string.hint_email_only }
    val isFindPassword = MutableLiveData<Boolean>()
    /**
     * Terms show only when the build flag is on and the screen is in register mode.
     */
    val showTerms: LiveData<Boolean> = Transformations.map(isFindPassword) { BuildConfig.OPEN_TERMS && !it }
    val country = MutableLiveData<Country>()
    /**
     * Any code other than "us" or "jp" falls back to the China strings.
     */
    val countryName: LiveData<Int> = Transformations.map(country) {
        when (it.code) {
            "us" -> R.string.country_us_simple
            "jp" -> R.string.country_jp_simple
            else -> R.string.country_cn_simple
        }
    }

    val countryNumber: LiveData<Int> = Transformations.map(country) {
        when (it.code) {
            "us" -> R.string.country_us_mobile
            "jp" -> R.string.country_jp_mobile
            else -> R.string.country_cn_mobile
        }
    }
    val title: LiveData<Int> = Transformations.map(isFindPassword) { if (it) R.string.findPasswordTitle else R.string.register }
    val submitTips: LiveData<Int> = Transformations.map(isFindPassword) { if (it) R.string.sendCode else R.string.register }
    /**
     * The list order matches the indices that `setLanguage` maps: 1 is China, 2 is US and 3 is
     * Japan.
     */
    val countries = listOf(
            Country(
                    context.getString(R.string.country_cn),
                    context.getString(R.string.country_cn_mobile),
                    context.getString(R.string.country_cn_simple),
                    "cn",
                    3
            ),
            Country(
                    context.getString(R.string.country_us),
                    context.getString(R.string.country_us_mobile),
                    context.getString(R.string.country_us_simple),
                    "us",
                    3
            ),
            Country(
                    context.getString(R.string.country_jp),
                    context.getString(R.string.country_jp_mobile),
                    context.getString(R.string.country_jp_simple),
                    "jp",
                    3
            )
    )

    /**
     * Starting in phone mode gives `cacheContent` and `hint` a value to emit once they are
     * observed.
     */
    init {
        isPhone.value = true
    }

    /**
     * Empty input shows a toast and returns without any network call.
     */
    private fun findPwdTwo(email: String, observer: Observer<Any>) {
        if (email.isEmpty()) {
            toast(R.string.pleaseInputEmail)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.findPwdTwo(email = email)
        }
    }

    /**
     * `phonePrefix` stays null when no country is selected and is passed on as is.
     */
    private fun findPwdTwo(phonePrefix: String?, phone: String, observer: Observer<Any>) {
        if (phone.isEmpty()) {
            toast(R.string.pleaseInputPhoneNumber)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.findPwdTwo(phone = phone, phonePrefix = phonePrefix)
        }
    }

    /**
     * A null `isFindPassword` counts as register mode. In find-password mode the prefix may be
     * null, while registration replaces a missing country with an empty prefix.
     */
    fun getCode(content: String, observer: Observer<Any>) {
        if (isFindPassword.value == true) {
            if (isPhone.value == true) findPwdTwo(country.value?.mobile, content, observer)
            else findPwdTwo(content, observer)
        } else {
            // Sized for the phone branch, which fills at most three entries. `type` is 1 for phone
            // and 2 for email.
            val params = HashMap<String, Any?>(3)
            if (isPhone.value == true) {
                val phonePrefix = country.value?.mobile ?: ""
                if (content.isEmpty()) {
                    toast(R.string.pleaseInputPhoneNumber)
                    return
                }
                params["type"] = 1
                params["phone"] = content
                params["phone_prefix"] = phonePrefix
            } else {
                if (content.isEmpty()) {
                    toast(R.string.pleaseInputEmail)
                    return
                }
                params["type"] = 2
                params["email"] = content
            }
            viewModelScope.safeLaunch(observer) {
                repository.registerOne(params)
            }
        }
    }

    /**
     * A null input, or any value outside 1 to 3, leaves `country` unchanged; the `return` inside
     * `when` exits before the assignment. Example: 2 selects `countries[1]`, the US.
     */
    fun setLanguage(integer: Int?) {
        integer ?: return
        country.value = when (integer) {
            1 -> countries[0]
            2 -> countries[1]
            3 -> countries[2]
            else -> return
        }
    }
}

/*
 * Checks a new password typed twice and sends it through one of four account flows: finishing a
 * password reset, registering, changing the password at first login, or binding a third-party
 * login. setData must run first, because it stores the token, verification code, contact details
 * and old credentials that the private request builders read later. next validates the input and
 * then picks the request by the from string. Each request runs through safeLaunch and reports to
 * the caller's Observer. The remaining methods pass user and token data between Cache and the
 * repository.
 */
package com.alvatec.farmuser.data.viewmodel.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.RegexUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.LoginTokenData
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast

class SetPasswordViewModel(val repository: Repository) : ViewModel() {

    var phone: String? = null
    var phonePrefix: String? = null
    var email: String? = null
    var from: String = "FRAGMENT_FIND_PASSWORD"
    private var isPhone = true
    private var code: String? = null
    private var token: String? = null

    // Credentials used by FRAGMENT_FIRST_LOGIN
    private var username: String? = null
    private var password: String? = null

    fun setData(
        token: String?, code: String?, phone: String?, phonePrefix: String?,
        email: String?, from: String?, username: String?, password: String?
    ) {
        this.token = token
        this.code = code
        // A null from falls back to the password-reset flow, the same as the field's default.
        this.from = from ?: "FRAGMENT_FIND_PASSWORD"
        this.username = username
        this.password = password
        this.phone = phone
        this.phonePrefix = phonePrefix
        this.email = email
        // Any non-empty email switches the requests to email mode (type 2). An empty or null email
        // means phone mode (type 1).
        isPhone = email.isNullOrEmpty()
    }

    private fun findPwdFour(token: String, password: String, result: Observer<Any?>) {
        viewModelScope.safeLaunch(result) { repository.findPwdFour(token, password) }
    }

    private fun registerThree(password: String, result: Observer<Any?>) {
        val param: HashMap<String, Any> = HashMap(4)
        // Missing values are sent as empty strings, so each type always puts the same keys in the
        // map.
        if (isPhone) {
            param["type"] = 1
            param["phone"] = phone ?: ""
            param["phone_prefix"] = phonePrefix ?: ""
            param["verify_code"] = code ?: ""
        } else {
            param["type"] = 2
            param["email"] = email ?: ""
            param["verify_code"] = code ?: ""
        }
        viewModelScope.safeLaunch(result) { repository.registerThree(password, param) }
    }

    private fun bindThird(password: String, result: Observer<Any?>) {
        val param: HashMap<String, Any> = HashMap(4)
        param["third_type"] = 1
        param["bind_token"] = token ?: ""
        param["verify_code"] = code ?: ""
        param["way"] = "android"
        if (isPhone) {
            param["type"] = 1
            param["phone"] = phone ?: ""
            param["phone_prefix"] = phonePrefix ?: ""
        } else {
            param["type"] = 2
            param["email"] = email ?: ""
        }
        // The extra lambda takes a LoginTokenData and passes its accessToken to
        // Cache.setAuthorization. A null result passes null.
        viewModelScope.safeLaunch(result, { data: LoginTokenData? -> Cache.setAuthorization(data?.accessToken) }) {
            repository.bindThird(password, param)
        }
    }

    private fun changePwd(username: String, oldPwd: String, newPwd: String, result: Observer<Any?>) {
        viewModelScope.safeLaunch(result) { repository.changePwd(username, oldPwd, newPwd) }
    }

    fun getUser(result: Observer<User?>) {
        viewModelScope.safeLaunch(result) { repository.getUser() }
    }

    fun next(pwd: String?, rpt: String?, result: Observer<Any?>) {
        // Each failed check shows one toast and returns, so no request starts and result is not
        // called.
        if (pwd == null || pwd.isEmpty()) {
            toast(R.string.hint_input_password)
            return
        }
        // 6-20 characters, not made up of only digits, only letters or only symbols
        if (!RegexUtils.isMatch("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$", pwd)) {
            toast(R.string.message_password_format_error)
            return
        }
        if (rpt == null || rpt.isEmpty()) {
            toast(R.string.hint_re_input_password)
            return
        }
        if (pwd != rpt) {
            toast(R.string.message_password_error)
            return
        }
        // A from value that matches no branch sends nothing and leaves result uncalled.
        when (from) {
            "FRAGMENT_FIND_PASSWORD" -> findPwdFour(token ?: "", pwd, result)
            "FRAGMENT_REGISTER" -> registerThree(pwd, result)
            "FRAGMENT_FIRST_LOGIN" -> changePwd(username ?: "", password ?: "", pwd, result)
            "FRAGMENT_LOGIN_BY_WE_CHAT" -> bindThird(pwd, result)
        }
    }

    fun saveUser(user: User?) {
        Cache.setUser(user)
    }

    fun updateToken(token: String, result: Observer<Any?>) {
        // The token is cached before the request starts, so it stays stored even if the server
        // call fails.
        Cache.setToken(token)
        viewModelScope.safeLaunch(result) { repository.updateToken(token) }
    }
}

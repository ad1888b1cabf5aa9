/*
 * Backs the login flow by running repository calls in viewModelScope through safeLaunch, which
 * reports each result to the caller's Observer, and by moving user, farm, token and permission
 * data into Cache. Before a user is saved, saveUser reads the cached farm, so a returning user
 * keeps the farm they last chose. getOldFarmId runs the same ownership check to return just that
 * farm's id.
 */
package com.alvatec.farmuser.data.viewmodel.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Language
import com.alvatec.farmuser.data.Login
import com.alvatec.farmuser.data.LoginOrBindWeChat
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.wxapi.WXAccessTokenBean
import com.tencent.mm.opensdk.openapi.IWXAPI

class LoginViewModel(
    val repository: Repository,
    val api: IWXAPI,
    val language: Language,
    val app: Application
) : ViewModel() {
    //获取用户授权列表
    fun getAuth(observer: Observer<List<Auth>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getAuth()
        }
    }

    fun getUser(observer: Observer<User>) {
        viewModelScope.safeLaunch(observer) {
            repository.getUser()
        }
    }

    //检查更新
    fun checkUpdate(observer: Observer<Any>) {

    }

    /**
     * Returns the cached farm's id only when that farm belongs to the given user; a null user, no
     * cached farm or another user's farm gives 0. For example, a cached farm with userId 7 and id
     * 12, checked against user 7, gives 12.
     */
    fun getOldFarmId(user: User?): Int {
        val cacheFarm = Cache.getCacheFarm()
        if (cacheFarm != null && user != null && cacheFarm.userId == user.id) {
            return cacheFarm.id
        }
        return 0
    }

    fun login(username: String, password: String, observer: Observer<Login>) {
        // An empty username, or a password of 5 or 21 characters, shows a toast and sends no
        // request, so the observer is never called.
        if (username.isEmpty()) toast(R.string.hint_username)
        else if (password.length !in 6..20) toast(R.string.hint_password)
        else {
            viewModelScope.safeLaunch(observer) {
                repository.login(username, password)
            }
        }

    }

    fun loginByWechat(data: WXAccessTokenBean) {
    }

    fun loginByWeChat(code: String, observer: Observer<LoginOrBindWeChat>) {
        // The request map sends the WeChat code together with fixed state and source values.
        val map = HashMap<String, Any>(3)
        map["code"] = code
        map["state"] = ""
        map["source"] = 1
        viewModelScope.safeLaunch(observer) {
            repository.loginOrBindWeChat(map)
        }
    }

    fun loginFarm(id: Int, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            repository.loginFarm(id)
        }
    }

    fun updateToken(token: String, observer: Observer<Any>) {
        // The token is cached before the request starts, so it stays stored even if the server
        // update fails.
        Cache.setToken(token)
        viewModelScope.safeLaunch(observer) {
            repository.updateToken(token)
    }
    }

    //保存用户信息
    fun saveUser(login: User?, isReplace: Boolean = true) {
        Cache.run {
            val old = getCacheFarm()
            // With isReplace true and a cached farm owned by this user, the farm id, name and
            // isBatch are copied onto the user before it is saved.
            if (isReplace && old != null && old.userId == login?.id) {
                login?.farm_id = old.id
                login?.farm_name = old.name
                login?.isBatch = old.isBatch
                kd("获取原来的农场")
            }
            kd("保存用户")
            setUser(login)
        }
    }

    //保存用户权限
    fun saveAuth(list: List<Auth>?) {
        // A null list is stored as an empty list.
        Cache.setAuth(list ?: emptyList())
    }

    fun updateLanguage(language: String?) {
        this.language.updateLanguage(language)
        this.language.update(app)
    }

}

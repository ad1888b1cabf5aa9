/*
 * Backs the personal settings screen. It reads and writes the user held in Cache and runs
 * repository calls through safeLaunch, which takes a caller-supplied Observer. Changing the avatar
 * takes two steps: uploadAvatar uploads the file, saves its src with edit and keeps the full URL
 * in tempAvatar. updateAvatar then copies that URL onto the live user.
 */
package com.alvatec.farmuser.data.viewmodel.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File

class PersonalSettingsViewModel(
    val repository: Repository,
    val api: IWXAPI,
    private val app: Application
) : ViewModel() {


    /**
     * Set by uploadAvatar and read then reset to null by updateAvatar, so updateAvatar should
     * follow a successful upload or the image becomes null.
     */
    private var tempAvatar: String? = null

    fun untiedWechat(observer: Observer<Any?>) {
        viewModelScope.safeLaunch(observer) {
            repository.unbindWeChat()
        }
    }


    val language: Int
        get() = when (Cache.getLanguage()) {
            "ZH_CN" -> R.string.language_simple_chinese
            "EN" -> R.string.language_en
            "JP" -> R.string.language_japan
            else -> R.string.language_system
        }

    //EXTEND 判断邮箱是否为空
    fun isEmptyEmail() = user.value?.email.isNullOrEmpty()

    //EXTEND 判断手机是否为空
    fun isEmptyPhone() = user.value?.phone.isNullOrEmpty()

    val user: MutableLiveData<User> = Cache.getDynamicUser()
    /**
     * Copies farm_id, farm_name and isBatch from the cached user onto the incoming one, so a user
     * lacking them keeps them; with no cached user it is stored as given.
     */
    fun saveUser(user: User?) {
        Cache.getUser()?.apply {
            user?.farm_id = farm_id
            user?.farm_name = farm_name
            user?.isBatch = isBatch
        }
        Cache.setUser(user)
    }

    fun getUser(observer: Observer<User?>) {
        viewModelScope.safeLaunch(observer) {
            repository.getUser()
        }
    }

    fun uploadAvatar(path: String, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            val uploadResult = repository.upload(File(path), "1")
            // A failed upload yields a Result with its msg and code, and edit is never called.
            if (!uploadResult.success()) Result(uploadResult.msg, uploadResult.code)
            else {

                val nickName = Cache.getUser()?.nickname
                val company = Cache.getUser()?.company

                // For example, base_url "h/" and src "a.png" give "h/a.png"; edit is sent only
                // src, plus the cached nickname and company.
                tempAvatar = uploadResult.data?.base_url + uploadResult.data?.src

                repository.edit(nickName, company, uploadResult.data?.src)
            }

        }
    }

    fun updateAvatar() {
        val user = user.value
        user?.run {
            image = tempAvatar
            tempAvatar = null
            Cache.setUser(this)
        }
    }



    fun logout(observer: Observer<Any>) {
        // The cached user is cleared only through this beforeSuccess hook.
        observer.beforeSuccess {
            Cache.setUser(null)
        }

        viewModelScope.safeLaunch(observer) {
            val pushId = repository.clearToken()
            if (pushId.success())
                repository.logout()
            else
                repository.logout()
        }
    }

    fun bindWeChat(code: String, observer: Observer<Boolean>) {
        // With no loaded user id this returns without launching or notifying the observer.
        val userId = user.value?.id ?: return
        val params = HashMap<String, Any>(3)
        params["code"] = code
        params["state"] = userId
        params["source"] = 2
        viewModelScope.safeLaunch(
            observer,
            { it?.banding==1  }
        ) {
            repository.loginOrBindWeChat(params)
        }
    }


}

/*
 * Pages through system messages, sends a farm notice built from content, and marks a system
 * message read with category code 2. page starts at 1 and setRefresh resets it, while the
 * observer's beforeSuccess hook advances it.
 */
package com.alvatec.farmuser.data.viewmodel.message

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class SystemMsgViewModel(val repository: Repository, val context: Context) :
    ViewModel() {

    private var page = 1
    /**
     * Text for addFarmNoticeMsg; a null value is sent as an empty string.
     */
    val content = MutableLiveData<String>()

    fun getSystemMsg(observer: Observer<List<MultiSpanItem>>) {
        observer.beforeSuccess {
            page += 1
        }
        // Each user_image becomes the response's image_domain followed by its own value before the
        // list is handed on.
        viewModelScope.safeLaunch(observer, main = {
            it?.list?.forEach { msg ->
                msg.user_image = it.image_domain + msg.user_image
            }
            it?.list
        }) {
            repository.getSystemMsgList(page)
        }
    }

    fun addFarmNoticeMsg(observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            repository.addFarmNoticeMsg(content.value?:"")
        }
    }

    fun setRead(id:Int,observer: Observer<Any>){
        viewModelScope.safeLaunch(observer) {
            repository.setRead(2, id)
        }
    }

    fun setRefresh() {
        page = 1
    }
}

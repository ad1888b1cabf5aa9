/*
 * Loads paged plan or alarm message lists, chosen by type and filtered by isRead, and marks those
 * messages read. page starts at 1 and setRefresh resets it. It advances through the observer's
 * beforeSuccess hook rather than when a request is sent, so callers reset it before reloading from
 * the first page.
 */
package com.alvatec.farmuser.data.viewmodel.message

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class MessageListViewModel(val repository: Repository, val context: Context) :
    ViewModel() {

    private var page = 1

    /**
     * 0 makes getContent load plan messages and 1 alarm messages; any other value makes it do
     * nothing. setRead and setReadAll send category code 3 when type is 0 and 1 otherwise.
     */
    var type = 0

    /**
     * When true, lists are requested with status 2 instead of 1, and setRead and setReadAll return
     * at once without a request.
     */
    var isRead = false

    // Start of the current day (UTC), in seconds
    private var todayTime: Long =
        System.currentTimeMillis() / 1000L / (60 * 60 * 24) * (60 * 60 * 24)

    /**
     * Marks each alarm as today when create_at is at or after todayTime, which is fixed at
     * construction. At 90,000,000 ms, 90,000 s / 86,400 = 1 day, times 86,400 gives 86,400 s.
     */
    private fun getAlarmList(observer: Observer<List<MultiSpanItem>>) {
        observer.beforeSuccess {
            page += 1
        }
        viewModelScope.safeLaunch(observer, main = {
            it?.list?.forEach { msg -> msg.isToday = msg.create_at >= todayTime }
            it?.list
        }) {
            repository.getAlarmList(page, if (isRead) 2 else 1)
        }
    }

    private fun getPlanList(observer: Observer<List<MultiSpanItem>>) {
        observer.beforeSuccess {
            page += 1
        }
        viewModelScope.safeLaunch(observer, main = {
            it?.list
        }) {
            repository.getPlanMsgList(page, if (isRead) 2 else 1)
        }
    }

    fun getContent(observer: Observer<List<MultiSpanItem>>) {
        if (type == 0) {
            getPlanList(observer)
        } else if (type == 1) {
            getAlarmList(observer)
        }
    }

    fun setRead(id: Int,observer:Observer<Any>) {
        if(isRead) return
        viewModelScope.safeLaunch(observer, {
            repository.setRead(if (type == 0) 3 else 1, id)
        })
    }

    fun setReadAll(observer:Observer<Any>) {
        if(isRead) return
        viewModelScope.safeLaunch(observer, {
            repository.setReadAll(if (type == 0) 3 else 1)
        })
    }

    /**
     * Call before reloading so the next getContent fetches page 1 again.
     */
    fun setRefresh() {
        page = 1
    }
}

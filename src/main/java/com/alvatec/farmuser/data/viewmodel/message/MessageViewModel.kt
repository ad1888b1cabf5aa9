/*
 * Fetches the message overview list from the repository by calling safeLaunch on viewModelScope
 * and passing the observer, which receives the resulting list of MessageOverview.
 */
package com.alvatec.farmuser.data.viewmodel.message

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvatec.farmuser.data.MessageOverview
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class MessageViewModel(val repository: Repository, val context: Context) :
    ViewModel() {

    fun overview(observer: Observer<List<MessageOverview>>) {
        viewModelScope.safeLaunch(observer){
            repository.overview()
        }
    }
}

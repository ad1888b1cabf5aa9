/*
 * Logs the user off by registering a cleanup action on the observer before the request is
 * launched, then running clearToken and logoff in that order inside viewModelScope.
 */
package com.alvatec.farmuser.data.viewmodel.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.toolkit.ThreadUtils

class LogoffViewModel(val repository: Repository) : ViewModel() {

    fun logoff(observer: Observer<Any>) {
        observer.beforeSuccess {
            // The user is reset inline, while the token reset is handed through ThreadUtils.
            Cache.setUser(null)
            ThreadUtils.executeInBackground {
                ThreadUtils.postAction {
                    Cache.setToken(null)
                }
            }
        }
        viewModelScope.safeLaunch(observer) {
            repository.clearToken()
            repository.logoff()
        }

    }

}

/*
 * Passes board deletion and the user's board list through to the repository, each run in the view
 * model's scope through safeLaunch with the given observer.
 */
package com.alvatec.farmuser.data.viewmodel.board

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.BoardTab
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class MyBoardListViewModel(private val repository: Repository) : ViewModel() {
    fun delete(id: Int, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            repository.deleteBoard(id)
        }
    }

    fun getUserBoardList(observer: Observer<List<BoardTab>>) {
        viewModelScope.safeLaunch(observer) { repository.getUserBoardList() }
    }
}

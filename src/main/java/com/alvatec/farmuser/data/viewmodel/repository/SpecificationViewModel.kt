/*
 * Fetches the complete specification list from the repository in viewModelScope, passing the
 * supplied observer to safeLaunch to receive the outcome.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SpecItem
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class SpecificationViewModel(private val repository: Repository) : ViewModel() {
    fun getAllSpec(observer: Observer<List<SpecItem>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getAllSpec()
        }
    }
}

/*
 * Holds the state for choosing plan workers: callers set planId, leaderId and updateLeader before
 * calling, then getAllUser loads the staff list through the repository and editPlanWorker sends
 * the chosen ids. Both calls run inside safeLaunch with the caller's observer.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class AddWorkerViewModel(private val repository: Repository, val context: Context): ViewModel() {

    var initSelected: IntArray? = null
    var planId = 0
    var leaderId = 0
    var updateLeader = false
    var fromFragment: String = ""

    fun editPlanWorker(ids: String, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            // planId and updateLeader are read at call time, so they must be set first; ids is
            // passed on unchanged.
            repository.editPlanWorker(planId, ids, updateLeader)
        }
    }

    fun getAllUser(observer: Observer<List<Staff>>) {
        viewModelScope.safeLaunch(observer, { staffResult ->
            staffResult?.list?.forEach {
                // Each image path is made absolute by prefixing the response's image_domain.
                it.image = staffResult.image_domain + it.image
            }
            // When not choosing a new leader, the current leader is left out of the list
            if (updateLeader)
                staffResult?.list
            else
                staffResult?.list?.filter {
                    it.user_id != leaderId
                }
        }, {
            repository.getAllUser()
        })
    }

    fun isJapan() : Boolean {
        // Compares the lang string of the active resources with lang_ja.
        return context.getString(R.string.lang) == context.getString(R.string.lang_ja)
    }

}

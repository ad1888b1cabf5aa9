/*
 * Holds the state of the main screen and runs farm switching and auth loading through the
 * repository. updateSceneId parses scene_id, farm_id and a scene-dependent id from a Bundle into
 * the public fields. loginFarm and updateFarms read farmId, so it has to be set first. updateFarms
 * writes the chosen farm's name and batch flag into the cached user, taking them from the cached
 * farm list when possible and from the repository otherwise.
 */
package com.alvatec.farmuser.data.viewmodel.main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Language
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.SimpleFarm
import com.alvatec.farmuser.data.retrofit.Repository

class MainViewModel(
    private val repository: Repository,
    private val language: Language,
    private val app: Application
): ViewModel() {

    /**
     * -1 means no scene, and is also the fallback when scene_id is missing or not numeric.
     */
    var sceneId: Int = -1
    var id = 0
    var otherId = 0
    var farmId = 0

    fun getAuth(observer: Observer<List<Auth>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getAuth()
        }
    }

    fun loginFarm(observer: Observer<Any?>) {
        // 0 means no farm is selected. Each rejection below reports code -2 with an empty message
        // and skips the repository call.
        if (farmId == 0) {
            observer.onFail(
                -2,
                ""
            )
            return
        }

        val user = Cache.getUser()
        if (user == null) {
            observer.onFail(
                -2,
                ""
            )
            return
        }

        // Switching to the farm the cached user is already on is refused.
        if (user.farm_id == farmId && farmId != 0) {
            observer.onFail(
                -2,
                ""
            )
            return
        }

        viewModelScope.safeLaunch(observer) {
            repository.loginFarm(farmId)
        }
    }

    fun updateFarms(observer: Observer<Any>) {
        val farms = Cache.getFarm()
        val currentFarm = farms.find {
            it.id == farmId
        }
        // A cache hit updates the user and reports success with no network request.
        currentFarm?.let {
            updateUser(farmId, it.name, it.isBatch)
            observer.onSuccess(null)
            return
        }

        // The second lambda gets the fetched list, which may be null. The cached farm list is
        // replaced before the lookup, and the user changes only when the farm is found with a
        // non-empty name.
        viewModelScope.safeLaunch(observer, {
            val new = mutableListOf<SimpleFarm>()
            it?.forEach {
                new.add(
                    SimpleFarm(
                        it.id,
                        it.name,
                        it.isBatch
                    )
                )
            }
            Cache.setFarm(new)
            val fd = new.find {
                it.id == farmId
            }
            val farmName = fd?.name
            if (fd != null && !farmName.isNullOrEmpty())
                updateUser(farmId, farmName, fd.isBatch)
        }) {
            repository.getFarms()
        }
    }

    private fun updateUser(farmId: Int, nick: String?, batch: Boolean) {
        // With no cached user, nothing is stored.
        val user = Cache.getUser() ?: return
        user.farm_id = farmId
        user.farm_name = nick
        user.isBatch = batch
        Cache.setUser(user)
    }

    fun isJapan() = app.getString(R.string.app_name) == app.getString(
        R.string.app_name_japan
    )

    fun updateLanguage(activity: Activity) {
        language.update(app)
        language.update(activity)
    }

    fun updateSceneId(data: Bundle) {
        // For example, scene_id "102", plan_id "7" and msg_id "x" give id 7 and otherId 0.
        sceneId = data.getString("scene_id")?.toIntOrNull() ?: -1
        farmId = data.getString("farm_id")?.toIntOrNull() ?: 0
        // Unknown scene ids leave id and otherId unchanged
        when (sceneId) {
            101, 103, 104 -> {
                id = data.getString("plan_id")?.toIntOrNull() ?: 0
            }
            102 -> {
                id = data.getString("plan_id")?.toIntOrNull() ?: 0
                otherId = data.getString("msg_id")?.toIntOrNull() ?: 0
            }
            105 -> {
                id = data.getString("recovery_id")?.toIntOrNull() ?: 0
            }
            201 -> {
                id = data.getString("user_id")?.toIntOrNull() ?: 0
            }
            202 -> {
                id = data.getString("msg_id")?.toIntOrNull() ?: 0
            }
        }
    }

    fun notIsChina() = app.getString(R.string.app_name) != app.getString(
        R.string.app_name_china
    )

    fun saveAuth(data: List<Auth>?) {
        // Null is stored as an empty list.
        Cache.setAuth(data ?: emptyList())
    }

}

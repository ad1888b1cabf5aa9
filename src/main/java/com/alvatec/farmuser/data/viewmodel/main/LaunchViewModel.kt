/*
 * Selects a farm at launch: fetches a public key, reads the chosen farm id from a Bundle, logs
 * into that farm and copies its name and batch flag into the cached user. updateFarmId must run
 * first, since loginFarm and updateFarms read farmId. updateFarms checks the cached farms before
 * fetching them.
 */
package com.alvatec.farmuser.data.viewmodel.main

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SimpleFarm
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class LaunchViewModel(private val repository: Repository) : ViewModel() {
    var farmId = 0

    /**
     * Removes the PEM header, footer and newlines; null or empty input gives null.
     */
    private fun dealWithKey(key: String?): String? {
        if (key.isNullOrEmpty()) {
            return null
        }
        return key
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\n", "")
    }

    private fun updateUser(id:Int,name:String?,batch:Boolean) {
        // With no cached user, nothing is saved.
        val temp = Cache.getUser() ?:return
        temp.farm_id = id
        temp.farm_name = name
        temp.isBatch = batch
        Cache.setUser(temp)
    }

    fun getPublicKey(observer: Observer<String>) {
        viewModelScope.safeLaunch(observer,{ publicKey ->
            dealWithKey(publicKey?.public_key)
        },{
            repository.getPublicKey()
        })
    }

    fun loginFarm(observer: Observer<Any?>) {
        // Each early exit reports -2 with an empty message and sends no request; the last one
        // skips logging into the user's current farm.
        if (farmId==0){
            observer.onFail(-2, "")
            return
        }
        val user = Cache.getUser()
        if (user == null) {
            observer.onFail(-2, "")
            return
        }
        if (user.farm_id == farmId && farmId!=0){
            observer.onFail(-2, "")
            return
        }
        viewModelScope.safeLaunch(observer,{
            repository.loginFarm(farmId)
        })
    }

    fun updateFarmId(bundle: Bundle?) {
        // A missing or non-numeric value leaves farmId at 0, which loginFarm rejects.
        farmId = bundle?.getString("farm_id")?.toIntOrNull() ?: 0
    }

    fun updateFarms(observer: Observer<Any?>){
        val farms = Cache.getFarm()
        val farm = farms.firstOrNull{
            it.id == farmId
        }
        if (farm != null){
            updateUser(farmId,farm.name,farm.isBatch)
            observer.onSuccess(null)
            return
        }
        viewModelScope.safeLaunch(observer,{
            val farms1 = ArrayList<SimpleFarm>()
            if (it != null) {
                for (farm in it) {
                    farms1.add(SimpleFarm(farm.id,farm.name,farm.isBatch))
                }
            }
            // The fetched list replaces the cache even when the farm or its name is missing, which
            // leaves the user unchanged.
            Cache.setFarm(farms1)
            val findFarm = farms1.firstOrNull{
                it.id == farmId
            }
            val name = findFarm?.name
            if (findFarm == null || name.isNullOrEmpty()) {
                return@safeLaunch null
            }
            updateUser(farmId,name,findFarm.isBatch)
            null
        },{
            repository.getFarms()
        })
    }
}

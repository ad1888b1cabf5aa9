package com.alvatec.farmuser.toolkit

import androidx.lifecycle.MutableLiveData

/**
 * LiveData 注册表
 */
object LiveDataRegistry {

    /**
     * The single process-wide HashMap, keyed by class. Callers change it directly and have to
     * serialize access across threads themselves.
     */
    val liveDataMap: MutableMap<Class<*>, MutableLiveData<*>> = HashMap()
}

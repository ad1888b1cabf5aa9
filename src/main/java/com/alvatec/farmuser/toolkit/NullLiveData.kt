/*
 * A LiveData that posts null once when it is built, obtainable only through Factory.create.
 */
package com.alvatec.farmuser.toolkit

import androidx.lifecycle.LiveData

class NullLiveData<T> private constructor() : LiveData<T>() {
    companion object Factory{
        fun <T> create(): LiveData<T> = NullLiveData()
    }
    init {
        postValue(null)
    }
}

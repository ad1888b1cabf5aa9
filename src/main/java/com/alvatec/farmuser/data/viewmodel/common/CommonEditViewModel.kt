/*
 * Drives a single-field edit screen that serves several kinds of entry, chosen by an integer type.
 * setType must be called first: it stores the type and fills the screen's LiveData with the labels
 * and a per-type filter value. submit reads the entered text and either sends it through the
 * repository inside viewModelScope or, for type 2, publishes the scanned code as an event at once.
 * showSuccessTips picks a toast and a refresh event by the same type and publishes the event
 * through the shared LiveDataRegistry map, which other screens read.
 */
package com.alvatec.farmuser.data.viewmodel.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventGoodsQRCode
import com.alvatec.farmuser.data.EventRefreshFarmingType
import com.alvatec.farmuser.data.EventRefreshGoodsType
import com.alvatec.farmuser.data.EventRefreshListRegion
import com.alvatec.farmuser.data.EventRefreshListSpec
import com.alvatec.farmuser.data.EventRefreshUser
import com.alvatec.farmuser.data.EventRefreshVariety
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.toolkit.LiveDataRegistry

/**
 * All network work goes through repository inside viewModelScope, so any request still running is
 * cancelled when this ViewModel is cleared.
 */
class CommonEditViewModel(val repository: Repository) : ViewModel() {

    /**
     * Read only by addVariety, which sends it as the first argument of repository.addVariety, so
     * for type 6 it must be set before submit; otherwise 0 is sent.
     */
    var id = 0

    // 1 nickname, 2 QR code, 3 goods type, 4 farming type, 5 machine type,
    // 6 variety, 7 region, 8 spec, 10 company
    private var type = 1

    /**
     * showUnit is never written in this class; showCode and showBottomSubmit are set to true only
     * for type 2 and otherwise stay null.
     */
    val showUnit = MutableLiveData<Boolean>()
    val showCode = MutableLiveData<Boolean>()
    val showBottomSubmit = MutableLiveData<Boolean>()

    /**
     * title, tips and hint hold string resource ids; filter gets a per-type number for every
     * handled type except 2.
     */
    val hint = MutableLiveData<Int>()
    val tips = MutableLiveData<Int>()
    val filter = MutableLiveData<Int>()
    val title = MutableLiveData<Int>()

    /**
     * Every type except 2 submits content; type 2 submits code instead.
     */
    val content = MutableLiveData<String>()
    val code = MutableLiveData<String>()

    /**
     * Only assigns and never clears, so after setType(2) and then setType(3), showCode and
     * showBottomSubmit are still true. An unhandled value such as 9 is stored but sets no
     * LiveData, and submit and showSuccessTips then do nothing for it.
     */
    fun setType(type: Int) {
        this.type = type
        when (type) {
            1 -> {
                title.value = R.string.nickname
                tips.value = R.string.your_nickname
                hint.value = R.string.enter_nickname_here
                filter.value = 32
            }
            2 -> {
                title.value = R.string.enter_qr_code
                tips.value = R.string.your_qr_code
                hint.value = R.string.qr_code
                showBottomSubmit.value = true
                showCode.value = true
            }
            3 -> {
                title.value = R.string.add_goods_type
                tips.value = R.string.goods_type
                hint.value = R.string.write_down_the_name_of_the_goods
                filter.value = 8
            }
            4 -> {
                title.value = R.string.add_farming_type
                tips.value = R.string.farming_type
                hint.value = R.string.write_down_farming_type
                filter.value = 10
            }
            10 -> {
                title.value = R.string.edit_company
                tips.value = R.string.company
                hint.value = R.string.edit_company_holder
                filter.value = 12
            }
            6 -> {
                title.value = R.string.edit_variety
                tips.value = R.string.variety
                hint.value = R.string.enter_variety
                filter.value = 10
            }
            7 -> {
                title.value = R.string.edit_area
                tips.value = R.string.area
                hint.value = R.string.enter_area_name
                filter.value = 10
            }
            8 -> {
                title.value = R.string.edit_spec
                tips.value = R.string.spec
                hint.value = R.string.spec_holder
                filter.value = 10
            }
            5 -> {
                title.value = R.string.edit_machinery_type
                tips.value = R.string.machinery_type_tips
                hint.value = R.string.add_machinery_type_holder
                filter.value = 10
            }
        }
    }

    /**
     * Types 1 and 10 share the modify toast and the user refresh event, type 4 posts its event
     * without a toast, type 5 posts the same goods-type event as type 3, and type 2 has no branch
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    fun showSuccessTips() {
        when (type) {
            1, 10 -> {
                toast(R.string.modify_success)
                val event = EventRefreshUser()
                // An existing entry gets postValue, which may be called from any thread and is
                // delivered later on the main thread. A missing key gets a new LiveData that
                // already holds the event, so an observer that attaches later still receives it;
                // that path assigns value, which LiveData only allows on the main thread.
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshUser::class.java)) {
                    // If the key maps to null, the elvis return leaves the method without posting.
                    // The cast is unchecked, so an entry of another LiveData type would only fail
                    // later.
                    val data = LiveDataRegistry.liveDataMap[EventRefreshUser::class.java] as MutableLiveData<Any>? ?: return
                    data.postValue(event)
                } else {
                    val data = MutableLiveData<Any>()
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshUser::class.java] = data
                }
            }
            // Type 4 posts its refresh event without showing any toast.
            4 -> {
                val event = EventRefreshFarmingType()
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshFarmingType::class.java)) {
                    val data = LiveDataRegistry.liveDataMap[EventRefreshFarmingType::class.java] as MutableLiveData<Any>? ?: return
                    data.postValue(event)
                } else {
                    val data = MutableLiveData<Any>()
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshFarmingType::class.java] = data
                }
            }
            // Type 5 shows the add toast and reuses the goods-type refresh event.
            5 -> {
                toast(R.string.add_success)
                val event = EventRefreshGoodsType()
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshGoodsType::class.java)) {
                    val data = LiveDataRegistry.liveDataMap[EventRefreshGoodsType::class.java] as MutableLiveData<Any>? ?: return
                    data.postValue(event)
                } else {
                    val data = MutableLiveData<Any>()
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshGoodsType::class.java] = data
                }
            }
            6 -> {
                toast(R.string.add_success)
                val event = EventRefreshVariety()
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshVariety::class.java)) {
                    val data = LiveDataRegistry.liveDataMap[EventRefreshVariety::class.java] as MutableLiveData<Any>? ?: return
                    data.postValue(event)
                } else {
                    val data = MutableLiveData<Any>()
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshVariety::class.java] = data
                }
            }
            3 -> {
                toast(R.string.add_success)
                val event = EventRefreshGoodsType()
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshGoodsType::class.java)) {
                    val data = LiveDataRegistry.liveDataMap[EventRefreshGoodsType::class.java] as MutableLiveData<Any>? ?: return
                    data.postValue(event)
                } else {
                    val data = MutableLiveData<Any>()
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshGoodsType::class.java] = data
                }
            }
            7 -> {
                toast(R.string.add_success)
                val event = EventRefreshListRegion()
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListRegion::class.java)) {
                    val data = LiveDataRegistry.liveDataMap[EventRefreshListRegion::class.java] as MutableLiveData<Any>? ?: return
                    data.postValue(event)
                } else {
                    val data = MutableLiveData<Any>()
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshListRegion::class.java] = data
                }
            }
            8 -> {
                toast(R.string.add_success)
                val event = EventRefreshListSpec()
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListSpec::class.java)) {
                    val data = LiveDataRegistry.liveDataMap[EventRefreshListSpec::class.java] as MutableLiveData<Any>? ?: return
                    data.postValue(event)
                } else {
                    val data = MutableLiveData<Any>()
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventRefreshListSpec::class.java] = data
                }
            }
        }
    }

    /**
     * content is read once, before dispatch, so every helper works on the same snapshot; type 2
     * finishes synchronously while the other handled types validate and then launch a request.
     */
    @Suppress("UNCHECKED_CAST")
    fun submit(observer: Observer<Any>) {
        val content = this.content.value
        when (type) {
            1 -> editNickname(content, observer)
            2 -> {
                // code.value may be null and is passed into the event unchanged.
                val event = EventGoodsQRCode(code.value)
                if (LiveDataRegistry.liveDataMap.containsKey(EventGoodsQRCode::class.java)) {
                    // A null entry here only skips the post; success is still reported below,
                    // unlike showSuccessTips, which returns early.
                    val data = LiveDataRegistry.liveDataMap[EventGoodsQRCode::class.java] as MutableLiveData<Any>?
                    data?.postValue(event)
                } else {
                    val data = MutableLiveData<Any>()
                    data.value = event
                    LiveDataRegistry.liveDataMap[EventGoodsQRCode::class.java] = data
                }
                // The observer is called directly because type 2 makes no repository call.
                observer.onSuccess(true)
            }
            3 -> addGoodsType(content, observer)
            4 -> addFarmingType(content, observer)
            5 -> addMachineType(content, observer)
            6 -> addVariety(content, observer)
            7 -> addRegion(content, observer)
            8 -> addSpec(content, observer)
            10 -> editCompany(content, observer)
        }
    }

    /**
     * Null or empty input shows a prompt and returns without calling the observer, so the caller
     * gets no callback. The request sends the cached company and image along with the new
     * nickname; with no cached user, both are null.
     */
    private fun editNickname(content: String?, observer: Observer<Any>) {
        if (content.isNullOrEmpty()) {
            toast(R.string.enter_nickname)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.edit(content, Cache.getUser()?.company, Cache.getUser()?.image)
        }
    }

    /**
     * Does not check the input: null content is sent as an empty string, together with the cached
     * nickname and image.
     */
    private fun editCompany(content: String?, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            repository.edit(Cache.getUser()?.nickname, content?:"", Cache.getUser()?.image)
        }
    }

    /**
     * Empty input shows the goods-type prompt and launches nothing; otherwise only the name is
     * sent.
     */
    private fun addGoodsType(content: String?, observer: Observer<Any>) {
        if (content.isNullOrEmpty()) {
            toast(R.string.enter_goods_type)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.addGoodsType(content)
        }
    }

    /**
     * Same guard as the other add helpers, with the farming-type prompt; the name goes to
     * addFarmingCate.
     */
    private fun addFarmingType(content: String?, observer: Observer<Any>) {
        if (content.isNullOrEmpty()) {
            toast(R.string.enter_farming_type)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.addFarmingCate(content)
        }
    }

    /**
     * The empty-input prompt here is the goods-type string, the same one addGoodsType shows.
     */
    private fun addMachineType(content: String?, observer: Observer<Any>) {
        if (content.isNullOrEmpty()) {
            toast(R.string.enter_goods_type)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.addMachineType(content)
        }
    }

    /**
     * The variety is sent together with the current id, so the id must be set by this point.
     */
    private fun addVariety(content: String?, observer: Observer<Any>) {
        if (content.isNullOrEmpty()) {
            toast(R.string.enter_variety)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.addVariety(id, content)
        }
    }

    /**
     * Empty input shows the area-name prompt; otherwise only the name is sent.
     */
    private fun addRegion(content: String?, observer: Observer<Any>) {
        if (content.isNullOrEmpty()) {
            toast(R.string.enter_area_name)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.addRegion(content)
        }
    }

    /**
     * Empty input shows the spec prompt; otherwise only the spec text is sent.
     */
    private fun addSpec(content: String?, observer: Observer<Any>) {
        if (content.isNullOrEmpty()) {
            toast(R.string.enter_spec)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.addSpec(content)
        }
    }
}

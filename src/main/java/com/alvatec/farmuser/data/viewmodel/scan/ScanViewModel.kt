/*
 * Turns a scanned code string into a typed event for the screen that opened the scanner, then
 * reports the outcome through an Observer callback. The caller sets from to that screen's key
 * before calling getTitle or distribution, because both branch on it. distribution sorts the text
 * by its content and by its URL query parameters. It refuses combinations the current screen may
 * not accept by calling toast with a string resource. Otherwise it stores the event in
 * LiveDataRegistry.liveDataMap, keyed by the event's class, so the waiting screen can observe it.
 * Each path ends by calling onSuccess(null) or onFail(-1, null).
 */
package com.alvatec.farmuser.data.viewmodel.scan

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventCreateHarvest
import com.alvatec.farmuser.data.EventCreatePlan
import com.alvatec.farmuser.data.EventQRCodeResult
import com.alvatec.farmuser.data.EventQuickCreateHarvest
import com.alvatec.farmuser.data.EventQuickCreatePlan
import com.alvatec.farmuser.data.EventQuickQRCodeResult
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.toolkit.LiveDataRegistry

class ScanViewModel : ViewModel() {
    /**
     * One Gson instance is reused for every device-code parse in distribution.
     */
    private val gson = Gson()
    /**
     * An empty value matches none of the checked keys, so it gets the default title, the default
     * event classes and the generic failure toast.
     */
    var from = ""

    /**
     * Returns a string resource id for the scanner title. FRAGMENT_COMMON_EDIT shares the title of
     * FRAGMENT_INPUT_REPOSITORY, and any unlisted key, including the empty default, gets
     * sao_miao_capture.
     */
    fun getTitle(): Int {
        return when (from) {
            "FRAGMENT_ADD_DEVICE" -> {
                R.string.di_jian_shi_bie
            }
            "FRAGMENT_INPUT_REPOSITORY", "FRAGMENT_COMMON_EDIT" -> {
                R.string.sao_miao_wu_pin_ewm
            }
            else -> {
                R.string.sao_miao_capture
            }
        }
    }

    /**
     * The suppression covers the casts of liveDataMap entries to MutableLiveData<Any>. Routing is
     * decided first by from for the two screens that take any text, and then by what result
     * contains: the device-code marker, the farm URL marker, or neither.
     */
    @Suppress("UNCHECKED_CAST")
    fun distribution(result: String, observer: Observer<Any?>) {
        // These two screens receive the raw scanned text with no parsing. That is why this branch
        // sits outside the try and never fails.
        if (from == "FRAGMENT_INPUT_REPOSITORY" || from == "FRAGMENT_COMMON_EDIT") {
            val event = EventQRCodeResult(result)
            val d: MutableLiveData<Any>?
            val liveDataRegistry = LiveDataRegistry
            // Post to an existing LiveData, or register a new one holding the event
            if (liveDataRegistry.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
                // An existing entry gets the event through postValue, which delivers it on the
                // main thread later. The null-safe call skips posting if the stored entry is null.
                d = liveDataRegistry.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<Any>?
                d?.postValue(event)
            } else {
                // A new LiveData gets its value synchronously before it is registered, so an
                // observer that subscribes afterwards still receives this event as the latest
                // value. setValue has to run on the main thread.
                d = MutableLiveData()
                d.value = event
                liveDataRegistry.liveDataMap[EventQRCodeResult::class.java] = d
            }
            observer.onSuccess(null)
            return
        }

        // Everything from here runs inside try. Parse errors, such as a device code without a '#'
        // part or malformed JSON, therefore end in a toast and onFail instead of a crash.
        try {
            if (result.contains("http://we.qq.com/d/")) {
                // Device code: the JSON after '#' carries the device serial number
                if (from == "FRAGMENT_ADD_HARVEST" || from == "FRAGMENT_CREATE_MISSION") {
                    // Device codes are refused on the harvest and mission screens before any
                    // parsing starts.
                    toast(R.string.bu_neng_sao_miao_she_bei_ma)
                    observer.onFail(-1, null)
                    return
                }
                // Only the piece between the first and second '#' is parsed. For a result shaped
                // like A#{"physical_sn":"X"}, codes[1] is the JSON object. A result with no '#'
                // throws an index exception, which the catch handles.
                val codes: List<String> = result.split("#")
                val map = gson.fromJson(codes[1], HashMap<String, String>(1).javaClass)
                val sn = map["physical_sn"]
                // A missing or empty serial counts as an unrecognized code.
                if (sn.isNullOrEmpty()) {
                    toast(R.string.shi_bie_shi_bai)
                    observer.onFail(-1, null)
                    return
                } else {
                    val event: Any
                    val d: MutableLiveData<Any>?
                    val liveDataRegistry = LiveDataRegistry
                    // The quick-add screen listens on its own event class, so the same serial is
                    // stored under EventQuickQRCodeResult instead of EventQRCodeResult.
                    if (from == "FRAGMENT_QUICK_ADD") {
                        event = EventQuickQRCodeResult(sn)
                        if (liveDataRegistry.liveDataMap.containsKey(EventQuickQRCodeResult::class.java)) {
                            d = liveDataRegistry.liveDataMap[EventQuickQRCodeResult::class.java] as MutableLiveData<Any>?
                            d?.postValue(event)
                        } else {
                            d = MutableLiveData<Any>()
                            d.value = event
                            liveDataRegistry.liveDataMap[EventQuickQRCodeResult::class.java] = d
                        }
                    } else {
                        event = EventQRCodeResult(sn)
                        if (liveDataRegistry.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
                            d = liveDataRegistry.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<Any>?
                            d?.postValue(event)
                        } else {
                            d = MutableLiveData<Any>()
                            d.value = event
                            liveDataRegistry.liveDataMap[EventQRCodeResult::class.java] = d
                        }
                    }
                }
            } else if (result.contains("https://qrcode.example")) {
                // Farm codes carry their meaning in query parameters. Both code_type and
                // data_source must be present and non-empty before anything else is checked.
                val uri = Uri.parse(result)
                val codeType: String? = uri.getQueryParameter("code_type")
                val dataSource: String? = uri.getQueryParameter("data_source")
                if (codeType.isNullOrEmpty() || dataSource.isNullOrEmpty()) {
                    toast(R.string.bu_shi_biao_zhun_de_a_farm_ci_ma)
                    observer.onFail(-1, null)
                    return
                } else {
                    // Only the nbi_farm data source is handled. Any other source gets the
                    // bu_zhi_chi_de_ci_ma toast instead of the generic one.
                    if (dataSource == "nbi_farm") {
                        when (codeType) {
                            "create_plan" -> {
                                // Plan codes are refused on the harvest and add-device screens.
                                if (from == "FRAGMENT_ADD_HARVEST" || from == "FRAGMENT_ADD_DEVICE") {
                                    toast(R.string.wu_fa_shi_bie_ci_ma_qing_cong_gong_ren_duan)
                                    observer.onFail(-1, null)
                                    return
                                } else {
                                    // toIntOrNull turns a missing or non-numeric parameter into
                                    // null rather than throwing.
                                    val typeId: Int? = uri.getQueryParameter("type_id")?.toIntOrNull()
                                    val pipeId: Int? = uri.getQueryParameter("pipe_id")?.toIntOrNull()
                                    // One id is enough, and the absent one defaults to 0. So
                                    // type_id=5 with no pipe_id yields EventCreatePlan(5, 0),
                                    // while having neither is a failure.
                                    if (typeId != null || pipeId != null) {
                                        val event: Any
                                        val d: MutableLiveData<Any>?
                                        val liveDataRegistry = LiveDataRegistry
                                        // As with device codes, quick add gets its own plan event
                                        // class.
                                        if (from == "FRAGMENT_QUICK_ADD") {
                                            event = EventQuickCreatePlan(typeId ?: 0, pipeId ?: 0)
                                            if (liveDataRegistry.liveDataMap.containsKey(EventQuickCreatePlan::class.java)) {
                                                d = liveDataRegistry.liveDataMap[EventQuickCreatePlan::class.java] as MutableLiveData<Any>?
                                                d?.postValue(event)
                                            } else {
                                                d = MutableLiveData()
                                                d.value = event
                                                liveDataRegistry.liveDataMap[EventQuickCreatePlan::class.java] = d
                                            }
                                        } else {
                                            event = EventCreatePlan(typeId ?: 0, pipeId ?: 0)
                                            if (liveDataRegistry.liveDataMap.containsKey(EventCreatePlan::class.java)) {
                                                d = liveDataRegistry.liveDataMap[EventCreatePlan::class.java] as MutableLiveData<Any>?
                                                d?.postValue(event)
                                            } else {
                                                d = MutableLiveData()
                                                d.value = event
                                                liveDataRegistry.liveDataMap[EventCreatePlan::class.java] = d
                                            }
                                        }
                                    } else {
                                        toast(R.string.bu_shi_biao_zhun_de_a_farm_ci_ma)
                                        observer.onFail(-1, null)
                                        return
                                    }
                                }
                            }
                            "create_harvest_by_people" -> {
                                // Harvest-by-person codes are refused on the mission and
                                // add-device screens.
                                if (from == "FRAGMENT_CREATE_MISSION" || from == "FRAGMENT_ADD_DEVICE") {
                                    toast(R.string.wu_fa_shi_bie_sao_miao_nong_bai_ti_de_shou_hu_rm)
                                    observer.onFail(-1, null)
                                    return
                                } else {
                                    // user_id is required and must parse as an Int. A value like
                                    // 12a or a missing parameter fails here.
                                    val uId = uri.getQueryParameter("user_id")?.toIntOrNull()
                                    if (uId == null) {
                                        toast(R.string.bu_shi_biao_zhun_de_a_farm_ci_ma)
                                        observer.onFail(-1, null)
                                        return
                                    } else {
                                        val event: Any
                                        val d: MutableLiveData<Any>?
                                        val liveDataRegistry = LiveDataRegistry
                                        if (from == "FRAGMENT_QUICK_ADD") {
                                            event = EventQuickCreateHarvest(uId)
                                            if (liveDataRegistry.liveDataMap.containsKey(EventQuickCreateHarvest::class.java)) {
                                                d = liveDataRegistry.liveDataMap[EventQuickCreateHarvest::class.java] as MutableLiveData<Any>?
                                                d?.postValue(event)
                                            } else {
                                                d = MutableLiveData()
                                                d.value = event
                                                liveDataRegistry.liveDataMap[EventQuickCreateHarvest::class.java] = d
                                            }
                                        } else {
                                            event = EventCreateHarvest(uId)
                                            if (liveDataRegistry.liveDataMap.containsKey(EventCreateHarvest::class.java)) {
                                                d = liveDataRegistry.liveDataMap[EventCreateHarvest::class.java] as MutableLiveData<Any>?
                                                d?.postValue(event)
                                            } else {
                                                d = MutableLiveData()
                                                d.value = event
                                                liveDataRegistry.liveDataMap[EventCreateHarvest::class.java] = d
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Any other code_type under nbi_farm is rejected with the generic
                                // toast.
                                toast(R.string.bu_shi_biao_zhun_de_a_farm_ci_ma)
                                observer.onFail(-1, null)
                                return
                            }
                        }
                    } else {
                        toast(R.string.bu_zhi_chi_de_ci_ma)
                        observer.onFail(-1, null)
                        return
                    }
                }
            } else if (from == "FRAGMENT_ADD_DEVICE") {
                val event = EventQRCodeResult(result)
                val d: MutableLiveData<Any>?
                val liveDataRegistry = LiveDataRegistry
                if (liveDataRegistry.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
                    d = liveDataRegistry.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<Any>?
                    d?.postValue(event)
                } else {
                    d = MutableLiveData()
                    d.value = event
                    liveDataRegistry.liveDataMap[EventQRCodeResult::class.java] = d
                }
            } else {
                // Every other screen rejects unmarked text. The three listed screens get
                // wu_fa_shi_bie_ci_ma, and the rest get shi_bie_shi_bai.
                if (from == "FRAGMENT_CREATE_MISSION" || from == "FRAGMENT_ADD_HARVEST" || from == "FRAGMENT_QUICK_ADD") {
                    toast(R.string.wu_fa_shi_bie_ci_ma)
                } else {
                    toast(R.string.shi_bie_shi_bai)
                }
                observer.onFail(-1, null)
                return
            }
            // Only the branches that stored an event reach this call, because every rejection
            // above returned after onFail.
            observer.onSuccess(null)
        } catch (e: Exception) {
            // Mirrors the toast choice for unmarked text, with FRAGMENT_ADD_DEVICE added. That
            // screen can land here when a device code or farm URL fails to parse.
            if (from == "FRAGMENT_CREATE_MISSION" || from == "FRAGMENT_ADD_DEVICE" || from == "FRAGMENT_ADD_HARVEST" || from == "FRAGMENT_QUICK_ADD") {
                toast(R.string.wu_fa_shi_bie_ci_ma)
            } else {
                toast(R.string.shi_bie_shi_bai)
            }
            observer.onFail(-1, null)
            return
        }
    }
}
